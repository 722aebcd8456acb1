/*
 * Runs simple-pay certification in an in-app web page and relays its result. On start it reads the
 * title, method code and product name, then opens a page whose URL depends on the code. It
 * replaces the base receiver and filter with its own, listening on SimplePayCertificationBR. Any
 * result is forwarded to this package as PaymentBroadCast before the base stops the service.
 */
package com.syderel.cgv.movieapp.payment.service;

import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.broadcast.PaymentBroadcastReceiver;
import com.syderel.cgv.movieapp.payment.broadcast.SimplePaymentBroadcastReceiver;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.webcontents.PayAuthWebPageActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

import stubs.androidx.core.content.ContextCompat;

public class SimplePaymentCertificationService extends PaymentCertificationService {
    public static final String PAY_TITLE = "PAY_TITLE";
    public static final String PAY_PRODUCT = "PAY_PRODUCT";
    private PaymentMethodCode code;
    private String title;
    private String productName;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);

        // START_NOT_STICKY only comes back for a null intent, so nothing below runs then.
        if (result == START_NOT_STICKY) {
            return result;
        }

        title = intent.getStringExtra(PAY_TITLE);
        code = (PaymentMethodCode) intent.getSerializableExtra(PaymentMethodCode.class.getName());
        productName = intent.getStringExtra(PAY_PRODUCT);
        startSimplePayCertWebActivity();
        return result;
    }


    @Override
    protected PaymentBroadcastReceiver createBroadcastReceiver() {
        return new SimplePaymentBroadcastReceiver(this);
    }

    @Override
    protected void registerReceiver() {
        // Called from the base onCreate after createBroadcastReceiver, so the receiver field is
        // already set here.
        ContextCompat.registerReceiver(this, paymentBroadcastReceiver, new IntentFilter("SimplePayCertificationBR"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void occurOnReceive(Intent intent) {
        broadcastPayment(intent);
    }

    private void broadcastPayment(Intent intent) {
        Log.e(TAG, "broadcastPayment [intent=" + intent.getDataString() + "]");
        intent.setAction("PaymentBroadCast");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private void startSimplePayCertWebActivity() {
        Intent intent = new Intent(SimplePaymentCertificationService.this, PayAuthWebPageActivity.class);

        intent.putExtra("REQUEST_LOAD_WEB_TITLE", title);
        intent.putExtra("REQUEST_PAY_AMOUNT", paymentPrice);
        intent.putExtra("payType", code);

        // Only KAKAOPAY and PAYCO get a URL; any other code, or a null one, still starts the page
        // activity but without a URL extra.
        if (code != null && code.equals(PaymentMethodCode.KAKAOPAY)) {
            String urlAuthPage = "";
            String productNameEncoding = "";

            // A null or empty product name leaves PN empty; otherwise the name is URL-encoded so
            // its characters survive in the query string.
            if (!StringUtil.isNullOrEmpty(productName)) {
                productNameEncoding = StringUtil.getURLEncodingString(productName);
            }

            String certUrlTemp = UrlHelper.KAKAO_AUTH;
            // With price 9000 the query is ?DEVICETYPE=ANDROID&AMOUNT=9000&PT=T&PN= followed by
            // the encoded name.
            urlAuthPage = certUrlTemp + "?DEVICETYPE=ANDROID&AMOUNT=" + paymentPrice + "&PT=T&PN=" + productNameEncoding;
            intent.putExtra("REQUEST_LOAD_WEB_URL",
                    new WebContentsUrlBuilder(urlAuthPage).build());
        } else if (code != null && code.equals(PaymentMethodCode.PAYCO)) {

            String certUrlTemp = UrlHelper.PAYCO_AUTH;
            String urlAuthPage = certUrlTemp + "?DEVICETYPE=ANDROID&AMOUNT=" + paymentPrice;
            intent.putExtra("REQUEST_LOAD_WEB_URL",
                    new WebContentsUrlBuilder(urlAuthPage).build());
            // Only the PAYCO branch sets the REQUEST_REMOVE_COOKIE flag for the page activity.
            intent.putExtra("REQUEST_REMOVE_COOKIE", true);

        }

        startNewTaskActivity(intent);
    }
}
