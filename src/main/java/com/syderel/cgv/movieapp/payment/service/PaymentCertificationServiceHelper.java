/*
 * Starts the matching certification service for a chosen payment method. Each public certify call
 * stores its arguments in fields, stops every certification service that may still be running, and
 * then starts one service with an intent built from those fields. The fields persist across calls
 * on the same helper, so values such as the card from an earlier call remain visible later. Card
 * payments first check that the ISP app is installed and offer an app store search if it is not.
 */
package com.syderel.cgv.movieapp.payment.service;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCard;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class PaymentCertificationServiceHelper {

    private Context context;
    private String tId;
    private String title;
    private int paymentPrice;
    private PaymentMethodCard paymentMethodCard;
    private String productName;
    private String tempReservationNo;

    public PaymentCertificationServiceHelper(Context context) {
        this.context = context;
    }

    public void certify(String tId, PaymentMethodCard card, int paymentPrice) {

        this.tId = tId;
        this.paymentMethodCard = card;
        this.paymentPrice = paymentPrice;

        // Stopping first means only one certification service runs at a time, so a leftover
        // service's receiver cannot also handle the next result.
        stopAllServices();
        startCertify();
    }

    public void certifyMobile(String tempReservationNo, int paymentPrice) {
        this.tempReservationNo = tempReservationNo;
        this.paymentPrice = paymentPrice;
        stopAllServices();
        startCertifyMobile();
    }

    public void certifySimplePay(PaymentMethod paymentMethod, int paymentPrice, String productName) {
        this.title = paymentMethod.getName();
        this.paymentPrice = paymentPrice;
        this.productName = productName;

        stopAllServices();
        startCertifySimplePay(paymentMethod.getCode());
    }

    public void certifyIpinAuth(String title) {
        // Here the services are stopped before the title is stored; the order does not matter
        // because stopAllServices reads no fields.
        stopAllServices();
        this.title = title;

        startIpinAuthPaymentService();
    }

    private void stopAllServices() {
        Class[] services = {ISPPaymentCertificationService.class
                , RelaxClickPaymentCertificationService.class
                , MobilePaymentCertificationService.class
                , SimplePaymentCertificationService.class
                , IpinAuthCertificationService.class};

        // One intent is reused by switching its target class, and stopping a service that is not
        // running does nothing, so all five are stopped unconditionally.
        Intent intent = new Intent();

        for (Class service : services) {
            intent.setClass(context, service);
            context.stopService(intent);
        }
    }

    private void startCertify() {
        startCertifyISP();
    }

    private void startCertifyISP() {
        // Without the ISP app the card flow ends in a dialog and no service is started.
        if (AppUtil.isInstalledApp(this.context, "kvp.jjy.MispAndroid320")) {
            Intent intent = new Intent(this.context, ISPPaymentCertificationService.class);
            intent.putExtra(ISPPaymentCertificationService.TID, tId);

            startCertifyPaymentService(intent);
        } else {
            AlertDialogHelper.showInfo(this.context, this.context.getString(R.string.isp_need_download_isp_app), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the confirm button opens the store search; the other button closes the
                    // dialog with no action.
                    executeMarket();
                }
            }, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }
    }

    private void executeMarket() {
        try {
            // If no app handles the market URI the exception is dropped and nothing else happens.
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:kvp.jjy.MispAndroid320")));
        } catch (ActivityNotFoundException activityNotFoundException) {

        }
    }

    private void startCertifyRelaxClick() {
        Intent intent = new Intent(context, RelaxClickPaymentCertificationService.class);
        intent.putExtra(RelaxClickPaymentCertificationService.CORP_CODE, getCorpCode());
        startCertifyPaymentService(intent);
    }

    private void startCertifyMobile() {
        Intent intent = new Intent(context, MobilePaymentCertificationService.class);
        intent.putExtra(PaymentMethodCode.class.getName(), PaymentMethodCode.MOBILE);
        startCertifyMobilePaymentService(intent);
    }

    private void startCertifySimplePay(PaymentMethodCode code) {
        Intent intent = new Intent(context, SimplePaymentCertificationService.class);
        intent.putExtra(SimplePaymentCertificationService.PAY_TITLE, title);
        intent.putExtra(PaymentMethodCode.class.getName(), code);
        intent.putExtra(SimplePaymentCertificationService.PAY_PRODUCT, productName);
        startCertifyPaymentService(intent);
    }

    private void startCertifyMobilePaymentService(Intent intent) {
        // The mobile flow uses its own starter because it also needs the reservation number and
        // adds no card code.
        intent.putExtra(MobilePaymentCertificationService.PAYMENT_PRICE, paymentPrice);
        intent.putExtra(MobilePaymentCertificationService.TEMP_RESERVATION_NO, tempReservationNo);
        context.startService(intent);
    }

    private void startCertifyPaymentService(Intent intent) {
        // The card code is added only when a card is stored and its certification code is
        // non-empty, otherwise the card service keeps an empty code; a card kept from an earlier
        // certify call is also applied to simple-pay starts.
        if (this.paymentMethodCard != null && !StringUtil.isNullOrEmpty(this.paymentMethodCard.getCertificationCorpCardCode())) {
            intent.putExtra(CreditCardPaymentCertificationService.CARD_CODE, this.paymentMethodCard.getCertificationCorpCardCode());
        }
        // The key string equals the base class's price key, so every service started here reads
        // this price.
        intent.putExtra(CreditCardPaymentCertificationService.PAYMENT_PRICE, paymentPrice);
        context.startService(intent);
    }

    private void startIpinAuthPaymentService() {
        Intent intent = new Intent(context, IpinAuthCertificationService.class);
        intent.putExtra(IpinAuthCertificationService.PAY_TITLE, title);
        // The method code is fixed here, so the auth page always receives CJ_ONE_POINT as its pay
        // type.
        intent.putExtra(PaymentMethodCode.class.getName(), PaymentMethodCode.CJ_ONE_POINT);
        context.startService(intent);
    }

    private RelaxClickPaymentCertificationService.CorpCode getCorpCode() {
        RelaxClickPaymentCertificationService.CorpCode code = null;

        if (this.paymentMethodCard.isCorpPolaris()) {
            code = RelaxClickPaymentCertificationService.CorpCode.POLARIS;
        } else if (this.paymentMethodCard.isCorpRocomo()) {
            code = RelaxClickPaymentCertificationService.CorpCode.ROCOMO;
        } else if (this.paymentMethodCard.isCorpILK()) {
            code = RelaxClickPaymentCertificationService.CorpCode.ILK;
        } else if (this.paymentMethodCard.isCorpVPANSIM()) {
            code = RelaxClickPaymentCertificationService.CorpCode.VP;
        }

        return code;
    }

}
