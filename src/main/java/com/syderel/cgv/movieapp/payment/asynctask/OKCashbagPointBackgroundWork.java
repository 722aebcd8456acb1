/*
 * Looks up the point balance for a card number as a background task and returns it as an Integer.
 * call runs the legacy check loader and validates its relay, BM and SMS result codes. It then
 * parses the balance and falls back to 0 when the value cannot be parsed.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.legacy.ListCheckOKCashbag;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult.Type;

import java.util.concurrent.Callable;

public class OKCashbagPointBackgroundWork implements Callable<Integer> {

    /**
     * Card number passed to the loader exactly as given.
     */
    private String number;

    public OKCashbagPointBackgroundWork(String number) {
        this.number = number;
    }

    @Override
    public Integer call() throws Exception {
        final ListCheckOKCashbag okCashbag = new ListCheckOKCashbag();
        okCashbag.setCardNumber(number);

        try {
            okCashbag.load();
        } catch (Exception e) {
            throw new ServerMessageException(okCashbag.getErrorMsg(), e);
        }

        final DefaultMapperResult result = new DefaultMapperResult(okCashbag.getErrorMsg());
        result.setResultCode(Type.RELAY, okCashbag.getResCd());
        result.setResultMessage(Type.RELAY, okCashbag.getResMsg());
        result.setResultCode(Type.BM, okCashbag.getBmCd());
        result.setResultMessage(Type.BM, okCashbag.getBmMsg());
        result.setResultCode(Type.SMS, okCashbag.getSmsCd());
        result.setResultMessage(Type.SMS, okCashbag.getSmsMsg());
        result.validate();

        // Default returned when the parse below fails.
        int okCashbagPoint = 0;

        try {
            // Integer.valueOf throws NumberFormatException on null or on text such as "12a". The
            // catch prints the trace and leaves the result at 0, so callers cannot tell an
            // unreadable balance from a zero one.
            okCashbagPoint = Integer.valueOf(okCashbag.getCashBagMoney());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return okCashbagPoint;
    }
}
