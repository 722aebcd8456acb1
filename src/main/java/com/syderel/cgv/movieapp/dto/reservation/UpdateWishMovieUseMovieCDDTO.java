/*
 * Binds an XML reply with the same layout as UpdateFavoriteTheaterToggleDTO, but with only a
 * result code and message under HOME_RESULT. Unknown elements are ignored because strict is false.
 * Both HOME_RESULT elements are required, so a reply missing either one fails to bind.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class UpdateWishMovieUseMovieCDDTO implements Serializable {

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

    /**
     * Prints only resultCode and resultMessage, leaving out both HOME_RESULT values.
     */
    @Override
    public String toString() {
        return "UpdateFavoriteTheaterToggleDTO [resultCode=" + resultCode + ", resultMessage=" + resultMessage;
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
