/*
 * Maps the XML reply to a KB card individual discount request, read with Simple XML, into three
 * layers of status plus the discount amount. RESULT_CD and RESULT_MSG sit directly under the
 * RESULT root and are required, so parsing fails if either is missing. The cinema-service fields
 * under BUYMOVIE_RESULT and the payment-server fields under BUYMOVIE_RESULT/SMS_RESULT are
 * optional and stay null when their elements are absent.
 */
package com.syderel.cgv.movieapp.payment.dto;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * <pre>
 * KB카드 개별할인 응답 DTO Class
 */
@Root(name = "RESULT")
public class GetKBCreditCard implements Serializable {
	/**
	 * A fixed ID keeps serialized instances readable across builds while fields stay compatible;
	 * changing it breaks reading previously serialized objects.
	 */
	private static final long serialVersionUID = -4328218413173729047L;

	/**
	 * 결과 코드
	 */
	@Element(name = "RESULT_CD")
	private String resultCode;

	/**
	 * 결과 메시지
	 */
	@Element(name = "RESULT_MSG")
	private String resultMessage;

	/**
	 * 시네마서비스 응답 코드
	 */
	@Element(name = "BM_RESULT_CD", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultCode;

	/**
	 * 시네마서비스 응답 메시지
	 */
	@Element(name = "BM_RESULT_MSG", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultMessage;

	/**
	 * 결제서버 응답 코드
	 */
	@Element(name = "RES_CD", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultCode;

	/**
	 * 결제서버 응답 메시지
	 */
	@Element(name = "RES_MSG", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultMessage;

	/**
	 * KB카드 개별할인 응답 금액
	 */
	@Element(name = "DISC_AMT", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String kbDisc;

	/**
	 * Each field goes on its own line via "\n" so the whole response is readable in logs; absent
	 * values print as the text null.
	 */
	@Override
	public String toString() {
		return "GetKBCreditCard [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage + ", \n buymovieResultCode=" + buymovieResultCode + ", \n buymovieResultMessage="
				+ buymovieResultMessage + ", \n smsResultCode=" + smsResultCode + ", \n smsResultMessage=" + smsResultMessage + ", \n kbDisc=" + kbDisc + "]";
	}

	public String getBuymovieResultCode() {
		return buymovieResultCode;
	}

	public String getBuymovieResultMessage() {
		return buymovieResultMessage;
	}

	/**
	 * The DISC_AMT value as sent, not parsed; it is null when that element or either parent
	 * element is missing.
	 */
	public String getKbDisc() {
		return kbDisc;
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

	public void setKbDisc(String kbDisc) {
		this.kbDisc = kbDisc;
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
