/*
 * Deserializes a RESULT response to a wish-list update. It reads a mandatory top-level result code
 * and message, plus an optional HOME_RESULT block whose code, message and WISH_SEQ are lifted into
 * flat fields. Unknown elements are ignored.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT",strict = false)
public class UpdateWishMovieDTO implements Serializable {
    private static final long serialVersionUID = -4491075202376196022L;

    /**
     * RESULT_CD and RESULT_MSG keep the default required = true, so Simple XML throws if either is
     * absent.
     */
    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG")
    private String resultMessage;

    @Element(name = "HM_RESULT_CD", required = false)
    @Path("HOME_RESULT")
    private String homeResultCd;

    @Element(name = "HM_RESULT_MSG", required = false)
    @Path("HOME_RESULT")
    private String homeResultMessage;

    @Element(name = "WISH_SEQ", required = false)
    @Path("HOME_RESULT")
    private String wishSeq;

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

    public String getHomeResultCd() {
        return homeResultCd;
    }

    public void setHomeResultCd(String homeResultCd) {
        this.homeResultCd = homeResultCd;
    }

    public String getHomeResultMessage() {
        return homeResultMessage;
    }

    public void setHomeResultMessage(String homeResultMessage) {
        this.homeResultMessage = homeResultMessage;
    }

    public String getWishSeq() {
        return wishSeq;
    }

    public void setWishSeq(String wishSeq) {
        this.wishSeq = wishSeq;
    }
}
