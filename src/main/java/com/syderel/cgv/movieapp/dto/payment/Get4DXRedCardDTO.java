/*
 * Holds the parsed XML reply for a card lookup, which the Simple XML framework builds from a
 * RESULT root element. The reply carries three status pairs. RESULT_CD and RESULT_MSG sit at the
 * top level, BM_RESULT_CD and BM_RESULT_MSG sit under BUYMOVIE_RESULT, and RES_CD and RES_MSG sit
 * under BUYMOVIE_RESULT/SMS_RESULT beside the card details. Every element is optional, so a
 * missing tag leaves its field null. The root keeps the framework's default strict mode. All
 * values stay strings, so callers must parse quantities and amounts themselves.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name= "RESULT")
public class Get4DXRedCardDTO implements Serializable {
	/**
	 * Fixes the serialization version id, so Java serialization of this DTO does not rely on an id
	 * computed from the class shape.
	 */
	private static final long serialVersionUID = -8581959364092268282L;

	@Element(name = "RESULT_CD", required = false)
	private String resultCode;
	@Element(name = "RESULT_MSG", required = false)
	private String resultMessage;
	@Path("BUYMOVIE_RESULT")
	@Element(name = "BM_RESULT_CD", required = false)
	private String buymovieResultCode;
	@Path("BUYMOVIE_RESULT")
	@Element(name = "BM_RESULT_MSG", required = false)
	private String buymovieResultMessage;
	/**
	 * This field and the six after it read from RESULT/BUYMOVIE_RESULT/SMS_RESULT, where RES_CD
	 * and RES_MSG give the innermost status.
	 */
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "AVL_QTY", required = false)
	private String avlQuantity;
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "CARD_NO", required = false)
	private String cardNo;
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "DAY_AVL_QTY", required = false)
	private String dayAvlQuantity;
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "DISCOUNT_AMT", required = false)
	private String discountAMT;
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "IS_PASS_CARD", required = false)
	private String isPassCard;
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "RES_CD", required = false)
	private String smsResultCode;
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "RES_MSG", required = false)
	private String smsResultMessage;

	/**
	 * The framework needs this no-argument constructor to create the object before it fills the
	 * fields. It sets the annotated fields by reflection, so the setters below serve other
	 * callers.
	 */
	public Get4DXRedCardDTO() {

	}

	public String getAvlQuantity() {
		return avlQuantity;
	}

	public String getBuymovieResultCode() {
		return buymovieResultCode;
	}

	public String getBuymovieResultMessage() {
		return buymovieResultMessage;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getDayAvlQuantity() {
		return dayAvlQuantity;
	}

	public String getDiscountAMT() {
		return discountAMT;
	}

	/**
	 * Returns the raw IS_PASS_CARD text, or null if the tag was absent. The value is not converted
	 * to a boolean.
	 */
	public String getIsPassCard() {
		return isPassCard;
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

	public void setAvlQuantity(String avlQuantity) {
		this.avlQuantity = avlQuantity;
	}

	public void setBuymovieResultCode(String buymovieResultCode) {
		this.buymovieResultCode = buymovieResultCode;
	}

	public void setBuymovieResultMessage(String buymovieResultMessage) {
		this.buymovieResultMessage = buymovieResultMessage;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setDayAvlQuantity(String dayAvlQuantity) {
		this.dayAvlQuantity = dayAvlQuantity;
	}

	public void setDiscountAMT(String discountAMT) {
		this.discountAMT = discountAMT;
	}

	public void setIsPassCard(String isPassCard) {
		this.isPassCard = isPassCard;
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
