/*
 * Base for the card-based certification services: on each start it copies the card code extra into
 * the shared cardCode field, then lets the base service read the payment price.
 */
package com.syderel.cgv.movieapp.payment.service;

import android.content.Intent;

import com.syderel.cgv.movieapp.payment.broadcast.PaymentBroadcastReceiver;

public class CreditCardPaymentCertificationService extends PaymentCertificationService implements PaymentBroadcastReceiver.OnReceiveListener {

    static final String TAG = CreditCardPaymentCertificationService.class.getSimpleName();
    public static final String CARD_CODE = "cardCode";
    public static final String PAYMENT_PRICE = "paymentPrice";

    /**
     * Stays empty when the start intent has no card code extra; the helper only adds that extra
     * for a card with a non-empty certification code.
     */
    protected String cardCode = "";
    protected String cardName = "";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if(intent.hasExtra(CARD_CODE)) {
            this.cardCode = intent.getStringExtra(CARD_CODE);
        }

        return super.onStartCommand(intent, flags, startId);

    }
}
