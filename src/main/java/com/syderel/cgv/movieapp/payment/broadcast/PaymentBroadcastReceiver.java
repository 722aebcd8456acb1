/*
 * Passes each broadcast Intent it receives to the one listener given at construction, so the
 * owning screen can handle payment, certification and session-renew results in a single callback.
 * The string constants are action names shared with senders, but onReceive never checks the
 * action, so which broadcasts arrive depends only on the IntentFilter used at registration.
 */
package com.syderel.cgv.movieapp.payment.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PaymentBroadcastReceiver extends BroadcastReceiver {
	
	public static final String PAYMENT_BROADCAST = "payment_broadcast";
	public static final String STORE_ISP_PAYMENT_BROADCAST = "store_isp_payment_broadcast";
	public static final String CERTIFICATION_BROADCAST = "certification_broadcast";
	public static final String PHOTO_TICKET_SESSIONRENEW_BROADCAST = "photo_ticket_session_renew_broadcast";
	public static final String ISP_APP_CALL_EXCEPTION = "isp_app_call_exception";
	
	/**
	 * Set once by the constructor and never replaced, so the receiver keeps a reference to its
	 * listener for as long as it lives.
	 */
	private OnReceiveListener onReceiveListener;

	public PaymentBroadcastReceiver(OnReceiveListener onReceiveListener) {
		super();
		this.onReceiveListener = onReceiveListener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The constructor accepts null; in that case each broadcast still arrives and is simply
		// dropped.
		if (onReceiveListener != null) {
			onReceiveListener.onReceive(intent);
		}
	}

	public interface OnReceiveListener {
		public void onReceive(Intent intent);
	}
	
}
