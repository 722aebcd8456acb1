/*
 * Deserializes a RESULT response carrying a result code and message, plus an optional popup
 * description made of a type, a URL and message text. Extra elements are ignored, and missing
 * popup elements leave their fields null. A missing RESULT_CD or RESULT_MSG makes the parse throw.
 */
package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class StarPointPopUp implements Serializable {

    private static final long serialVersionUID = 2768869978733996165L;

    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG")
    private String resultMessage;

    /**
     * The three POPUP_* fields are parsed independently, so any subset may be present. A type
     * being set does not mean a URL or message is.
     */
    @Element(name = "POPUP_TYPE",required = false)
    private String popupType;

    @Element(name = "POPUP_URL",required = false)
    private String popupUrl;

    @Element(name = "POPUP_MSG",required = false)
    private String popupMessage;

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

    public String getPopupType() {
        return popupType;
    }

    public void setPopupType(String popupType) {
        this.popupType = popupType;
    }

    public String getPopupUrl() {
        return popupUrl;
    }

    public void setPopupUrl(String popupUrl) {
        this.popupUrl = popupUrl;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    public void setPopupMessage(String popupMessage) {
        this.popupMessage = popupMessage;
    }
}
