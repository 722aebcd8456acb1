/*
 * Maps the RESULT envelope of a snack-order-time check and combines its own code with the nested
 * BUYMOVIE_RESULT into one success flag and one error message.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class CheckSnackOrderTimeDTO implements Serializable {
    @Element(name = "RESULT_CD")
    private String resultCode;

    @Element(name = "RESULT_MSG")
    private String resultMessage;

    @Element(name = "BUYMOVIE_RESULT", required = false, type = CheckSnackOrderTimeBuyMovieResultDTO.class)
    private CheckSnackOrderTimeBuyMovieResultDTO buyMovieResultDTO;


    /**
     * Success needs the top-level code "00000", a BUYMOVIE_RESULT element, and both nested codes
     * at "00000".
     */
    public boolean isRequestSuccess() {
        return "00000".equals(this.resultCode) && this.buyMovieResultDTO != null && this.buyMovieResultDTO.isRequestSuccess();
    }

    /**
     * The nested message takes priority even when the top-level code failed, so a non-null return
     * doesn't by itself mean failure. For example, code "99999" with no nested result returns
     * resultMessage, while full success with no SMS message returns null.
     */
    public String getErrorMessage() {
    	if(this.buyMovieResultDTO != null && this.buyMovieResultDTO.getErrorMeesage() != null) {
    		return this.buyMovieResultDTO.getErrorMeesage();
    	} else if(!"00000".equals(this.resultCode)){
    		return resultMessage;
    	}
    	return null;
    }

	public CheckSnackOrderTimeBuyMovieResultDTO getBuyMovieResultDTO() {
		return buyMovieResultDTO;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}
}
