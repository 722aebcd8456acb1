/*
 * Reads the RESULT XML of a coupon check into flat String fields, using @Path to pull the
 * BUYMOVIE_RESULT code and message and the SMS_RESULT discount figures out of their nested
 * elements. Its layout matches CheckCJONECouponDTO except that it has no minimum-discount value.
 * CheckOnlineCouponDTOConverter takes only the discount money and quantity from it, and toString
 * lists every field one per line.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * The root keeps the framework's default strict reading, so an element with no matching field,
 * such as DISCOUNT_MIN_VALUE, makes the whole read fail rather than being skipped.
 */
@SuppressWarnings("unused")
@Root(name = "RESULT")
public class CheckOnlineCouponDTO implements Serializable {
	private static final long serialVersionUID = -8581959364092268279L;
	
	/**
	 * These come from direct children of RESULT, apart from the nested BUYMOVIE_RESULT and
	 * SMS_RESULT codes below. Each stays null when its element is missing.
	 */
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
     * For example, RESULT/BUYMOVIE_RESULT/SMS_RESULT/DISCQTY holding 2 gives discountQuantity "2".
     * All four discount figures stay text, so any numeric check happens only in callers.
     */
    @Element(name = "DISCQTY", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String discountQuantity;

    @Element(name = "DISCMONEY", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String discountMoney;

    @Element(name = "DISCTOTAL", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String discountTotal;

    @Element(name = "DISCTOTALAMT", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String discountTotalAmount;

	/**
	 * Each field after the first is preceded by a line break, so the output spans ten lines, one
	 * per field. Null fields print as the word null.
	 */
	@Override
	public String toString() {
		return "CheckOnlineCouponDTO [resultCode=" + resultCode
				+ ", \n resultMessage=" + resultMessage + ", \n buymovieResultCode="
				+ buymovieResultCode + ", \n buymovieResultMessage=" + buymovieResultMessage
				+ ", \n smsResultCode=" + smsResultCode + ", \n smsResultMessage="
				+ smsResultMessage + ", \n discountQuantity=" + discountQuantity
                + ", \n discountMoney=" + discountMoney + ", \n discountTotal="
                + discountTotal + ", \n discountTotalAmount=" + discountTotalAmount + "]";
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
	public String getDiscountQuantity() {
		return discountQuantity;
	}
	public void setDiscountQuantity(String discountQuantity) {
		this.discountQuantity = discountQuantity;
	}
	public String getDiscountMoney() {
		return discountMoney;
	}
	public void setDiscountMoney(String discountMoney) {
		this.discountMoney = discountMoney;
	}
	public String getDiscountTotal() {
		return discountTotal;
	}
	public void setDiscountTotal(String discountTotal) {
		this.discountTotal = discountTotal;
	}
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
	public String getDiscountTotalAmount() {
		return discountTotalAmount;
	}
	public void setDiscountTotalAmount(String discountTotalAmount) {
		this.discountTotalAmount = discountTotalAmount;
	}
}
