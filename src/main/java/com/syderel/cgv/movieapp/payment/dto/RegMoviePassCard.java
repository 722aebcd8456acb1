/*
 * Maps a RESULT XML response read by the Simple XML framework. It carries a top-level result code
 * and message, plus optional codes and messages taken from a nested BUYMOVIE_RESULT element and an
 * SMS_RESULT element inside it. Each value is exposed through a getter and setter.
 */
package com.syderel.cgv.movieapp.payment.dto;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT")
public class RegMoviePassCard implements Serializable {

	private static final long serialVersionUID = -4298648930407935573L;

	/**
	 * Required by default, so a response without RESULT_CD or RESULT_MSG fails to deserialize.
	 */
	@Element(name = "RESULT_CD")
	private String resultCode;

	@Element(name = "RESULT_MSG")
	private String resultMessage;

	@Element(name = "BM_RESULT_CD", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultCode;

	@Element(name = "BM_RESULT_MSG", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultMessage;

	/**
	 * Read two levels down, from SMS_RESULT inside BUYMOVIE_RESULT, and null whenever either level
	 * is missing.
	 */
	@Element(name = "RES_CD", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultCode;

	@Element(name = "RES_MSG", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultMessage;

	public String getBuymovieResultCode() {
		return buymovieResultCode;
	}

	public String getBuymovieResultMessage() {
		return buymovieResultMessage;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getSmsResultCode() {
		return smsResultCode;
	}

	public String getSmsResultMessage() {
		return smsResultMessage;
	}

	public void setBuymovieResultCode(String buymovieResultCode) {
		this.buymovieResultCode = buymovieResultCode;
	}

	public void setBuymovieResultMessage(String buymovieResultMessage) {
		this.buymovieResultMessage = buymovieResultMessage;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setSmsResultCode(String smsResultCode) {
		this.smsResultCode = smsResultCode;
	}

	public void setSmsResultMessage(String smsResultMessage) {
		this.smsResultMessage = smsResultMessage;
	}

	@Override
	public String toString() {
		// Prints all six values on separate lines, showing "null" for optional elements that were
		// absent.
		return "RegMoviePassCard [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage + ", \n buymovieResultCode="
				+ buymovieResultCode + ", \n buymovieResultMessage=" + buymovieResultMessage + ", \n smsResultCode=" + smsResultCode
				+ ", \n smsResultMessage=" + smsResultMessage + "]";
	}

	
}
