/*
 * Fetches a card's point balance and per-ticket point discount for one showing as a background
 * task, writing the results into the discount object it was given instead of returning them. call
 * copies thirteen entries from the parameter map into a legacy loader and runs its load. It then
 * feeds the relay, BM and SMS result codes into a DefaultMapperResult for validation, and only
 * after that parses the point figures onto the shared MPointDiscountWay. The caller reads that
 * object once the task finishes, because call returns null.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.legacy.GetHyundaiMPoint;
import com.syderel.cgv.movieapp.payment.model.discountway.MPointDiscountWay;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult.Type;

import java.util.Map;
import java.util.concurrent.Callable;

public class MPointBackgroundWork implements Callable<Void> {
    /**
     * Request values under keys such as theaterCode, reserveDate, cardNumber and reserveNo;
     * Map.get yields null for any absent key, and call hands that null to the loader unchanged.
     */
    private Map<String, String> params;
    /**
     * Output target: call fills this object in place, so any holder of the same reference sees the
     * card name and point figures after the task completes.
     */
    private MPointDiscountWay mPointDiscountWay;

    public MPointBackgroundWork(Map<String, String> params, MPointDiscountWay mPointDiscountWay) {
        this.params = params;
        this.mPointDiscountWay = mPointDiscountWay;
    }

    @Override
    public Void call() throws Exception {
        final GetHyundaiMPoint getHyundaiMPoint = new GetHyundaiMPoint();
        getHyundaiMPoint.setTheaterCd(params.get("theaterCode"));
        getHyundaiMPoint.setScreenCd(params.get("screenCode"));
        getHyundaiMPoint.setPlayYmd(params.get("reserveDate"));
        getHyundaiMPoint.setPlayHM(params.get("reserveTime"));
        getHyundaiMPoint.setPlayNum(params.get("timeCode"));
        getHyundaiMPoint.setMovieCd(params.get("movieCd"));
        getHyundaiMPoint.setCardNumber(params.get("cardNumber"));
        getHyundaiMPoint.setCardPw(params.get("cardPassword"));
        getHyundaiMPoint.setSsn(params.get("ssn"));
        getHyundaiMPoint.setExpireDate(params.get("expireDate"));
        getHyundaiMPoint.setTotalPayAmount(params.get("totalAmount"));
        getHyundaiMPoint.setTicketQuantity(params.get("ticketCount"));
        getHyundaiMPoint.setReserveNo(params.get("reserveNo"));

        try {
            getHyundaiMPoint.load();
        } catch (Exception e) {
            // A load failure is rethrown as ServerMessageException carrying the loader's own error
            // message, with the original exception kept as the cause.
            throw new ServerMessageException(getHyundaiMPoint.getErrorMsg(), e);
        }

        final DefaultMapperResult result = new DefaultMapperResult(getHyundaiMPoint.getErrorMsg());
        result.setResultCode(Type.RELAY, getHyundaiMPoint.getResCd());
        result.setResultMessage(Type.RELAY, getHyundaiMPoint.getResMsg());
        result.setResultCode(Type.BM, getHyundaiMPoint.getBMResCd());
        result.setResultMessage(Type.BM, getHyundaiMPoint.getResMsg());
        result.setResultCode(Type.SMS, getHyundaiMPoint.getSMSResCd());
        result.setResultMessage(Type.SMS, getHyundaiMPoint.getResMsg());
        // Validation comes before any point value is read, so the discount object is touched only
        // after the result codes have been checked.
        result.validate();

        mPointDiscountWay.setCardName(getHyundaiMPoint.getCardName());
        // Integer.parseInt throws NumberFormatException for null or non-numeric text such as
        // "1,200". That exception leaves call after the card name has already been set, so the
        // discount object is left partly updated.
        mPointDiscountWay.setTotalPoint(Integer.parseInt(getHyundaiMPoint.getHDMPoint()));
        mPointDiscountWay.setDiscountPointPerTicket(Integer.parseInt(getHyundaiMPoint.getTicketPoint()));
        mPointDiscountWay.setTotalTicketCount(Integer.parseInt(getHyundaiMPoint.getDiscCnt()));

        return null;
    }
}
