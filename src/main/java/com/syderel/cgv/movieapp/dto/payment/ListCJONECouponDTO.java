/*
 * Simple XML binding for a RESULT response that carries three levels of result code and message
 * plus a list of CJ ONE coupons. The nested fields are reached through @Path under BUYMOVIE_RESULT
 * and its SMS_RESULT child. Because strict is false, elements in the response that have no mapping
 * here are skipped instead of failing the parse. ListCJONECouponDTOConverter reads the coupon list
 * from this class.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class ListCJONECouponDTO implements Serializable {

    /**
     * This field and RESULT_MSG keep Simple XML's default of required=true, so a response missing
     * either element fails deserialization.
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

    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    @Element(name = "RES_CD", required = false)
    private String smsResultCode;

    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    @Element(name = "RES_MSG", required = false)
    private String smsResultMessage;

    /**
     * Inline list: the CJONE_COUPON elements sit directly inside CJONECOUPONS with no wrapper of
     * their own. The field is null when none appear, which the converter checks for.
     */
    @Path("BUYMOVIE_RESULT/SMS_RESULT/CJONECOUPONS")
    @ElementList(inline = true, name = "CJONE_COUPON", required = false)
    private List<CJONECouponDTO> cjoneCouponDTOList;

    public String getBuymovieResultCode() {
        return buymovieResultCode;
    }

    public String getBuymovieResultMessage() {
        return buymovieResultMessage;
    }

    public List<CJONECouponDTO> getCjoneCouponDTOList() {
        return cjoneCouponDTOList;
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

    public void setCjoneCouponDTOList(List<CJONECouponDTO> cjoneCouponDTOList) {

        this.cjoneCouponDTOList = cjoneCouponDTOList;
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
