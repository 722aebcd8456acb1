package com.syderel.cgv.movieapp.webcontents;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.CGVApplication;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.PlayDay;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.TheaterAttribute;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogFaceBookActivity;
import com.syderel.cgv.movieapp.movielog.activity.MovieLogTwitterActivity;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.payment.dto.ReservationBean;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity;
import com.syderel.cgv.movieapp.reservation.newmain.common.component.FilterPlayTime;
import com.veltania.pushlib.PushInfo;
import org.json.JSONException;
import org.json.JSONObject;

public class CGVAndroidBridge implements WebBridgeInteface, BackgroundWorker.BackgroundWorkEventListener {
    private OnJavaScriptActionListener onJavaScriptActionListener;
    private Activity activity;
    private Context context;

    @Override
    @JavascriptInterface
    public void CheckMarketingNotice(String s_pushValue, String s_push) {
        boolean b_pushValue = false;

        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / CheckMarketingNotice"
                + " / pushYn : " + s_pushValue
                + " / pushState : " + s_push);

        // 푸시 수신 여부 Y/N 모두 RegService호출(세분화)
        b_pushValue = StringUtil.getBooleanFromAgreementValue(s_pushValue);
        CommonDatas.getInstance().setPushValue(CommonUtil.parseInt(s_push));
        PushWrapper.RegistrationPushService(CommonDatas.getInstance().getUserIpin(),
                CommonDatas.getInstance().getUserId(), null, null, null, CommonUtil.parseInt(s_push),
                b_pushValue, false);
    }

    @Override
    @JavascriptInterface
    public void SendGoogleAnalyticsLog(String actionType, String screenName, String category, String action, String label) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / SendGoogleAnalyticsLog"
                + " / type : " + actionType
                + " / screenName : " + screenName
                + " / category : " + StringUtil.getURLDecodingString(category)
                + " / action : " + StringUtil.getURLDecodingString(action)
                + " / label : " + StringUtil.getURLDecodingString(label));

        if(screenName==null||"".equals(screenName)) {
            screenName = category+"_"+action;
        }

        if(!StringUtil.isNullOrEmpty(actionType)) {
            if (actionType.equals("0")) {
                AnalyticsUtil.sendScreenName(StringUtil.getURLDecodingString(screenName));
                GA4Util.sendScreenName(StringUtil.getURLDecodingString(screenName));
            } else if (actionType.equals("1")) {
                AnalyticsUtil.sendAction(StringUtil.getURLDecodingString(screenName), StringUtil.getURLDecodingString(category),
                        StringUtil.getURLDecodingString(action), StringUtil.getURLDecodingString(label));
                GA4Util.sendAction(StringUtil.getURLDecodingString(screenName), StringUtil.getURLDecodingString(category),
                        StringUtil.getURLDecodingString(action), StringUtil.getURLDecodingString(label));
            }
        }
    }

    /**
     * 로그인 상태에서 Push수신여부를 판단하여 서비스 호출.
     *
     * @param s_push
     * @param beacon
     */
    @Override
    @JavascriptInterface
    public void CheckMarketingNotice_New(String s_push, String beacon) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / CheckMarketingNotice_New"
                + " / push : " + s_push
                + " / beacon : " + beacon);

        if(!StringUtil.isNullOrEmpty(s_push)) {
            int iPush = CommonUtil.parseInt(s_push);
            boolean b_pushValue = (iPush != 0);

            CommonDatas.getInstance().setPushValue(iPush);

            PushWrapper.RegistrationPushService(CommonDatas.getInstance().getUserIpin(),
                    CommonDatas.getInstance().getUserId(), null, null, null, iPush,
                    b_pushValue, false);
        }
    }

    /**
     * 비로그인 상태에서 Push수신여부를 판단하여 서비스 호출.
     *
     * @param jsonData
     */
    @Override
    @JavascriptInterface
    public void CheckMarketingNotice_NotLogin(String jsonData) {

        if (jsonData == null || "".equals(jsonData)) {
            return;
        }

        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / CheckMarketingNotice_NotLogin"
                + " / jsonData : " + jsonData);

        try {
            JSONObject jObject = new JSONObject(jsonData);
            String userIpin = "";
            String userId = "";
            String push = "";

            if(jObject.has("userIpin")) {
                userIpin = jObject.getString("userIpin");
            }
            if(jObject.has("userId")) {
                userId = jObject.getString("userId");
            }
            if(jObject.has("push")) {
                push = jObject.getString("push");
            }

            if(!StringUtil.isNullOrEmpty(userIpin) && !StringUtil.isNullOrEmpty(userId) && !StringUtil.isNullOrEmpty(push)) {
                int iPush = CommonUtil.parseInt(push);

                CommonDatas.getInstance().setPushValue(iPush);

                PushWrapper.RegistrationPushServiceNotLogin(userIpin, userId, null, null, null, iPush, true, false);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * 앱 알림 여부를 체크하여 off인경우 alert을 띄움
     */
    @Override
    @JavascriptInterface
    public void CheckDeviceNoticeSetting() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / CheckDeviceNoticeSetting");

        Boolean hasPermission = CGVPermissionTool.hasNotificationsPermission(this.context);
        if (!hasPermission) {
            if (this.activity != null) {
                AlertDialogHelper.showInfo(
                        this.activity,
                        "CGV 앱 설정에서\n알림도 ON으로 설정해주세요!\n",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CGVPermissionTool.goToNotificationSettings(context);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Do nothing
                            }
                        },
                        "설정",
                        "닫기"
                );
            }
        }
    }

    /**
     * 앱 알림 여부 체크 (Y/N로 결과전달, CheckDeviceNoticeYnCallBack(CheckResult)로 웹뷰에 콜백)
     */
    @Override
    @JavascriptInterface
    public void CheckDeviceNoticeYn() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / CheckDeviceNoticeYn");

        if (this.activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String sCheckResult = "N";
                    if (CGVPermissionTool.hasNotificationsPermission(context)) {
                        sCheckResult = "Y";
                    }

                    boolean bHasContextWebContent = ((BaseActivity) activity).getHasWebForeground();
                    CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                            + " / CheckDeviceNoticeYn"
                            + " / hasWebForeground : " + bHasContextWebContent);
                    if (bHasContextWebContent) {
                        WebContentActivity webViewContext = (WebContentActivity) ((BaseActivity) activity).getContextWebContent();
                        if (BuildConfig.DEBUG_MODE) {
                            CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                                    + " / onActivityResult"
                                    + " / webViewContext : " + (webViewContext == null ? "null" : webViewContext.toString()));
                        }
                        if (webViewContext != null) {
                            webViewContext.sendJavaScript("javascript:CGVHAAppInterface.CheckDeviceNoticeYnCallBack(\"" + sCheckResult + "\")");
                            CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                                    + " / CheckDeviceNoticeYn"
                                    + " / WebContentActivity"
                                    + " / javascript:" + "CheckInstallAppCallBack(" + sCheckResult + ")");
                        }
                    } else {
                        NewMovieMainActivity mainActivity = (NewMovieMainActivity) NewMovieMainActivity.mContextNewMovieMainActivity;
                        if (mainActivity != null && mainActivity.getCgvWebview() != null) {
                            mainActivity.getCgvWebview().loadUrl("javascript:CGVHAAppInterface.CheckDeviceNoticeYnCallBack(\"" + sCheckResult + "\")");
                            CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                                    + " / CheckDeviceNoticeYn"
                                    + " / NewMovieMainActivity"
                                    + " / javascript:" + "CheckInstallAppCallBack(" + sCheckResult + ")");
                        }
                    }
                }
            });
        }
    }

    /**
     * 페이코 결제 결과 전달.
     */
    @Override
    @JavascriptInterface
    public void SendPaymentData(String pType,
                                String resultCd, String resultMsg,
                                String paymentData3, String paymentData4,
                                String paymentData5, String paymentData6,
                                String paymentData7, String paymentData8,
                                String paymentData9, String paymentData10,
                                String paymentData11, String paymentData12) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / SendPaymentData"
                + " / pType : " + pType
                + " / resultCd : " + resultCd
                + " / resultMsg : " + resultMsg);

        if(!StringUtil.isNullOrEmpty(pType)) {
            if(pType.equals("01")) {
                if(onJavaScriptActionListener != null) {
                    onJavaScriptActionListener.actionPayco(resultCd, resultMsg,
                            paymentData3, paymentData4,
                            paymentData5, paymentData6,
                            paymentData7, paymentData8);
                }
            }
        }
    }

    /**
     * 알림 사운드 설정처리
     */
    @Override
    @JavascriptInterface
    public void setAlarmSound(String type) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - " +
                "CGVAndroidBridge" +
                " / setAlarmSound / soundFileName : " + type);

        PushWrapper.RegistrationPushSound(CommonDatas.getInstance().getUserIpin(),
                CommonDatas.getInstance().getUserId(), type);
    }

    @Override
    public void ReloadView(String pageName) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / ReloadView"
                + " / type : " + pageName);

        if(context != null) {
            CommonDatas.setIsNeedReloadTicketCount(true);
            Intent reloadTicketCount = new Intent("com.syderel.cgv.movieapp.TICKET_COUNT");
            context.sendBroadcast(reloadTicketCount);
        }
    }

    /**
     * 웹뷰 메뉴 변경을 위한 인터페이스
     */
    @Override
    @JavascriptInterface
    public void SetNavigationBar(String title, String leftButton, String rightThirdButton, String rightSecondButton, String rightFirstButton) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - " +
                "CGVAndroidBridge" +
                " / SetNavigationBar" +
                " / title : " + StringUtil.getURLDecodingString(title) +
                " / leftButton : " + StringUtil.getURLDecodingString(leftButton) +
                " / rightThirdButton : " + StringUtil.getURLDecodingString(rightThirdButton) +
                " / rightSecondButton : " + StringUtil.getURLDecodingString(rightSecondButton) +
                " / rightFirstButton : " + StringUtil.getURLDecodingString(rightFirstButton)
        );

        if(onJavaScriptActionListener != null) {
            onJavaScriptActionListener.actionChangeNavigation(title, leftButton, rightThirdButton, rightSecondButton, rightFirstButton, "02");
        }
    }
    
    /**
     * 액션바 타입을 지정하여 웹뷰 메뉴 변경
     */
    @Override
    public void SetNavigationBar(String title, String leftButton, String rightThirdButton, String rightSecondButton, String rightFirstButton,
                                 String actionBarType) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - " +
                "CGVAndroidBridge" +
                " / SetNavigationBar" +
                " / title : " + StringUtil.getURLDecodingString(title) +
                " / leftButton : " + StringUtil.getURLDecodingString(leftButton) +
                " / rightThirdButton : " + StringUtil.getURLDecodingString(rightThirdButton) +
                " / rightSecondButton : " + StringUtil.getURLDecodingString(rightSecondButton) +
                " / rightFirstButton : " + StringUtil.getURLDecodingString(rightFirstButton) +
                " / actionBarType : " + StringUtil.getURLDecodingString(actionBarType)
        );
        if(onJavaScriptActionListener != null) {
            onJavaScriptActionListener.actionChangeNavigation(title, leftButton, rightThirdButton, rightSecondButton, rightFirstButton, actionBarType);
        }
    }

    @Override
    @JavascriptInterface
    public void PageOut_Reload(String isReload) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / PageOut_Reload"
                + " / isReload : " + isReload);

        setResult(2561, null);
        finish();
    }

    /**
     * 앱 정보 전달 요청
     */
    @Override
    public void RequestAppInfo() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / RequestAppInfo");
        if(onJavaScriptActionListener != null) {
            onJavaScriptActionListener.actionCallAppInfo();
        }
    }

    /**
     * 위치기반 서비스 동의 상태 저장
     * @param locationAcceptYn Y/N
     */
    @Override
    @JavascriptInterface
    public void SendLocationAgreeState(String locationAcceptYn) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / JavascriptInterface - CGVAndroidBridge"
                + " / SendLocationAgreeState"
                + " / type : " + locationAcceptYn
        );

        boolean isAgreed = StringUtil.getBooleanFromAgreementValue(locationAcceptYn);
        CommonDatas.getInstance().setLocationServiceAgreeStatus(isAgreed);
    }

    /**
     * 선택한 극장 정보로 예매 화면 이동
     * @param blTheater
     */
    protected void doReservationFromTheater(Theater blTheater, TheaterAttribute blTheaterAttribute,
                                            PlayDay blPlayDay, FilterPlayTime blTimegoto) {
        if (context != null) {
            Intent intent = new Intent(context, ReservationMainActivity.class);
            intent.putExtra(Theater.class.getName(), blTheater);
            if(blTheaterAttribute != null) {
                intent.putExtra(TheaterAttribute.class.getName(), blTheaterAttribute);
            }
            if(blPlayDay != null) {
                intent.putExtra(PlayDay.class.getName(), blPlayDay);
            }
            if(blTimegoto != null) {
                intent.putExtra(FilterPlayTime.class.getName(), blTimegoto);
            }
            intent.putExtra("TAB_POSITION", 1);

            intent.putExtra("FROM_OTHERS", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    protected void executePushData(PushInfo pushInfo) {
        if (context != null) {
            Intent intent = new Intent(context, NewMovieMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("invokeFromPush", true);
            intent.putExtra("invokeFromInnerPush", true);
            intent.putExtra("pushInfo", pushInfo);
            startActivity(intent);
        }
    }

    private void startActivityForResult(Intent intent, int requestCode){
        if(activity!=null) {
            if(intent!=null) {
                try {
                    activity.startActivityForResult(intent,requestCode);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    private void startActivity(Intent intent) {
        startActivity(intent, false);
    }

    private void startActivity(Intent intent, boolean isFinish) {
        if(context != null) {
            if(intent != null) {
                try {
                    context.startActivity(intent);
                    if(isFinish) {
                        finish();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    private void finish() {
        if(activity!=null) {
            activity.finish();
        }
    }

    private void setResult(int resultCode, Intent data) {
        if(activity!=null) {
            activity.setResult(resultCode,data);
        }
    }

    private void sendSNS(String type, String cont) {
        sendSNS(type, cont, null);
    }

    private void sendSNS(String type, String cont, String title) {
        Intent intent = null;

        if (type.equals("f")) {
            intent = new Intent(context, MovieLogFaceBookActivity.class);
        } else if (type.equals("t")) {
            intent = new Intent(context, MovieLogTwitterActivity.class);
        }

        if(title != null && title.length() > 0) {
            intent.putExtra("title", title);
        }
        intent.putExtra("url", StringUtil.getURLDecodingString(cont));
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void refreshMovieLog(String isClaim, String pushYn, String pushType) {
        if(activity==null || !(activity instanceof BaseActivity)) {
            return;
        }
        CommonDatas.setIsNeedReloadMovieLogCount(true);

        ((BaseActivity)activity).sendMainRefreshBroadCast(false, isClaim, pushYn, pushType);
        ((BaseActivity)activity).loadMovieLogCount();

        CommonDatas instance = CommonDatas.getInstance();
        if (instance != null) {
            boolean isFirstPushTurnIsOn = !instance.getIsShowNotification() && pushYn.equals("Y");
            if (isFirstPushTurnIsOn) {
                if (!CGVPermissionTool.hasNotificationsPermission(this.activity)) {
                    showDialogForNotificationSettings();
                }
            }
        }
    }

    private void showDialogForNotificationSettings() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / showDialogForNotificationSettings");
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String message = CGVApplication.getContext().getString(R.string.msg_notifications_disabled);
                    String titleOK = context.getString(R.string.btn_text_setting);
                    String titleCancel = context.getString(R.string.btn_text_cancel);

                    if (activity != null) {
                        AlertDialogHelper.showInfo(activity, message,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CGVPermissionTool.goToNotificationSettings(context);
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Do nothing
                                    }
                                },
                                titleOK,
                                titleCancel
                        );
                    }

                    CommonDatas.getInstance().setIsShowNotification(true);
                }
            }, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshMain() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / refreshMain");
        if(activity==null || !(activity instanceof BaseActivity)) {
            return;
        }

        ((BaseActivity)activity).sendMainRefreshBroadCast(true, null, null, null);
        ((BaseActivity)activity).sendMainResetBroadCast();
        ((BaseActivity)activity).loadMovieLogCount();
    }

    private void showAlertTimeNotice(boolean isEventTicketing) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / showAlertTimeNotice");
        String checkTimeString = ReservationBean.getInstance().timeNotice;
        if (StringUtil.isNullOrEmpty(checkTimeString)) {
            checkTimeString = context.getString(R.string.check_reserve_time_15m);
        } else {
            checkTimeString = String.format(checkTimeString, ReservationBean.getInstance().notCancelTime / 60 / 1000);
        }

        if (context != null) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / CGVAndroidBridge / checkTimeString : " + checkTimeString);
            AlertDialogHelper.showInfo(context,
                    checkTimeString,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (isEventTicketing) {
                                goToSeatSelectionActivityFromHotDeal();
                            } else {
                                goToSeatSelectionActivity();
                            }
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Nothing
                        }
                    });
        }
    }

}
