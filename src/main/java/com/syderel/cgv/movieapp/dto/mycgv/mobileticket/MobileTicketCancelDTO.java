/*
 * Top-level RESULT of a ticket cancel call. It combines its own result code with the nested
 * BUYMOVIE_RESULT to decide success and to pick an error message.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class MobileTicketCancelDTO implements Serializable {
    /**
     * RESULT_CD and RESULT_MSG are required, so a response lacking either one fails to parse.
     */
    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG")
    private String resultMessage;

    @Element(name = "BUYMOVIE_RESULT", type = MobileTicketCancelBuyMovieResultDTO.class, required = false)
    private MobileTicketCancelBuyMovieResultDTO buyMovieResultDTO;

    /**
     * All three conditions must hold: the outer code is "00000", the nested result exists, and the
     * nested result reports success itself. An absent nested element means failure.
     */
    public boolean isRequestSuccess() {
        return "00000".equals(resultCode) && buyMovieResultDTO != null && buyMovieResultDTO.isRequestSuccess();
    }

    /**
     * The outer message wins over the nested one. For example, with outer "00000" and nested
     * buy-movie code "10", the nested bmResultMsg is returned. With outer "00000" and no
     * BUYMOVIE_RESULT, the result is null even though isRequestSuccess is false.
     */
    public String getErrorMessage() {
        if (!"00000".equals(resultCode))
            return resultMessage;

        if (buyMovieResultDTO != null && buyMovieResultDTO.getErrorMeesage() != null)
            return buyMovieResultDTO.getErrorMeesage();

        return null;
    }

    public MobileTicketCancelBuyMovieResultDTO getBuyMovieResultDTO() {
        return buyMovieResultDTO;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
