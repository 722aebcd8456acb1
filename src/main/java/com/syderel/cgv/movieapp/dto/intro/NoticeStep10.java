/*
 * Holds one XML response whose root element is RESULT, with each field bound by the Simple XML
 * framework through the annotations below. The class is Serializable, so a parsed instance can be
 * kept or passed along as a whole. On read, the framework fills the private fields directly, and
 * the getters and setters are plain accessors that do no conversion or checking. Every field is a
 * raw String, including the flag and yes/no style ones. Any element marked required=false that is
 * absent leaves its field null, so callers must check for null before comparing. Elements under
 * the nested BRIDGE node are reached through @Path.
 */
package com.syderel.cgv.movieapp.dto.intro;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * strict=false makes the parser skip elements and attributes inside RESULT that have no matching
 * field, so extra keys in the response do not break reading and only the elements mapped below are
 * taken.
 */
@Root(name="RESULT",strict=false)
public class NoticeStep10 implements Serializable{

	/**
	 * Java deserialization checks this number against the stream; changing it makes previously
	 * serialized instances fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = -4491075202376196022L;

	/**
	 * RESULT_CD and RESULT_MSG carry no required=false, so Simple XML treats them as required: a
	 * response lacking either one fails to deserialize rather than yielding an object with null
	 * codes.
	 */
	@Element(name="RESULT_CD")
	private String resultCode;
	@Element(name="RESULT_MSG")
	private String resultMessage;

	/**
	 * From here on every element is optional; when it is omitted the field simply stays null
	 * instead of the read failing.
	 */
	@Element(name="NOTICE", required=false)
	private String message;
	@Element(name="URL", required=false)
	private String url;
	@Element(name="NOTICE_TYPE", required=false)
	private String type;



	/**
	 * The *_YN fields keep the text exactly as received; nothing here maps it to a boolean, so
	 * comparison and letter case are left to the caller.
	 */
	@Element(name = "GA_YN", required=false)
	private String googleAnalyticsYn;

	@Element(name = "PREGIFTCARD_YN", required=false)
	private String preGiftCardYn;

	@Element(name = "CGV_NAVIBAR_MAIN_GIF_YN", required=false)
	private String navibarMainGIFYn;

	@Element(name = "CGV_NAVIBAR_MAIN_SUB_GIF_YN", required=false)
	private String navibarSubMainGIFYn;

	@Element(name = "CGV_NAVIBAR_GIF_NAME", required=false)
	private String navibarGIFName;

	@Element(name = "CGV_NAVIBAR_GIF_IMG", required=false)
	private String navibarGIFImg;

	@Element(name = "CGV_MAIN_HOME_MAIN_TITLE", required=false)
	private String homeMainTitle;

	@Element(name = "CGV_MAIN_HOME_SUB_TITLE", required=false)
	private String homeSubTitle;

	/**
	 * The field name begins with an upper-case letter; its accessors are getkHackingCheckYn and
	 * setHackingCheckYn, and callers must use those exact names.
	 */
	@Element(name = "HACKING_CHECK_YN", required=false)
	private String HackingCheckYn;

	@Element(name = "APP_ACCESS_IMG_URL", required=false)
	private String appAccessPermissionImageUrl;


	@Element(name="CHANGE_DAY", required=false)
	@Path("BRIDGE")
	private String bridgeImageChangeDay;

	@Element(name="CHANGE_TIME", required=false)
	@Path("BRIDGE")
	private String bridgeImageChangeTime;

	@Element(name="BRIDGE_TYPE", required=false)
	@Path("BRIDGE")
	private String bridgeType;

	@Element(name="IMG_URL1", required=false)
	@Path("BRIDGE")
	private String bridgeImageUrl1;

	@Element(name="IMG_URL2", required=false)
	@Path("BRIDGE")
	private String bridgeImageUrl2;

	@Element(name="IMG_URL3", required=false)
	@Path("BRIDGE")
	private String bridgeImageUrl3;

	/**
	 * REGISTER_DT, like CHANGE_DAY and CHANGE_TIME, is stored as unparsed text, so no date or time
	 * format is enforced here.
	 */
	@Element(name="REGISTER_DT", required=false)
	@Path("BRIDGE")
	private String bridgeImageRegDate;

	/**
	 * Control flags are plain strings as well; no set of accepted values is checked when reading
	 * or setting them.
	 */
	@Element(name="MOBILE_TICKET_CONTROL_FLAG", required=false)
	private String mobileTicketControlFlag;

	@Element(name="FAST_ORDER_CONTROL_FLAG", required=false)
	private String fastOrderControlFlag;

	@Element(name="MOBILE_MAIN_LOGO", required=false)
	private String mobileMainLogo;

	@Element(name="MOBILE_TICKET_DOMAIN", required=false)
	private String mobileTicketDomain;

	@Element(name="APPMAIN_CONTROL_FLAG", required=false)
	private String appMainControlFlag;

	/**
	 * The three age-specific popup URLs (12, 15, 19) and the three _ATL counterparts below are six
	 * separate elements; a caller choosing by age must pick the matching field and handle null
	 * when that element was omitted.
	 */
	@Element(name="SEAT_AGE_POPUP_URL_12", required=false)
	private String seatAgePopupUrl12;

	@Element(name="SEAT_AGE_POPUP_URL_15", required=false)
	private String seatAgePopupUrl15;

	@Element(name="SEAT_AGE_POPUP_URL_19", required=false)
	private String seatAgePopupUrl19;

	@Element(name="SEAT_AGE_POPUP_URL_12_ATL", required=false)
	private String seatAgePopupUrl12Atl;

	@Element(name="SEAT_AGE_POPUP_URL_15_ATL", required=false)
	private String seatAgePopupUrl15Atl;

	@Element(name="SEAT_AGE_POPUP_URL_19_ATL", required=false)
	private String seatAgePopupUrl19Atl;

	/**
	 * Bound to K_CODE; its accessors are getkCode and setkCode, with a lower-case k directly after
	 * get/set.
	 */
	@Element(name="K_CODE", required=false)
	private String kCode;

	/**
	 * Each getter returns the field as parsed, which is null for any optional element absent from
	 * the response.
	 */
	public String getAppAccessPermissionImageUrl() {
		return appAccessPermissionImageUrl;
	}

	public String getAppMainControlFlag() {
		return appMainControlFlag;
	}

	public String getBridgeImageChangeDay() {
		return bridgeImageChangeDay;
	}

	public String getBridgeImageChangeTime() {
		return bridgeImageChangeTime;
	}

	public String getBridgeImageRegDate() {
		return bridgeImageRegDate;
	}

	public String getBridgeImageUrl1() {
		return bridgeImageUrl1;
	}

	public String getBridgeImageUrl2() {
		return bridgeImageUrl2;
	}

	public String getBridgeImageUrl3() {
		return bridgeImageUrl3;
	}

	public String getBridgeType() {
		return bridgeType;
	}

	public String getFastOrderControlFlag() {
		return fastOrderControlFlag;
	}

	public String getGoogleAnalyticsYn() {
		return googleAnalyticsYn;
	}

	public String getHomeMainTitle() {
		return homeMainTitle;
	}

	public String getHomeSubTitle() {
		return homeSubTitle;
	}

	public String getMessage() {
		return message;
	}

	public String getMobileMainLogo() {
		return mobileMainLogo;
	}

	public String getMobileTicketControlFlag() {
		return mobileTicketControlFlag;
	}

	public String getMobileTicketDomain() {
		return mobileTicketDomain;
	}

	public String getNavibarGIFImg() {
		return navibarGIFImg;
	}

	public String getNavibarGIFName() {
		return navibarGIFName;
	}

	public String getNavibarMainGIFYn() {
		return navibarMainGIFYn;
	}

	public String getNavibarSubMainGIFYn() {
		return navibarSubMainGIFYn;
	}

	public String getPreGiftCardYn() {
		return preGiftCardYn;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getSeatAgePopupUrl12() {
		return seatAgePopupUrl12;
	}

	public String getSeatAgePopupUrl12Atl() {
		return seatAgePopupUrl12Atl;
	}

	public String getSeatAgePopupUrl15() {
		return seatAgePopupUrl15;
	}

	public String getSeatAgePopupUrl15Atl() {
		return seatAgePopupUrl15Atl;
	}

	public String getSeatAgePopupUrl19() {
		return seatAgePopupUrl19;
	}

	public String getSeatAgePopupUrl19Atl() {
		return seatAgePopupUrl19Atl;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getkCode() {
		return kCode;
	}

	/**
	 * Returns HackingCheckYn; its name differs from the matching setter, setHackingCheckYn.
	 */
	public String getkHackingCheckYn() {
		return HackingCheckYn;
	}

	/**
	 * Setters only store the value; Simple XML writes the annotated fields directly while reading,
	 * so these serve code that builds or alters an instance by hand.
	 */
	public void setAppAccessPermissionImageUrl(String appAccessPermissionImageUrl) {
		this.appAccessPermissionImageUrl = appAccessPermissionImageUrl;
	}

	public void setAppMainControlFlag(String appMainControlFlag) {
		this.appMainControlFlag = appMainControlFlag;
	}

	public void setBridgeImageChangeDay(String bridgeImageChangeDay) {
		this.bridgeImageChangeDay = bridgeImageChangeDay;
	}

	public void setBridgeImageChangeTime(String bridgeImageChangeTime) {
		this.bridgeImageChangeTime = bridgeImageChangeTime;
	}

	public void setBridgeImageRegDate(String bridgeImageRegDate) {
		this.bridgeImageRegDate = bridgeImageRegDate;
	}

	public void setBridgeImageUrl1(String bridgeImageUrl1) {
		this.bridgeImageUrl1 = bridgeImageUrl1;
	}

	public void setBridgeImageUrl2(String bridgeImageUrl2) {
		this.bridgeImageUrl2 = bridgeImageUrl2;
	}

	public void setBridgeImageUrl3(String bridgeImageUrl3) {
		this.bridgeImageUrl3 = bridgeImageUrl3;
	}

	public void setBridgeType(String bridgeType) {
		this.bridgeType = bridgeType;
	}

	public void setFastOrderControlFlag(String fastOrderControlFlag) {
		this.fastOrderControlFlag = fastOrderControlFlag;
	}

	public void setGoogleAnalyticsYn(String googleAnalyticsYn) {
		this.googleAnalyticsYn = googleAnalyticsYn;
	}

	/**
	 * Assigning without this. works because the parameter hackingCheckYn differs from the field
	 * HackingCheckYn in case, so it does not shadow the field.
	 */
	public void setHackingCheckYn(String hackingCheckYn) {
		HackingCheckYn = hackingCheckYn;
	}

	public void setHomeMainTitle(String homeMainTitle) {
		this.homeMainTitle = homeMainTitle;
	}

	public void setHomeSubTitle(String homeSubTitle) {
		this.homeSubTitle = homeSubTitle;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMobileMainLogo(String mobileMainLogo) {
		this.mobileMainLogo = mobileMainLogo;
	}

	public void setMobileTicketControlFlag(String mobileTicketControlFlag) {
		this.mobileTicketControlFlag = mobileTicketControlFlag;
	}

	public void setMobileTicketDomain(String mobileTicketDomain) {
		this.mobileTicketDomain = mobileTicketDomain;
	}

	public void setNavibarGIFImg(String navibarGIFImg) {
		this.navibarGIFImg = navibarGIFImg;
	}

	public void setNavibarGIFName(String navibarGIFName) {
		this.navibarGIFName = navibarGIFName;
	}

	public void setNavibarMainGIFYn(String navibarMainGIFYn) {
		this.navibarMainGIFYn = navibarMainGIFYn;
	}

	public void setNavibarSubMainGIFYn(String navibarSubMainGIFYn) {
		this.navibarSubMainGIFYn = navibarSubMainGIFYn;
	}

	public void setPreGiftCardYn(String preGiftCardYn) {
		this.preGiftCardYn = preGiftCardYn;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setSeatAgePopupUrl12(String seatAgePopupUrl12) {
		this.seatAgePopupUrl12 = seatAgePopupUrl12;
	}

	public void setSeatAgePopupUrl12Atl(String seatAgePopupUrl12Atl) {
		this.seatAgePopupUrl12Atl = seatAgePopupUrl12Atl;
	}

	public void setSeatAgePopupUrl15(String seatAgePopupUrl15) {
		this.seatAgePopupUrl15 = seatAgePopupUrl15;
	}

	public void setSeatAgePopupUrl15Atl(String seatAgePopupUrl15Atl) {
		this.seatAgePopupUrl15Atl = seatAgePopupUrl15Atl;
	}

	public void setSeatAgePopupUrl19(String seatAgePopupUrl19) {
		this.seatAgePopupUrl19 = seatAgePopupUrl19;
	}

	public void setSeatAgePopupUrl19Atl(String seatAgePopupUrl19Atl) {
		this.seatAgePopupUrl19Atl = seatAgePopupUrl19Atl;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setkCode(String kCode) {
		this.kCode = kCode;
	}

}
