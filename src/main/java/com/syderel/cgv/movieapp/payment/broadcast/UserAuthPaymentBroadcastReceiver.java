/*
 * Adds two user-authentication action-name constants to the shared payment receiver; construction
 * and delivery are inherited unchanged from the parent.
 */
package com.syderel.cgv.movieapp.payment.broadcast;

public class UserAuthPaymentBroadcastReceiver extends PaymentBroadcastReceiver {

	public static final String USER_AUTH_BROADCAST = "UserAuthbroadCast";
	public static final String USER_AUTH_CERTIFICATION_BROADCAST = "UserAuthCertificationBR";
	
	public UserAuthPaymentBroadcastReceiver (OnReceiveListener onReceiveListener) {
		super(onReceiveListener);
	}
	
}
