package com.syderel.cgv.movieapp.payment.fragment;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;

/**
 * Called with the payment method whose coupon registration guide should be shown.
 */
public interface RegistCouponGuideEventListener
{
	public void onRegistCouponGuide(PaymentMethod paymentMethod);
}
