/*
 * Holds the parsed XML reply for a balance check, read by the Simple XML framework from a RESULT
 * root with strict set to false, so extra elements are skipped. RESULT_CD and RESULT_MSG are
 * required, and a reply missing either fails to deserialize. The BUYMOVIE_RESULT status pair and
 * the SMS_RESULT balance, key and status pair are optional and stay null when absent.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name= "RESULT", strict = false)
public class HappyMoneyDTO implements Serializable {
	
	/**
	 * This element is required. A reply without RESULT_CD throws during reading, unlike every
	 * nested field below.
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
	 * BALANCE_CASH and CERTIFIED_KEY are optional strings under SMS_RESULT. The balance is not
	 * parsed as a number here, so callers must handle null and non-numeric text.
	 */
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "BALANCE_CASH", required = false)
	private String balanceCash;
	
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "CERTIFIED_KEY", required = false)
	private String certifiedKey;

	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "RES_CD", required = false)
	private String smsResultCode;
	
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "RES_MSG", required = false)
	private String smsResultMessage;

	/**
	 * The framework needs this no-argument constructor to instantiate the reply before it fills
	 * the annotated fields by reflection.
	 */
	public HappyMoneyDTO() {

	}

	public String getBalanceCash() {
		return balanceCash;
	}

	public String getBuymovieResultCode() {
		return buymovieResultCode;
	}

	public String getBuymovieResultMessage() {
		return buymovieResultMessage;
	}

	public String getCertifiedKey() {
		return certifiedKey;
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

	public void setBalanceCash(String balanceCash) {
		this.balanceCash = balanceCash;
	}

	public void setBuymovieResultCode(String buymovieResultCode) {
		this.buymovieResultCode = buymovieResultCode;
	}

	public void setBuymovieResultMessage(String buymovieResultMessage) {
		this.buymovieResultMessage = buymovieResultMessage;
	}

	public void setCertifiedKey(String certifiedKey) {
		this.certifiedKey = certifiedKey;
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
