/*
 * Registers a coupon number as a background task and returns null once registration passes
 * validation. call hands the number to the legacy registration loader and wraps any load failure
 * in ServerMessageException. It then validates the relay and BM result codes only, setting no SMS
 * code, unlike the other tasks in this package.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.legacy.RegOllehInternetCoupon;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult.Type;

import java.util.concurrent.Callable;

public class OllehCouponRegistBackgroundWork implements Callable<Void> {

    /**
     * Sent to the loader exactly as given; unlike the check task, hyphens are not stripped.
     */
    private String couponNumber;

    public OllehCouponRegistBackgroundWork(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    @Override
    public Void call() throws Exception {
        final RegOllehInternetCoupon regOllehInternetCoupon = new RegOllehInternetCoupon();
        regOllehInternetCoupon.setCouponNo(couponNumber);

        try {
            regOllehInternetCoupon.load();
        } catch (Exception e) {
            // The loader's error message becomes the exception message, and the original failure
            // is kept as the cause.
            throw new ServerMessageException(regOllehInternetCoupon.getErrorMsg(), e);
        }

        final DefaultMapperResult result = new DefaultMapperResult(regOllehInternetCoupon.getErrorMsg());
        result.setResultCode(Type.RELAY, regOllehInternetCoupon.getResCd());
        result.setResultMessage(Type.RELAY, regOllehInternetCoupon.getResMsg());
        result.setResultCode(Type.BM, regOllehInternetCoupon.getBmResCd());
        result.setResultMessage(Type.BM, regOllehInternetCoupon.getResMsg());
        // Only the relay and BM codes and messages are set on the result before this check.
        result.validate();

        return null;
    }
}
