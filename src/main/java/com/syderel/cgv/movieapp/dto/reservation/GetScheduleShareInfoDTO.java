/*
 * Maps the XML reply that holds what is needed to share a schedule: a brand image, a poster image,
 * a share link, and a guide title and text. Simple XML fills the fields directly; the getters and
 * setters only read and write them.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * Unknown elements are skipped because strict is false. RESULT_CD and RESULT_MSG keep the default
 * required setting, so a reply missing either one fails to parse.
 */
@Root(name="RESULT",strict=false)
public class GetScheduleShareInfoDTO implements Serializable{
	
	@Element(name="RESULT_CD")
	private String resultCode;
	
	@Element(name="RESULT_MSG")
	private String resultMessage;

	/**
	 * All five share fields sit under one nested SHARE_INFO element and are optional, so each is
	 * null when that element or its child is absent.
	 */
	@Path("SHARE_INFO")
	@Element(name="BRAND_IMAGE_URL" ,required=false)
	private String brandImageUrl;
	@Path("SHARE_INFO")
	@Element(name="GUIDE_CONTENT",required=false)
	private String guideContent;
	@Path("SHARE_INFO")
	@Element(name="GUIDE_TITLE",required=false)
	private String guideTitle;
	@Path("SHARE_INFO")
	@Element(name="POSTER_IMAGE_URL",required=false)
	private String posterImageUrl;
	@Path("SHARE_INFO")
	@Element(name="SHARE_URL",required=false)
	private String shareUrl;
	
	public String getBrandImageUrl() {
		return brandImageUrl;
	}
	public String getGuideContent() {
		return guideContent;
	}
	public String getGuideTitle() {
		return guideTitle;
	}
	public String getPosterImageUrl() {
		return posterImageUrl;
	}
	public String getResultCode() {
		return resultCode;
	}
	public String getResultMessage() {
		return resultMessage;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setBrandImageUrl(String brandImageUrl) {
		this.brandImageUrl = brandImageUrl;
	}
	public void setGuideContent(String guideContent) {
		this.guideContent = guideContent;
	}
	public void setGuideTitle(String guideTitle) {
		this.guideTitle = guideTitle;
	}
	public void setPosterImageUrl(String posterImageUrl) {
		this.posterImageUrl = posterImageUrl;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
}
