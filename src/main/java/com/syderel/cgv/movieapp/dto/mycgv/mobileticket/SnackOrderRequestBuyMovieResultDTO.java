package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * 스낵 주문/구매/예매 요청 결과 DTO
 */
@Root(name = "BUYMOVIE_RESULT", strict = false)
public class SnackOrderRequestBuyMovieResultDTO implements Serializable {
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
     * EX) N, Y
     */
    @Element(name = "PICKUP_TIME_YN", required = false)
    @Path("SMS_RESULT")
    private String pickupTimeYn;

    /**
     * 판매 번호
     */
    @Element(name = "SALE_NO", required = false)
    @Path("SMS_RESULT")
    private String saleNo;

    /**
     * 구매 요청 처리 결과
     * @return boolean
     */
    public boolean isRequestSuccess() {
        // Both codes must be "00000", and an absent SMS_RESULT block leaves smsResultCD null,
        // which fails the check.
        return "00000".equals(bmResultCd) && "00000".equals(smsResultCD);
    }

    /**
     * 에러 메세지
     * @return String SMS 전송 결과 오류 or 주문 결과 오류를 반환
     */
    public String getErrorMeesage() {
        // The SMS result is checked first, the reverse of SnackOrderPushAllowBuyMovieResultDTO, so
        // when both failed the SMS message is returned. When SMS_RESULT is absent, smsResultCD is
        // null and the SMS check is skipped so that BM_RESULT_CD is looked at.
        if (this.smsResultCD != null && !"00000".equals(this.smsResultCD)) {
            return smsResultMsg;
        }

        if (!"00000".equals(this.bmResultCd)) {
            return bmResultMsg;
        }

        return null;
    }

    /**
     * PICKUP_TIME_YN and SALE_NO are read from inside SMS_RESULT, so both are null whenever that
     * block is absent.
     */
    public String getPickupTimeYn() {
        return pickupTimeYn;
    }

    public String getSaleNo() {
        return saleNo;
    }

    @Override
    public String toString() {
        return "SnackOrderRequestBuyMovieResultDTO{" +
                "bmResultCd='" + bmResultCd + '\'' +
                ", bmResultMsg='" + bmResultMsg + '\'' +
                ", smsResultCD='" + smsResultCD + '\'' +
                ", smsResultMsg='" + smsResultMsg + '\'' +
                ", pickupTimeYn='" + pickupTimeYn + '\'' +
                ", saleNo='" + saleNo + '\'' +
                '}';
    }
}
