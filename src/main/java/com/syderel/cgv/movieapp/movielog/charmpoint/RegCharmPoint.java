/*
 * Simple XML response object for the charm-point registration call, parsed from a RESULT root that
 * ignores unknown elements. The top-level result code and message are required. A nested
 * HOME_RESULT element optionally carries a second code and message. CharmPointActivity takes this
 * object from the HTTP result and shows its home result message in the success dialog before
 * finishing.
 */
package com.syderel.cgv.movieapp.movielog.charmpoint;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * 매력포인트 설정 등록 REG
 */
@Root(name = "RESULT", strict = false)
public class RegCharmPoint implements Serializable {
    /**
     * A fixed version id keeps the serialized form stable across builds while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 3078201849286936745L;

    /**
     * Mandatory; deserialization fails if RESULT_CD is missing.
     */
    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG")
    private String resultMessage;

    @Path("HOME_RESULT")
    @Element(name = "HM_RESULT_CD", required=false)
    private String homeResultCode;

    /**
     * This is the text shown in the activity's success dialog. It is null when the HOME_RESULT
     * block or its message is missing.
     */
    @Path("HOME_RESULT")
    @Element(name = "HM_RESULT_MSG", required=false)
    private String homeResultMessage;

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

    public String getHomeResultCode() {
        return homeResultCode;
    }

    public void setHomeResultCode(String homeResultCode) {
        this.homeResultCode = homeResultCode;
    }

    public String getHomeResultMessage() {
        return homeResultMessage;
    }

    public void setHomeResultMessage(String homeResultMessage) {
        this.homeResultMessage = homeResultMessage;
    }

    /**
     * Builds a log string with both result code/message pairs.
     */
    @Override
    public String toString() {
        return "RegCharmPoint{" +
                "resultCode='" + resultCode + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                ", homeResultCode='" + homeResultCode + '\'' +
                ", homeResultMessage='" + homeResultMessage + '\'' +
                '}';
    }
}
