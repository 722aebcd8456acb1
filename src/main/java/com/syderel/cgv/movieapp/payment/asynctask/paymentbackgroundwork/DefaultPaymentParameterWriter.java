/*
 * Payment-way writer whose write step does nothing; it holds no request and ignores the payment
 * way passed in.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;

public class DefaultPaymentParameterWriter implements PaymentWayParameterWriter {
    @Override
    public void writeParameter(Paymentway paymentway) {
        // 딱히 쓸게없음
    }
}
