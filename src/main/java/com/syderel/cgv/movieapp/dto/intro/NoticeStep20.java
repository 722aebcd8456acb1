/*
 * Holds another XML response rooted at RESULT, bound by Simple XML annotations into a Serializable
 * bean. It carries per-screen banner URLs, event details, a CJONE_URL link and an ending-ad block.
 * Reading fills the private fields directly, and the accessors only get and set them. All values
 * stay raw Strings, and optional elements that are absent leave their fields null.
 */
package com.syderel.cgv.movieapp.dto.intro;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * strict=false lets elements inside RESULT that no field maps be ignored instead of failing the
 * read.
 */
@Root(name="RESULT",strict=false)
public class NoticeStep20 implements Serializable{

	/**
	 * Must stay unchanged for previously serialized instances of this class to deserialize; each
	 * class's number is checked only against its own stream.
	 */
	private static final long serialVersionUID = -4491075202376196022L;

	/**
	 * No required=false here, so a response missing RESULT_CD or RESULT_MSG fails to parse rather
	 * than producing null codes.
	 */
	@Element(name="RESULT_CD")
	private String resultCode;
	@Element(name="RESULT_MSG")
	private String resultMessage;


	/**
	 * One optional element per banner (GNB, MYCGV, PLAY_SCHEDULE, MOVIE_SCHEDULE, MOBILE_TICKET,
	 * MOBILE_TICKET_DETAIL); each field is null independently when its element is missing.
	 */
	@Element(name="GNB", required=false)
	private String gnbBannerUrl;
	@Element(name="MYCGV", required=false)
	private String myCGVBannerUrl;
	@Element(name="PLAY_SCHEDULE", required=false)
	private String playScheduleBannerUrl;
	@Element(name="MOVIE_SCHEDULE", required=false)
	private String movieScheduleBannerUrl;
	@Element(name="MOBILE_TICKET", required=false)
	private String mobileTicketBannerUrl;
	@Element(name="MOBILE_TICKET_DETAIL", required=false)
	private String mobileTicketDetailBannerUrl;

	@Element(name="EVENT_TYPE", required=false)
	private String type;
	@Element(name="EVENT_URL", required=false)
	private String url;

	/**
	 * These element names mix upper and lower case and must match exactly, because XML names are
	 * case-sensitive: an element spelled EVENT_VAR_RESERVEYN would not bind, leaving this field
	 * null.
	 */
	@Element(name="EVENT_VAR_ReserveYN", required=false)
	private String reserveYN;
	/**
	 * Counts are held as text, not numbers; a caller that needs arithmetic must parse them and
	 * handle null or non-numeric values.
	 */
	@Element(name="EVENT_VAR_ReserveCnt", required=false)
	private String reserveCnt;
	@Element(name="EVENT_VAR_SeatCnt", required=false)
	private String seatCnt;
	@Element(name="EVENT_VAR_StoreYN", required=false)
	private String storeYN;


	@Element(name = "CJONE_URL", required=false)
	private String cjoneUrl;



	/**
	 * This field and the six after it are read from an ENDING_AD element nested in RESULT, for
	 * example RESULT/ENDING_AD/AD_TITLE; if ENDING_AD is absent, all seven stay null.
	 */
	@Element(name="AD_TYPE", required=false)
	@Path("ENDING_AD")
	private String adType;

	@Element(name="AD_IMG_URL", required=false)
	@Path("ENDING_AD")
	private String adImageUrl;

	@Element(name="AD_BG_IMG_URL", required=false)
	@Path("ENDING_AD")
	private String adBgImageUrl;

	/**
	 * AD_BG_COLOR is kept as the received text; no colour format is parsed or validated.
	 */
	@Element(name="AD_BG_COLOR", required=false)
	@Path("ENDING_AD")
	private String adBgColor;

	@Element(name="AD_TITLE", required=false)
	@Path("ENDING_AD")
	private String adTitle;

	@Element(name="AD_CNT_URL", required=false)
	@Path("ENDING_AD")
	private String adCntUrl;

	@Element(name="AD_LINK_URL", required=false)
	@Path("ENDING_AD")
	private String adLinkUrl;


	/**
	 * Getters return fields as parsed; any optional one may be null.
	 */
	public String getAdBgColor() {
		return adBgColor;
	}
	public String getAdBgImageUrl() {
		return adBgImageUrl;
	}
	public String getAdCntUrl() {
		return adCntUrl;
	}
	public String getAdImageUrl() {
		return adImageUrl;
	}
	public String getAdLinkUrl() {
		return adLinkUrl;
	}
	public String getAdTitle() {
		return adTitle;
	}

	public String getAdType() {
		return adType;
	}

	public String getCjoneUrl() {
		return cjoneUrl;
	}

	public String getGnbBannerUrl() {
		return gnbBannerUrl;
	}

	public String getMobileTicketBannerUrl() {
		return mobileTicketBannerUrl;
	}

	public String getMobileTicketDetailBannerUrl() {
		return mobileTicketDetailBannerUrl;
	}

	public String getMovieScheduleBannerUrl() {
		return movieScheduleBannerUrl;
	}

	public String getMyCGVBannerUrl() {
		return myCGVBannerUrl;
	}

	public String getPlayScheduleBannerUrl() {
		return playScheduleBannerUrl;
	}

	public String getReserveCnt() {
		return reserveCnt;
	}

	public String getReserveYN() {
		return reserveYN;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getSeatCnt() {
		return seatCnt;
	}

	public String getStoreYN() {
		return storeYN;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Setters only store values; parsing writes the fields directly, so these serve code that
	 * builds or changes an instance by hand.
	 */
	public void setAdBgColor(String adBgColor) {
		this.adBgColor = adBgColor;
	}

	public void setAdBgImageUrl(String adBgImageUrl) {
		this.adBgImageUrl = adBgImageUrl;
	}

	public void setAdCntUrl(String adCntUrl) {
		this.adCntUrl = adCntUrl;
	}

	public void setAdImageUrl(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}

	public void setAdLinkUrl(String adLinkUrl) {
		this.adLinkUrl = adLinkUrl;
	}

	public void setAdTitle(String adTitle) {
		this.adTitle = adTitle;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public void setCjoneUrl(String cjoneUrl) {
		this.cjoneUrl = cjoneUrl;
	}

	public void setGnbBannerUrl(String gnbBannerUrl) {
		this.gnbBannerUrl = gnbBannerUrl;
	}

	public void setMobileTicketBannerUrl(String mobileTicketBannerUrl) {
		this.mobileTicketBannerUrl = mobileTicketBannerUrl;
	}

	public void setMobileTicketDetailBannerUrl(String mobileTicketDetailBannerUrl) {
		this.mobileTicketDetailBannerUrl = mobileTicketDetailBannerUrl;
	}

	public void setMovieScheduleBannerUrl(String movieScheduleBannerUrl) {
		this.movieScheduleBannerUrl = movieScheduleBannerUrl;
	}

	public void setMyCGVBannerUrl(String myCGVBannerUrl) {
		this.myCGVBannerUrl = myCGVBannerUrl;
	}

	public void setPlayScheduleBannerUrl(String playScheduleBannerUrl) {
		this.playScheduleBannerUrl = playScheduleBannerUrl;
	}

	public void setReserveCnt(String reserveCnt) {
		this.reserveCnt = reserveCnt;
	}

	public void setReserveYN(String reserveYN) {
		this.reserveYN = reserveYN;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setSeatCnt(String seatCnt) {
		this.seatCnt = seatCnt;
	}

	public void setStoreYN(String storeYN) {
		this.storeYN = storeYN;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
