/*
 * Base for the payment certification services: each instance owns one broadcast receiver, created
 * and registered in onCreate and unregistered in onDestroy. A start reads the payment price, and
 * subclasses then launch their certification screen. When the receiver delivers a result,
 * occurOnReceive lets a subclass act on it and the service then stops itself.
 */
package com.syderel.cgv.movieapp.payment.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.syderel.cgv.movieapp.payment.broadcast.PaymentBroadcastReceiver;

import stubs.androidx.core.content.ContextCompat;

public class PaymentCertificationService extends Service implements PaymentBroadcastReceiver.OnReceiveListener {

    static final String TAG = PaymentCertificationService.class.getSimpleName();

    public static final String PAYMENT_PRICE = "paymentPrice";

    /**
     * Defaults to 0 when the start intent has no price extra.
     */
    protected int paymentPrice;

    protected PaymentBroadcastReceiver paymentBroadcastReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Created before registerReceiver runs, because every registerReceiver override passes
        // this field.
        paymentBroadcastReceiver = createBroadcastReceiver();
        registerReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Subclasses compare the result with START_NOT_STICKY to detect this case, since the
        // default Service result returned below is a sticky value.
        if (intent == null) {
            return START_NOT_STICKY;
        }

        this.paymentPrice = intent.getIntExtra(PAYMENT_PRICE, 0);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(paymentBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onReceive(Intent intent) {
        occurOnReceive(intent);
        // Stopping here ends the flow after one result; onDestroy then unregisters the receiver.
        stopSelf();
    }

    protected void registerReceiver() {
        ContextCompat.registerReceiver(this, paymentBroadcastReceiver, new IntentFilter("certification_broadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    protected PaymentBroadcastReceiver createBroadcastReceiver() {
        return new PaymentBroadcastReceiver(this);
    }

    // Activities are launched from the service context through a PendingIntent
    protected void startNewTaskActivity(Intent intent) {
        try {
            // Request code 0 with FLAG_UPDATE_CURRENT means a later launch of an equal intent
            // reuses the same PendingIntent with the new extras.
            PendingIntent.getActivity(PaymentCertificationService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            stopSelf();
        }
    }

    protected void occurOnReceive(Intent intent) {

    }
}
