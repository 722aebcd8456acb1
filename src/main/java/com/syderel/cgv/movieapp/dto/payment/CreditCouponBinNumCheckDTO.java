/*
 * Maps an XML reply carrying a CHECK_BIN_NUM result into a Serializable bean using Simple XML
 * annotations. Fields live at three depths under the RESULT root. The top level holds a code and
 * message, BUYMOVIE_RESULT holds another code and message, and SMS_RESULT holds a code, a message
 * and the availability value. Every element is optional, so whatever is missing stays null.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT")
public class CreditCouponBinNumCheckDTO implements Serializable {

    private static final long serialVersionUID = -858195936409226822L;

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
     * Kept as the raw text of IS_AVAILABLE, with no conversion to boolean here. Callers must
     * interpret the string themselves and handle null when the element is absent.
     */
    @Element(name = "IS_AVAILABLE", required = false)
    @Path(value = "BUYMOVIE_RESULT/SMS_RESULT/CHECK_BIN_NUM")
    private String isAvailable;

    public String getBuymovieResultCode() {
        return buymovieResultCode;
    }

    public String getBuymovieResultMessage() {
        return buymovieResultMessage;
    }

    public String getIsAvailable() {
        return isAvailable;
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

    public void setIsAvailable(String isAvailable) {
        this.isAvailable = isAvailable;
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
