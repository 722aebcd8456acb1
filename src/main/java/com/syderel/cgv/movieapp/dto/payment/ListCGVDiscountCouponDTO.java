/*
 * Maps a coupon-list reply with root RESULT onto string fields and a list of CGVDiscountCouponDTO
 * through Simple XML. RESULT_CD and RESULT_MSG are read directly under the root. The second code
 * and message, a count, a type and the coupon entries all come from the BUYMOVIE_RESULT element.
 * Unlike ListCGVDiscountAllCouponDTO, the coupons sit straight inside BUYMOVIE_RESULT, with no
 * SMS_RESULT level in between.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * strict = false skips any element the fields don't map, such as extra tags in the reply, instead
 * of failing the parse.
 */
@Root(name = "RESULT", strict = false)
public class ListCGVDiscountCouponDTO implements Serializable {
    /**
     * Required by default, so a reply lacking RESULT_CD or RESULT_MSG fails to deserialize.
     */
    @Element(name = "RESULT_CD")
    private String resultCode;
    @Element(name = "RESULT_MSG")
    private String resultMessage;
    @Element(name = "BM_RESULT_CD", required = false)
    @Path("BUYMOVIE_RESULT")
    private String buymovieResultCode;
    @Element(name = "BM_RESULT_MSG", required = false)
    @Path("BUYMOVIE_RESULT")
    private String buymovieResultMessage;
    /**
     * LIST_COUNT is kept as text, and nothing here checks it against the size of the parsed list.
     */
    @Element(name = "LIST_COUNT", required = false)
    @Path("BUYMOVIE_RESULT")
    private String listCount;
    @Element(name = "LIST_TYPE", required = false)
    @Path("BUYMOVIE_RESULT")
    private String listType;
    /**
     * inline = true reads the coupons as repeated sibling elements with no wrapping element. With
     * required = false the parse continues when none appear, so the list may be null and must be
     * checked before iterating.
     */
    @ElementList(name = "COUPON_LIST", required = false, inline = true)
    @Path("BUYMOVIE_RESULT")
    private List<CGVDiscountCouponDTO> cgvDiscountCouponDTOList;

    public String getBuymovieResultCode() {
        return buymovieResultCode;
    }

    /**
     * @param buymovieResultCode the buymovieResultCode to set
     */
    public void setBuymovieResultCode(String buymovieResultCode) {
        this.buymovieResultCode = buymovieResultCode;
    }

    public String getBuymovieResultMessage() {
        return buymovieResultMessage;
    }

    /**
     * @param buymovieResultMessage the buymovieResultMessage to set
     */
    public void setBuymovieResultMessage(String buymovieResultMessage) {
        this.buymovieResultMessage = buymovieResultMessage;
    }

    public List<CGVDiscountCouponDTO> getCgvDiscountCouponDTOList() {
        return cgvDiscountCouponDTOList;
    }

    /**
     * @param cgvDiscountCouponDTOList the cgvDiscountCouponDTOList to set
     */
    public void setCgvDiscountCouponDTOList(List<CGVDiscountCouponDTO> cgvDiscountCouponDTOList) {
        this.cgvDiscountCouponDTOList = cgvDiscountCouponDTOList;
    }

    public String getListCount() {
        return listCount;
    }

    /**
     * @param listCount the listCount to set
     */
    public void setListCount(String listCount) {
        this.listCount = listCount;
    }

    public String getListType() {
        return listType;
    }

    /**
     * @param listType the listType to set
     */
    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * @param resultCode the resultCode to set
     */
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * @param resultMessage the resultMessage to set
     */
    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }


}
