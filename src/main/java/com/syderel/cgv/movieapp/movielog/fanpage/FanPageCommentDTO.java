/*
 * Maps a server XML reply rooted at RESULT onto strings using the Simple XML framework. The reply
 * has a required top-level result code and message, plus an optional nested FAN_RESULT block with
 * its own code, its own message and a prohibited-word message. Because strict is false, unknown
 * elements in the reply are ignored rather than failing the parse. The serializer fills the
 * private fields directly through the annotations, and the setters let code build or adjust an
 * instance by hand.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * XML Parsing DTO for FanPageComment
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
@Root(name = "RESULT", strict = false)
public class FanPageCommentDTO implements Serializable {

    /** Serial Version Id */
    private static final long serialVersionUID = 5692703304500498767L;

    /** Server Result Code, Message */
    @Element(name = "RESULT_CD")
    private String resultCode;

    /** 대표 결과값 메시지 */
    @Element(name = "RESULT_MSG")
    private String resultMessage;

    /** Fan 결과 코드 */
    @Path("FAN_RESULT")
    @Element(name = "FAN_RESULT_CD", required = false)
    private String fanResultCode;

    /** Fan 결과 메시지 */
    @Path("FAN_RESULT")
    @Element(name = "FAN_RESULT_MSG", required = false)
    private String fanResultMessage;

    /** 금칙어 관련 메시지 */
    @Path("FAN_RESULT")
    @Element(name = "PROHIBITED_MSG", required = false)
    private String prohibitedMessage;

    // Puts a line break between fields so each one lands on its own log line; absent optional
    // elements print as null.
    @Override
    public String toString() {
        return "FanPageCommentDTO [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage + ", \n fanResultCode=" + fanResultCode + ", \n fanResultMessage=" + fanResultMessage +
                ", \n prohibitedMessage=" + prohibitedMessage + "]";
    }

    // Returns null when the reply had no FAN_RESULT element or no FAN_RESULT_CD inside it, because
    // that element is not required.
    public String getFanResultCode() {
        return fanResultCode;
    }

    public String getFanResultMessage() {
        return fanResultMessage;
    }

    // Also null unless FAN_RESULT contains PROHIBITED_MSG.
    public String getProhibitedMessage() {
        return prohibitedMessage;
    }

    // Present after any successful parse: RESULT_CD is required by default, so a reply without it
    // fails to deserialize.
    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setFanResultCode(String fanResultCode) {
        this.fanResultCode = fanResultCode;
    }

    public void setFanResultMessage(String fanResultMessage) {
        this.fanResultMessage = fanResultMessage;
    }

    public void setProhibitedMessage(String prohibitedMessage) {
        this.prohibitedMessage = prohibitedMessage;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
