/*
 * Deserializes the movie chart RESULT document: a required result code and message, plus an
 * optional BUYMOVIE_RESULT block holding the movie list and sort type.
 * GetMovieChartListDTOConverter reads it into domain Movies.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class GetMovieChartList implements Serializable {


    private static final long serialVersionUID = -4893669451161706162L;

    /**
     * This element is optional, so movieResult is null when BUYMOVIE_RESULT is absent, and the
     * converter dereferences it directly.
     */
    @Element(name = "BUYMOVIE_RESULT", required = false)
    private MovieResultDTO movieResult;

    /**
     * RESULT_CD and RESULT_MSG are both required, so a response missing either one fails to parse.
     */
    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG")
    private String resultMessage;

    @Override
    public String toString() {
        return "GetMovieChartList [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage
                + ", \n movieResult=" + movieResult + "]";
    }

    public MovieResultDTO getMovieResult() {
        return movieResult;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setMovieResult(MovieResultDTO movieResult) {
        this.movieResult = movieResult;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

}
