/*
 * Hosts a payment or identity-check web page and turns the result the page reports into a
 * broadcast for the screen waiting on it. handleIntent reads the pay amount, cookie-reset flag,
 * payment method code and title from the launching intent, then may clear cookies before the page
 * runs. Each result callback builds an intent, puts a boolean "result" plus either a payload
 * object or a decoded "message", sends it and finishes. Three actions are used:
 * certification_broadcast, SimplePayCertificationBR and UserAuthCertificationBR. The back button
 * sends a failure on the action that matches the stored method code.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.IpinValidationChecker;
import com.syderel.cgv.movieapp.payment.model.MobileAuth;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentway.KakaoPaymentWay;
import com.syderel.cgv.movieapp.payment.model.paymentway.PaycoPaymentWay;

/**
 * 설명 : 간편결제나 인증 결과를 받아오기 위한 웹 액티비티
 */
public class PayAuthWebPageActivity extends WebContentActivity {
    /**
     * Extra key for the action bar title; the value is passed straight to CHANGE_TITLE.
     */
    public static final String REQUEST_LOAD_WEB_TITLE = "REQUEST_LOAD_WEB_TITLE";
    /**
     * Extra key for an int amount, used only as the KakaoPay total.
     */
    public static final String REQUEST_PAY_AMOUNT = "REQUEST_PAY_AMOUNT";
    /**
     * Used twice: as the incoming extra holding a PaymentMethodCode, and as the extra in
     * SimplePayCertificationBR that tells receivers whether PAYCO or KAKAOPAY answered.
     */
    public static final String PAY_TYPE = "payType";
    /**
     * Extra key for a boolean; when true, setWebSetting wipes all cookies.
     */
    public static final String REQUEST_REMOVE_COOKIE = "REQUEST_REMOVE_COOKIE";

    /**
     * 0 when the launching intent lacks REQUEST_PAY_AMOUNT, which then reaches receivers as a
     * KakaoPay total of "0".
     */
    private int paymentAmount;
    /**
     * Null when PAY_TYPE is absent; sendFailPaymentCertificationBroadcast then falls back to
     * certification_broadcast.
     */
    private PaymentMethodCode code;
    private boolean isRemoveCookie;


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        paymentAmount = getIntent().getIntExtra(REQUEST_PAY_AMOUNT, 0);
        isRemoveCookie = getIntent().getBooleanExtra(REQUEST_REMOVE_COOKIE, false);
        code = (PaymentMethodCode) getIntent().getSerializableExtra(PAY_TYPE);

        String webTitle = getIntent().getStringExtra(REQUEST_LOAD_WEB_TITLE);
        changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE, webTitle);

        // Runs last because it depends on isRemoveCookie having just been read.
        setWebSetting();
    }

    @Override
    public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {
        // Only BACK_BUTTON is consumed; any other event is returned unchanged for the caller to
        // handle.
        switch (event) {
            case BACK_BUTTON:            // 뒤로가기만 처리
                // The failure broadcast goes out before finish so the waiting screen gets result
                // false instead of no answer at all.
                sendFailPaymentCertificationBroadcast();
                finish();
                return ActionBarEventHandler.ActionBarEvent.DONE;
        }
        return event;
    }

    @Override
    public void actionCheckUserAuth(String resultCode, String resultMessage, String encodeValue) {
        // The parent receives the raw, still URL-encoded message; decoding happens only
        // afterwards.
        super.actionCheckUserAuth(resultCode, resultMessage, encodeValue);

        resultMessage = StringUtil.getURLDecodingString(resultMessage);
        // The decoded resultMessage, not encodeValue, is what setResultIpinCheckData receives and
        // compares through IpinValidationChecker.
        setResultIpinCheckData(resultCode, resultMessage);
    }

    @Override
    public void actionPayMobileAuth(String resultCode, String resultMessage,
                                    String Number, String TeleComuProviderCode, String mobileTransactionNumber,
                                    String mobileVerifyNumber, String mobileId, String mobilePayComCode) {

        // Slots are copied by position, so the interface's timeout, tid, resultCd and authCallback
        // values land in the telecom code, transaction number, verify number and pay company code;
        // only resultMessage is URL-decoded.
        MobileAuth mobileAuth = new MobileAuth();

        mobileAuth.setResultCode(resultCode);
        mobileAuth.setResultMessage(StringUtil.getURLDecodingString(resultMessage));
        mobileAuth.setNumber(Number);
        mobileAuth.setTeleComuProviderCode(TeleComuProviderCode);
        mobileAuth.setMobileTransactionNumber(mobileTransactionNumber);
        mobileAuth.setMobileVerifyNumber(mobileVerifyNumber);
        mobileAuth.setMobileId(mobileId);
        mobileAuth.setMobilePayComCode(mobilePayComCode);

        sendMobileCertificationBroadcast(mobileAuth);
        finish();
    }

    private void sendMobileCertificationBroadcast(MobileAuth mobileAuth){
        // Same action as actionPaySafetyAuth and the default failure, so receivers tell these
        // flows apart only by the extras.
        Intent mobileCertificationBroadcast = new Intent("certification_broadcast");
        // Only "0000" counts as success; any other code yields result false with the decoded
        // message.
        if(mobileAuth.getResultCode().equals("0000")){
            mobileCertificationBroadcast.putExtra("result", true);
            // The extra key is the class's full name, so receivers must read it with that same
            // key.
            mobileCertificationBroadcast.putExtra(MobileAuth.class.getName(), mobileAuth);
        }else{
            mobileCertificationBroadcast.putExtra("message", mobileAuth.getResultMessage());
            mobileCertificationBroadcast.putExtra("result", false);
        }
        sendBroadcast(mobileCertificationBroadcast);
    }

    @Override
    public void actionPayco(String resultCode, String resultMessage, String payteamount, String sellerfee1, String ccardpaymentfee1, String merchantnum, String orderno, String token) {
        // PAY_TYPE is set before the branch, so receivers learn the method on failure as well as
        // on success.
        Intent simplePayBR = new Intent("SimplePayCertificationBR");
        simplePayBR.putExtra(PAY_TYPE, PaymentMethodCode.PAYCO);

        if(resultCode.equals("0000")){
            PaycoPaymentWay paymentWay = new PaycoPaymentWay();

            // Every value is URL-decoded; payteamount feeds the total, sellerfee1 the discount and
            // ccardpaymentfee1 the point amount.
            paymentWay.setPaycoPayTotalAmount(StringUtil.getURLDecodingString(payteamount));
            paymentWay.setPaycoPayDiscountAmount(StringUtil.getURLDecodingString(sellerfee1));
            paymentWay.setPaycoPayPointAmount(StringUtil.getURLDecodingString(ccardpaymentfee1));
            paymentWay.setPaycoPayMerchantNum(StringUtil.getURLDecodingString(merchantnum));
            paymentWay.setPaycoPayOrderNum(StringUtil.getURLDecodingString(orderno));
            paymentWay.setPaycoToken(StringUtil.getURLDecodingString(token));

            simplePayBR.putExtra("result", true);
            simplePayBR.putExtra(PaycoPaymentWay.class.getName(), paymentWay);

        }else{
            resultMessage = StringUtil.getURLDecodingString(resultMessage);

            simplePayBR.putExtra("message", resultMessage);
            simplePayBR.putExtra("result", false);
        }
        sendBroadcast(simplePayBR);
        finish();
    }

    @Override
    public void actionPayKakao(String resultCode, String resultMessage, String tid, String cardCode, String orderId, String transactionId, String mPayKey) {
        Intent simplePayBR = new Intent("SimplePayCertificationBR");
        simplePayBR.putExtra(PAY_TYPE, PaymentMethodCode.KAKAOPAY);

        if(resultCode.equals("0000")){
            KakaoPaymentWay paymentWay = new KakaoPaymentWay();

            // Here cardCode becomes the merchant number, orderId the verify key and transactionId
            // the verify token, all URL-decoded.
            paymentWay.setKakaoPayMerchantNum(StringUtil.getURLDecodingString(cardCode));
            paymentWay.setKakaoPayVerifyKey(StringUtil.getURLDecodingString(orderId));
            paymentWay.setKakaoPayVerifyToken(StringUtil.getURLDecodingString(transactionId));
            paymentWay.setMPayKey(StringUtil.getURLDecodingString(mPayKey));

            // The total comes from the launching intent, not the page: REQUEST_PAY_AMOUNT 12000 is
            // sent as "12000".
            paymentWay.setKakaoPayTotalAmount(String.valueOf(paymentAmount));

            simplePayBR.putExtra("result", true);
            simplePayBR.putExtra(KakaoPaymentWay.class.getName(), paymentWay);

        }else if(resultCode.equals("0001")){
            // "0001" gives result false with no message extra, unlike the other failure codes.
            simplePayBR.putExtra("result", false);
        }else{
            resultMessage = StringUtil.getURLDecodingString(resultMessage);
            simplePayBR.putExtra("message", resultMessage);
            simplePayBR.putExtra("result", false);
        }

        sendBroadcast(simplePayBR);
        finish();
    }

    @Override
    public void actionPaySafetyAuth(String resultCode, String cardCode, String cavv, String xid, String eci){
        boolean result = false;
        // isNullOrEmpty plus the constant-first equals means a null or empty code gives result
        // false instead of throwing.
        if (!StringUtil.isNullOrEmpty(resultCode) && "0000".equals(resultCode)) {
            result = true;
        }

        // Card fields are decoded and sent whatever the result, on the same action as mobile auth.
        Intent paycoCertificationBroadcast = new Intent("certification_broadcast");
        paycoCertificationBroadcast.putExtra("result", result);
        paycoCertificationBroadcast.putExtra("cardCode", StringUtil.getURLDecodingString(cardCode));
        paycoCertificationBroadcast.putExtra("cavv", StringUtil.getURLDecodingString(cavv));
        paycoCertificationBroadcast.putExtra("xid", StringUtil.getURLDecodingString(xid));
        paycoCertificationBroadcast.putExtra("eci", StringUtil.getURLDecodingString(eci));
        sendBroadcast(paycoCertificationBroadcast);

        finish();

    }

    /**
     * Picks the action the launching flow listens on: KAKAOPAY or PAYCO use
     * SimplePayCertificationBR, CJ_ONE_POINT uses UserAuthCertificationBR with a message, and
     * anything else, null included, uses certification_broadcast.
     */
    private void sendFailPaymentCertificationBroadcast(){
        Intent failBroadcast;
        if(code != null){
            if(code.equals(PaymentMethodCode.KAKAOPAY) || code.equals(PaymentMethodCode.PAYCO)){
                // Unlike actionPayco and actionPayKakao, no PAY_TYPE extra is added here.
                failBroadcast = new Intent("SimplePayCertificationBR");

            }else if(code.equals(PaymentMethodCode.CJ_ONE_POINT)){
                failBroadcast = new Intent("UserAuthCertificationBR");
                failBroadcast.putExtra("message", getString(R.string.authorize_ipin_fail_message));

            }else{
                failBroadcast = new Intent("certification_broadcast");
            }
        }else{
            failBroadcast = new Intent("certification_broadcast");
        }
        // Every branch reports result false.
        failBroadcast.putExtra("result", false);
        sendBroadcast(failBroadcast);
    }

    private void setResultIpinCheckData(String resultCode, String encodeValue){
        // Carries success as well, despite the local name.
        Intent failBroadcast = new Intent("UserAuthCertificationBR");
        IpinValidationChecker ipinValidationChecker = new IpinValidationChecker();

        // Success needs both "0000" and an IpinValidationChecker match; "0000" with a mismatch
        // sends compare_ipin_fail_message, and any other code sends authorize_ipin_fail_message.
        if(resultCode.equals("0000")){
            if(ipinValidationChecker.equalsIpin(encodeValue))
                failBroadcast.putExtra("result", true);
            else{
                failBroadcast.putExtra("result", false);
                failBroadcast.putExtra("message", getString(R.string.compare_ipin_fail_message));
            }

        }else{
            failBroadcast.putExtra("result", false);
            failBroadcast.putExtra("message", getString(R.string.authorize_ipin_fail_message));
        }


        sendBroadcast(failBroadcast);
        finish();
    }

    private void setWebSetting() {
        // With the flag false nothing here runs and cookies are left as they are.
        if (isRemoveCookie) {
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies, third-party cookies for this web view and mixed content in compatibility
            // mode are all enabled before the wipe.
            cookieManager.setAcceptCookie(true);
            if (getWebView() != null) {
                getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                cookieManager.setAcceptThirdPartyCookies(getWebView(), true);

                CJLog.d(getClass().getSimpleName(), "devLog / PayAuthWebPageActivity / setWebSetting / removeAllCookies");
                // removeAllCookies is asynchronous; the callback only logs whether any cookie was
                // removed.
                cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean value) {
                        CJLog.debug("Remove cookies onReceiveValue = [" + value + "]");
                    }
                });
            } else {
                // Without a web view the older synchronous removeAllCookie is used, and no
                // third-party or mixed content setting is changed.
                cookieManager.removeAllCookie();
            }
        }
    }
}
