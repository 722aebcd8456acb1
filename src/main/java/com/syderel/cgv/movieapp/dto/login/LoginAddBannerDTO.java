package com.syderel.cgv.movieapp.dto.login;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * strict=false makes the parser skip any child of RESULT that is not mapped here, instead of
 * failing.
 */
@Root(name="RESULT", strict = false)
public class LoginAddBannerDTO implements Serializable {
	private static final long serialVersionUID = 8542872381146688962L;
	/**
	 * The banner fields are read from RESULT/AD_LOGIN_BANNER/... and are optional, so a response
	 * without the banner leaves them null.
	 */
	@Element(name="AD_TYPE", required =false)
	@Path(value="AD_LOGIN_BANNER")
	private String adType; // 광고 타입
	@Element(name="IMG_URL", required =false)
	@Path(value="AD_LOGIN_BANNER")
	private String imgUrl;	// 이미지 URL
	@Element(name="LINK_URL", required =false)
	@Path(value="AD_LOGIN_BANNER")
	private String linkUrl;	// 링크 URL
	
	/**
	 * RESULT_CD and RESULT_MSG are required, so a RESULT missing either one fails to deserialize.
	 */
	@Element(name="RESULT_CD")
	private String resultCode;	// 응답코드
	@Element(name="RESULT_MSG")
	private String resultMessage;	//응답메세지
	/**
	 * @return the adType
	 */
	public String getAdType() {
		return adType;
	}
	/**
	 * @return the imgUrl
	 */
	public String getImgUrl() {
		return imgUrl;
	}
	/**
	 * @return the linkUrl
	 */
	public String getLinkUrl() {
		return linkUrl;
	}
	/**
	 * @return the resultCode
	 */
	public String getResultCode() {
		return resultCode;
	}
	/**
	 * @return the resultMessage
	 */
	public String getResultMessage() {
		return resultMessage;
	}
	/**
	 * @param adType the adType to set
	 */
	public void setAdType(String adType) {
		this.adType = adType;
	}
	/**
	 * @param imgUrl the imgUrl to set
	 */
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	/**
	 * @param linkUrl the linkUrl to set
	 */
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	/**
	 * @param resultCode the resultCode to set
	 */
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	/**
	 * @param resultMessage the resultMessage to set
	 */
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "";
	}
	
}
