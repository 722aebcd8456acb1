/*
 * Simple XML mapping of a RESULT response that nests a BUYMOVIE_RESULT code and message, an
 * SMS_RESULT code and message inside that, and a PREGIFTCARD_OTP section holding a pin OTP value
 * and a balance amount. Each field's @Path names the chain of parent elements to walk, so the
 * class stays flat while reading three levels deep. All elements are optional, so a response that
 * stops at any level leaves the deeper fields null. The root is strict, so unmapped elements make
 * parsing fail.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name="RESULT")
public class PrePayCardOTPCheckDTO implements Serializable {

    /**
     * Has the same value as PrePayCardListDTO's serialVersionUID. It only has to stay stable
     * across versions of this one class.
     */
    private static final long serialVersionUID = -8581959364092268282L;

	/**
	 * Top-level outcome. The BUYMOVIE_RESULT and SMS_RESULT levels each carry their own code and
	 * message.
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

    @Element(name = "RES_CD", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultCode;

    @Element(name = "RES_MSG", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultMessage;

    /**
     * The OTP and the balance are kept as strings exactly as received. This class does no numeric
     * parsing.
     */
    @Element(name = "CONPIN_OTP", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT/PREGIFTCARD_OTP")
    private String conPinOTP;

    @Element(name = "CON_BALANCE_AMOUNT", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT/PREGIFTCARD_OTP")
    private String conBalanceAmount;

    public String getBuymovieResultCode() {
        return buymovieResultCode;
    }

    public String getBuymovieResultMessage() {
        return buymovieResultMessage;
    }

    public String getConBalanceAmount() {
        return conBalanceAmount;
    }

    public String getConPinOTP() {
        return conPinOTP;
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

    public void setConBalanceAmount(String conBalanceAmount) {
        this.conBalanceAmount = conBalanceAmount;
    }

    public void setConPinOTP(String conPinOTP) {
        this.conPinOTP = conPinOTP;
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
