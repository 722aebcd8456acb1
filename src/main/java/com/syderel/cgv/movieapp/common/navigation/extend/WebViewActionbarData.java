/*
 * Parses '|'-separated button specs for a web view's action bar into four slots, one left and
 * three right, and turns each slot's numeric type into an action-bar event, its payload and a page
 * style. A spec goes through parsingData, which splits it, URL-decodes the text fields and parses
 * the type; the setters store the result in btnList. getButtonEvent, getButtonEventData and
 * getPage then read only btnType and the matching strings from those slots. vaildData runs the
 * same split as a static check without building a ButtonData. The nested WebActionBarEvent and
 * WebActionBarListener pass this data and a string payload between the action bar and a handler.
 */
package com.syderel.cgv.movieapp.common.navigation.extend;

import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.ActionBarManager;
import com.syderel.cgv.movieapp.common.util.CJLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class WebViewActionbarData {

    /**
     * Stored as btnType when the type field is not an integer; getButtonEvent maps it to DONE.
     */
    private final static int BTN_TYPE_NONE = -1;

    /**
     * Right-side codes 0 to 3 and left-side codes 10 to 16 share one btnType field and one switch
     * in getButtonEvent, so the two ranges must not overlap.
     */
    public final static int BTN_TYPE_RIGHT_URL_LINK = 0;
    public final static int BTN_TYPE_RIGHT_SCRIPT = 1;
    public final static int BTN_TYPE_RIGHT_MENU = 2;
    public final static int BTN_TYPE_RIGHT_FINISH = 3;

    private final static int BTN_TYPE_LEFT_BACK = 10;
    private final static int BTN_TYPE_LEFT_CLOSE = 11;
    private final static int BTN_TYPE_LEFT_SCRIPT = 12;
    private final static int BTN_TYPE_LEFT_URL_LINK = 13;
    private final static int BTN_TYPE_LEFT_FINISH = 14;
    private final static int BTN_TYPE_LEFT_FINISH_N_REFRESH = 15;
    private final static int BTN_TYPE_LEFT_FINISH_N_SLIDING = 16;

    /**
     * Slot positions in btnList; they equal the public BTN_LEFT to BTN_R_THIRD values that callers
     * pass as _index.
     */
    private final static int BTN_LIST_INDEX_LEFT = 0;
    private final static int BTN_LIST_INDEX_R_FIRST = 1;
    private final static int BTN_LIST_INDEX_R_SECOND = 2;
    private final static int BTN_LIST_INDEX_R_THIRD = 3;
    private final static int BTN_LIST_INDEX_MAX_COUNT = 4;

    /**
     * Field positions within one spec such as name|img|url|13|script|result; at least six entries
     * are needed after splitting.
     */
    private final static int BTN_DATA_INDEX_NAME = 0;
    private final static int BTN_DATA_INDEX_IMG_URL = 1;
    private final static int BTN_DATA_INDEX_URL = 2;
    private final static int BTN_DATA_INDEX_TYPE = 3;
    private final static int BTN_DATA_INDEX_SCRIPT_STR = 4;
    private final static int BTN_DATA_INDEX_RESULT = 5;

    public final static int BTN_LEFT = 0;
    public final static int BTN_R_FIRST = 1;
    public final static int BTN_R_SECOND = 2;
    public final static int BTN_R_THIRD = 3;

    /**
     * Always four slots; the getters index it directly, so an _index outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private ButtonData[] btnList = new ButtonData[BTN_LIST_INDEX_MAX_COUNT];

    class ButtonData
    {
        private int buttonDataType;

        private String btnName;
        private String btnImgUrl;
        private String btnUrl;
        private int btnType;
        private String btnScriptString;
        private String btnResult;

        /**
         * Used only for the initial slots: the button fields stay null and btnType stays 0 until a
         * setter replaces the slot.
         */
        private ButtonData(int _buttonDataType)
        {
            buttonDataType = _buttonDataType;
        }

        /**
         * Returned when a spec has too few fields; every field keeps its Java default, so btnType
         * is 0 and the strings are null.
         */
        public ButtonData(){}

        public ButtonData(
                String _btnName,
                String _btnImgUrl,
                String _btnUrl,
                String _btnType,
                String _btnScriptString,
                String _btnResult
        ){
            // Text fields are URL-decoded, so '+' becomes a space and %XX escapes become UTF-8
            // characters; a malformed escape throws IllegalArgumentException out of this
            // constructor.
            btnName = getDecodeStr(_btnName);
            btnImgUrl = getDecodeStr(_btnImgUrl);
            btnUrl = getDecodeStr(_btnUrl);
            btnScriptString = getDecodeStr(_btnScriptString);
            btnResult = getDecodeStr(_btnResult);
            // The type field is parsed raw, without decoding; an empty or non-numeric value such
            // as "a" becomes BTN_TYPE_NONE.
            try {
                btnType = Integer.parseInt(_btnType);
            }
            catch(NumberFormatException e)
            {
                btnType = BTN_TYPE_NONE;
            }
        }

        /**
         * Returns an empty string rather than null if the UTF-8 charset is reported unsupported.
         */
        private String getDecodeStr(String _strUrl)
        {
            String retStr = "";
            try {
                retStr =  URLDecoder.decode(_strUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            return retStr;
        }
    }

    public WebViewActionbarData()
    {
        btnList[0] = new ButtonData(BTN_LEFT);
        btnList[1] = new ButtonData(BTN_R_FIRST);
        btnList[2] = new ButtonData(BTN_R_SECOND);
        btnList[3] = new ButtonData(BTN_R_THIRD);
    }

    /**
     * Splits the spec on '|' while keeping empty fields, then builds a ButtonData from the first
     * six entries; any further entries are ignored.
     */
    private ButtonData parsingData(String _strData)
    {
        CJLog.debug(_strData);
        ArrayList<String> btnData = new ArrayList<>();
        int beforIdx = 0;
        int findIdx = 0;

        while( beforIdx < _strData.length() )
        {
            findIdx = _strData.indexOf("|", beforIdx);

            // A leading or doubled pipe yields an empty field here, so a||b splits to a, empty, b.
            if (findIdx == beforIdx) {
                btnData.add("");
                beforIdx++;
            }
            else if (findIdx == -1) {
                btnData.add(_strData.substring(beforIdx));
                beforIdx = _strData.length();
            }
            else {
                btnData.add(_strData.substring(beforIdx, findIdx));
                beforIdx = findIdx + 1;
            }

            // Reaching the end always appends one empty entry, so a|b and a|b| both split to a, b,
            // empty; a spec with five fields therefore passes, with an empty result field.
            if(beforIdx == _strData.length())
                btnData.add("");
        }

        // An empty input never enters the loop and yields zero entries, so it gets the default
        // ButtonData.
        if( btnData.size() <= BTN_DATA_INDEX_RESULT )
            return new ButtonData();
        else
            return new ButtonData(btnData.get(0), btnData.get(1), btnData.get(2), btnData.get(3), btnData.get(4), btnData.get(5));
    }

    /**
     * Uses the same split as parsingData but decodes nothing; true only when there are at least
     * six entries and the raw image URL field is non-empty.
     */
    public static boolean vaildData(String _strData)
    {
        ArrayList<String> btnData = new ArrayList<String>();
        int beforIdx = 0;
        int findIdx = 0;

        while( beforIdx < _strData.length() )
        {
            findIdx = _strData.indexOf("|", beforIdx);

            if (findIdx == beforIdx) {
                btnData.add("");
                beforIdx++;
            }
            else if (findIdx == -1) {
                btnData.add(_strData.substring(beforIdx));
                beforIdx = _strData.length();
            }
            else {
                btnData.add(_strData.substring(beforIdx, findIdx));
                beforIdx = findIdx + 1;
            }

            if(beforIdx == _strData.length())
                btnData.add("");
        }

        if( btnData.size() <= BTN_DATA_INDEX_RESULT )
            return false;
        else if(btnData.get(BTN_DATA_INDEX_IMG_URL).length() == 0 )
            return false;
        else
            return true;
    }

    /**
     * Replaces the whole slot, so a spec with too few fields clears a button that was set earlier.
     */
    public void setLeftButton(String _strData)
    {
        btnList[BTN_LIST_INDEX_LEFT] = parsingData(_strData);
        btnList[BTN_LIST_INDEX_LEFT].buttonDataType = BTN_LEFT;
    }

    public void setFirstRightButton(String _strData)
    {
        btnList[BTN_LIST_INDEX_R_FIRST] = parsingData(_strData);
        btnList[BTN_LIST_INDEX_R_FIRST].buttonDataType = BTN_R_FIRST;
    }

    public void setSecondRightButton(String _strData)
    {
        btnList[BTN_LIST_INDEX_R_SECOND] = parsingData(_strData);
        btnList[BTN_LIST_INDEX_R_SECOND].buttonDataType = BTN_R_SECOND;
    }

    public void setThirdRightButton(String _strData)
    {
        btnList[BTN_LIST_INDEX_R_THIRD] = parsingData(_strData);
        btnList[BTN_LIST_INDEX_R_THIRD].buttonDataType = BTN_R_THIRD;
    }

    /**
     * Returns the decoded image URL, or null for a slot never set or set from a spec with too few
     * fields.
     */
    public String getButtonImageURL( int _index )
    {
        return btnList[_index].btnImgUrl;
    }

    /**
     * Back and close both give BACK_BUTTON, and the left and right link, script and finish codes
     * collapse onto the same events.
     */
    public ActionBarEventHandler.ActionBarEvent getButtonEvent( int _index )
    {
        int btnType = btnList[_index].btnType;

        switch( btnType )
        {
            case BTN_TYPE_LEFT_BACK:
                return ActionBarEventHandler.ActionBarEvent.BACK_BUTTON;

            case BTN_TYPE_LEFT_CLOSE:
                return ActionBarEventHandler.ActionBarEvent.BACK_BUTTON;

            case BTN_TYPE_LEFT_SCRIPT:
                return ActionBarEventHandler.ActionBarEvent.WEB_RUN_SCRIPT;

            case WebViewActionbarData.BTN_TYPE_LEFT_URL_LINK:
            case WebViewActionbarData.BTN_TYPE_RIGHT_URL_LINK:
                return ActionBarEventHandler.ActionBarEvent.WEB_LINK_URL;

            case WebViewActionbarData.BTN_TYPE_RIGHT_SCRIPT:
                return ActionBarEventHandler.ActionBarEvent.WEB_RUN_SCRIPT;

            case WebViewActionbarData.BTN_TYPE_RIGHT_MENU:
                return ActionBarEventHandler.ActionBarEvent.NAVIGATION_BUTTON;

            case WebViewActionbarData.BTN_TYPE_LEFT_FINISH:
            case WebViewActionbarData.BTN_TYPE_LEFT_FINISH_N_SLIDING:
            case WebViewActionbarData.BTN_TYPE_RIGHT_FINISH:
                return ActionBarEventHandler.ActionBarEvent.WEB_FINISH;

            case BTN_TYPE_LEFT_FINISH_N_REFRESH:
                return ActionBarEventHandler.ActionBarEvent.WEB_FINISH_N_REFRESH;

            case BTN_TYPE_NONE:
                return ActionBarEventHandler.ActionBarEvent.DONE;

            // Unknown codes such as 4 or 9 are logged and return null, so callers must handle a
            // null event.
            default:
                CJLog.error("Don't read btnType : "+_index+" , "+btnList[_index].btnType);
                return null;

        }
    }

    /**
     * The decoded URL for link types, the decoded script for script types, and an empty string for
     * every other type.
     */
    public String getButtonEventData( int _index )
    {
        int btnType = btnList[_index].btnType;

        switch( btnType )
        {
            case WebViewActionbarData.BTN_TYPE_LEFT_URL_LINK:
            case WebViewActionbarData.BTN_TYPE_RIGHT_URL_LINK:
                return btnList[_index].btnUrl;

            case WebViewActionbarData.BTN_TYPE_LEFT_SCRIPT:
            case WebViewActionbarData.BTN_TYPE_RIGHT_SCRIPT:
                return btnList[_index].btnScriptString;

            default:
                return "";
        }

    }

    /**
     * The left button decides first; only when it is none of the close or finish types does the
     * first right button count, so left 10 with right 2 gives WEB_VIEW_NAVI, while left 16 always
     * gives WEB_VIEW.
     */
    public CGVPageData.CGVPage getPage()
    {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / getPage / btnType : "+btnList[BTN_LIST_INDEX_LEFT].btnType);

        switch ( btnList[BTN_LIST_INDEX_LEFT].btnType )
        {
            case WebViewActionbarData.BTN_TYPE_LEFT_CLOSE:
            case WebViewActionbarData.BTN_TYPE_LEFT_FINISH:
            case WebViewActionbarData.BTN_TYPE_LEFT_FINISH_N_REFRESH:
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / getPage / WEB_VIEW_CLOSE");
                return CGVPageData.CGVPage.WEB_VIEW_CLOSE;

            case WebViewActionbarData.BTN_TYPE_LEFT_FINISH_N_SLIDING:
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / getPage / WEB_VIEW");
                return CGVPageData.CGVPage.WEB_VIEW;

            default:
                if( btnList[BTN_LIST_INDEX_R_FIRST].btnType == WebViewActionbarData.BTN_TYPE_RIGHT_MENU) {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / getPage / WEB_VIEW_NAVI");
                    return CGVPageData.CGVPage.WEB_VIEW_NAVI;
                }
                else {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / getPage / WEB_VIEW");
                    return CGVPageData.CGVPage.WEB_VIEW;
                }
        }

    }

    /**
     * Handler bound to one WebViewActionbarData; subclasses implement webEventHander and can read
     * the buttons through getData.
     */
    public static abstract class WebActionBarEvent extends ActionBarEventHandler {

        WebViewActionbarData data;
        public WebActionBarEvent(WebViewActionbarData _data)
        {
            data = _data;
        }


        @Override
        protected void runEvent(ActionBarEvent _event, final Object _data) {
            // Every event and its data are passed unchanged to the subclass hook.
            webEventHander(_event, _data);
        }

        public WebViewActionbarData getData() {
            return data;
        }

        protected abstract void webEventHander(ActionBarEvent _event, final Object _data);

    }

    /**
     * Listener whose event payload is the string last passed to setEventData; it stays null until
     * set.
     */
    public static class WebActionBarListener extends ActionBarManager.ActionBarListener {

        String eventData;

        /**
         * Exposes the eventHandler field inherited from ActionBarManager.ActionBarListener.
         */
        public ActionBarEventHandler getEventHandler() {
            return eventHandler;
        }

        @Override
        protected Object getEventData() {
            return eventData;
        }

        public void setEventData(String _eventData)
        {
            eventData = _eventData;
        }

    }

    /**
     * Adds no members, so it behaves exactly like WebActionBarListener.
     */
    public static class WebActionBarLeftBtnListener extends WebActionBarListener {

    }

}
