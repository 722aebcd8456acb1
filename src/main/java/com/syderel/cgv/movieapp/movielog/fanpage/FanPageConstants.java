package com.syderel.cgv.movieapp.movielog.fanpage;

/**
 * Fan Page Constants
 *
 */
@SuppressWarnings("unused")
public class FanPageConstants {

    /**
     * 콜백 함수 지정
     */
    public static final String FAN_PAGE_NEXT_CALLBACK_FUNCTION = "FanPage_NextCallbackFunction";

    /**
     * Post 처리 지정
     */
    public static final String FAN_PAGE_POST_PROCESS = "FanPage_PostProcess";

    /**
     * Realview 취소 함수 지정
     */
    public static final String FAN_PAGE_REAL_VIEW_CANCEL_FUNCTION = "javascript:fnCamBack()";

}
