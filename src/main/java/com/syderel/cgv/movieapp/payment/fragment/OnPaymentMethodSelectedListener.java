/*
 * Callback that receives the payment method the user has chosen.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;

public interface OnPaymentMethodSelectedListener
{
    public void onSelectedPaymentMethod(PaymentMethod paymentMethod);
}
