package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * 간편 구매 신청 SMS 결과값 DTO
 */
@Root(name = "BUYMOVIE_RESULT", strict = false)
public class SnackOrderPushAllowBuyMovieResultDTO implements Serializable {

    /**
     * EX) 00000 : 간편 구매 결과
     */
    @Element(name = "BM_RESULT_CD")
    private String bmResultCd;

    /**
     * EX) 성공 : 간편 구매 결과 메세지
     */
    @Element(name = "BM_RESULT_MSG")
    private String bmResultMsg;

    /**
     * EX) 00000 : '00000' 인경우 성공
     */
    @Element(name = "RES_CD", required = false)
    @Path("SMS_RESULT")
    private String smsResultCD;

    /**
     * EX) 성공 : SMS 전송 결과 메세지
     */
    @Element(name = "RES_MSG", required = false)
    @Path("SMS_RESULT")
    private String smsResultMsg;

    /**
     * 간편 구매 신청 SMS 처리 결과
     * @return boolean
     */
    public boolean isRequestSuccess() {
        // Both codes must be "00000". An absent SMS_RESULT block leaves smsResultCD null, which
        // counts as failure. BM_RESULT_CD has no required = false, so the read itself fails if it
        // is missing.
        return "00000".equals(this.bmResultCd) && "00000".equals(this.smsResultCD);
    }

    /**
     * 에러 메세지
     * @return String 간편 구매 결과 오류 or SMS 전송 결과 오류를 우선 반환
     */
    public String getErrorMeesage() {
        // The purchase result is checked before the SMS result, so when both failed the purchase
        // message is returned. The result is null when both codes are "00000".
        if (!"00000".equals(this.bmResultCd)) {
            return bmResultMsg;
        }

        if (!"00000".equals(this.smsResultCD)) {
            return smsResultMsg;
        }

        return null;
    }
}
