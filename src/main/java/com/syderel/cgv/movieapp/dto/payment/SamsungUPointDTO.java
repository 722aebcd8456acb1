/*
 * Simple XML mapping of a RESULT response with a top-level code and message, a nested
 * BUYMOVIE_RESULT code and message, and an SMS_RESULT section with its own code, message and an
 * SSUPOINTMONEY value. The root is non-strict, so extra elements are ignored, while RESULT_CD and
 * RESULT_MSG are required and parsing fails if either is absent. toString prints every field on
 * its own line.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name="RESULT", strict=false)
public class SamsungUPointDTO implements Serializable {

	private static final long serialVersionUID = -3337852448210732987L;

	/**
	 * Required: Simple raises an error when this element is missing. The nested fields, by
	 * contrast, are optional.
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

	@Element(name = "RES_CD", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultCode;

	@Element(name = "RES_MSG", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultMessage;

	/**
	 * The point value is kept as raw text and is not parsed into a number.
	 */
	@Element(name = "SSUPOINTMONEY", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String samsungUPoit;

	@Override
	public String toString() {
		// Fields that were absent from the response print as "null".
		return "SamsungUPointDTO [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage
				+ ", \n buymovieResultCode=" + buymovieResultCode + ", \n buymovieResultMessage="
				+ buymovieResultMessage + ", \n smsResultCode=" + smsResultCode + ", \n smsResultMessage="
				+ smsResultMessage + ", \n samsungUPoit=" + samsungUPoit + "]";
	}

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

	public String getSamsungUPoit() {
		return samsungUPoit;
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

	public void setSamsungUPoit(String samsungUPoit) {
		this.samsungUPoit = samsungUPoit;
	}

	public void setSmsResultCode(String smsResultCode) {
		this.smsResultCode = smsResultCode;
	}

	public void setSmsResultMessage(String smsResultMessage) {
		this.smsResultMessage = smsResultMessage;
	}

	/**
	 * Does nothing. Every field stays null until the parser fills it.
	 */
	public SamsungUPointDTO() {
	}

}
