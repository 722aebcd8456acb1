/*
 * Runs mobile-phone payment certification in an in-app web page. On start it reads the temporary
 * reservation number and method code, builds the phone-auth URL from them and the price the base
 * stored, and opens it in a new task. A certification_broadcast result caught by the base receiver
 * is forwarded to this package as payment_broadcast before the service stops.
 */
package com.syderel.cgv.movieapp.payment.service;

import android.content.Intent;
import android.util.Log;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.webcontents.PayAuthWebPageActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class MobilePaymentCertificationService extends PaymentCertificationService {

    public static final String TEMP_RESERVATION_NO = "RESERVATIONNO";

    private String reservationNo;
    private PaymentMethodCode code;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        CJLog.d("TEST","RESULT Code " + result);
        // START_NOT_STICKY here means the intent was null, so there are no extras to read.
        if(result == START_NOT_STICKY){
            return result;
        }

        reservationNo = intent.getStringExtra(TEMP_RESERVATION_NO);
        code = (PaymentMethodCode) intent.getSerializableExtra(PaymentMethodCode.class.getName());

        startMobileCertWebActivity();
        return result;
    }

    @Override
    protected void occurOnReceive(Intent intent) {
        broadcastPayment(intent);
    }

    private void broadcastPayment(Intent intent) {
        Log.e(TAG, "broadcastPayment [intent=" + intent.getDataString() + "]");
        intent.setAction("payment_broadcast");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private void startMobileCertWebActivity() {
        Intent intent = new Intent(MobilePaymentCertificationService.this, PayAuthWebPageActivity.class);

        String certUrlTemp = UrlHelper.PHONE_AUTH;
        // With price 12000 and reservation R1 this gives
        // ?DEVICETYPE=ANDROID&AMOUNT=12000&RESERVATIONNO=R1 after the base URL; a missing
        // reservation extra is concatenated as the text null.
        String urlAuthPage = certUrlTemp + "?DEVICETYPE=ANDROID&AMOUNT=" + paymentPrice + "&RESERVATIONNO=" + reservationNo;

        intent.putExtra("REQUEST_LOAD_WEB_URL",
                new WebContentsUrlBuilder(urlAuthPage).build());
        // The amount also goes in as its own extra, so the page activity has it apart from the
        // URL.
        intent.putExtra("REQUEST_PAY_AMOUNT", paymentPrice);
        intent.putExtra("REQUEST_LOAD_WEB_TITLE", getString(R.string.mobile_cert_title));
        intent.putExtra("payType",code);


        startNewTaskActivity(intent);

    }

}
