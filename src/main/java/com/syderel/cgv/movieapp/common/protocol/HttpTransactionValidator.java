package com.syderel.cgv.movieapp.common.protocol;

/**
 * 요청하여 receive할 Data에 대한 전처리 Validator를 제공한다
 * HttpTransactionRequest와 동일 Context에서 사용되기에 강하게 연관된다.
 *
 * @see HttpTransactionRequest
 */
public interface HttpTransactionValidator {
    /**
     * 전처리를 담당하는 메서드
     *
     * @param statusCode HttpResponse StatusCode
     * @param data       receive Data
     */
    <T> void validate(int statusCode, T data) throws Exception;
}
