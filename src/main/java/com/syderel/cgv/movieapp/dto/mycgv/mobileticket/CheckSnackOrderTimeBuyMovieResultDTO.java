/*
 * Maps the BUYMOVIE_RESULT element of a snack-order-time check. It keeps the purchase result and
 * an optional SMS_RESULT block, and folds their two codes into one success flag and one message,
 * which CheckSnackOrderTimeDTO uses in turn.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "BUYMOVIE_RESULT", strict = false)
public class CheckSnackOrderTimeBuyMovieResultDTO implements Serializable{
    @Element(name = "BM_RESULT_CD")
    private String bmResultCd;

    @Element(name = "BM_RESULT_MSG")
    private String bmResultMsg;

    @Path("SMS_RESULT")
    @Element(name = "RESULT_CD", required = false)
    private String smsResultCD;

    @Path("SMS_RESULT")
    @Element(name = "RESULT_MSG", required = false)
    private String smsResultMsg;

    @Path("SMS_RESULT")
    @Element(name = "PICKUP_TIME", required = false)
    private String pickupTime;

    @Path("SMS_RESULT")
    @Element(name = "PICKUP_TIME_YN", required = false)
    private String pickupTimeYn;
    
    
    /**
     * Both codes must be "00000". A missing SMS_RESULT leaves smsResultCD null, so the result is
     * false.
     */
    public boolean isRequestSuccess() {
        return "00000".equals(this.bmResultCd) && "00000".equals(this.smsResultCD);
    }

    /**
     * The purchase message wins whenever its code isn't "00000"; otherwise the SMS message is
     * returned, which is null if SMS_RESULT was absent.
     */
    public String getErrorMeesage() {
        if (!"00000".equals(this.bmResultCd)) {
            return this.bmResultMsg;
        }
        return this.smsResultMsg;
    }

	public String getPickupTime() {
		return this.pickupTime;
	}


	public String getPickupTimeYn() {
		return pickupTimeYn;
	}
}
