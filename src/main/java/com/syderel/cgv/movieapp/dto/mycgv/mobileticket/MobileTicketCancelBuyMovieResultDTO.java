/*
 * Parses the BUYMOVIE_RESULT element of a cancel response and judges it by two codes: the
 * buy-movie result and the nested SMS result.
 */
package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "BUYMOVIE_RESULT", strict = false)
public class MobileTicketCancelBuyMovieResultDTO implements Serializable {
    /**
     * Unlike the SMS fields, the code and message have no required = false, so Simple XML fails
     * the read if either one is missing.
     */
    @Element(name = "BM_RESULT_CD")
    private String bmResultCd;

    @Element(name = "BM_RESULT_MSG")
    private String bmResultMsg;

    @Element(name = "RES_CD", required = false)
    @Path("SMS_RESULT")
    private String smsResultCD;

    @Element(name = "RES_MSG", required = false)
    @Path("SMS_RESULT")
    private String smsResultMsg;

    @Element(name = "BOOKING_NO", required = false)
    @Path("SMS_RESULT")
    private String bookingNo;


    /**
     * Success needs both codes to equal "00000"; a missing SMS_RESULT leaves smsResultCD null,
     * which counts as failure.
     */
    public boolean isRequestSuccess() {
        return "00000".equals(bmResultCd) && "00000".equals(smsResultCD);
    }

    /**
     * The buy-movie code is checked first, so its message wins when both codes fail, and null
     * comes back when both succeed. With bmResultCd "00000" and no SMS_RESULT, it returns
     * smsResultMsg, which is also null.
     */
    public String getErrorMeesage() {
        if (!"00000".equals(bmResultCd))
            return bmResultMsg;

        if (!"00000".equals(smsResultCD))
            return smsResultMsg;

        return null;
    }

    public String getBookingNo() {
        return bookingNo;
    }
}
