/*
 * Maps the XML reply that lists coupons for a card into a Serializable bean using Simple XML
 * annotations. Status pairs sit under RESULT, BUYMOVIE_RESULT and BUYMOVIE_RESULT/SMS_RESULT. The
 * coupons and their count come from the COUPONLIST_BYCARD element below SMS_RESULT.
 * CreditCouponListByCardDTOConverter reads the list and the count from this bean to build both
 * item data and discount coupons.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT")
public class CreditCouponListByCardDTO implements Serializable {

    /**
     * Holds the same value as the serialVersionUID in CreditCardListDTO. Java serialization also
     * matches on class name, so the two classes stay distinct.
     */
    private static final long serialVersionUID = -8581959364092268279L;

    @Element(name = "RESULT_CD", required = false)
    private String resultCode;

    @Element(name = "RESULT_MSG", required = false)
    private String resultMessage;

    @Element(name = "BM_RESULT_CD", required = false)
    @Path(value = "BUYMOVIE_RESULT")
    private String buymovieResultCode;

    @Element(name = "BM_RESULT_MSG", required = false)
    @Path(value = "BUYMOVIE_RESULT")
    private String buymovieResultMessage;

    @Element(name = "RES_CD", required = false)
    @Path(value = "BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultCode;

    @Element(name = "RES_MSG", required = false)
    @Path(value = "BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultMessage;

    /**
     * Holds the text of TOTAL_COUNT as sent. Nothing checks it against the size of
     * couponListByCard, and the converter copies it onward unchanged.
     */
    @Element(name = "TOTAL_COUNT", required = false)
    @Path(value = "BUYMOVIE_RESULT/SMS_RESULT/COUPONLIST_BYCARD")
    private String totalCount;

    /**
     * Inline, so CARD_COUPON elements repeat directly inside COUPONLIST_BYCARD without a wrapper.
     * When none are present, the field stays null rather than empty.
     */
    @ElementList(name = "CARD_COUPON", inline = true, required = false)
    @Path(value = "BUYMOVIE_RESULT/SMS_RESULT/COUPONLIST_BYCARD")
    private List<CreditCouponListByCardItemDTO> couponListByCard;

    public String getBuymovieResultCode() {
        return buymovieResultCode;
    }

    public String getBuymovieResultMessage() {
        return buymovieResultMessage;
    }

    public List<CreditCouponListByCardItemDTO> getCouponListByCard() {
        return couponListByCard;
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

    public String getTotalCount() {
        return totalCount;
    }

    public void setBuymovieResultCode(String buymovieResultCode) {
        this.buymovieResultCode = buymovieResultCode;
    }

    public void setBuymovieResultMessage(String buymovieResultMessage) {
        this.buymovieResultMessage = buymovieResultMessage;
    }

    public void setCouponListByCard(List<CreditCouponListByCardItemDTO> couponListByCard) {
        this.couponListByCard = couponListByCard;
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

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

}
