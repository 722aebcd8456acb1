/*
 * Holds the parsed XML reply for a discount check, read by the Simple XML framework from a RESULT
 * root. Because strict is false, unknown elements are skipped. RESULT_CD and RESULT_MSG must be
 * present, or the read fails. The BUYMOVIE_RESULT status pair, and the SMS_RESULT discount amount
 * with its status pair, are optional and stay null when absent.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name= "RESULT", strict = false)
public class GetKakaoBankDTO implements Serializable {
	
	/**
	 * This element is required. A reply without RESULT_CD throws during reading, unlike the nested
	 * fields below.
	 */
	@Element(name = "RESULT_CD")
	private String resultCode;
	
	@Element(name = "RESULT_MSG")
	private String resultMessage;
	
	@Path("BUYMOVIE_RESULT")
	@Element(name = "BM_RESULT_CD", required = false)
	private String buymovieResultCode;
	
	@Path("BUYMOVIE_RESULT")
	@Element(name = "BM_RESULT_MSG", required = false)
	private String buymovieResultMessage;
	
	/**
	 * This is the only payload value: the DISC_AMT text under BUYMOVIE_RESULT/SMS_RESULT, kept as
	 * a string and null when the tag is missing.
	 */
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "DISC_AMT", required = false)
	private String amountDiscount;
	
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "RES_CD", required = false)
	private String smsResultCode;
	
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "RES_MSG", required = false)
	private String smsResultMessage;

	public GetKakaoBankDTO() {

	}

	/**
	 * Returns the unparsed discount text. A caller doing arithmetic must handle null and
	 * non-numeric values itself.
	 */
	public String getAmountDiscount() {
		return amountDiscount;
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

	public String getSmsResultCode() {
		return smsResultCode;
	}

	public String getSmsResultMessage() {
		return smsResultMessage;
	}

	public void setAmountDiscount(String amountDiscount) {
		this.amountDiscount = amountDiscount;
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

	
	
}
