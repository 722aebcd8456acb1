/*
 * Reads the RESULT XML of a card discount lookup: a top-level result code and message, plus a
 * BUYMOVIE_RESULT block whose SMS_RESULT child carries discount amount, minimum count, quantity,
 * total amount and a use flag, all as Strings. CreditCardDiscountDTOConverter turns the amounts
 * and the flag into a CreditCardDiscountPoint. It does not read dscMinCnt or any of the result
 * codes.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * The root keeps strict reading, so an unexpected element fails the read. With no declared
 * serialVersionUID, the JVM computes one from the class structure, and any field change alters it,
 * which breaks reading of previously serialized instances.
 */
@SuppressWarnings("unused")
@Root(name = "RESULT")
public class CreditCardDiscountDTO implements Serializable {
    @Element(name = "BM_RESULT_CD", required = false)
    @Path("BUYMOVIE_RESULT")
    private String buymovieResultCode;

    @Element(name = "BM_RESULT_MSG", required = false)
    @Path("BUYMOVIE_RESULT")
    private String buymovieResultMessage;

    /**
     * DSC_AMT, DSC_MIN_CNT, DSC_QTY and DSC_TOTAL_AMT live under
     * RESULT/BUYMOVIE_RESULT/SMS_RESULT. They stay text here, for example "1000", and become
     * numbers only in the converter.
     */
    @Element(name = "DSC_AMT", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String dscAmt;

    @Element(name = "DSC_MIN_CNT", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String dscMinCnt;

    @Element(name = "DSC_QTY", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String dscQty;

    @Element(name = "DSC_TOTAL_AMT", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String dscTotalAmt;

    /**
     * ISUSE is kept as raw text; the converter passes it to
     * StringUtil.getBooleanFromAgreementValue to obtain the boolean stored on the discount point.
     */
    @Element(name = "ISUSE", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String isUse;

    @Element(name = "RES_CD", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultCode;

    @Element(name = "RES_MSG", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultMessage;

    /**
     * Unlike every other field in these files, RESULT_CD and RESULT_MSG are left at the
     * framework's default required=true. A response lacking either element fails deserialization
     * instead of leaving the field null.
     */
    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG")
    private String resultMessage;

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

    public String getDscAmt() {
        return dscAmt;
    }

    public void setDscAmt(String dscAmt) {
        this.dscAmt = dscAmt;
    }

    public String getDscMinCnt() {
        return dscMinCnt;
    }

    public void setDscMinCnt(String dscMinCnt) {
        this.dscMinCnt = dscMinCnt;
    }

    public String getDscQty() {
        return dscQty;
    }

    public void setDscQty(String dscQty) {
        this.dscQty = dscQty;
    }

    public String getDscTotalAmt() {
        return dscTotalAmt;
    }

    public void setDscTotalAmt(String dscTotalAmt) {
        this.dscTotalAmt = dscTotalAmt;
    }

    public String getIsUse() {
        return isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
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
}
