/*
 * Fills in the common action bar layout for a given ActionBarType and later applies runtime
 * ActionBarEvents to it. It supplies the layout, background and toolbar ids, and starts the
 * animated background through ActionBarImageLoader. Separate methods set the left icon, the title
 * and up to three right slots. It reads flags, the logo URL and ticket counts from the CommonDatas
 * singleton. For a slot whose type is NONE, the listener is called once at that point with the
 * view or null rather than attached as a click handler. changeIcon takes an event plus a
 * parameter, checked with event.isValidParam, and changes the title, profile image, ticket count
 * or right icons.
 */
package com.syderel.cgv.movieapp.common.navigation.extend;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.DeployType;
import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.developer.ServerSettingActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.ActionBarIconType;
import com.syderel.cgv.movieapp.common.navigation.ActionBarSetIcons;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DateUtil;

import java.util.ArrayList;

public class ActionBarSetIconsImpl implements ActionBarSetIcons {

    @Override
    public int getLayoutRID() {
        return R.layout.actionbar_common;
    }

    @Override
    public int getBackgroundRID() {
        return R.id.action_bar_background;
    }

    @Override
    public int getBackgroundColor() {
        return -1;
    }

    @Override
    public int getToolbarRID() {
        return R.id.toolbar;
    }

    @Override
    public void setBackground(View rootView, ActionBarIconType.ActionBarType type) {
        CJLog.d(getClass().getSimpleName(),"devLog / ActionBarSetIconsImpl / setBackground");
        switch (type) {
            case MAIN:
            case NEW_FAST_ORDER_MAIN:
                if (CommonDatas.getInstance().getVisibleMainToolbarAnimation()) {
                    ActionBarImageLoader.gifBackgroundImageLoad(rootView.findViewById(R.id.giv_background_gif), rootView.findViewById(R.id.new_cgv_logo_image));
                }
                break;
            default:
                if (CommonDatas.getInstance().getVisibleSubToolbarAnimation()) {
                    ActionBarImageLoader.gifBackgroundImageLoad(rootView.findViewById(R.id.giv_background_gif));

                }
                break;
        }
    }

    @Override
    public void setLeftIcon(View rootView, ActionBarIconType.ActionBarType type, View.OnClickListener clickListener) {

        CJLog.d(getClass().getSimpleName(),"devLog / ActionBarSetIconsImpl / setLeftIcon / getLeftIcon : "+(type == null ? "null" : type.getLeftIcon()));
        // PROFILE and CGV_LOGO have their own clickable containers, so the generic left container
        // is shown and wired only for the other icons.
        if(type.getLeftIcon() != ActionBarIconType.LEFT_ICON.PROFILE && type.getLeftIcon() != ActionBarIconType.LEFT_ICON.CGV_LOGO) {
            rootView.findViewById(R.id.ll_left_icon).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ll_left_icon).setOnClickListener(clickListener);
        }
        View leftIcon = rootView.findViewById(R.id.left_icon);

        switch (type.getLeftIcon()) {
            case NONE:
                CJLog.d(getClass().getSimpleName(),"devLog / ActionBarSetIconsImpl / setLeftIcon / switch / NONE");
                // NONE hides only the inner icon view; the ll_left_icon container above has
                // already been made visible and clickable.
                leftIcon.setVisibility(View.GONE);
                break;
            case BACK:
                CJLog.d(getClass().getSimpleName(),"devLog / ActionBarSetIconsImpl / setLeftIcon / switch / BACK");
                leftIcon.setBackgroundResource(R.drawable.icon_back);
                break;
            case CLOSE:
                CJLog.d(getClass().getSimpleName(),"devLog / ActionBarSetIconsImpl / setLeftIcon / switch / CLOSE");
                leftIcon.setBackgroundResource(R.drawable.icon_close);

                break;
            case PROFILE:
                CJLog.d(getClass().getSimpleName(),"devLog / ActionBarSetIconsImpl / setLeftIcon / switch / PROFILE");
                rootView.findViewById(R.id.fl_left_profile).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.fl_left_profile).setOnClickListener(clickListener);
                break;

            case CGV_LOGO:
                CJLog.d(getClass().getSimpleName(),"devLog / ActionBarSetIconsImpl / setLeftIcon / switch / CGV_LOGO");
                rootView.findViewById(R.id.new_cgv_logo).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.new_cgv_logo).setOnClickListener(clickListener);
                ImageView imageView = (ImageView) rootView.findViewById(R.id.new_cgv_logo_image);
                CJLog.d(getClass().getSimpleName(),"devLog / ActionBarSetIconsImpl / setLeftIcon / switch / CGV_LOGO / getMobileMainLogo : "+CommonDatas.getInstance().getMobileMainLogo());
                if(CommonDatas.getInstance().getMobileMainLogo() != null && !"".equals(CommonDatas.getInstance().getMobileMainLogo())){
                    String imgUrl = CommonDatas.getInstance().getMobileMainLogo();
                    if(!imgUrl.contains("?")){
                        imgUrl = String.format("%s?v=%s", CommonDatas.getInstance().getMobileMainLogo(), DateUtil.getCurDateStrForCache());
                    }
                    Glide
                            .with(rootView.getContext())
                            .load(imgUrl)
                            .error(rootView.getContext().getDrawable(R.drawable.icon_cgv_logo))
                            .into(imageView);

                }else{
                    // With no logo configured, a fixed URL is loaded. Both paths fall back to the
                    // bundled icon_cgv_logo drawable if the load fails.
                    Glide
                            .with(rootView.getContext())
                            .load("https://img.cinema-app.example/resource/images/app/common/main_logo.png")
                            .error(rootView.getContext().getDrawable(R.drawable.icon_cgv_logo))
                            .into(imageView);
                }


                // Test deployments show a label with the current DeployType name, and tapping it
                // opens ServerSettingActivity with FLAG_ACTIVITY_SINGLE_TOP. Other builds hide the
                // label.
                if(BuildConfig.DEPLOY_IS_TEST) {
                    rootView.findViewById(R.id.layout_change_domain).setVisibility(View.VISIBLE);
                    ((TextView)(rootView.findViewById(R.id.text_change_domain_server))).setText(DeployType.DEPLOY_TYPE.name());
                    rootView.findViewById(R.id.layout_change_domain).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(rootView.getContext(), ServerSettingActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            rootView.getContext().startActivity(intent);
                        }
                    });
                } else {
                    rootView.findViewById(R.id.layout_change_domain).setVisibility(View.GONE);
                }

                break;
            default:
                CJLog.d(getClass().getSimpleName(),"devLog / ActionBarSetIconsImpl / setLeftIcon / switch / default / Please implement this type. (Left Icon)");
                break;
        }
    }

    @Override
    public void setTitle(View rootView, ActionBarIconType.ActionBarType type, int resId) {
        CJLog.d(getClass().getSimpleName(),"devLog / ActionBarSetIconsImpl / setTitle");
        // The switch has only a default branch, so every type is handled the same way.
        switch (type) {
            default:
                TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_actionbar_title);
                // A resId of 0 or below leaves the existing title text untouched. The resource
                // string is parsed as HTML, so it may carry markup.
                if (resId > 0) {
                    tvTitle.setText(Html.fromHtml(rootView.getResources().getString(resId)));
                }
                break;
        }
    }

    @Override
    public void setRightFirstIcon(View rootView, ActionBarIconType.ActionBarType type, View.OnClickListener listener) {
        CJLog.d(getClass().getSimpleName(),"devLog / ActionBarSetIconsImpl / setRightFirstIcon");
        ImageView button = (ImageView) rootView.findViewById(R.id.right_first_icon);
        // The button is re-enabled and shown first because changeIcon can disable or hide this
        // same view, and that state would otherwise carry over.
        button.setEnabled(true);
        button.setVisibility(View.VISIBLE);
        switch(type.getRightFirstIcon()) {
            case NONE :
                button.setVisibility(View.GONE);
                // For NONE the listener is called once right away with the hidden button instead
                // of being attached, which gives callers a hook when the slot is unused.
                if(listener != null) {
                    listener.onClick(button);
                }
                break;
            case NAVIGATION:
                button.setImageResource(R.drawable.icon_hamburger);
                button.setOnClickListener(listener);
                break;
            case EDIT :
                button.setImageResource(R.drawable.icon_write);
                button.setOnClickListener(listener);
                break;
            case SAVE :
                button.setImageResource(R.drawable.icon_register_on);
                button.setOnClickListener(listener);
                break;
            case INFO :
                button.setImageResource(R.drawable.icon_info);
                button.setOnClickListener(listener);
                break;
            case REFRESH :
                button.setImageResource(R.drawable.btn_selector_payment_reset);
                button.setOnClickListener(listener);
                break;
            case PLUS :
                button.setImageResource(R.drawable.icon_add);
                button.setOnClickListener(listener);
                break;
            case LOADING :
                button.setImageResource(R.drawable.btn_time);
                button.setOnClickListener(listener);
                break;
            case TOOTLE_SKIN :
                button.setImageResource(R.drawable.movie_selection_list);
                button.setOnClickListener(listener);
                break;
            default :
                // An unhandled type leaves the button visible and enabled with whatever image it
                // already had.
                CJLog.error("Please implement this type. (Right First Icon)");
                break;
        }
    }

    @Override
    public void setRightSecondIcon(View rootView, ActionBarIconType.ActionBarType type, View.OnClickListener listener) {
        CJLog.d(getClass().getSimpleName(),"devLog / ActionBarSetIconsImpl / setRightSecondIcon");
        ImageView button = (ImageView) rootView.findViewById(R.id.right_second_icon);
        // Unlike the first slot, this button is not reset up front; each case sets its own
        // visibility.
        switch(type.getRightSecondIcon()) {
            case NONE :
                button.setVisibility(View.GONE);
                if(listener != null) {
                    listener.onClick(button);
                }
                View ticketButtonRightSecond = rootView.findViewById(R.id.fl_ticket_count);
                // The ticket container is null-checked here, since findViewById returns null when
                // the layout lacks that id.
                if(ticketButtonRightSecond != null) {
                    ticketButtonRightSecond.setVisibility(View.GONE);
                }
                break;
            case FAST_ORDER :
                // The flag passes through String.valueOf and then Boolean.valueOf, so only a value
                // whose text is "true" in any case shows the popcorn icon; a null flag becomes
                // "null" and hides it. The listener is attached in both branches.
                String bFastOrderControlFlag = String.valueOf(CommonDatas.getInstance().getFastOrderControlFlag());
                if(Boolean.valueOf(bFastOrderControlFlag) == false) {
                    button.setVisibility(View.GONE);
                } else {
                    button.setVisibility(View.VISIBLE);
                    button.setImageResource(R.drawable.icon_popcorn);
                }
                button.setOnClickListener(listener);
                break;
            case EDIT :
                button.setImageResource(R.drawable.icon_write);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(listener);
                break;
            case TICKET_COUNT :
                // TICKET_COUNT shows the fl_ticket_count container instead of the image button and
                // leaves the button as it was.
                ticketButtonRightSecond = rootView.findViewById(R.id.fl_ticket_count);
                ticketButtonRightSecond.setVisibility(View.VISIBLE);
                ticketButtonRightSecond.setOnClickListener(listener);
                break;
            case BELL :
                button.setImageResource(R.drawable.icon_main_bell);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(listener);
                break;
            case INFO:
                button.setImageResource(R.drawable.icon_info);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(listener);
                break;
            case GPS:
                button.setImageResource(R.drawable.gps_off);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(listener);
                break;

            default :
                CJLog.error("Please implement this type. (Right Second Icon)");
                break;
        }
    }

    @Override
    public void setRightThirdIcon(View rootView, ActionBarIconType.ActionBarType type, View.OnClickListener listener) {
        CJLog.d(getClass().getSimpleName(),"devLog / ActionBarSetIconsImpl / setRightThirdIcon");
        switch(type.getRightThirdIcon()) {
            case NONE :
                if(listener != null) {
                    // NONE here calls the listener with a null view, not with a button.
                    listener.onClick(null);
                }
                View ticketButtonRightThird = rootView.findViewById(R.id.new_fl_ticket_count);
                if(ticketButtonRightThird != null) {
                    ticketButtonRightThird.setVisibility(View.GONE);
                }
                break;

            case TICKET_COUNT :
                ticketButtonRightThird = rootView.findViewById(R.id.new_fl_ticket_count);
                ticketButtonRightThird.setVisibility(View.VISIBLE);
                ticketButtonRightThird.setOnClickListener(listener);
                break;

            default :
                CJLog.error("Please implement this type. (Right First Icon)");
                break;
        }
    }

    @Override
    public void changeIcon(View rootView, ActionBarEventHandler.ActionBarEvent event, Object param) {
        CJLog.d(getClass().getSimpleName(),"devLog / ActionBarSetIconsImpl / changeIcon");
        ImageView rightFirstIcon = (ImageView) rootView.findViewById(R.id.right_first_icon);
        // Every case uses param only when it is non-null and accepted by event.isValidParam;
        // otherwise it falls back to a default such as an empty string, 0, false or 15.
        switch (event) {
            case CHANGE_TITLE:
                String changeTitle = "";
                if(param != null && event.isValidParam(param.getClass())) {
                    changeTitle = (String) param;
                }
                TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_actionbar_title);
                if(tvTitle != null) {
                    tvTitle.setText(Html.fromHtml(changeTitle));
                }
                break;
            case CHANGE_SUB_TITLE:
                String changeSubToolBarTitle = "";
                if(param != null && event.isValidParam(param.getClass())) {
                    changeSubToolBarTitle = (String) param;
                }
                TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_actionbar_sub_title);
                // An empty subtitle hides the view, but the text is still set so no old subtitle
                // remains.
                if(changeSubToolBarTitle.equals("")) {
                    tvSubTitle.setVisibility(View.GONE);
                } else {
                    tvSubTitle.setVisibility(View.VISIBLE);
                }

                tvSubTitle.setText(Html.fromHtml(changeSubToolBarTitle));
                break;
            case CHANGE_TITLE_ADD_INFO:
                if(param != null && event.isValidParam(param.getClass())) {
                    String addString = (String)param;
                    TextView orgTitle = (TextView)rootView.findViewById(R.id.tv_actionbar_title);
                    // The title's margins are zeroed and its params replaced with LinearLayout
                    // params, which assumes the title sits in a LinearLayout.
                    ViewGroup.MarginLayoutParams orgLayoutParams = new ViewGroup.MarginLayoutParams(orgTitle.getLayoutParams());
                    orgLayoutParams.setMargins(0, 0, 0, 0);
                    orgTitle.setLayoutParams(new LinearLayout.LayoutParams(orgLayoutParams));

                    // Because the current text is read back, a second call appends another suffix
                    // after the first.
                    String orgTitleString = orgTitle.getText().toString() + "  ";
                    // Example: "Seat" becomes "Seat  " with length 6; adding "Hall 3" gives "Seat
                    // Hall 3", and the span runs from 6 to 12, covering only the added text.
                    int addStringStartPoint = orgTitleString.length();
                    String addedTitle = orgTitleString + addString;

                    ActionBarEventHandler.ClickableTitle title = new ActionBarEventHandler.ClickableTitle(addedTitle);

                    // The added text is red. Over 35 characters it is scaled by 0.55, from 26 to
                    // 35 by 0.65, and at 25 or fewer the overload without a scale factor is used.
                    if(addString.length() > 35) {
                        title.add(addStringStartPoint, addedTitle.length(), rootView.getContext().getResources().getColor(R.color.default_red), 0.55f, null);
                    }
                    else if(addString.length() > 25) {
                        title.add(addStringStartPoint, addedTitle.length(), rootView.getContext().getResources().getColor(R.color.default_red), 0.65f, null);
                    }
                    else {
                        title.add(addStringStartPoint, addedTitle.length(), rootView.getContext().getResources().getColor(R.color.default_red), null);
                    }

                    title.setText(orgTitle);
                }
                break;
            case CHANGE_CLICKABLE_TITLE:
                if(param != null && event.isValidParam(param.getClass())) {
                    // The caller builds a ClickableTitle with its own spans, and it is applied to
                    // the title view as it stands.
                    ActionBarEventHandler.ClickableTitle title = (ActionBarEventHandler.ClickableTitle)param;
                    TextView tvClickableTitle = (TextView)rootView.findViewById(R.id.tv_actionbar_title);
                    title.setText(tvClickableTitle);
                }
                break;

            case CHANGE_PROFILE:
                String profile = "";
                if(param != null && event.isValidParam(param.getClass())) {
                    profile = (String) param;
                }
                ImageView profileButton = (ImageView) rootView.findViewById(R.id.iv_profile);
                // A non-empty profile string is loaded as an image through
                // AndroidUniversalImageLoader; otherwise the bundled main_profile drawable is
                // shown.
                if(profile != null && profile.length() > 0) {
                    AndroidUniversalImageLoader.getInstance().loadImage(profile, profileButton);
                } else {
                    profileButton.setImageResource(R.drawable.main_profile);
                }
                break;
            case CHANGE_TICKET_COUNT:
                // The count defaults to 0 when param is missing or rejected, and it is always
                // written to the ticket view.
                int movieTicketCount = 0;
                RelativeLayout ticketTooltip = (RelativeLayout)rootView.findViewById(R.id.ticket_tooltip);

                TextView ticketCountButton = (TextView) rootView.findViewById(R.id.new_tv_movie_tickets);
                if(param != null && event.isValidParam(param.getClass())) {
                    movieTicketCount = ((Integer) param).intValue();
                }
                ticketCountButton.setText(String.valueOf(movieTicketCount));

                if(movieTicketCount > 0) {
                    // Example: count 2 with pre count 0 and past count 2 gives the off background
                    // and leaves the tooltip's visibility as it was. Every other case hides the
                    // tooltip.
                    if(CommonDatas.getPreTicketCount() == 0 && CommonDatas.getPastTicketCount() > 0) {
                        ticketCountButton.setBackgroundResource(R.drawable.ticket_count_off_button);
                    } else {
                        ticketCountButton.setBackgroundResource(R.drawable.ticket_count_on_button);
                        ticketTooltip.setVisibility(View.GONE);
                    }
                } else {
                    ticketCountButton.setBackgroundResource(R.drawable.ticket_count_off_button);
                    ticketTooltip.setVisibility(View.GONE);
                }
                break;
            case CHANGE_REGISTER:
                // Only a valid Boolean true gives the "on" drawable; null, a rejected type or
                // false gives "off". Both set the background, not the image.
                if(param != null && event.isValidParam(param.getClass()) && (Boolean) param == true) {
                    rightFirstIcon.setBackgroundResource(R.drawable.icon_register_on);
                } else {
                    rightFirstIcon.setBackgroundResource(R.drawable.icon_register_off);
                }
                break;
            case CHANGE_RIGHT_FIRST_ICON:
                // 15 leaves the icon unchanged in setIcon
                int rightFirstIconRID = 15;
                // A valid Integer is either one of the ActionBarEventHandler commands or a
                // drawable id, and setIcon tells the two apart.
                if(param != null && event.isValidParam(param.getClass())) {
                    rightFirstIconRID = (Integer) param;
                }
                setIcon(rightFirstIcon, rightFirstIconRID);
                break;
            case CHANGE_RIGHT_SECOND_ICON:
                ImageView rightSecondIcon;
                // A null parameter hides the second icon outright, whereas a null for the first
                // icon leaves it unchanged.
                if(param == null) {
                    rootView.findViewById(R.id.right_second_icon).setVisibility(View.GONE);
                    break;
                }
                rightSecondIcon = (ImageView) rootView.findViewById(R.id.right_second_icon);
                int rightSecondIconRID = 15;
                if(param != null && event.isValidParam(param.getClass())) {
                    rightSecondIconRID = (Integer) param;
                }
                setIcon(rightSecondIcon, rightSecondIconRID);
                break;

            default:
                break;
        }
    }

    // Small values are commands (show, enable, disable, hide); values above 15 are drawable resource ids
    private void setIcon(ImageView view, int id) {
        CJLog.d(getClass().getSimpleName(),"devLog / ActionBarSetIconsImpl / setIcon");
        switch (id) {
            case ActionBarEventHandler.VISIBLE:
                view.setVisibility(View.VISIBLE);
                break;
            case ActionBarEventHandler.DISABLE:
                view.setEnabled(false);
                break;
            case ActionBarEventHandler.ENABLE:
                view.setEnabled(true);
                break;
            case ActionBarEventHandler.GONE:
                view.setVisibility(View.GONE);
                break;
            default:
                // An id above CODE_END also forces the view visible, so setting an image undoes an
                // earlier GONE. Other ids at or below CODE_END that match no command are ignored.
                if (Integer.valueOf(id) > ActionBarEventHandler.CODE_END) {
                    view.setVisibility(View.VISIBLE);
                    view.setImageResource(id);
                }
                break;
        }
    }
    @Override
    public void setOtherListenerList(View rootView, ArrayList<View.OnClickListener> clickEventList) {
        CJLog.d(getClass().getSimpleName(),"devLog / ActionBarSetIconsImpl / setOtherListenerList");
        // Each non-null listener is called once right away with a null view rather than attached
        // to anything. Null entries are skipped, and an empty list does nothing.
        for (View.OnClickListener l : clickEventList) {
            if(l != null) {
                l.onClick(null);
            }
        }
    }

    @Override
    public void doActionbarEvent(ActionBarEventHandler hander , Object event) {
        CJLog.d(getClass().getSimpleName(),"devLog / ActionBarSetIconsImpl / doActionbarEvent");
        // Only ActionBarEvent instances are forwarded, always with a null parameter; any other
        // object is ignored.
        if(event instanceof ActionBarEventHandler.ActionBarEvent) {
            hander.doEvent((ActionBarEventHandler.ActionBarEvent)event, null);
        }

    }
}
