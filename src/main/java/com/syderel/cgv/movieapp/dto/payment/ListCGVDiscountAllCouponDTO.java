package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * strict = false ignores unmapped elements, but RESULT_CD and RESULT_MSG are required, so a reply
 * without them fails to deserialize. No serialVersionUID is declared, so changing the fields
 * alters the computed one.
 */
@Root(name="RESULT", strict = false)
public class ListCGVDiscountAllCouponDTO implements Serializable {
    @Element (name = "RESULT_CD")
    private String resultCode;
    @Element (name="RESULT_MSG")
    private String resultMessage;
    @Element (name = "BM_RESULT_CD", required = false)
    @Path(value = "BUYMOVIE_RESULT")
    private String buymovieResultCode;



    @Element (name = "BM_RESULT_MSG", required = false)
    @Path(value = "BUYMOVIE_RESULT")
    private String buymovieResultMessage;


    /**
     * LIST_COUNT is kept as text and is never compared with the size of the coupon list.
     */
    @Element (name = "LIST_COUNT", required = false)
    @Path(value = "BUYMOVIE_RESULT")
    private String listCount;




    @Element (name = "LIST_TYPE", required = false)
    @Path(value = "BUYMOVIE_RESULT")
    private String listType;




    @Element (name ="RES_CD", required = false)
    @Path(value = "BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultCode;



    @Element (name = "RES_MSG", required = false)
    @Path(value = "BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultMessage;


    /**
     * The coupon entries repeat inline, directly inside SMS_RESULT with no wrapper element.
     * ListCGVDiscountCouponDTO instead reads its list one level up, under BUYMOVIE_RESULT. With no
     * entries this field stays null rather than holding an empty list.
     */
    @ElementList (name = "CGV_COUPON" , inline = true, required = false)
    @Path(value = "BUYMOVIE_RESULT/SMS_RESULT")
    private List<CGVDiscountAllCouponDTO> cgvDiscountAllCouponDTOList;

    /**
     * @return the buymovieResultCode
     */
    public String getBuymovieResultCode() {
        return buymovieResultCode;
    }

    /**
     * @return the buymovieResultMessage
     */
    public String getBuymovieResultMessage() {
        return buymovieResultMessage;
    }

    /**
     * @return the cgvDiscountAllCouponDTOList
     */
    public List<CGVDiscountAllCouponDTO> getCgvDiscountAllCouponDTOList() {
        return cgvDiscountAllCouponDTOList;
    }

    /**
     * @return the listCount
     */
    public String getListCount() {
        return listCount;
    }

    /**
     * @return the listType
     */
    public String getListType() {
        return listType;
    }

    /**
     * @return the resultCode
     */
    public String getResultCode() {
        return resultCode;
    }

    /**
     * @return the resultMessage
     */
    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * @return the smsResultCode
     */
    public String getSmsResultCode() {
        return smsResultCode;
    }

    /**
     * @return the smsResultMessage
     */
    public String getSmsResultMessage() {
        return smsResultMessage;
    }

    /**
     * @param buymovieResultCode the buymovieResultCode to set
     */
    public void setBuymovieResultCode(String buymovieResultCode) {
        this.buymovieResultCode = buymovieResultCode;
    }

    /**
     * @param buymovieResultMessage the buymovieResultMessage to set
     */
    public void setBuymovieResultMessage(String buymovieResultMessage) {
        this.buymovieResultMessage = buymovieResultMessage;
    }

    /**
     * @param cgvDiscountAllCouponDTOList the cgvDiscountAllCouponDTOList to set
     */
    public void setCgvDiscountAllCouponDTOList(List<CGVDiscountAllCouponDTO> cgvDiscountAllCouponDTOList) {
        this.cgvDiscountAllCouponDTOList = cgvDiscountAllCouponDTOList;
    }

    /**
     * @param listCount the listCount to set
     */
    public void setListCount(String listCount) {
        this.listCount = listCount;
    }

    /**
     * @param listType the listType to set
     */
    public void setListType(String listType) {
        this.listType = listType;
    }

    /**
     * @param resultCode the resultCode to set
     */
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * @param resultMessage the resultMessage to set
     */
    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * @param smsResultCode the smsResultCode to set
     */
    public void setSmsResultCode(String smsResultCode) {
        this.smsResultCode = smsResultCode;
    }

    /**
     * @param smsResultMessage the smsResultMessage to set
     */
    public void setSmsResultMessage(String smsResultMessage) {
        this.smsResultMessage = smsResultMessage;
    }
}
