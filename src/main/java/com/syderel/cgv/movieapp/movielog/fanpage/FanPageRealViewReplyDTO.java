/*
 * Holds the parsed XML reply of the reply edit and report call: a RESULT root with required
 * RESULT_CD and RESULT_MSG, plus optional reply text, counts and reply index. strict = false lets
 * unknown elements pass, and optional elements missing from a reply stay null. All counts are
 * stored as strings, so a caller must parse them and check for null before doing arithmetic.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class FanPageRealViewReplyDTO implements Serializable {
    /**
     * Prints each field on its own line for logging; optional fields the reply left out appear as
     * "null".
     */
    @Override
    public String toString() {
        return "FanPageRealViewReplyDTO [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage
                + ", , \n replyConetns=" + replyConetns + ", \n goodTotCnt=" + goodTotCnt
                + ", \n reportTotCnt=" + reportTotCnt + ", \n sympathyCnt=" + sympathyCnt + ", \n likeCnt="+likeCnt
                + ", \n replyIdx=" +replyIdx+"]";
    }

    private static final long serialVersionUID = 5692703304500498764L;
    /**
     * Required, so parsing throws when RESULT_CD is missing from the reply.
     */
    @Element(name = "RESULT_CD")
    private String resultCode; //결과 코드
    @Element(name = "RESULT_MSG")
    private String resultMessage; // 결과 메시지

    @Element(name = "REPLY_CONTENTS",required = false)
    private String replyConetns;

    /**
     * Optional like every field below it; required = false keeps a reply without these elements
     * parseable.
     */
    @Element(name = "GOOD_TOT_CNT",required = false)
    private String goodTotCnt;

    @Element(name = "REPORT_TOT_CNT",required = false)
    private String reportTotCnt;

    @Element(name = "SYMPATHY_CNT",required = false)
    private String sympathyCnt;

    @Element(name = "LIKE_CNT",required = false)
    private String likeCnt;

    @Element(name = "REPLY_IDX",required = false)
    private String replyIdx;

    public String getGoodTotCnt() {
        return goodTotCnt;
    }

    public String getLikeCnt() {
        return likeCnt;
    }

    public String getReplyConetns() {
        return replyConetns;
    }

    public String getReplyIdx() {
        return replyIdx;
    }

    public String getReportTotCnt() {
        return reportTotCnt;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getSympathyCnt() {
        return sympathyCnt;
    }

    public void setGoodTotCnt(String goodTotCnt) {
        this.goodTotCnt = goodTotCnt;
    }

    public void setLikeCnt(String likeCnt) {
        this.likeCnt = likeCnt;
    }

    public void setReplyConetns(String replyConetns) {
        this.replyConetns = replyConetns;
    }

    public void setReplyIdx(String replyIdx) {
        this.replyIdx = replyIdx;
    }

    public void setReportTotCnt(String reportTotCnt) {
        this.reportTotCnt = reportTotCnt;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setSympathyCnt(String sympathyCnt) {
        this.sympathyCnt = sympathyCnt;
    }
}
