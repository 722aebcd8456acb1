/*
 * Maps the XML reply of the egg-point register and modify calls into a Serializable bean through
 * Simple XML annotations. The root element must be RESULT, and strict = false lets the parser skip
 * elements that have no matching field. The top-level RESULT_CD and RESULT_MSG are required, while
 * every HOME_RESULT field is optional and stays null when the reply leaves it out.
 */
package com.syderel.cgv.movieapp.movielog.fanpage;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT",strict = false)
public class FanPageRealShowResponseDTO implements Serializable {
    private static final long serialVersionUID = 5692703304500498706L;
    /**
     * Required by default in Simple XML, so a reply without RESULT_CD fails to deserialize instead
     * of leaving this field null.
     */
    @Element(name = "RESULT_CD")
    private String resultCode; //결과 코드
    @Element(name = "RESULT_MSG")
    private String resultMessage; // 결과 메시지

    @Element(name = "HOME_RESULT_CD",required = false)
    @Path("HOME_RESULT")
    private String homeResultCode; //결과 코드

    @Element(name = "HOME_RESULT_MSG",required = false)
    @Path("HOME_RESULT")
    private String homeResultMessage; // 결과 메시지

    @Element(name = "EGG_TABLE_IDX",required = false)
    @Path("HOME_RESULT")
    private String eggTableIndex;

    /**
     * Nested two levels deep, RESULT/HOME_RESULT/PROHIBIT_WORD/WORD_CNT; it is kept as text like
     * every other field, so callers must parse any count themselves and handle null.
     */
    @Element(name = "WORD_CNT",required = false)
    @Path("HOME_RESULT/PROHIBIT_WORD")
    private String prohibitWordCount;

    @Element(name = "WORD_TXT",required = false)
    @Path("HOME_RESULT/PROHIBIT_WORD")
    private String prohibitWordText;

    @Override
    public String toString() {
        return "RegStarPointDTO [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage
                + ", \n homeResultCode=" + homeResultCode + ", \n homeResultMessage=" + homeResultMessage
                + ", \n eggTableIndex=" + eggTableIndex + ", \n prohibitWordCount=" + prohibitWordCount
                + ", \n prohibitWordText=" + prohibitWordText +"]";
    }

    public String getEggTableIndex() {
        return eggTableIndex;
    }

    public String getHomeResultCode() {
        return homeResultCode;
    }

    public String getHomeResultMessage() {
        return homeResultMessage;
    }

    public String getProhibitWordCount() {
        return prohibitWordCount;
    }

    public String getProhibitWordText() {
        return prohibitWordText;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setEggTableIndex(String eggTableIndex) {
        this.eggTableIndex = eggTableIndex;
    }

    public void setHomeResultCode(String homeResultCode) {
        this.homeResultCode = homeResultCode;
    }

    public void setHomeResultMessage(String homeResultMessage) {
        this.homeResultMessage = homeResultMessage;
    }

    public void setProhibitWordCount(String prohibitWordCount) {
        this.prohibitWordCount = prohibitWordCount;
    }

    public void setProhibitWordText(String prohibitWordText) {
        this.prohibitWordText = prohibitWordText;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
