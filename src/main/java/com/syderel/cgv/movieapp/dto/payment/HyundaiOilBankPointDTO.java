/*
 * Maps an XML reply whose root element is RESULT onto flat string fields with the Simple XML
 * framework, so the reply can be read through getters and logged through toString. RESULT_CD and
 * RESULT_MSG sit directly under the root. A second code and message are read from a nested
 * BUYMOVIE_RESULT element, and an SMS_RESULT element inside that holds a third code and message
 * plus the two point values. Every element is optional, so any tag missing from the reply leaves
 * its field null.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * The root does not set strict, so Simple's default strict mode applies and any element in the
 * reply that no field maps makes deserialization fail; KiaRedPointDTO and ListCGVDiscountCouponDTO
 * relax this with strict = false.
 */
@Root(name = "RESULT")
public class HyundaiOilBankPointDTO implements Serializable {


    /**
     * Fixed stamp for Java serialization; changing it stops previously serialized instances from
     * being read back.
     */
    private static final long serialVersionUID = -3337852448210732987L;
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
     * The point balance and its upper limit come from the same SMS_RESULT element as RES_CD and
     * are kept as raw text, so any numeric use has to parse them, and a missing tag gives null
     * rather than zero.
     */
    @Element(name = "HOBPOINT", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")

    private String hyundaiOilBankPoint;
    @Element(name = "MAXPOINT", required = false)
    @Path("BUYMOVIE_RESULT/SMS_RESULT")

    private String maximumAvailablePoint;

    /**
     * Empty no-argument constructor through which the deserializer creates the object before
     * filling its fields.
     */
    public HyundaiOilBankPointDTO() {

    }

    @Override
    public String toString() {
        // Puts a newline before each field after the first so a logged result reads one field per
        // line; unset fields print as null.
        return "HyundaiOilBankPointDTO [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage + ", \n buymovieResultCode="
                + buymovieResultCode + ", \n buymovieResultMessage=" + buymovieResultMessage + ", \n smsResultCode=" + smsResultCode
                + ", \n smsResultMessage=" + smsResultMessage + ", \n hyundaiOilBankPoint=" + hyundaiOilBankPoint + ", \n maximumAvailablePoint="
                + maximumAvailablePoint + "]";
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
     * @return the hyundaiOilBankPoint
     */
    public String getHyundaiOilBankPoint() {
        return hyundaiOilBankPoint;
    }

    /**
     * @return the maximumAvailablePoint
     */
    public String getMaximumAvailablePoint() {
        return maximumAvailablePoint;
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
     * @param hyundaiOilBankPoint the hyundaiOilBankPoint to set
     */
    public void setHyundaiOilBankPoint(String hyundaiOilBankPoint) {
        this.hyundaiOilBankPoint = hyundaiOilBankPoint;
    }

    /**
     * @param maximumAvailablePoint the maximumAvailablePoint to set
     */
    public void setMaximumAvailablePoint(String maximumAvailablePoint) {
        this.maximumAvailablePoint = maximumAvailablePoint;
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
