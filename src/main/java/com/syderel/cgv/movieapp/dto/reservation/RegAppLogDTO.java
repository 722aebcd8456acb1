/*
 * Holds the outcome of registering an app log, mapped by Simple XML from a RESULT element: a
 * required result code and message, plus an optional log date and sequence number that stay null
 * when absent.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 앱 로그 등록 결과
 */
@Root(name = "RESULT")
public class RegAppLogDTO implements Serializable {

    /**
     * Without required = false, Simple XML treats RESULT_CD and RESULT_MSG as mandatory, and
     * reading fails if either is missing; the root is strict by default, so unexpected child
     * elements also fail.
     */
    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG")
    private String resultMessage;

    /**
     * 앱 로그 날짜
     */
    @Element(name = "APPLOG_DATE", required = false)
    private String applogDate;

    /**
     * 앱 로그 시퀀스 번호
     */
    @Element(name = "APPLOG_SEQ", required = false)
    private String applogSeq;

    public String getApplogDate() {
        return applogDate;
    }

    public String getApplogSeq() {
        return applogSeq;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setApplogDate(String applogDate) {
        this.applogDate = applogDate;
    }

    public void setApplogSeq(String applogSeq) {
        this.applogSeq = applogSeq;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
