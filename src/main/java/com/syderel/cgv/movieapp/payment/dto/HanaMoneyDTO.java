/*
 * Maps the XML reply for a Hana Money point accrual, read with Simple XML, into result codes at
 * three levels plus the approved amount and approval number. Unlike the other replies, every
 * element here is optional, RESULT_CD and RESULT_MSG included, so a reply lacking any of them
 * still parses and leaves those fields null. The class implements Serializable without a declared
 * serialVersionUID, so Java computes one from the class shape, and changing the fields changes
 * that ID.
 */
package com.syderel.cgv.movieapp.payment.dto;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * <pre>
 * 하나머니 포인트 적립 DTO Class
 */

@Root(name = "RESULT")
public class HanaMoneyDTO implements Serializable {

	/**
	 * 결과 코드
	 */
	@Element(name = "RESULT_CD", required = false)
	private String resultCode;

	/**
	 * 결과 메시지
	 */
	@Element(name = "RESULT_MSG", required = false)
	private String resultMessage;

	/**
	 * 시네마업무서버 응답 코드
	 */
	@Element(name = "BM_RESULT_CD", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultCode;

	/**
	 * 시네마업무서버 응답 메시지
	 */
	@Element(name = "BM_RESULT_MSG", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultMessage;

	/**
	 * SMS시스템 응답 코드
	 */
	@Element(name = "RES_CD", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultCode;

	/**
	 * SMS시스템 응답 메시지
	 */
	@Element(name = "RES_MSG", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultMessage;

	/**
	 * 하나머니 승인 금액
	 */
	@Element(name = "HANAMONEY_AMOUNT", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String point;

	/**
	 * 하나머니 승인 번호
	 */
	@Element(name = "OTB_NUMBER", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String otbNumber;

	/**
	 * Prints the SMS-level fields first and then the cinema-server ones; resultCode and
	 * resultMessage are left out, so the log line shows only nested status.
	 */
	@Override
	public String toString() {
		return "HanaMoneyDTO [resCode=" + smsResultCode + ", \n resMsg=" + smsResultMessage + ", \n hanaAmount=" + point + ", \n otbNumber=" + otbNumber + ", \n buymovieResultMessage=" + buymovieResultMessage
				+ ",\n buymovieResultCode=" + buymovieResultCode;
	}

	public String getBuymovieResultCode() {
		return buymovieResultCode;
	}

	public String getBuymovieResultMessage() {
		return buymovieResultMessage;
	}

	/**
	 * The OTB_NUMBER value from BUYMOVIE_RESULT/SMS_RESULT, kept as sent; null when absent.
	 */
	public String getOtbNumber() {
		return otbNumber;
	}

	/**
	 * Returns the HANAMONEY_AMOUNT value as raw text; callers must parse it and handle null when
	 * the element is missing.
	 */
	public String getPoint() {
		return point;
	}

	/**
	 * May be null even on a parsed reply, because RESULT_CD is optional in this class.
	 */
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

	public void setOtbNumber(String otbNumber) {
		this.otbNumber = otbNumber;
	}

	public void setPoint(String point) {
		this.point = point;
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
