/*
 * Certifies a card payment by handing a transaction id to an external ISP app. On start it lets
 * its parents record the card code and price, reads the transaction id extra and opens an
 * ispmobile URI carrying that id in a new activity. A missing id stops the service at once. A
 * failed launch sends an isp_app_call_exception broadcast to this package before stopping. No
 * result handling is added on receipt, so a certification broadcast only makes the base stop the
 * service.
 */
package com.syderel.cgv.movieapp.payment.service;

import android.content.Intent;
import android.net.Uri;

import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.payment.asynctask.ISPCertificateBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.ISPGetCertifactionDataBackgroundWork;

public class ISPPaymentCertificationService extends CreditCardPaymentCertificationService {

    static final String TAG = ISPPaymentCertificationService.class.getSimpleName();

    public static final String TID = "tID";
    public static final String TEMP_RESERVATION_NO = "tempReservationNo";

    private String transactionId;
    private String tempReservationNo;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Checked before calling up the chain because the card-level parent reads the intent's
        // extras without its own null check, so a restart with no intent just ends here.
        if(intent == null) {
            return START_NOT_STICKY;
        }

        int result = super.onStartCommand(intent, flags, startId);
        // Null when the helper supplied no id, which executeISPApplication treats as nothing to
        // certify.
        transactionId = intent.getStringExtra(ISPPaymentCertificationService.TID);

        certifyPayment();

        return result;
    }

    private void sendCertificationResult() {

        try {
            ISPGetCertifactionDataBackgroundWork.ISPGetCertifactionDataResponse response = new ISPGetCertifactionDataBackgroundWork(transactionId).call();
            broadcastCertificationResult(response);
        } catch (Exception e) {
            Intent intent = new Intent("payment_broadcast");
            intent.putExtra("result", false);
            intent.putExtra("message", "최종 결제에 실패하였습니다.\n확인 후, 다시 시도해주세요.");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }

        stopSelf();
    }

    @Override
    protected void occurOnReceive(Intent intent) {
    }

    private void broadcastCertificationResult(ISPGetCertifactionDataBackgroundWork.ISPGetCertifactionDataResponse response) {

        Intent intent = new Intent("payment_broadcast");

        intent.putExtra("result", true);
        intent.putExtra(CARD_CODE, response.getKvpCardCode());
        intent.putExtra("sessionKey", response.getSessionKey());
        intent.putExtra("encrypt", response.getEncData());
        intent.setPackage(getPackageName());

        sendBroadcast(intent);
    }

    private void certifyPayment() {
        executeISPApplication();
    }

    private void executeISPApplication() {
        try {
            if(this.transactionId != null) {
                startNewTaskActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("ispmobile://TID=" + this.transactionId)));
            } else {
                stopSelf();
            }
        } catch (Exception e) {
            // The exception broadcast is limited to this app's package so only its own receivers
            // see it, and the service then stops because no certification is under way.
            Intent exceptionIntent = new Intent("isp_app_call_exception");
            exceptionIntent.setPackage(getPackageName());
            sendBroadcast(exceptionIntent);
            stopSelf();
        }
    }

    private void sendTransactionId() throws Exception {

        ISPCertificateBackgroundWork.ISPCertificateRequest request = new ISPCertificateBackgroundWork.ISPCertificateRequest();

        request.setTransactionId(transactionId);
        request.setCardCode(cardCode);
        request.setPrice(paymentPrice);
        request.setWapUrl("cjcgv://cgv?result=true&tid=" + transactionId);
        request.setCancelUrl("cjcgv://cgv?result=false&tid=" + transactionId);

        new ISPCertificateBackgroundWork(request).call();
    }

    private String generateTransactionId() {
        return "CGVMOVIEAPP_T_" + tempReservationNo + CommonUtil.createRandomNumericKey(6);
    }
}
