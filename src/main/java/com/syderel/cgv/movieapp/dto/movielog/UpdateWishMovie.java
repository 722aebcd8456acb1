/*
 * Holds the XML result of a wish-list update, read by Simple XML from a strict RESULT root, so
 * unmapped elements fail the read. The top-level code and message are required; the home-level
 * code, message and WISH_SEQ are optional under HOME_RESULT.
 */
package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * 영화 위시리스트 등록/삭제 DTO
 * 
 *
 */
@Root(name="RESULT")
public class UpdateWishMovie implements Serializable {

	private static final long serialVersionUID = 1471722162884585258L;

	/**
	 * Required, so a response without RESULT_CD cannot be read into this class.
	 */
	@Element(name="RESULT_CD")
	private String resultCode;
	@Element(name="RESULT_MSG")
	private String resultMessage;
	@Element(name="HM_RESULT_CD", required=false)
	@Path("HOME_RESULT")
	private String homeResultCode;
	@Element(name="HM_RESULT_MSG", required=false)
	@Path("HOME_RESULT")
	private String homeResultMessage;
	/**
	 * Defaults to "", so callers get an empty string rather than null when WISH_SEQ is absent; the
	 * home code and message above have no such default.
	 */
	@Element(name="WISH_SEQ", required=false)
	@Path("HOME_RESULT")
	private String wishSeq="";
	
	@Override
	public String toString() {
		return "UpdateWishMovie [resultCode=" + resultCode + ", resultMessage=" + resultMessage + ", homeResultCode="
				+ homeResultCode + ", homeResultMessage=" + homeResultMessage + ", wishSeq=" + wishSeq + "]";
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
	public String getWishSeq() {
		return wishSeq;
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
	public void setWishSeq(String wishSeq) {
		this.wishSeq = wishSeq;
	}

	
}
