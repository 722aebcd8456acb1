/*
 * Flattens a three-level RESULT response into one object: the top-level result code and message,
 * the BUYMOVIE_RESULT code and message, and the SMS_RESULT code, message and BCSALE value nested
 * inside it. Simple XML's @Path annotations let each field reach its nested element without
 * separate wrapper classes. Every element is optional under a non-strict root, so any missing
 * level leaves its fields null.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class VIPHalfDiscountDTO implements Serializable {
	@Element(name = "RESULT_CD", required = false)
	private String resultCode;

	@Element(name = "RESULT_MSG", required = false)
	private String resultMessage;

	/**
	 * Read from RESULT/BUYMOVIE_RESULT/BM_RESULT_CD; changing the path string changes where the
	 * parser looks.
	 */
	@Element(name = "BM_RESULT_CD", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultCode;

	@Element(name = "BM_RESULT_MSG", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultMessage;

	/**
	 * These three fields share the deeper path BUYMOVIE_RESULT/SMS_RESULT, so they stay null
	 * whenever the purchase block has no SMS_RESULT child.
	 */
	@Element(name = "RES_CD", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultCode;

	@Element(name = "RES_MSG", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultMessage;

	@Element(name = "BCSALE", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String bcSale;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public String getBuymovieResultCode() {
		return buymovieResultCode;
	}

	public void setBuymovieResultCode(String buymovieResultCode) {
		this.buymovieResultCode = buymovieResultCode;
	}

	public String getBuymovieResultMessage() {
		return buymovieResultMessage;
	}

	public void setBuymovieResultMessage(String buymovieResultMessage) {
		this.buymovieResultMessage = buymovieResultMessage;
	}

	public String getSmsResultCode() {
		return smsResultCode;
	}

	public void setSmsResultCode(String smsResultCode) {
		this.smsResultCode = smsResultCode;
	}

	public String getSmsResultMessage() {
		return smsResultMessage;
	}

	public void setSmsResultMessage(String smsResultMessage) {
		this.smsResultMessage = smsResultMessage;
	}

	public String getBcSale() {
		return bcSale;
	}

	public void setBcSale(String bcSale) {
		this.bcSale = bcSale;
	}

}
