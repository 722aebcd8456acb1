/*
 * Shared string constants for push handling: event type codes, the name of a file for the
 * registration id, a sender id, and the keys under which fields are read from a push payload. Code
 * compares and looks up by these string values, so changing one changes which incoming data
 * matches; renaming a constant does not.
 */
package com.syderel.cgv.movieapp.push;

public interface PushConst {
	/** 푸쉬 수신 리시버 이벤트 타입 **/
	public static final String PUSH_EVENT_PAGE = "1";
	/**
	 * These type codes are compared as strings, not numbers.
	 */
	public static final String PUSH_EVENT_WEB = "2";
	public static final String PUSH_MENU = "3";
	public static final String PUSH_REALTIME = "9";
	public static final String PUSH_TEXT = "0";
	
	public static final String PUSH_REGID_FILE = "regId.dat";
	
	/** 푸쉬 수신 FCM 전달 값 **/
	public static final String SENDER_ID = "YOUR_SENDER_ID";
	
	/** GCM 푸쉬 파라미터 **/
	public static final String PUSH_MESSAGE_ID = "messageId";
	public static final String PUSH_MESSAGE = "alert";
	public static final String PUSH_IMG_URL = "imageUrl";
	public static final String PUSH_SOUND = "sound";
	public static final String PUSH_TYPE = "type";
	public static final String PUSH_TITLE = "title";
	public static final String PUSH_INFO = "pushInfo";
	public static final String PUSH_EVENT_URL = "eventUrl";
	public static final String PUSH_EVENT_CODE = "eventCode";
	public static final String PUSH_MENU_URL = "menuUrl";
	public static final String PUSH_MENU_ID = "menuId"; 
	public static final String PUSH_MOVIE_GROUP_CD = "movieGroupCode";
	public static final String PUSH_MOVIE_INDEX = "movieIndex";
	public static final String PUSH_POPUP_YN = "popupYn";
	public static final String PUSH_LAST_LIST = "lastList";
	/**
	 * The payload is read under the string "ibktNo", whatever this constant is called.
	 */
	public static final String PUSH_RESERVATION_NO = "ibktNo";
	
	
}
