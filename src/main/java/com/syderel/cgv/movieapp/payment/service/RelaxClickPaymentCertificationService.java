/*
 * Certifies a card payment through an in-app web page chosen by corporation code. On start it
 * checks for a null intent, lets the card parent store card code and price, reads the CorpCode
 * extra and opens the auth page with them. Without a code the service stops at once. A
 * certification_broadcast result is forwarded to this package as payment_broadcast.
 */
package com.syderel.cgv.movieapp.payment.service;

import android.content.Intent;
import android.util.Log;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.webcontents.PayAuthWebPageActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class RelaxClickPaymentCertificationService extends CreditCardPaymentCertificationService {

    static final String TAG = RelaxClickPaymentCertificationService.class.getSimpleName();

    static final String CORP_CODE = "corpCode";

    /**
     * Each constant carries the one-letter value sent as AUTHTYPE in the page URL.
     */
    enum CorpCode {
        POLARIS("A")
        , ILK("B")
        , ROCOMO("C")
        , VP("D");

        private final String value;

        CorpCode(String value) {
            this.value = value;
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Guarded here because the card-level parent reads the intent's extras directly.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        int result = super.onStartCommand(intent, flags, startId);

        CorpCode corpCode = (CorpCode) intent.getSerializableExtra(CORP_CODE);
        startRelaxClickWebActivity(corpCode);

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

    private void startRelaxClickWebActivity(CorpCode corpCode) {

        if (corpCode != null) {
            Intent intent = new Intent(RelaxClickPaymentCertificationService.this, PayAuthWebPageActivity.class);

            intent.putExtra("REQUEST_LOAD_WEB_TITLE", getString(R.string.creditcard));
            intent.putExtra("REQUEST_PAY_AMOUNT", paymentPrice);
            // For POLARIS, price 10000 and no card code this gives
            // ?DEVICETYPE=ANDROID&AUTHTYPE=A&AMOUNT=10000&CARDCODE=&GOODNAME= followed by a fixed
            // goods name.
            String urlAuthPage = UrlHelper.ANSIM_CLICK_AUTH
                    + "?DEVICETYPE=ANDROID&AUTHTYPE=" + corpCode.value + "&AMOUNT=" + paymentPrice + "&CARDCODE=" + cardCode + "&GOODNAME=" + "CGV영화예매";

            intent.putExtra("REQUEST_LOAD_WEB_URL",
                    new WebContentsUrlBuilder(urlAuthPage).build());

            startNewTaskActivity(intent);

        } else {
            stopSelf();
        }
    }
}
