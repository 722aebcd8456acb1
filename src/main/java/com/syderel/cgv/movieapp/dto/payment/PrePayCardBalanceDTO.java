/*
 * Simple XML binding for a RESULT response to a prepaid card balance request. It uses the same
 * layered result envelope as PrePayCardAddDTO, and its payload is three amounts under
 * BUYMOVIE_RESULT/SMS_RESULT/REGIST_BALANCE. Each value is an optional string that stays null when
 * its element is missing. No amount is parsed, totalled or checked here.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * strict keeps its default of true, so any unmapped element in this response makes parsing fail.
 */
@Root(name = "RESULT")
public class PrePayCardBalanceDTO implements Serializable {

    /**
     * This id equals the one in PrePayCardAddDTO. That is harmless because serialization ids are
     * only compared within a single class.
     */
    private static final long serialVersionUID = -8581959364092268282L;

    /**
     * The six result fields mirror PrePayCardAddDTO tag for tag, so both responses can be checked
     * the same way.
     */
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

    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    @Element(name = "RES_CD", required = false)
    private String smsResultCode;

    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    @Element(name = "RES_MSG", required = false)
    private String smsResultMessage;

    /**
     * The amounts are strings, so a caller that does arithmetic must parse them and handle null or
     * non-numeric text itself.
     */
    @Path("BUYMOVIE_RESULT/SMS_RESULT/REGIST_BALANCE")
    @Element(name = "BRAND_AMOUNT", required = false)
    private String brandAmount;

    @Path("BUYMOVIE_RESULT/SMS_RESULT/REGIST_BALANCE")
    @Element(name = "COMMON_AMOUNT", required = false)
    private String commonAmount;

    /**
     * TOTAL_AMOUNT is read as a separate value and is not computed from the brand and common
     * amounts in this class.
     */
    @Path("BUYMOVIE_RESULT/SMS_RESULT/REGIST_BALANCE")
    @Element(name = "TOTAL_AMOUNT", required = false)
    private String totalAmount;

    public String getBrandAmount() {
        return brandAmount;
    }

    public String getBuymovieResultCode() {
        return buymovieResultCode;
    }

    public String getBuymovieResultMessage() {
        return buymovieResultMessage;
    }

    public String getCommonAmount() {
        return commonAmount;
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

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setBrandAmount(String brandAmount) {
        this.brandAmount = brandAmount;
    }

    public void setBuymovieResultCode(String buymovieResultCode) {
        this.buymovieResultCode = buymovieResultCode;
    }

    public void setBuymovieResultMessage(String buymovieResultMessage) {
        this.buymovieResultMessage = buymovieResultMessage;
    }

    public void setCommonAmount(String commonAmount) {
        this.commonAmount = commonAmount;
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

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

}
