/*
 * Maps a RESULT XML response with Simple XML and reduces it to a success flag and an error
 * message. Success needs both the top-level code and the nested BUYMOVIE_RESULT to report success.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class SnackOrderRequestDTO implements Serializable {

    /**
     * RESULT_CD and RESULT_MSG default to required, so Simple XML rejects a response that lacks
     * either one.
     */
    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG")
    private String resultMessage;

    @Element(name = "BUYMOVIE_RESULT", type = SnackOrderRequestBuyMovieResultDTO.class, required = false)
    private SnackOrderRequestBuyMovieResultDTO buyMovieResultDTO;

    /**
     * A "00000" code with no BUYMOVIE_RESULT still yields false.
     */
    public boolean isRequestSuccess() {
        return "00000".equals(this.resultCode) && this.buyMovieResultDTO != null && this.buyMovieResultDTO.isRequestSuccess();
    }

    /**
     * The nested message takes priority; with code "00000" and no nested message, the result is
     * null.
     */
    public String getErrorMessage() {
        if (this.buyMovieResultDTO != null && this.buyMovieResultDTO.getErrorMeesage() != null)
            return this.buyMovieResultDTO.getErrorMeesage();

        return !"00000".equals(this.resultCode) ? this.resultMessage : null;
    }

    public SnackOrderRequestBuyMovieResultDTO getBuyMovieResultDTO() {
        return buyMovieResultDTO;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
