/*
 * Looks up a GS point balance through the legacy ListGetGSPoint loader and returns the total as an
 * Integer, which makes it a Callable that an executor can run. The caller's params map supplies
 * the customer, card, showing and amount fields. The result codes are checked through
 * DefaultMapperResult. The parsed total and the per-ticket discount are then written into the
 * shared GsPointDiscountWay before the total is returned.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.legacy.ListGetGSPoint;
import com.syderel.cgv.movieapp.payment.model.discountway.GsPointDiscountWay;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.Map;
import java.util.concurrent.Callable;

public class GsPointBackgroundWork implements Callable<Integer>{
    /**
     * This value is handed to the discount way as the points per ticket on every call. Nothing in
     * this class changes it.
     */
    private int DISCOUNT_AMOUNT = 3000;

    private GsPointDiscountWay gsPointDiscountWay;
    private Map<String, String> params;

    /**
     * The map must hold the keys read in call(). For standard maps, a missing key gives null,
     * which is passed on to the loader as is.
     */
    public GsPointBackgroundWork(Map<String, String> params, GsPointDiscountWay gsPointDiscountWay) {
        this.params = params;
        this.gsPointDiscountWay = gsPointDiscountWay;
    }

    @Override
    public Integer call() throws Exception {

        ListGetGSPoint listGetGSPoint = new ListGetGSPoint();

        // The type is fixed to "R" and the GS id and password are sent empty; only the card
        // credentials come from params.
        listGetGSPoint.setType("R");
        listGetGSPoint.setGsId("");
        listGetGSPoint.setGsPwd("");
        listGetGSPoint.setCustomerId(params.get("userId"));
        listGetGSPoint.setGsCardNumber(params.get("cardNumber"));
        listGetGSPoint.setGsCardPwd(params.get("password"));

        listGetGSPoint.setTheaterCd(params.get("theaterCode"));
        listGetGSPoint.setScreenCd(params.get("screenCode"));
        listGetGSPoint.setPlayYmd(params.get("reserveDate"));
        listGetGSPoint.setStartHHMM(params.get("reserveTime"));
        listGetGSPoint.setPlayNum(params.get("timeCode"));

        listGetGSPoint.setTotalPayAmount(params.get("totalAmount"));
        listGetGSPoint.setReserveId(params.get("reserveNo"));
        listGetGSPoint.setMovieCd(params.get("movieCd"));
        listGetGSPoint.setTicketQty(params.get("ticketCount"));

        try {
            // load() does the remote work. Any failure is rethrown as a ServerMessageException
            // that carries the loader's error message and keeps the original as its cause.
            listGetGSPoint.load();
        } catch (Exception e) {
            throw new ServerMessageException(listGetGSPoint.getErrorMsg(), e);
        }

        // The one response code and message from the loader are copied into all three result
        // types, so validate() checks the same pair three times.
        DefaultMapperResult result = new DefaultMapperResult(listGetGSPoint.getErrorMsg());
        result.setResultCode(DefaultMapperResult.Type.RELAY, listGetGSPoint.getResCd());
        result.setResultMessage(DefaultMapperResult.Type.RELAY, listGetGSPoint.getResMsg());
        result.setResultCode(DefaultMapperResult.Type.BM, listGetGSPoint.getResCd());
        result.setResultMessage(DefaultMapperResult.Type.BM, listGetGSPoint.getResMsg());
        result.setResultCode(DefaultMapperResult.Type.SMS, listGetGSPoint.getResCd());
        result.setResultMessage(DefaultMapperResult.Type.SMS, listGetGSPoint.getResMsg());

        // validate() runs before the total is parsed, so the discount way is updated only after
        // this step returns.
        result.validate();

        int returnableTotalPoint;
        try {
            // A null or non-numeric total is logged and becomes 0. For example, "12500" gives
            // 12500, but "12,500" throws NumberFormatException and gives 0.
            returnableTotalPoint = Integer.valueOf(listGetGSPoint.getTotalPointGS());
        } catch (Exception e) {
            e.printStackTrace();
            returnableTotalPoint = 0;
        }

        // These calls change the GsPointDiscountWay instance shared with the caller, in addition
        // to the returned value.
        gsPointDiscountWay.setTotalPoint(returnableTotalPoint);
        gsPointDiscountWay.setDiscountPointPerTicket(DISCOUNT_AMOUNT);

        return returnableTotalPoint;
    }
}
