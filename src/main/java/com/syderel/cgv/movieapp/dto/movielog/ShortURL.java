package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Strict root, and all three elements are required. A RESULT without SHORT_URL throws instead of
 * leaving shortUrl null.
 */
@Root(name="RESULT")
public class ShortURL implements Serializable {

	private static final long serialVersionUID = 8335391648757806321L;

	@Element(name = "RESULT_CD")
	private String resultCode;	// 결과코드
	@Element(name = "RESULT_MSG")
	private String resultMessage;	// 결과메시지
	@Element(name = "SHORT_URL")
	private String shortUrl;	// 단축URL
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Fields are separated by a line break plus a space, so the output spans three lines.
		return "ShortURL [resultCode=" + resultCode + ", \n resultMessage="
				+ resultMessage + ", \n shortUrl=" + shortUrl + "]";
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
	 * @return the shortUrl
	 */
	public String getShortUrl() {
		return shortUrl;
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

	/**
	 * @param shortUrl the shortUrl to set
	 */
	public void setShortUrl(String shortUrl) {
		this.shortUrl = shortUrl;
	}
	
	
}
