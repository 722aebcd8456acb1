/*
 * Maps an XML RESULT response from a coupon check into flat String fields. These are the top-level
 * result code and message, a BUYMOVIE_RESULT code and message, and discount figures from
 * BUYMOVIE_RESULT/SMS_RESULT; @Path lets one flat class read all three nesting levels.
 * CheckCJOneCouponDTOConverter takes only the discount money and quantity from it to fill a coupon
 * model. toString renders every field on a single line.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * This root omits strict=false, so under the framework's default strict reading, any element in
 * the response with no matching field makes deserialization fail. The class must therefore list
 * every element the response can carry.
 */
@SuppressWarnings("unused")
@Root(name = "RESULT")
public class CheckCJONECouponDTO implements Serializable {
	/**
	 * Serialization checks this number per class, so sharing the value with CheckOnlineCouponDTO
	 * causes no conflict.
	 */
	private static final long serialVersionUID = -8581959364092268279L;
	/**
	 * RESULT_CD and RESULT_MSG are direct children of RESULT, separate from the nested result
	 * codes below. Each of them can be null independently when its element is absent.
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

    /**
     * Everything from here on sits two levels down. For example, SMS_RESULT containing DISCQTY 2
     * and DISCMONEY 3000 gives discountQuantity "2" and discountMoney "3000", both still strings.
     */
    @Element(name = "RES_CD", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultCode;

    @Element(name = "RES_MSG", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultMessage;

    /**
     * The discount figures are not parsed here, so a non-numeric value passes through unnoticed
     * and only fails where a caller converts it to a number.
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
     * DISCOUNT_MIN_VALUE is the one element this class reads that CheckOnlineCouponDTO lacks. A
     * response carrying it would fail strict reading into that class.
     */
    @Element(name = "DISCOUNT_MIN_VALUE", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String discountMinValue;


    /**
     * Fields appear in declaration order, each wrapped in quotes. A null field prints as 'null',
     * which looks the same as an element whose text was the word null.
     */
    @Override
    public String toString() {
        return "CheckCJONECouponDTO{" +
                "resultCode='" + resultCode + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                ", buymovieResultCode='" + buymovieResultCode + '\'' +
                ", buymovieResultMessage='" + buymovieResultMessage + '\'' +
                ", smsResultCode='" + smsResultCode + '\'' +
                ", smsResultMessage='" + smsResultMessage + '\'' +
                ", discountQuantity='" + discountQuantity + '\'' +
                ", discountMoney='" + discountMoney + '\'' +
                ", discountTotal='" + discountTotal + '\'' +
                ", discountTotalAmount='" + discountTotalAmount + '\'' +
                ", discountMinValue='" + discountMinValue + '\'' +
                '}';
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

    public String getDiscountMinValue() {
        return discountMinValue;
    }

    public void setDiscountMinValue(String discountMinValue) {
        this.discountMinValue = discountMinValue;
    }

}
