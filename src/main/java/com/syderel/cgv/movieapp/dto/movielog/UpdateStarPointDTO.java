/*
 * Holds the XML result of updating a star point, read by Simple XML: a required top-level code and
 * message from the RESULT root, and an optional home-level code and message inside HOME_RESULT.
 */
package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * 관람 후 추천 수정 DTO
 * 
 *
 */
@Root(name="RESULT")
public class UpdateStarPointDTO implements Serializable {

	private static final long serialVersionUID = -2409027581016174645L;
	/**
	 * Unlike RegStarPointDTO, the root here is strict, so any element not mapped in this class,
	 * including an extra HOME_RESULT child, makes reading fail.
	 */
	@Element(name="RESULT_CD")
	private String resultCode;
	@Element(name="RESULT_MSG")
	private String resultMessage;
	/**
	 * Optional and uninitialized, so it stays null when either HOME_RESULT or this element is
	 * missing.
	 */
	@Element(name="HM_RESULT_CD", required=false)
	@Path("HOME_RESULT")
	private String homeResultCode;
	@Element(name="HM_RESULT_MSG", required=false)
	@Path("HOME_RESULT")
	private String homeResultMessage;
	
	@Override
	public String toString() {
		return "UpdateStarPointDTO [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage + ", \n homeResultCode="
				+ homeResultCode + ", \n homeResultMessage=" + homeResultMessage + "]";
	}
	public String getHomeResultCode() {
		return homeResultCode;
	}
	public String getHomeResultMessage() {
		return homeResultMessage;
	}
	public String getResultCode() {
		return resultCode;
	}
	public String getResultMessage() {
		return resultMessage;
	}
	public void setHomeResultCode(String homeResultCode) {
		this.homeResultCode = homeResultCode;
	}
	public void setHomeResultMessage(String homeResultMessage) {
		this.homeResultMessage = homeResultMessage;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	
}
