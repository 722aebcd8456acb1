/*
 * Gathers the string constants the push library shares: payload and intent keys, server endpoint
 * paths, file names and message type codes. Classes that implement this interface, such as
 * LocalPushBroadcastReceiver, use the constants without qualification. Several keys appear twice,
 * under a CGV_ name and a PUSH_ name with the same value, so either name refers to the same field.
 */
package com.veltania.pushlib;

public interface PushConst {

	/**
	 * Keys for fields of a push message. The values are case-sensitive field names and do not
	 * always match the constant names: CGV_PUSH_RESERVATION_NO, for example, is ibktNo.
	 */
	public static final String CGV_PUSH_TYPE                 = "type"                ;
	public static final String CGV_PUSH_EVENT_CODE           = "eventCode"           ;
	public static final String CGV_PUSH_EVENT_URL            = "eventUrl"            ;
	public static final String CGV_PUSH_RESERVATION_NO       = "ibktNo"              ;
	public static final String CGV_PUSH_MESSAGE              = "alert"               ;
	public static final String CGV_PUSH_IMG_URL              = "imageUrl"            ;
	public static final String CGV_PUSH_MOVIE_GROUP_CD       = "movieGroupCode"      ;
	public static final String CGV_PUSH_MOVIE_INDEX          = "movieIndex"          ;
	public static final String CGV_PUSH_MESSAGE_ID           = "messageId"           ;
	public static final String CGV_PUSH_INFO                 = "pushInfo"            ;
	public static final String CGV_PUSH_LAST_LIST            = "lastList"            ;
	public static final String CGV_PUSH_TITLE                = "title"               ;
	public static final String CGV_PUSH_POPUP_YN       	     = "popupYn"             ;
	public static final String CGV_PUSH_SOUND                = "sound"               ;
	public static final String CGV_PUSH_MENU_URL             = "menuUrl"             ;
	public static final String CGV_PUSH_MENU_ID              = "menuId"              ;
	
	
	public static final String PUSH_APP_VER = "appVer";
	public static final String PUSH_OS_VER = "osVer";
	public static final String PUSH_DEV_MODEL = "model";
	/**
	 * Server endpoint paths, each beginning with a slash; each _SECRECT variant appends /secret to
	 * its base path, giving /device/android/secret and /device/version/android/secret.
	 */
	public static final String URL_REG_PUSH_SERVICE = "/device/android";
	public static final String URL_REG_PUSH_SERVICE_SECRECT = URL_REG_PUSH_SERVICE + "/secret";
	public static final String URL_REG_PUSH_SOUND = "/device/sound/android";
	public static final String URL_REG_PUSH_VERSION_SERVICE = "/device/version/android";
	public static final String URL_REG_PUSH_VERSION_SERVICE_SECRECT = URL_REG_PUSH_VERSION_SERVICE + "/secret";
	
	public static final String URL_DETAIL = "/detail/android";
	public static final String URL_DETAIL_BADGE = "/detail/badge/android";
	public static final String URL_TOPIC = "/device/topicList";
	public static final String URL_REG_PUSH_NOTIFICATION = "/device/notification/android";
	public static final String URL_REG_OPEN = "/mrc/open/android";
	public static final String URL_REG_OPEN_ALL = "/mrc/openAll/android";
	public static final String URL_MRC = "/mrc/android";
	public static final String URL_GET_MESSAGE_FOR_TOKEN = "/message/simple"; // 토큰사용시 메시지 조회
	public static final String URL_REG_EVENT = "/mrc/event";
	public static final String URL_REG_NOTIFICATION_AGREE = "/device/notification/agree";
	public static final String URL_REG_NOTIFICATION_AGREE_TOPIC = "/device/notification/agree/topic";

	/**
	 * None of these file names ends in .pus, so the file-list scans in LocalPushBroadcastReceiver
	 * pass over them.
	 */
	public static final String PUSH_REGID_FILE = "regId.dat";
	public static final String PUSH_INFO_FILE = "push_Info.dat";
	public static final String PUSH_VERSION_FILE = "version_Info.dat";
	public static final String PUSH_KIND_FILE = "kind.dat";
	public static final String PUSH_BASEURL_FILE = "push_baseurl.dat";
	
	/**
	 * Alias that holds the same value, regId.dat, under the CGV_ name.
	 */
	public static final String CGV_PUSH_REGID_FILE = PUSH_REGID_FILE;
	
	public static final String PUSH_MESSAGE = "alert";
	public static final String PUSH_TITLE = "title";
	/**
	 * Unlike CGV_PUSH_POPUP_YN, whose value is popupYn, this key is upper case, so the two name
	 * different keys.
	 */
	public static final String PUSH_POPUP_YN = "POPUP_YN";
	public static final String PUSH_SOUND = "sound";
	public static final String PUSH_INFO = "pushInfo";
	public static final String PUSH_LAST_LIST = "lastList";
	public static final String PUSH_BADGE = "badge";

	/**
	 * Upper-case keys here, such as MENU_ID and IMG_URL, differ from the camel-case CGV_ keys with
	 * similar names, menuId and imageUrl.
	 */
	public static final String PUSH_TYPE = "type";
	public static final String PUSH_KIND = "kind";
	public static final String PUSH_MENU_ID = "MENU_ID";
	public static final String PUSH_IMG_URL = "IMG_URL";
	public static final String PUSH_CUSTOMDATA = "customData";
	public static final String PUSH_EVENT_STATUS = "eventStatus";
	public static final String PUSH_TABLE_KEY = "tableKey";
	/**
	 * LocalPushBroadcastReceiver puts the message id into its alarm intents under this key and
	 * reads it back under the same key; the value equals CGV_PUSH_MESSAGE_ID.
	 */
	public static final String PUSH_MESSAGE_ID = "messageId";
	public static final String PUSH_ENC_YN = "encYn";
	public static final String PUSH_GCM_TYPE = "GCM_TYPE";
	public static final String PUSH_STS_URL = "STS_URL";
	public static final String PUSH_WEB_URL = "WEB_URL";
	public static final String PUSH_EVENT_TYPE = "eventType";
	public static final String PUSH_TOPIC_LIST = "TOPIC_LIST";
	public static final String PUSH_STS_YN = "STS_YN";
	public static final String PUSH_TOPIC_CD = "TOPIC_CD";
	public static final String PUSH_TOPIC_NM = "TOPIC_NM";
	public static final String PUSH_TOPIC_URL = "TOPIC_URL";
	public static final String PUSH_TOPIC_STS_AGREE = "STS_AGREE";
	public static final String PUSH_TOPIC_NOTI_TYPE = "NOTI_TYPE";

	public static final String PUSH_PNS_TYPE = "pnsType";
	public static final String PUSH_TOKEN = "pushToken";
	public static final String PUSH_SENDER_ID = "senderId";
	public static final String PUSH_USER_ID = "userId";
	public static final String PUSH_DETAIL = "detail";
	public static final String PUSH_RESEND = "resend";
	
	/**
	 * Two more endpoint paths, outside the URL_ group; like those paths, they begin with a slash.
	 */
	public static final String SET_EVENT_RESULT = "/event";
	public static final String GET_LAST_PUSH_MESSAGE = "/message/last";

	/**
	 * Message type codes are strings, not numbers, so a value such as "09" is not equal to
	 * PUSH_REALTIME.
	 */
	public static final String PUSH_EVENT_PAGE = "2";
	public static final String PUSH_EVENT_WEB = "1";
	public static final String PUSH_MENU = "3";
	public static final String PUSH_REALTIME = "9";
	public static final String PUSH_TEXT = "0";

}
