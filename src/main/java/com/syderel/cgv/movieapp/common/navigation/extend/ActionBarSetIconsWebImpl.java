/*
 * Sets up the action bar for web-view screens. It supplies the layout, toolbar and background
 * resource ids and a white background colour. It fills the left slot and three right slots from
 * the icon kinds the ActionBarType reports, then applies runtime updates (title, subtitle, icon
 * images, slot texts and prev/next arrow states) through changeIcon. Image-URL slots read their
 * image, click event and event data from the WebViewActionbarData held by a WebActionBarEvent
 * handler, using index 0 for the left slot and 1 to 3 for the right slots in order.
 * doActionbarEvent turns either the left-button listener class token or a plain ActionBarEvent
 * into a call on the handler.
 */
package com.syderel.cgv.movieapp.common.navigation.extend;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.ActionBarIconType;
import com.syderel.cgv.movieapp.common.navigation.ActionBarSetIcons;
import com.syderel.cgv.movieapp.common.util.CJLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class ActionBarSetIconsWebImpl implements ActionBarSetIcons
{
    @Override
    public int getLayoutRID()
    {
        return R.layout.actionbar_webview;
    }

    @Override
    public int getToolbarRID()
    {
        return R.id.toolbar;
    }

    @Override
    public int getBackgroundRID()
    {
        return R.id.fl_web_action_bar_background;
    }

    @Override
    public int getBackgroundColor()
    {
        return Color.WHITE;
    }

    @Override
    public void setBackground(View vi, ActionBarIconType.ActionBarType type)
    {
        // The GIF background is loaded only while the sub-toolbar animation flag is on; when it is
        // off the background view is not touched.
        if(CommonDatas.getInstance().getVisibleSubToolbarAnimation())
            ActionBarImageLoader.gifBackgroundImageLoad(vi.findViewById(R.id.giv_web_background_gif));
    }

    @Override
    public void setLeftIcon(View vi, ActionBarIconType.ActionBarType type, View.OnClickListener listener)
    {
        FrameLayout fl_left_icon_frame_parent = (FrameLayout)vi.findViewById(R.id.fl_web_left);
        ImageView iv_left_icon = (ImageView)vi.findViewById(R.id.iv_web_left_icon);

        // Each handled case makes both the frame and the icon visible before configuring the
        // image. Unhandled icon kinds only log an error and leave the views as the layout inflated
        // them.
        switch(type.getLeftIcon())
        {
            case CLOSE : {
                fl_left_icon_frame_parent.setVisibility(View.VISIBLE);
                iv_left_icon.setVisibility(View.VISIBLE);
                iv_left_icon.setImageResource(R.drawable.icon_close);
                iv_left_icon.setOnClickListener(listener);
            } break;
            case BACK : {
                fl_left_icon_frame_parent.setVisibility(View.VISIBLE);
                iv_left_icon.setVisibility(View.VISIBLE);
                iv_left_icon.setImageResource(R.drawable.icon_back);
                iv_left_icon.setOnClickListener(listener);
            } break;
            case WEB_IMAGE_URL: {
                fl_left_icon_frame_parent.setVisibility(View.VISIBLE);
                iv_left_icon.setVisibility(View.VISIBLE);
                // Only a WebActionBarListener can be wired to the data, because setWebImageButton
                // needs its event handler. Any other listener leaves the slot visible with its
                // image cleared.
                if(listener instanceof WebViewActionbarData.WebActionBarListener)
                    setWebImageButton(fl_left_icon_frame_parent, iv_left_icon, 0, (WebViewActionbarData.WebActionBarListener)listener);
                else
                    iv_left_icon.setImageDrawable(null);
            }break;
            default: CJLog.error("Please implement this type. (Left Icon)"); break;
        }
    }

    @Override
    public void setTitle(View vi, ActionBarIconType.ActionBarType type, int title)
    {
        switch(type)
        {
            case WEB_NAVI:
                break;
        }

        TextView tv_title = (TextView)vi.findViewById(R.id.tv_actionbar_title);

        // The title is a string resource id, so 0 or a negative value keeps the current text. The
        // resource text goes through Html.fromHtml, so markup in it is rendered.
        if( title > 0)
            tv_title.setText(Html.fromHtml(vi.getResources().getString(title)));
    }

    @Override
    public void setRightFirstIcon(View vi, ActionBarIconType.ActionBarType type, View.OnClickListener listener)
    {
        FrameLayout fl_right_first_icon_frame_parent = (FrameLayout)vi.findViewById(R.id.fl_web_right_first);
        ImageView iv_right_first_icon = (ImageView)vi.findViewById(R.id.iv_web_right_first_icon);

        switch(type.getRightFirstIcon())
        {
            case NAVIGATION: {
                iv_right_first_icon.setImageResource(R.drawable.icon_hamburger);
                fl_right_first_icon_frame_parent.setVisibility(View.VISIBLE);
                iv_right_first_icon.setVisibility(View.VISIBLE);
                iv_right_first_icon.setOnClickListener(listener);
            } break;
            case WEB_NEXT: {
                // The next arrow starts in its off drawable; CHANGE_WEB_NAVIGATION later swaps it
                // to on or off.
                iv_right_first_icon.setImageResource(R.drawable.icon_webview_next_off);
                fl_right_first_icon_frame_parent.setVisibility(View.VISIBLE);
                iv_right_first_icon.setVisibility(View.VISIBLE);
                iv_right_first_icon.setOnClickListener(listener);
            } break;
            case WEB_IMAGE_URL: {
                fl_right_first_icon_frame_parent.setVisibility(View.VISIBLE);
                iv_right_first_icon.setVisibility(View.VISIBLE);
                if(listener instanceof WebViewActionbarData.WebActionBarListener)
                    setWebImageButton(fl_right_first_icon_frame_parent, iv_right_first_icon, 1, (WebViewActionbarData.WebActionBarListener)listener);
                else
                    iv_right_first_icon.setImageDrawable(null);
            } break;
            case NONE: {
                // NONE does not reveal the slot. Instead it calls the listener at once with the
                // icon view, so the caller gets a callback during setup rather than on a click.
                if( listener != null )
                    listener.onClick(iv_right_first_icon);
            }break;
            default: CJLog.error("Please implement this type. (Right First Icon)"); break;
        }
    }

    @Override
    public void setRightSecondIcon(View vi, ActionBarIconType.ActionBarType type, View.OnClickListener listener)
    {
        FrameLayout fl_right_second_icon_frame_parent = (FrameLayout)vi.findViewById(R.id.fl_web_right_second);
        ImageView iv_right_second_icon = (ImageView)vi.findViewById(R.id.iv_web_right_second_icon);

        switch(type.getRightSecondIcon())
        {
            case WEB_PREV: {
                // The previous arrow also starts off, mirroring WEB_NEXT in the first right slot.
                iv_right_second_icon.setImageResource(R.drawable.icon_webview_prev_off);
                fl_right_second_icon_frame_parent.setVisibility(View.VISIBLE);
                iv_right_second_icon.setVisibility(View.VISIBLE);
                iv_right_second_icon.setOnClickListener(listener);
            } break;
            case WEB_IMAGE_URL: {
                fl_right_second_icon_frame_parent.setVisibility(View.VISIBLE);
                iv_right_second_icon.setVisibility(View.VISIBLE);
                if(listener instanceof WebViewActionbarData.WebActionBarListener)
                    setWebImageButton(fl_right_second_icon_frame_parent, iv_right_second_icon, 2, (WebViewActionbarData.WebActionBarListener)listener);
                else
                    iv_right_second_icon.setImageDrawable(null);
            } break;
            case NONE: {
                if( listener != null )
                    listener.onClick(iv_right_second_icon);
            }break;
            default: CJLog.error("Please implement this type. (Right Second Icon)"); break;
        }
    }

    @Override
    public void setRightThirdIcon(View vi, ActionBarIconType.ActionBarType type, View.OnClickListener listener)
    {
        FrameLayout fl_right_third_icon_frame_parent = (FrameLayout)vi.findViewById(R.id.fl_web_right_third);
        ImageView iv_right_third_icon = (ImageView)vi.findViewById(R.id.iv_web_right_third_icon);

        switch(type.getRightThirdIcon())
        {
            case WEB_IMAGE_URL: {
                fl_right_third_icon_frame_parent.setVisibility(View.VISIBLE);
                iv_right_third_icon.setVisibility(View.VISIBLE);
                if(listener instanceof WebViewActionbarData.WebActionBarListener)
                    setWebImageButton(fl_right_third_icon_frame_parent, iv_right_third_icon, 3, (WebViewActionbarData.WebActionBarListener)listener);
                else
                    iv_right_third_icon.setImageDrawable(null);
            } break;
            case NONE: {
                if( listener != null )
                    listener.onClick(iv_right_third_icon);
            }break;
            default: CJLog.error("Please implement this type. (Right First Icon)"); break;
        }
    }

    /**
     * Shows the divider line only for WEB_NAVI and hides it (INVISIBLE, keeping its space) for
     * every other type. The check skips a redundant visibility change.
     */
    private void setWebLine(View vi, ActionBarIconType.ActionBarType type)
    {
        View iv_web_line = vi.findViewById(R.id.iv_web_web_line);

        switch (type)
        {
            case WEB_NAVI:
                iv_web_line.setVisibility(View.VISIBLE);
                break;
            default:
                if( iv_web_line.getVisibility() != View.INVISIBLE )
                    iv_web_line.setVisibility(View.INVISIBLE);
                break;

        }
    }

    @Override
    public void changeIcon(View vi, ActionBarEventHandler.ActionBarEvent type, Object data)
    {
        switch(type)
        {
            case CHANGE_TITLE : {
                String title = "";

                // The payload is used only when it is non-null and the event accepts its class;
                // otherwise the title falls back to the empty string.
                if( data != null && type.isValidParam(data.getClass()) )
                    title = (String)data;

                TextView tv_title = (TextView)vi.findViewById(R.id.tv_web_actionbar_title);

                String decodeTitle = null;
                try
                {
                    // URL-decoding turns escapes into text, for example "A%2BB%20C" becomes "A+B
                    // C", and a bare "+" becomes a space. A malformed escape such as a trailing
                    // "%" throws IllegalArgumentException, and the raw title is shown instead.
                    decodeTitle = URLDecoder.decode(title, "UTF-8");
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
                catch (IllegalArgumentException e)
                {
                    decodeTitle = title;
                }

                tv_title.setText(Html.fromHtml(decodeTitle));

            }   break;
            case CHANGE_SUB_TITLE : {
                String title = "";

                if( data != null && type.isValidParam(data.getClass()) )
                    title = (String)data;

                TextView tv_title = (TextView)vi.findViewById(R.id.tv_web_actionbar_sub_title);

                // An empty subtitle is set to GONE, so it takes no layout space; any other text
                // makes it visible.
                if( title.equals("") )
                    tv_title.setVisibility(View.GONE);
                else
                    tv_title.setVisibility(View.VISIBLE);

                tv_title.setText(Html.fromHtml(title));

            }   break;
            case CHANGE_RIGHT_FIRST_ICON : {
                int rId = 15;

                // A valid Integer payload replaces the default drawable resource id.
                if( data != null && type.isValidParam(data.getClass()) )
                    rId = (Integer)data;

                ImageView iv = (ImageView)vi.findViewById(R.id.iv_web_right_first_icon);

                iv.setImageResource(rId);

            }   break;
            case CHANGE_RIGHT_SECOND_ICON : {
                int rId = 15;

                if( data != null && type.isValidParam(data.getClass()) )
                    rId = (Integer)data;

                ImageView iv = (ImageView)vi.findViewById(R.id.iv_web_right_second_icon);

                iv.setImageResource(rId);

            }   break;
            case CHANGE_WEB_NAVIGATION: {
                // bit flags: 0x01 next on, 0x02 prev on, 0x04 next off, 0x08 prev off
                int data2 = 0;

                if( data != null && type.isValidParam(data.getClass()) )
                    data2 = (int)data;

                ImageView iv_second = (ImageView)vi.findViewById(R.id.iv_web_right_second_icon);

                if((data2 & 0x02) == 0x02 )
                    iv_second.setImageResource(R.drawable.icon_webview_prev_on);
                else if((data2 & 0x08) == 0x08)
                    iv_second.setImageResource(R.drawable.icon_webview_prev_off);

                ImageView iv_first = (ImageView)vi.findViewById(R.id.iv_web_right_first_icon);

                if((data2 & 0x01) == 0x01 )
                    iv_first.setImageResource(R.drawable.icon_webview_next_on);
                else if((data2 & 0x04) == 0x04)
                    iv_first.setImageResource(R.drawable.icon_webview_next_off);
            }   break;

            case CHANGE_LEFT_TEXT : {
                String text = "";

                if( data != null && type.isValidParam(data.getClass()) )
                    text = (String)data;

                TextView tv_right_text  = (TextView)vi.findViewById(R.id.tv_web_left_text);

                // As with the subtitle, empty text collapses the view. Here the text is set as
                // plain text, without Html.fromHtml.
                if( text.equals("") )
                    tv_right_text.setVisibility(View.GONE);
                else
                    tv_right_text.setVisibility(View.VISIBLE);

                tv_right_text.setText(text);

            }   break;
            case CHANGE_RIGHT_FIRST_TEXT : {
                String text = "";

                if( data != null && type.isValidParam(data.getClass()) )
                    text = (String)data;

                TextView tv_right_text  = (TextView)vi.findViewById(R.id.tv_web_right_first_text);

                if( text.equals("") )
                    tv_right_text.setVisibility(View.GONE);
                else
                    tv_right_text.setVisibility(View.VISIBLE);

                tv_right_text.setText(text);

            }   break;
            case CHANGE_RIGHT_SECOND_TEXT : {
                String text = "";

                if( data != null && type.isValidParam(data.getClass()) )
                    text = (String)data;

                TextView tv_right_text  = (TextView)vi.findViewById(R.id.tv_web_right_second_text);

                if( text.equals("") )
                    tv_right_text.setVisibility(View.GONE);
                else
                    tv_right_text.setVisibility(View.VISIBLE);

                tv_right_text.setText(text);

            }   break;
            case CHANGE_RIGHT_THIRD_TEXT : {
                String text = "";

                if( data != null && type.isValidParam(data.getClass()) )
                    text = (String)data;

                TextView tv_right_text  = (TextView)vi.findViewById(R.id.tv_web_right_third_text);

                if( text.equals("") )
                    tv_right_text.setVisibility(View.GONE);
                else
                    tv_right_text.setVisibility(View.VISIBLE);

                tv_right_text.setText(text);

            }   break;
        }
    }

    @Override
    public void setOtherListenerList(View vi, ArrayList<View.OnClickListener> otherListener)
    {
        // Every non-null listener is called at once with a null view, in list order. Null entries
        // are skipped, and the vi argument is not read.
        for( View.OnClickListener listener : otherListener)
        {
            if( listener != null )
                listener.onClick(null);
        }
    }

    @Override
    public void doActionbarEvent(ActionBarEventHandler eventHandler, Object event)
    {
        CJLog.debug("doActionbarEvent : " + event);
        // The event is compared by identity with the Class object, so callers pass the class token
        // itself. The left slot's data entry (index 0) supplies the event and its data.
        if ( event == WebViewActionbarData.WebActionBarLeftBtnListener.class)
        {
            if ( eventHandler instanceof WebViewActionbarData.WebActionBarEvent  )
            {
                WebViewActionbarData data = ((WebViewActionbarData.WebActionBarEvent)eventHandler).getData();
                eventHandler.doEvent(data.getButtonEvent(0), data.getButtonEventData(0));
            }
        }
        else if (event instanceof ActionBarEventHandler.ActionBarEvent)
        {
            // Any other ActionBarEvent is forwarded with null data; events of other kinds are
            // ignored.
            eventHandler.doEvent((ActionBarEventHandler.ActionBarEvent)event, null);
        }
    }


    /**
     * For the given slot index, DONE means the slot has no button, so both frame and icon are
     * hidden. Otherwise the listener is loaded with that slot's event type and data before being
     * attached, so a click fires the configured event, and the image is fetched from the slot's
     * URL. If the handler is not a WebActionBarEvent, nothing changes.
     */
    private void setWebImageButton(FrameLayout frame, ImageView iv, int index, WebViewActionbarData.WebActionBarListener listener)
    {
        ActionBarEventHandler eventHandler = listener.getEventHandler();
        if ( eventHandler instanceof WebViewActionbarData.WebActionBarEvent  )
        {
            WebViewActionbarData data = ((WebViewActionbarData.WebActionBarEvent)eventHandler).getData();
            if ( data.getButtonEvent(index) != ActionBarEventHandler.ActionBarEvent.DONE )
            {
                listener.setEventType(data.getButtonEvent(index));
                listener.setEventData(data.getButtonEventData(index));

                AndroidUniversalImageLoader.getInstance().loadImage(data.getButtonImageURL(index), iv);
                iv.setOnClickListener(listener);
            }
            else
            {
                frame.setVisibility(View.GONE);
                iv.setVisibility(View.GONE);
            }
        }
    }
}
