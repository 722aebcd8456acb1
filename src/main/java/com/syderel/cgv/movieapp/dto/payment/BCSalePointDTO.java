/*
 * Deserializes a RESULT XML response with Simple XML, taking two result fields from the root's
 * direct children and the rest from nested elements named by @Path. Every field is optional, so an
 * absent element leaves its field null. The root keeps default strict mode, so an unmapped element
 * makes parsing fail.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT")
public class BCSalePointDTO implements Serializable {

	@Element(name = "RESULT_CD", required = false)
	private String resultCode;
	
	@Element(name = "RESULT_MSG", required = false)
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
	 * BCSALE sits one level deeper, at RESULT/BUYMOVIE_RESULT/SMS_RESULT/BCSALE, beside RES_CD and
	 * RES_MSG. It is kept as a raw string and is not parsed here.
	 */
	@Element(name = "BCSALE", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String bcSale;

	public String getBcSale() {
		return bcSale;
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

	public void setBcSale(String bcSale) {
		this.bcSale = bcSale;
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
