package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * Unlike the card coupon item, the root is strict by default. Any element under RESULT that maps
 * to no field here makes deserialization throw.
 */
@Root(name = "RESULT")
public class CreditCouponNumCheckDTO implements Serializable{

	/** serialVersionUID  */
	private static final long serialVersionUID = -8581959364092260123L;
	
	/**
	 * [XML] Element RESULT_CD
	 * [string] 결과 코드
	 */	
	@Element (name = "RESULT_CD", required = false)
	private String resultCode;

	/**
	 *  [string] 결과 메시지
	 */
	@Element (name = "RESULT_MSG", required = false)
	private String resultMessage;
	
	/**
	 * [XML] Element BM_RESULT_CD
	 * [string] 결과 코드
	 */
	@Element (name = "BM_RESULT_CD" , required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultCode;

	/**
	 * [XML] Element BM_RESULT_MSG
	 * [string] 결과 메시지
	 */
	@Element (name = "BM_RESULT_MSG", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buymovieResultMessage;

	/**
	 * [XML] Element RES_CD
	 * [string] 결과 코드
	 */
	@Element (name = "RES_CD", required = false)
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultCode;

	/**
	 * [XML] Element RES_MSG
	 * [string] 결과 메시지
	 */
	@Element (name = "RES_MSG", required = false )
	@Path("BUYMOVIE_RESULT/SMS_RESULT")
	private String smsResultMessage;
	
	/**
	 * [XML] Element DISC_DESCRIPTION
	 */
	@Element (name = "DISC_DESCRIPTION", required = false )
	@Path("BUYMOVIE_RESULT/SMS_RESULT/CHECK_COUPON_NUM")
	private String discDescription;

	/**
	 * [XML] Element DISCOUNT_MINIMUM_AMOUNT
	 */
	@Element (name = "DISCOUNT_MINIMUM_AMOUNT", required = false )
	@Path("BUYMOVIE_RESULT/SMS_RESULT/CHECK_COUPON_NUM")
	private String discountMiniumAmount;

	/**
	 * [XML] Element DISCMONEY
	 */
	@Element (name = "DISCMONEY", required = false )
	@Path("BUYMOVIE_RESULT/SMS_RESULT/CHECK_COUPON_NUM")
	private String discountMoney;

	/**
	 * [XML] Element DISCQTY
	 */
	@Element (name = "DISCQTY", required = false )
	@Path("BUYMOVIE_RESULT/SMS_RESULT/CHECK_COUPON_NUM")
	private String discountQuantity;

	/**
	 * [XML] Element DISCTOTAL
	 */
	@Element (name = "DISCTOTAL", required = false )
	@Path("BUYMOVIE_RESULT/SMS_RESULT/CHECK_COUPON_NUM")
	private String discountTotal;

	/**
	 * [XML] Element DISCTOTALAMT
	 */
	@Element (name = "DISCTOTALAMT", required = false )
	@Path("BUYMOVIE_RESULT/SMS_RESULT/CHECK_COUPON_NUM")
	private String discountTotalAmount;

	/**
	 * discDescription을 가져옵니다.
	 * @return discDescription
	 */
	public String getDiscDescription() {
	    return discDescription;
	}
	/**
	 * buymovieResultCode을 가져옵니다.
	 * @return buymovieResultCode
	 */
	public String getBuymovieResultCode() {
		return buymovieResultCode;
	}
	/**
	 * buymovieResultMessage을 가져옵니다.
	 * @return buymovieResultMessage
	 */
	public String getBuymovieResultMessage() {
		return buymovieResultMessage;
	}
	/**
	 * discountMiniumAmount을 가져옵니다.
	 * @return discountMiniumAmount
	 */
	public String getDiscountMiniumAmount() {
		return discountMiniumAmount;
	}
	/**
	 * discountMoney을 가져옵니다.
	 * @return discountMoney
	 */
	public String getDiscountMoney() {
		return discountMoney;
	}
	/**
	 * discountQuantity을 가져옵니다.
	 * @return discountQuantity
	 */
	public String getDiscountQuantity() {
		return discountQuantity;
	}
	/**
	 * discountTotal을 가져옵니다.
	 * @return discountTotal
	 */
	public String getDiscountTotal() {
		return discountTotal;
	}
	/**
	 * discountTotalAmount을 가져옵니다.
	 * @return discountTotalAmount
	 */
	public String getDiscountTotalAmount() {
		return discountTotalAmount;
	}
	/**
	 * resultCode을 가져옵니다.
	 * @return resultCode
	 */
	public String getResultCode() {
		return resultCode;
	}
	/**
	 * resultMessage을 가져옵니다.
	 * @return resultMessage
	 */
	public String getResultMessage() {
		return resultMessage;
	}
	/**
	 * smsResultCode을 가져옵니다.
	 * @return smsResultCode
	 */
	public String getSmsResultCode() {
		return smsResultCode;
	}
	/**
	 * smsResultMessage을 가져옵니다.
	 * @return smsResultMessage
	 */
	public String getSmsResultMessage() {
		return smsResultMessage;
	}
	/**
	 * discDescription을 설정합니다.
	 * @param discDescription
	 */
	public void setDiscDescription(String discDescription) {
	    this.discDescription = discDescription;
	}
	/**
	 * buymovieResultCode을 설정합니다.
	 * @param buymovieResultCode
	 */
	public void setBuymovieResultCode(String buymovieResultCode) {
		this.buymovieResultCode = buymovieResultCode;
	}
	/**
	 * buymovieResultMessage을 설정합니다.
	 * @param buymovieResultMessage
	 */
	public void setBuymovieResultMessage(String buymovieResultMessage) {
		this.buymovieResultMessage = buymovieResultMessage;
	}
	/**
	 * discountMiniumAmount을 설정합니다.
	 * @param discountMiniumAmount
	 */
	public void setDiscountMiniumAmount(String discountMiniumAmount) {
		this.discountMiniumAmount = discountMiniumAmount;
	}
	/**
	 * discountMoney을 설정합니다.
	 * @param discountMoney
	 */
	public void setDiscountMoney(String discountMoney) {
		this.discountMoney = discountMoney;
	}
	/**
	 * discountQuantity을 설정합니다.
	 * @param discountQuantity
	 */
	public void setDiscountQuantity(String discountQuantity) {
		this.discountQuantity = discountQuantity;
	}
	/**
	 * discountTotal을 설정합니다.
	 * @param discountTotal
	 */
	public void setDiscountTotal(String discountTotal) {
		this.discountTotal = discountTotal;
	}
	/**
	 * discountTotalAmount을 설정합니다.
	 * @param discountTotalAmount
	 */
	public void setDiscountTotalAmount(String discountTotalAmount) {
		this.discountTotalAmount = discountTotalAmount;
	}
	/**
	 * resultCode을 설정합니다.
	 * @param resultCode
	 */
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	/**
	 * resultMessage을 설정합니다.
	 * @param resultMessage
	 */
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
	/**
	 * smsResultCode을 설정합니다.
	 * @param smsResultCode
	 */
	public void setSmsResultCode(String smsResultCode) {
		this.smsResultCode = smsResultCode;
	}
	/**
	 * smsResultMessage을 설정합니다.
	 * @param smsResultMessage
	 */
	public void setSmsResultMessage(String smsResultMessage) {
		this.smsResultMessage = smsResultMessage;
	}
	/**
	 * Fields are listed in a different order from their declarations, each on its own line. Null
	 * values print as null.
	 */
	@Override
	public String toString() {
		return "CreditCouponNumCheckDTO ["
				+ "resultCode=" + resultCode
				+ ", \n resultMessage=" + resultMessage
				+ ", \n buymovieResultCode=" + buymovieResultCode
				+ ", \n buymovieResultMessage=" + buymovieResultMessage
				+ ", \n smsResultCode=" + smsResultCode
				+ ", \n smsResultMessage=" + smsResultMessage
				+ ", \n discountQuantity=" + discountQuantity
				+ ", \n discountMoney=" + discountMoney
				+ ", \n discountTotal=" + discountTotal
				+ ", \n discountTotalAmount=" + discountTotalAmount
				+ ", \n discountMiniumAmount=" + discountMiniumAmount
				+ ", \n discDescription=" + discDescription
				+ "]";
	}
}
