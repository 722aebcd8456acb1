package com.syderel.cgv.movieapp.dto.mycgv.mobileticket;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 간편 구매 신청 SMS 결과값 최상단 DTO
 */
@Root(name = "RESULT", strict = false)
public class SnackOrderPushAllowDTO implements Serializable {
    /**
     * EX) 00000 : SUCCESS
     */
    @Element(name = "RESULT_CD")
    private String resultCode;

    /**
     * EX) SUCCESS : SUCCESS AND ERROR
     */
    @Element(name = "RESULT_MSG")
    private String resultMessage;

    /**
     * RESULT_CD and RESULT_MSG have no required = false and must be present for the read to
     * succeed. This element is optional and stays null when absent.
     */
    @Element(name = "BUYMOVIE_RESULT", required = false, type = SnackOrderPushAllowBuyMovieResultDTO.class)
    private SnackOrderPushAllowBuyMovieResultDTO buyMovieResultDTO;

    /**
     * 간편 구매 신청 SMS 처리 결과
     * @return boolean
     */
    public boolean isRequestSuccess() {
        // Evaluates as ("00000".equals(resultCode) && nested != null) ? nested.isRequestSuccess()
        // : false. A missing BUYMOVIE_RESULT therefore gives false even when RESULT_CD is "00000".
        return "00000".equals(this.resultCode) && buyMovieResultDTO != null ? buyMovieResultDTO.isRequestSuccess() : false;
    }

    /**
     * 에러 메세지
     * @return String 간편 구매 결과 오류 or SMS 전송 결과 오류를 우선 반환
     */
    public String getErrorMessage() {
        // A nested error message takes precedence over RESULT_MSG. The second getErrorMeesage call
        // only reads fields, so it returns the same value as the first.
        if (buyMovieResultDTO != null && buyMovieResultDTO.getErrorMeesage() != null) {
            return buyMovieResultDTO.getErrorMeesage();
        }

        if (!"00000".equals(this.resultCode)) {
            return resultMessage;
        }

        return null;
    }

    public SnackOrderPushAllowBuyMovieResultDTO getBuyMovieResultDTO() {
        return buyMovieResultDTO;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
