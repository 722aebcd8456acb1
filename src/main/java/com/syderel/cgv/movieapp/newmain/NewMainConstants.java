/*
 * Main screen constants. Each tab URL appends a fixed path to UrlHelper.getDefaultWebDomain(), and
 * the home tab uses the domain alone. These calls are not compile-time constants, so they run
 * once, when the interface is first initialized. Later changes to the domain do not reach these
 * fields.
 */
package com.syderel.cgv.movieapp.newmain;

import com.syderel.cgv.movieapp.common.data.UrlHelper;

public interface NewMainConstants {
		
	public static final String HOME_TAB_FRAGMENT_URL = UrlHelper.getDefaultWebDomain();
	public static final String EVENT_TAB_FRAGMENT_URL = UrlHelper.getDefaultWebDomain() + "/WebApp/EventNotiV4/eventMain.aspx";
	/**
	 * This is the only tab URL that carries fixed query parameters: cType=normal and gwType=M.
	 */
	public static final String FAST_ORDER_TAB_FRAGMENT_URL = UrlHelper.getDefaultWebDomain() + "/WebApp/MobileOrder/Gateway.aspx?cType=normal&gwType=M";
	public static final String GIFTSHOP_TAB_FRAGMENT_URL = UrlHelper.getDefaultWebDomain() + "/WebApp/GiftV5/storeMain.aspx";
	public static final String CGV_TAB_FRAGMENT_URL = UrlHelper.getDefaultWebDomain() + "/WebApp/MainV5/CGVguide.aspx";
	public static final String MOVIE_TAB_FRAGMENT_URL = UrlHelper.getDefaultWebDomain() + "/WebApp/MainV5/MovieInfo.aspx";
	
	public static final String AFTER_WEB_BASE_APP_MAIN_INDEX = "02";
		
	public static final int MOBILE_WEB_CONNECTING_CHECK_TIME = 50000;
    public static final int MIN_SCROLL_Y = 70;
    public static final int FADE_OUT_DELAY_TIME = 3500;
	public static final int REQUEST_BARCODE_SCAN = 1104;
	public static final String NATIVE_BARCODE_SCAN_RESULT = "Barcode_Scan_Result";
	public static final int RE_CALL_BARCODE = 100;
	// 바코드 직접입력
	public static final String Barcode_direct_input = "BarcodeDirect";

	// 프로필 수정 완료 여부 확인
	public static final String NATIVE_IS_EDIT_PROFILE_FINISH_RESULT = "isEditProfileFinish";
}
