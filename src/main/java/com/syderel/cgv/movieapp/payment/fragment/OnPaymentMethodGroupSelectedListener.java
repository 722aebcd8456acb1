package com.syderel.cgv.movieapp.payment.fragment;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroup;

/**
 * 
 * PaymentMethodGroup이 선택되었을때 발생하는 이벤트의 Listener
 * 
 *
 */
public interface OnPaymentMethodGroupSelectedListener {

    /**
     * 사용자가 PaymentMethodGroup을 선택하였을때 발생한다.
     */
    void onSelectedPaymentMethodGroup(PaymentMethodGroup paymentMethodGroup);

}
