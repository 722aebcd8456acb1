/*
 * Binds an XML reply whose RESULT root carries optional RESULT_CD and RESULT_MSG elements plus
 * four values nested under a HOME_RESULT child. Because the root sets strict to false, extra
 * elements are ignored. The four HOME_RESULT elements keep the default required setting, so the
 * framework refuses a reply that lacks any of them.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class UpdateFavoriteTheaterToggleDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /* 공통 파라미터 */
    @Element(name = "RESULT_CD", required = false)
    private String resultCode;

    @Element(name = "RESULT_MSG", required = false)
    private String resultMessage;

    /* 개별 파라미터 */
    @Element(name = "HM_RESULT_CD")
    @Path("HOME_RESULT")
    private String hmResultCd;

    @Element(name = "HM_RESULT_MSG")
    @Path("HOME_RESULT")
    private String hmResultMsg;

    @Element(name = "ALERT_CODE")
    @Path("HOME_RESULT")
    private String hmAlertCode;

    @Element(name = "ALERT_MSG")
    @Path("HOME_RESULT")
    private String hmAlertMsg;

    /**
     * Prints only the two common result fields; none of the four HOME_RESULT values appear.
     */
    @Override
    public String toString() {
        return "UpdateFavoriteTheaterToggleDTO [resultCode=" + resultCode + ", resultMessage=" + resultMessage;
    }

    public String getHmAlertCode() {
        return hmAlertCode;
    }

    public String getHmAlertMsg() {
        return hmAlertMsg;
    }

    public String getHmResultCd() {
        return hmResultCd;
    }

    public String getHmResultMsg() {
        return hmResultMsg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setHmAlertCode(String hmAlertCode) {
        this.hmAlertCode = hmAlertCode;
    }

    public void setHmAlertMsg(String hmAlertMsg) {
        this.hmAlertMsg = hmAlertMsg;
    }

    public void setHmResultCd(String hmResultCd) {
        this.hmResultCd = hmResultCd;
    }

    public void setHmResultMsg(String hmResultMsg) {
        this.hmResultMsg = hmResultMsg;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
