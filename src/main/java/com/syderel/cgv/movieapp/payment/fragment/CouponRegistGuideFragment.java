/*
 * Reads the payment method from the fragment arguments, stored under its class name, in onCreate
 * and exposes it to subclasses; the getter returns null before onCreate runs.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.os.Bundle;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;

public class CouponRegistGuideFragment extends AbstractPaymentFragment {


	private PaymentMethod paymentMethod;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		paymentMethod = (PaymentMethod) getArguments().getSerializable(PaymentMethod.class.getName());
	}
	
	protected PaymentMethod getPaymentMethod() {
		return paymentMethod;
	}
}
