/*
 * Reads a reply that carries a single agreement flag. A result code and message sit under RESULT,
 * and inside HOME_RESULT are a home result code, a home message and AGREE_YN. The root is
 * non-strict, so unmapped elements are skipped.
 */
package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class GetUserProfileInfoAgree implements Serializable {
	private static final long serialVersionUID = 8335391648757806321L;
	@Element(name = "RESULT_CD")
	private String resultCode;
	@Element(name = "RESULT_MSG")
	private String resultMessage;
	@Path("HOME_RESULT")
	@Element(name = "HM_RESULT_CD", required = false)
	private String homeResultCode;
	@Path("HOME_RESULT")
	@Element(name = "HM_RESULT_MSG", required = false)
	private String homeResultMessage;
	/**
	 * Optional with no default, so agreeYn is null when HOME_RESULT or AGREE_YN is absent; callers
	 * comparing it to a value should allow for null.
	 */
	@Path("HOME_RESULT")
	@Element(name = "AGREE_YN", required = false)
	private String agreeYn;

	/**
	 * Puts a newline before each field after the first, so the logged form spans five lines.
	 */
	@Override
	public String toString() {
		return "GetUserProfileInfoAgree [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage
				+ ", \n homeResultCode=" + homeResultCode + ", \n homeResultMessage=" + homeResultMessage
				+ ", \n agreeYn=" + agreeYn + "]";
	}

	public String getAgreeYn() {
		return agreeYn;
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

	public void setAgreeYn(String agreeYn) {
		this.agreeYn = agreeYn;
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
