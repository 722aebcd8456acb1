/*
 * Simple XML mapping of a RESULT response whose BUYMOVIE_RESULT section carries its own code and
 * message, a time notice, and a LIST_TIME element parsed into ListTimeDTO. RESULT_CD and
 * RESULT_MSG are required and the root is strict, so the parse fails if either is missing or if an
 * unmapped element appears. The nested fields are optional and stay null when BUYMOVIE_RESULT or
 * its children are absent.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT")
public class CheckAbleSchedule implements Serializable {


    private static final long serialVersionUID = 7494066824965005276L;

    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG")
    private String resultMessage;

    /**
     * These fields are named home*, but they map to the same BM_RESULT_CD and BM_RESULT_MSG
     * elements that the payment DTOs call buymovie result.
     */
    @Element(name = "BM_RESULT_CD", required = false)
    @Path("BUYMOVIE_RESULT")
    private String homeResultCode;

    @Element(name = "BM_RESULT_MSG", required = false)
    @Path("BUYMOVIE_RESULT")
    private String homeResultMessage;

    @Element(name = "TIME_NOTICE", required = false)
    @Path("BUYMOVIE_RESULT")
    private String timeNotice;

    @Element(name = "LIST_TIME", required = false, type = ListTimeDTO.class)
    @Path("BUYMOVIE_RESULT")
    private ListTimeDTO listTimeDTO;

    @Override
    public String toString() {
        // listTimeDTO prints through its own toString, or as "null" when the section was absent.
        return "CheckAbleSchedule [resultCode=" + resultCode
                + ", \n resultMessage=" + resultMessage + ", \n homeResultCode="
                + homeResultCode + ", \n homeResultMessage="
                + homeResultMessage + ", \n timeNotice=" + timeNotice
                + ", \n listTimeDTO=" + listTimeDTO + "]";
    }

    public String getHomeResultCode() {
        return homeResultCode;
    }

    public String getHomeResultMessage() {
        return homeResultMessage;
    }

    public ListTimeDTO getListTimeDTO() {
        return listTimeDTO;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getTimeNotice() {
        return timeNotice;
    }

    public void setHomeResultCode(String homeResultCode) {
        this.homeResultCode = homeResultCode;
    }

    public void setHomeResultMessage(String homeResultMessage) {
        this.homeResultMessage = homeResultMessage;
    }

    public void setListTimeDTO(ListTimeDTO listTimeDTO) {
        this.listTimeDTO = listTimeDTO;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setTimeNotice(String timeNotice) {
        this.timeNotice = timeNotice;
    }
}
