/*
 * Asks the server whether the VIP half-price discount applies to a showing and writes the answer
 * into a VIPHalfAvailableInfo supplied by the caller rather than returning it. call() fills
 * GetVipHalfDiscount from the string keys of the params map and loads it. It then passes the
 * relay, BM and SMS codes and messages to DefaultMapperResult for validation. After that it copies
 * the payment code, point total, yearly and daily limits and tickets into the response object. The
 * caller reads the result from the object it passed in once the task finishes.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.legacy.GetVipHalfDiscount;
import com.syderel.cgv.movieapp.payment.model.discountway.VIPHalfAvailableInfo;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.Map;
import java.util.concurrent.Callable;

public class VIPHalfBackgroundWork implements Callable<Void> {

    /**
     * Keys read: theaterCode, reserveDate, screenCode, playNum, timeCode, movieCode, reserveNo and
     * complexPayment; an absent key makes Map.get return null, and that null is what the setter
     * receives.
     */
    private Map<String, String> params;
    /**
     * Output holder shared with the caller; it is written only after validate() returns.
     */
    private VIPHalfAvailableInfo vipHalfResponse;

    public VIPHalfBackgroundWork(Map<String, String> params, VIPHalfAvailableInfo vipHalfResponse) {
        this.params = params;
        this.vipHalfResponse = vipHalfResponse;
    }

    @Override
    public Void call() throws Exception {
        GetVipHalfDiscount getVipHalfDiscount = new GetVipHalfDiscount();
        getVipHalfDiscount.setTheaterCd(params.get("theaterCode"));
        getVipHalfDiscount.setPlayYmd(params.get("reserveDate"));
        getVipHalfDiscount.setScreenCd(params.get("screenCode"));
        getVipHalfDiscount.setPlayNum(params.get("playNum"));
        getVipHalfDiscount.setPlayTimeCd(params.get("timeCode"));
        getVipHalfDiscount.setMovieCd(params.get("movieCode"));
        getVipHalfDiscount.setReserveNo(params.get("reserveNo"));
        getVipHalfDiscount.setComplexPayment(params.get("complexPayment"));

        // A load failure is rethrown as ServerMessageException with the recorded error message and
        // the original exception as its cause.
        try {
            getVipHalfDiscount.load();
        } catch (Exception e) {
            throw new ServerMessageException(getVipHalfDiscount.getErrorMsg(), e);
        }

        // Unlike the list lookups, each channel here carries its own code and its own message.
        DefaultMapperResult mapperResult = new DefaultMapperResult(getVipHalfDiscount.getErrorMsg());
        mapperResult.setResultCode(DefaultMapperResult.Type.RELAY, getVipHalfDiscount.getResCd());
        mapperResult.setResultMessage(DefaultMapperResult.Type.RELAY, getVipHalfDiscount.getResMsg());
        mapperResult.setResultCode(DefaultMapperResult.Type.BM, getVipHalfDiscount.getBmCd());
        mapperResult.setResultMessage(DefaultMapperResult.Type.BM, getVipHalfDiscount.getBmMsg());
        mapperResult.setResultCode(DefaultMapperResult.Type.SMS, getVipHalfDiscount.getSmsCd());
        mapperResult.setResultMessage(DefaultMapperResult.Type.SMS, getVipHalfDiscount.getSmsMsg());
        mapperResult.validate();

        vipHalfResponse.setTicketPaymentCode(getVipHalfDiscount.getTicketPaymentCd());
        // Numeric fields go through convertValue, so a blank or non-numeric value becomes 0
        // instead of failing the task; for example "3" gives 3 and "" gives 0.
        vipHalfResponse.setTotalCJPoint(convertValue(getVipHalfDiscount.getCjOnePointAmt()));
        vipHalfResponse.setAnnualMaxUsingCount(convertValue(getVipHalfDiscount.getYearMaxQty()));
        vipHalfResponse.setDailyMaxUsingCount(convertValue(getVipHalfDiscount.getDailyMaxQty()));
        vipHalfResponse.setTickets(getVipHalfDiscount.getTickets());

        // Callable<Void> must return something, so it returns null; the real result is in
        // vipHalfResponse.
        return null;
    }

    /**
     * Parses a decimal int; Integer.parseInt throws NumberFormatException for null, empty or
     * non-numeric text, and here that exception is printed and 0 is returned.
     */
    private int convertValue(String value) {
        int result = 0;

        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return result;
    }

}
