/*
 * Simple XML mapping of a RESULT response with a required code and message and an optional
 * BUYMOVIE_RESULT section. That section holds its own code and message and an SMS_RESULT element
 * parsed into CheckSnackOrderSMSResultDTO. The nested object carries the snack, popup, pay and log
 * flags, so callers reach them through getSmsResultDTO, which returns null when SMS_RESULT is
 * absent. The root is strict, so unmapped elements fail the parse.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT")
public class CheckSnackOrderExposureDTO implements  Serializable {
    private static final long serialVersionUID = -4491075202376196022L;

    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG")
    private String resultMessage;

    @Element(name = "BM_RESULT_CD", required = false)
    @Path("BUYMOVIE_RESULT")
    private String bmResultCd;

    @Element(name = "BM_RESULT_MSG", required = false)
    @Path("BUYMOVIE_RESULT")
    private String bmResultMsg;

    /**
     * Parsed as a full child object. Its RES_CD and RES_MSG are required, so an SMS_RESULT lacking
     * either one fails the whole parse.
     */
    @Element(name = "SMS_RESULT", required = false)
    @Path("BUYMOVIE_RESULT")
    private CheckSnackOrderSMSResultDTO smsResultDTO;

    /**
     * Static accessor that returns the constant. It plays no part in the XML mapping.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }



    public String getBmResultCd() {
        return bmResultCd;
    }

    public String getBmResultMsg() {
        return bmResultMsg;
    }


    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public CheckSnackOrderSMSResultDTO getSmsResultDTO() {
        return smsResultDTO;
    }

    public void setBmResultCd(String bmResultCd) {
        this.bmResultCd = bmResultCd;
    }

    public void setBmResultMsg(String bmResultMsg) {
        this.bmResultMsg = bmResultMsg;
    }



    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setSmsResultDTO(CheckSnackOrderSMSResultDTO smsResultDTO) {
        this.smsResultDTO = smsResultDTO;
    }
}
