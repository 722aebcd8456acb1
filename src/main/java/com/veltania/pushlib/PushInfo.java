package com.veltania.pushlib;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One push message. Every text value lives in one key/value map, so the bean setters and
 * setPushInfo(key, value) fill the same entries: setMessage(v) is getPushInfo("alert"), and an FCM
 * data payload copied in key by key is read back through the getters. It travels as the
 * "pushInfo" extra and is written to "<messageId>.pus" for a local push.
 */
public class PushInfo implements Serializable, PushConst {
	private static final long serialVersionUID = 1L;

	private HashMap<String, String> pushInfo = new HashMap<String, String>();
	private byte[] imageByteArray;
	private long when;

	public String getPushInfo(String key) {
		return pushInfo.get(key);
	}

	public void setPushInfo(String key, String value) {
		pushInfo.put(key, value);
	}

	public String getMessageId() { return pushInfo.get(CGV_PUSH_MESSAGE_ID); }
	public void setMessageId(String messageId) { pushInfo.put(CGV_PUSH_MESSAGE_ID, messageId); }

	public String getType() { return pushInfo.get(CGV_PUSH_TYPE); }
	public void setType(String type) { pushInfo.put(CGV_PUSH_TYPE, type); }

	public String getTitle() { return pushInfo.get(CGV_PUSH_TITLE); }
	public void setTitle(String title) { pushInfo.put(CGV_PUSH_TITLE, title); }

	public String getMessage() { return pushInfo.get(CGV_PUSH_MESSAGE); }
	public void setMessage(String message) { pushInfo.put(CGV_PUSH_MESSAGE, message); }

	public String getSound() { return pushInfo.get(CGV_PUSH_SOUND); }
	public void setSound(String sound) { pushInfo.put(CGV_PUSH_SOUND, sound); }

	public String getMenuId() { return pushInfo.get(CGV_PUSH_MENU_ID); }
	public void setMenuId(String menuId) { pushInfo.put(CGV_PUSH_MENU_ID, menuId); }

	public String getMenuUrl() { return pushInfo.get(CGV_PUSH_MENU_URL); }
	public void setMenuUrl(String menuUrl) { pushInfo.put(CGV_PUSH_MENU_URL, menuUrl); }

	public String getEventUrl() { return pushInfo.get(CGV_PUSH_EVENT_URL); }
	public void setEventUrl(String eventUrl) { pushInfo.put(CGV_PUSH_EVENT_URL, eventUrl); }

	public String getEventCode() { return pushInfo.get(CGV_PUSH_EVENT_CODE); }
	public void setEventCode(String eventCode) { pushInfo.put(CGV_PUSH_EVENT_CODE, eventCode); }

	public String getMovieGroupCode() { return pushInfo.get(CGV_PUSH_MOVIE_GROUP_CD); }
	public void setMovieGroupCode(String movieGroupCode) { pushInfo.put(CGV_PUSH_MOVIE_GROUP_CD, movieGroupCode); }

	public String getMovieIndex() { return pushInfo.get(CGV_PUSH_MOVIE_INDEX); }
	public void setMovieIndex(String movieIndex) { pushInfo.put(CGV_PUSH_MOVIE_INDEX, movieIndex); }

	public String getReservationNo() { return pushInfo.get(CGV_PUSH_RESERVATION_NO); }
	public void setReservationNo(String reservationNo) { pushInfo.put(CGV_PUSH_RESERVATION_NO, reservationNo); }

	public String getImgUrl() { return pushInfo.get(CGV_PUSH_IMG_URL); }
	public void setImgUrl(String imgUrl) { pushInfo.put(CGV_PUSH_IMG_URL, imgUrl); }

	/** The FCM payload's "POPUP_YN", the key SafeOnFcmListenerService reads. */
	public String getPopupYn() { return pushInfo.get(PUSH_POPUP_YN); }
	public void setPopupYn(String popupYn) { pushInfo.put(PUSH_POPUP_YN, popupYn); }

	public String getUserId() { return pushInfo.get(PUSH_USER_ID); }
	public void setUserId(String userId) { pushInfo.put(PUSH_USER_ID, userId); }

	public String getTheaterCd() { return pushInfo.get("theaterCd"); }
	public void setTheaterCd(String theaterCd) { pushInfo.put("theaterCd", theaterCd); }

	public String getTheaterName() { return pushInfo.get("theaterName"); }
	public void setTheaterName(String theaterName) { pushInfo.put("theaterName", theaterName); }

	public String getPageType() { return pushInfo.get("PageType"); }
	public void setPageType(String pageType) { pushInfo.put("PageType", pageType); }

	public String getlocalAlarmTime() { return pushInfo.get("localAlarmTime"); }
	public void setlocalAlarmTime(String localAlarmTime) { pushInfo.put("localAlarmTime", localAlarmTime); }

	public byte[] getImageByteArray() { return imageByteArray; }
	public void setImageByteArray(byte[] imageByteArray) { this.imageByteArray = imageByteArray; }

	/** Time in ms at which a local push fires. */
	public long getWhen() { return when; }
	public void setWhen(long when) { this.when = when; }

	@Override
	public String toString() {
		return "PushInfo" + pushInfo + " when=" + when;
	}
}
