/*
 * Adds two more action-name constants to the shared payment receiver; delivery is unchanged, and
 * each received Intent goes to the listener as in the parent.
 */
package com.syderel.cgv.movieapp.payment.broadcast;

public class SimplePaymentBroadcastReceiver extends PaymentBroadcastReceiver {

	public static final String SIMPLEPAYMENT_BROADCAST = "PaymentBroadCast";
	public static final String SIMPLEPAY_CERTIFICATION_BROADCAST = "SimplePayCertificationBR";
	
	public SimplePaymentBroadcastReceiver (OnReceiveListener onReceiveListener) {
		super(onReceiveListener);
	}
	
}
