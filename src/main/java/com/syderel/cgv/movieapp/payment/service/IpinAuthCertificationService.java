/*
 * Runs identity authentication in an in-app web page and relays its outcome. On start it takes the
 * page title and method code from the intent and opens the authentication page in a new task. A
 * receiver registered for UserAuthCertificationBR picks up the page's result. That intent is then
 * forwarded to this app as UserAuthbroadCast, and the base stops the service.
 */
package com.syderel.cgv.movieapp.payment.service;

import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.payment.broadcast.PaymentBroadcastReceiver;
import com.syderel.cgv.movieapp.payment.broadcast.SimplePaymentBroadcastReceiver;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.webcontents.PayAuthWebPageActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

import stubs.androidx.core.content.ContextCompat;

public class IpinAuthCertificationService extends PaymentCertificationService {

    public static final String PAY_TITLE = "PAY_TITLE";

    private String title;
    private PaymentMethodCode code;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);

        // The base returns START_NOT_STICKY only for a null intent, so this guard keeps the extras
        // reads below from running on a restart without one.
        if (result == START_NOT_STICKY) {
            return result;
        }

        title = intent.getStringExtra(PAY_TITLE);
        code = (PaymentMethodCode) intent.getSerializableExtra(PaymentMethodCode.class.getName());

        startIpinAuthCertWebActivity();
        return result;
    }


    @Override
    protected PaymentBroadcastReceiver createBroadcastReceiver() {
        return new SimplePaymentBroadcastReceiver(this);
    }

    @Override
    protected void registerReceiver() {
        // Overrides the base filter, so this service listens on its own action and not on
        // certification_broadcast; the receiver field is already set by onCreate when this runs.
        ContextCompat.registerReceiver(this, paymentBroadcastReceiver, new IntentFilter("UserAuthCertificationBR"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void occurOnReceive(Intent intent) {
        broadcastPayment(intent);
    }

    private void broadcastPayment(Intent intent) {
        Log.e(TAG, "broadcastPayment [intent=" + intent.getDataString() + "]");
        // The received intent is reused as is, so its data and extras reach listeners unchanged
        // under the new action.
        intent.setAction("UserAuthbroadCast");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private void startIpinAuthCertWebActivity() {
        Intent intent = new Intent(IpinAuthCertificationService.this, PayAuthWebPageActivity.class);


        String certUrlTemp = UrlHelper.IPIN_AUTH;
        String urlAuthPage = certUrlTemp + "?DEVICETYPE=ANDROID";

        intent.putExtra("REQUEST_LOAD_WEB_URL",
                new WebContentsUrlBuilder(urlAuthPage).build());
        intent.putExtra("REQUEST_LOAD_WEB_TITLE", title);
        intent.putExtra("payType",code);

        startNewTaskActivity(intent);
    }
}
