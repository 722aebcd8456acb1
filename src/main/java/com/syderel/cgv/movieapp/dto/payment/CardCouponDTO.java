/*
 * Reads a card coupon list response through the Simple XML framework. It maps the RESULT root and
 * its status codes, plus the BM_ pair under BUYMOVIE_RESULT. Under
 * BUYMOVIE_RESULT/SMS_RESULT/TOTAL_COUPON_LIST it takes both a TOTAL_COUNT value and the repeated
 * CARD_COUPON elements, turning each into a CardCouponItemDTO. CardCouponListDTOConverter then
 * copies that list and count into a CardCouponListData.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * 카드쿠폰 목록 조회 DTO
 */
@Root(name = "RESULT")
public class CardCouponDTO implements Serializable{

    private static final long serialVersionUID = -8581959364092268279L;

    @Element(name = "RESULT_CD", required = false)
    private String             resultCode;
    @Element(name = "RESULT_MSG", required = false)
    private String             resultMessage;
    @Element(name = "BM_RESULT_CD", required = false)
    @Path("BUYMOVIE_RESULT")
    private String             buymovieResultCode;
    @Element(name = "BM_RESULT_MSG", required = false)
    @Path("BUYMOVIE_RESULT")
    private String             buymovieResultMessage;
    @Element(name = "RES_CD", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String             smsResultCode;
    @Element(name = "RES_MSG", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String             smsResultMessage;
    /**
     * TOTAL_COUNT is taken as the response reports it, not computed from the list, so it can
     * differ from the number of parsed items. For example, a count of "5" with three CARD_COUPON
     * elements is kept as "5".
     */
    @Element(name = "TOTAL_COUNT", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT/TOTAL_COUPON_LIST")
    private String             totalCount;
    /**
     * inline=true means the CARD_COUPON elements sit directly inside TOTAL_COUPON_LIST, with no
     * extra wrapper element. Because of required=false, a response with no coupons leaves this
     * field null rather than an empty list. The converter checks for null for that reason.
     */
    @ElementList(inline = true, name="CARD_COUPON", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT/TOTAL_COUPON_LIST")
    private List<CardCouponItemDTO> totalCouponList;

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

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public List<CardCouponItemDTO> getTotalCouponList() {
		return totalCouponList;
	}

	public void setTotalCouponList(List<CardCouponItemDTO> totalCouponList) {
		this.totalCouponList = totalCouponList;
	}

}
