/*
 * Holds the XML result of registering a star point, read by Simple XML from a RESULT root. The
 * root is non-strict, so unexpected elements are skipped. The top-level code and message are
 * required; the home-level code, message and HM_RESULT_IDX are optional and read from within
 * HOME_RESULT.
 */
package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * 관람 후 추천 신청 DTO
 * 
 *
 */
@Root(name="RESULT",strict=false)
public class RegStarPointDTO implements Serializable {
	
	private static final long serialVersionUID = 5692703304500498706L;
	/**
	 * Required, so reading fails when RESULT_CD is absent, even though the root tolerates extra
	 * elements.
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
	 * Has no initializer, so it is null when the response omits HM_RESULT_IDX; when present, it is
	 * kept as text.
	 */
	@Element(name="HM_RESULT_IDX", required=false)
	@Path("HOME_RESULT")
	private String homeResultIdx;
	@Override
	public String toString() {
		return "RegStarPointDTO [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage + ", \n homeResultCode="
				+ homeResultCode + ", \n homeResultMessage=" + homeResultMessage + ", \n homeResultIdx=" + homeResultIdx + "]";
	}
	public String getHomeResultCode() {
		return homeResultCode;
	}
	public String getHomeResultIdx() {
		return homeResultIdx;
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
	public void setHomeResultIdx(String homeResultIdx) {
		this.homeResultIdx = homeResultIdx;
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
