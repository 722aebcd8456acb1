/*
 * Simple XML binding for a RESULT response to a prepaid card add request. The top-level code and
 * message, the BUYMOVIE_RESULT and SMS_RESULT codes and messages, and five values under
 * SMS_RESULT/PREGIFTCARD_ADD are all flattened into one object through @Path. Every element is
 * optional, so a response that stops at any level leaves the deeper fields null. All values stay
 * strings and nothing here checks or parses them.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * strict keeps its default of true, so unmapped elements in this response make parsing fail.
 */
@Root(name = "RESULT")
public class PrePayCardAddDTO implements Serializable {

    /**
     * The id has the same value as the one in PrePayCardBalanceDTO. Serialization ids are checked
     * per class, so the two do not clash.
     */
    private static final long serialVersionUID = -8581959364092268282L;

    /**
     * Unlike ListCJONECouponDTO, the top-level code and message are optional here and stay null
     * when absent.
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
     * The PREGIFTCARD_ADD block supplies five fields, all read from the same element.
     */
    @Path("BUYMOVIE_RESULT/SMS_RESULT/PREGIFTCARD_ADD")
    @Element(name = "ADD_CATID", required = false)
    private String addCaTid;

    /**
     * Date and time come from separate tags and are stored unparsed, so any combining or
     * formatting is left to the caller.
     */
    @Path("BUYMOVIE_RESULT/SMS_RESULT/PREGIFTCARD_ADD")
    @Element(name = "ADD_DATE", required = false)
    private String addDate;

    @Path("BUYMOVIE_RESULT/SMS_RESULT/PREGIFTCARD_ADD")
    @Element(name = "ADD_TIME", required = false)
    private String addTime;

    /**
     * The CON_COMPANY_CODE and TOTAL_COMPANY_CODE company codes are kept as raw strings.
     */
    @Path("BUYMOVIE_RESULT/SMS_RESULT/PREGIFTCARD_ADD")
    @Element(name = "CON_COMPANY_CODE", required = false)
    private String conCompanyCode;

    @Path("BUYMOVIE_RESULT/SMS_RESULT/PREGIFTCARD_ADD")
    @Element(name = "TOTAL_COMPANY_CODE", required = false)
    private String totalCompanyCode;

    public String getAddCaTid() {
        return addCaTid;
    }

    public String getAddDate() {
        return addDate;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getBuymovieResultCode() {
        return buymovieResultCode;
    }

    public String getBuymovieResultMessage() {
        return buymovieResultMessage;
    }

    public String getConCompanyCode() {
        return conCompanyCode;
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

    public String getTotalCompanyCode() {
        return totalCompanyCode;
    }

    public void setAddCaTid(String addCaTid) {
        this.addCaTid = addCaTid;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBuymovieResultCode(String buymovieResultCode) {
        this.buymovieResultCode = buymovieResultCode;
    }

    public void setBuymovieResultMessage(String buymovieResultMessage) {
        this.buymovieResultMessage = buymovieResultMessage;
    }

    public void setConCompanyCode(String conCompanyCode) {
        this.conCompanyCode = conCompanyCode;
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

    public void setTotalCompanyCode(String totalCompanyCode) {
        this.totalCompanyCode = totalCompanyCode;
    }

}
