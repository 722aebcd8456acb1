/*
 * Simple XML binding for a RESULT response carrying a result code and message together with a
 * movie group code and a poster URL. All four elements are optional strings.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict keeps its default of true, so any element in the response that has no field here makes
 * deserialization fail.
 */
@Root(name = "RESULT")
public class PaymentPosterURLDTO implements Serializable {

    /**
     * The field names differ from the tags: MovieGroupCd and PosterUrl fill movieGroupCode and
     * posterUrl.
     */
    @Element(name = "MovieGroupCd", required = false)
    private String movieGroupCode;

    @Element(name = "PosterUrl", required = false)
    private String posterUrl;

    @Element(name = "RESULT_CD", required = false)
    private String resultCode;

    @Element(name = "RESULT_MSG", required = false)
    private String resultMessage;

    public String getMovieGroupCode() {
        return movieGroupCode;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setMovieGroupCode(String movieGroupCode) {
        this.movieGroupCode = movieGroupCode;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

}
