/*
 * Holds the parsed XML reply for a card discount lookup, read by the Simple XML framework from a
 * RESULT root with strict set to false, so unrecognised elements are ignored. The top-level
 * RESULT_CD and RESULT_MSG are mandatory. The BUYMOVIE_RESULT status pair and the SMS_RESULT
 * amounts and status pair are optional and left null when missing. Amounts stay strings.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name= "RESULT", strict = false)
public class GetNHCreditCardDTO implements Serializable {
	
	/**
	 * This element is required. A reply lacking RESULT_CD makes deserialization fail, while a
	 * missing nested element only leaves a null.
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
	 * AMT, AMT_COUNT and AMT_DISC sit side by side in SMS_RESULT and are each optional, so any
	 * subset of them can be null after parsing.
	 */
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "AMT", required = false)
	private String amount;
	
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "AMT_COUNT", required = false)
	private String amountCount;
	
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "AMT_DISC", required = false)
	private String amountDiscount;

	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "RES_CD", required = false)
	private String smsResultCode;
	
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "RES_MSG", required = false)
	private String smsResultMessage;

	/**
	 * The framework needs this no-argument constructor to instantiate the reply before it sets the
	 * annotated fields directly.
	 */
	public GetNHCreditCardDTO() {

	}

	public String getAmount() {
		return amount;
	}

	public String getAmountCount() {
		return amountCount;
	}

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

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAmountCount(String amountCount) {
		this.amountCount = amountCount;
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
