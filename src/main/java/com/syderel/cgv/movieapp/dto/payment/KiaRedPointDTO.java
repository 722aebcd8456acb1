/*
 * Maps an XML reply with root element RESULT onto string fields through Simple XML, in the same
 * layout as HyundaiOilBankPointDTO but with a single KIAREDPOINT value in place of a balance and a
 * limit. Codes and messages are read at three nesting levels: directly under RESULT, inside
 * BUYMOVIE_RESULT, and inside BUYMOVIE_RESULT/SMS_RESULT, where the point value also sits.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * strict = false lets the reply carry elements that no field maps; they are skipped instead of
 * failing the parse.
 */
@Root(name = "RESULT", strict = false)
public class KiaRedPointDTO implements Serializable {

    /**
     * Same serialization stamp value as HyundaiOilBankPointDTO; it only has to stay stable within
     * this class for serialized instances to be read back.
     */
    private static final long serialVersionUID = -3337852448210732987L;
    /**
     * RESULT_CD and RESULT_MSG keep Simple's default required = true, so a reply without either
     * tag fails to deserialize, while every nested element below is optional and becomes null when
     * missing.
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
    @Element(name = "RES_CD", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultCode;
    @Element(name = "RES_MSG", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")
    private String smsResultMessage;
    /**
     * The point value stays the raw element text; a missing tag yields null, not zero.
     */
    @Element(name = "KIAREDPOINT", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")

    private String kiaRedPoint;

    /**
     * No-argument constructor the deserializer uses to create the instance before setting its
     * fields.
     */
    public KiaRedPointDTO() {
        super();
    }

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
     * @return the kiaRedPoint
     */
    public String getKiaRedPoint() {
        return kiaRedPoint;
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
     * @param kiaRedPoint the kiaRedPoint to set
     */
    public void setKiaRedPoint(String kiaRedPoint) {
        this.kiaRedPoint = kiaRedPoint;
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

    @Override
    public String toString() {
        // Lays out one field per line for logging; null fields print as the word null.
        return "KiaRedPointDTO [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage + ", \n buymovieResultCode=" + buymovieResultCode
                + ", \n buymovieResultMessage=" + buymovieResultMessage + ", \n smsResultCode=" + smsResultCode + ", \n smsResultMessage="
                + smsResultMessage + ", \n kiaRedPoint=" + kiaRedPoint + "]";
    }

}
