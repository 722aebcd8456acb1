/*
 * Collects result codes and messages from several levels of one RESULT response: the root,
 * HOME_RESULT, BUYMOVIE_RESULT and the SMS_RESULT element nested inside BUYMOVIE_RESULT. Every
 * element is optional, so any subset of these sections parses and the missing ones stay null.
 * Callers can read the level they care about through the getters.
 */
package com.syderel.cgv.movieapp.dto;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class ResponseDTO implements Serializable {

    /**
     * Optional here, unlike in ResultDTO and LoginMember, so a response with no root code still
     * deserializes instead of failing.
     */
    @Element(name = "RESULT_CD", required = false)
    private String resultCode;
    
    @Element(name = "RESULT_MSG", required = false)
    private String resultMessage;

    @Element(name = "HM_RESULT_CD", required = false)
    @Path("HOME_RESULT")
    private String homeResultCode;

    @Element(name = "HM_RESULT_MSG", required = false)
    @Path("HOME_RESULT")
    private String homeResultMessage;

    /**
     * Taken from the BUYMOVIE_RESULT child, the same location GetSmartArgCheckDTO reads its BM
     * fields from.
     */
    @Element(name = "BM_RESULT_CD", required = false)
    @Path("BUYMOVIE_RESULT")
    private String buymovieResultCode;

    @Element(name = "BM_RESULT_MSG", required = false)
    @Path("BUYMOVIE_RESULT")
    private String buymovieResultMessage;
    
    /**
     * The two-segment path reaches SMS_RESULT only through BUYMOVIE_RESULT, and this level uses
     * RES_CD rather than RESULT_CD as its element name.
     */
    @Element(name = "RES_CD", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultCode;
    
    @Element(name = "RES_MSG", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultMessage;

    /**
     * Each getter returns null when its element was absent, so callers must check for null before
     * comparing codes.
     */
    public String getBuymovieResultCode() {
        return buymovieResultCode;
    }

    public String getBuymovieResultMessage() {
        return buymovieResultMessage;
    }

    public String getHomeResultCode() {
        return homeResultCode;
    }

    public String getHomeResultMessage() {
        return homeResultMessage;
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

    public void setHomeResultCode(String homeResultCode) {
        this.homeResultCode = homeResultCode;
    }

    public void setHomeResultMessage(String homeResultMessage) {
        this.homeResultMessage = homeResultMessage;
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
