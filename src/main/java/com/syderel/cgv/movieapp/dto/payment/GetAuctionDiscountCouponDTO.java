/*
 * Holds the parsed XML reply for a discount-coupon lookup, read by the Simple XML framework from a
 * RESULT root. Because strict is false, elements with no matching field are ignored and do not
 * fail the read. RESULT_CD and RESULT_MSG are required. The nested BUYMOVIE_RESULT and
 * BUYMOVIE_RESULT/SMS_RESULT elements are optional and leave their fields null when absent.
 * GetAuctionDiscountCouponConverter and GetSmartConConverter both take their item code and
 * discount money from this object.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name= "RESULT", strict = false)
public class GetAuctionDiscountCouponDTO implements Serializable {
	
	/**
	 * This element has no required=false, so it must be present. A reply without RESULT_CD throws
	 * during deserialization instead of giving a null code.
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
	 * ITEM_CD and DISCMONEY are the values both converters copy out. For example, DISCMONEY text
	 * 3000 becomes the coupon amount string 3000 unchanged.
	 */
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "ITEM_CD", required = false)
	private String itemCd;
	
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "DISCMONEY", required = false)
	private String discountMoney;
	
	/**
	 * The totals are kept as raw strings. A caller that sums or compares them must parse them
	 * first and handle null.
	 */
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "DISCTOTAL", required = false)
	private String discountTotal;
	
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "DISCTOTALAMT", required = false)
	private String discountTotalAmount;
	
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "RES_CD", required = false)
	private String smsResultCode;
	
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	@Element(name = "RES_MSG", required = false)
	private String smsResultMessage;

	/**
	 * The framework needs this no-argument constructor to create the reply before it fills the
	 * fields by reflection.
	 */
	public GetAuctionDiscountCouponDTO() {

	}
	
	public String getBuymovieResultCode() {
		return buymovieResultCode;
	}
	
	public String getBuymovieResultMessage() {
		return buymovieResultMessage;
	}
	
	public String getDiscountMoney() {
		return discountMoney;
	}
	
	public String getDiscountTotal() {
		return discountTotal;
	}

	public String getDiscountTotalAmount() {
		return discountTotalAmount;
	}

	public String getItemCd() {
		return itemCd;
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

	public void setDiscountMoney(String discountMoney) {
		this.discountMoney = discountMoney;
	}

	public void setDiscountTotal(String discountTotal) {
		this.discountTotal = discountTotal;
	}

	public void setDiscountTotalAmount(String discountTotalAmount) {
		this.discountTotalAmount = discountTotalAmount;
	}

	public void setItemCd(String itemCd) {
		this.itemCd = itemCd;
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
