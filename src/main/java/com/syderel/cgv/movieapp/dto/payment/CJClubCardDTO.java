/*
 * Holds the parsed result of a club card lookup. The Simple XML framework fills it from an XML
 * document whose root element is RESULT, using the field annotations. RESULT_CD and RESULT_MSG sit
 * directly under the root, the BM_ pair sits under BUYMOVIE_RESULT, and the card details sit one
 * level deeper, under BUYMOVIE_RESULT/SMS_RESULT. Every value, including amounts and quantities,
 * is kept as a raw String, so callers parse numbers themselves and must expect null for any
 * optional element missing from the response.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * CJOne 클럽카드정보 조회 DTO
 */
@Root(name="RESULT", strict=false)
public class CJClubCardDTO implements Serializable {
    /**
     * RESULT_CD and RESULT_MSG are the only elements in this class without required=false. A
     * response missing either one makes deserialization fail, where a missing optional element
     * would just leave its field null. Because the class uses strict=false, extra elements that no
     * field maps are ignored.
     */
    @Element(name="RESULT_CD")
    private String resultCode;
    @Element(name="RESULT_MSG")
    private String resultMessage;
    @Element(name="BM_RESULT_CD", required=false)
    @Path("BUYMOVIE_RESULT")
    private String buymovieResultCode;
    @Element(name="BM_RESULT_MSG", required=false)
    @Path("BUYMOVIE_RESULT")
    private String buymovieResultMessage;
    @Element(name="RES_CD", required=false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultCode;
    @Element(name="RES_MSG", required=false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultMessage;
    @Element(name="IS_PASS_CARD", required=false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String isPassCard;
    @Element(name="CARD_NO", required=false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String cardNo;
    /**
     * AVL_AMT, AVL_QTY and DAY_AVL_QTY arrive as text and are not checked as numbers. A value such
     * as "1,000" or an empty string therefore reaches callers exactly as read.
     */
    @Element(name="AVL_AMT", required=false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String availableAmount;
    @Element(name="AVL_QTY", required=false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String availableQuantity;
    @Element(name="DAY_AVL_QTY", required=false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String dayAvailableQuantity;
    @Element(name="VARIATION_AMT", required=false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String variationAmount;
    /**
     * DISCOUNT_AMT is text like the other amounts, so any arithmetic with VARIATION_AMT needs both
     * parsed first. A missing element gives null rather than zero.
     */
    @Element(name="DISCOUNT_AMT", required=false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String discountAmount;
       
	/**
	 * These are plain accessors with no validation or conversion. The setters let code build or
	 * adjust an instance outside XML reading.
	 */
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
	public String getIsPassCard() {
		return isPassCard;
	}
	public void setIsPassCard(String isPassCard) {
		this.isPassCard = isPassCard;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getAvailableAmount() {
		return availableAmount;
	}
	public void setAvailableAmount(String availableAmount) {
		this.availableAmount = availableAmount;
	}
	public String getAvailableQuantity() {
		return availableQuantity;
	}
	public void setAvailableQuantity(String availableQuantity) {
		this.availableQuantity = availableQuantity;
	}
	public String getDayAvailableQuantity() {
		return dayAvailableQuantity;
	}
	public void setDayAvailableQuantity(String dayAvailableQuantity) {
		this.dayAvailableQuantity = dayAvailableQuantity;
	}
	public String getVariationAmount() {
		return variationAmount;
	}
	public void setVariationAmount(String variationAmount) {
		this.variationAmount = variationAmount;
	}
	public String getDiscountAmount() {
		return discountAmount;
	}
	public void setDiscountAmount(String discountAmount) {
		this.discountAmount = discountAmount;
	}
}
