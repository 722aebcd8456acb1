/*
 * Shows the app's settings screen, where the user manages login, notification, smart-receipt,
 * photo-play, location and shaking options and sees the installed app version. On creation,
 * initializeLayout caches the views and routes every tappable row and switch to onClick, and
 * bindView then loads each setting's current state. Server-backed settings are read and written
 * through BackgroundWorker tasks or RestfulApi observables, whose callbacks set the matching
 * Switch and show a dated toast. Each switch already shows its new position when onClick runs, so
 * every failed precondition or request sets it back. Action-bar events go through EventHandler or
 * onEventToActivityListener into defaultAction, which offers them to a hosted fragment first, then
 * to handleEvent, and then to its own switch.
 */
package com.syderel.cgv.movieapp.settings.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.braroza.android.movieapp.CGVApplication;
import com.braroza.android.movieapp.R;
import com.braroza.movieapp.phototicket.PhotoValue;
import com.braroza.movieapp.phototicket.restful.RestfulApi;
import com.braroza.movieapp.phototicket.restful.RestfulRequest;
import com.braroza.movieapp.phototicket.restful.RestfulResponse;
import com.braroza.movieapp.phototicket.scene.main.PhotoTicketActivity;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.ActionBarManager;
import com.syderel.cgv.movieapp.common.navigation.NavigationMenuActivity;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.DisplayUtils;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.BottomDialogAgreement;
import com.syderel.cgv.movieapp.common.view.CgvCustomToast;
import com.syderel.cgv.movieapp.dto.GetSmartArgCheckDTO;
import com.syderel.cgv.movieapp.dto.LocationAgrCheck;
import com.syderel.cgv.movieapp.dto.VersionCheck;
import com.syderel.cgv.movieapp.env.Constants;
import com.syderel.cgv.movieapp.legacy.GetLocationAgrCheckBackgroundWork;
import com.syderel.cgv.movieapp.legacy.GetSmartAgrCheckBackgroundWork;
import com.syderel.cgv.movieapp.legacy.UpdateLocationAgrBackgroundWork;
import com.syderel.cgv.movieapp.legacy.UpdateSmartAgrBackgroundWork;
import com.syderel.cgv.movieapp.legacy.VersionCheckBackgroundWork;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog.MobileTicketCustomMessage;
import com.syderel.cgv.movieapp.newmain.MainSelectTabManager;
import com.syderel.cgv.movieapp.newmain.MainTabPageType;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.payment.dto.ReservationBean;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SettingActivity extends AppCompatActivity
                                                    implements View.OnClickListener, ActionBarEventHandler.ActionBarEventToActivityListener {

    public static final String INTENT_CALLED_FROM_MAIN_MY_TAB = "CalledFromMainMyTab";
    /**
     * When this extra is present and true, the action-bar back button only finishes this screen
     * instead of also reopening the main activity on its home tab.
     */
    public static final String INTENT_CALLED_NOT_MAIN_HOME = "CalledFromNotMain";
    public static final int REQ_CODE_WEATHER_AGREEMENT = 1001;

    /**
     * Assigned in onCreate, so it refers to the most recently created instance of this screen.
     */
    public static Context mContextSettingActivity;

    private final String TAG = getClass().getSimpleName();

    private TextView alarmSwitch;
    private ImageView mImgVersionInfoVersion;
    private boolean mIsCallledFromMainMyTab = false;
    /**
     * Defaults to false, so back goes home unless the launching intent sets
     * INTENT_CALLED_NOT_MAIN_HOME to true; handleIntent overwrites it only when that extra is
     * present.
     */
    private boolean mIsCallledNotMain = false;
    private TextView textViewNnotification;
    private TextView locationMessageView;
    private TextView smartReceiptMessageView;
    private TextView notificationMessageView;

    private TextView textBtnLoginLogout;

    private TextView mTextViewCurrentVersion;
    private TextView mTextViewVersionMsg;
    /**
     * Set in onCreate and cleared at the end of the first onResume, so the first resume skips the
     * reloads that bindView has just started.
     */
    private boolean mIsFirst = false;
    /**
     * Acts as an in-flight marker for a photo-play change: onClick sets it before sending, further
     * taps on that switch are ignored while it is set, and updatePhotoPlay clears it after showing
     * the result toast.
     */
    private boolean mIsPhotoPlayTerms = false;
    private Switch mSwitchSmartReceipt;
    private Switch mSwitchPhotoPlay;
    private Switch mSwitchLocationService;
    private Switch mSwitchShaking;
    private TextView mTextViewSimpleLogin;

    /**
     * Same object as this activity; notificationPermissionCheck and readPhoneStatePermissionCheck
     * pass it to the permission helpers.
     */
    private Context context;



    /**
     * Target of the events that logout dispatches; onCreate sets it to this activity.
     */
    private ActionBarEventHandler.ActionBarEventToActivityListener eventListener = null;

    private TextView userIdTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView and bindView so the onResume that follows creation does not
        // load every setting a second time.
        mIsFirst = true;
        setContentView(R.layout.setting_layout);

        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / onCreate");

        context = this;
        mContextSettingActivity = this;

        // The page name travels as a string extra whose key is the class name of CGVPage;
        // ActionBarManager builds the bar from it and wires the bar's taps to a new EventHandler.
        String layoutName = getIntent().getStringExtra(CGVPageData.CGVPage.class.getName());
        ActionBarManager.getInstance(getApplication()).makeActionBar(this, layoutName, getActionBarEventHandler());

        // The class itself implements ActionBarEventToActivityListener, so this check always
        // succeeds and eventListener always ends up as this activity.
        if (this instanceof ActionBarEventHandler.ActionBarEventToActivityListener) {
            eventListener = this;
        } else {
            CJLog.warning("Do implement ActionBarEventListener");
        }

        // The order matters: bindView writes into the views that initializeLayout looks up, and
        // handleIntent runs last because it may start another activity on top of this one.
        initializeLayout();
        bindView();
        handleIntent(getIntent());
    }

    /**
     * Caches the views that later updates touch and registers this activity as the single click
     * listener, so all taps end up in the id switch in onClick.
     */
    private void initializeLayout() {
        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / initializeLayout");

        mTextViewVersionMsg = (TextView) findViewById(R.id.textview_version_info_msg);
        mTextViewCurrentVersion = (TextView) findViewById(R.id.textview_version_info_version);
        userIdTextView = (TextView) findViewById(R.id.textview_userid);
        textBtnLoginLogout = (TextView) findViewById(R.id.textview_btn_login_logout);
        textViewNnotification = (TextView) findViewById(R.id.textview_alarm_setting);
        notificationMessageView = (TextView) findViewById(R.id.textview_alarm_setting_msg);
        smartReceiptMessageView = (TextView) findViewById(R.id.textview_smart_receipt_msg);
        locationMessageView = (TextView) findViewById(R.id.textview_location_service_msg);
        mSwitchSmartReceipt = (Switch) findViewById(R.id.switch_smart_receipt);
        mSwitchPhotoPlay = (Switch) findViewById(R.id.switch_photoplay);
        mSwitchLocationService = (Switch) findViewById(R.id.switch_location_service);
        mSwitchShaking = (Switch) findViewById(R.id.switch_shaking);
        mTextViewSimpleLogin = (TextView) findViewById(R.id.textview_simple_login);
        mImgVersionInfoVersion = (ImageView) findViewById(R.id.img_version_info_version);

        // Switches are wired with click listeners rather than checked-change listeners, so the
        // setChecked calls made when server results arrive change only the display and never send
        // a new update.
        findViewById(R.id.textview_btn_login_logout).setOnClickListener(this);
        findViewById(R.id.textview_simple_login).setOnClickListener(this);
        findViewById(R.id.textview_alarm_setting).setOnClickListener(this);
        findViewById(R.id.switch_smart_receipt).setOnClickListener(this);
        findViewById(R.id.switch_location_service).setOnClickListener(this);
        findViewById(R.id.switch_shaking).setOnClickListener(this);
        findViewById(R.id.textview_photoplay_agreement_show).setOnClickListener(this);
        findViewById(R.id.switch_photoplay).setOnClickListener(this);
        findViewById(R.id.textview_location_service_agreement_show).setOnClickListener(this);
        findViewById(R.id.textview_use_agreement_title).setOnClickListener(this);
        findViewById(R.id.textview_version_info_title).setOnClickListener(this);
        findViewById(R.id.textview_withdrawal_title).setOnClickListener(this);
    }

    /**
     * Fills the screen from current state: the user id from CommonDatas, the notification row
     * layout, three server-backed settings, the locally stored shaking flag and the version row.
     * It runs from onCreate and again when the action bar sends RELOAD_PAGE.
     */
    public void bindView() {
        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / bindView");

        userIdTextView.setText(CommonDatas.getInstance().getUserId());

        //알람 유무 확인 함수
        updateAlarmSetting();

        // The smart-receipt explanation is set through a SpannableStringBuilder holding only the
        // plain string resource.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getString(R.string.config_smart_receipt_message));
        smartReceiptMessageView.setText(ssb);

        // The smart-receipt, photo-play and location reads complete asynchronously, and their
        // callbacks set the switches later, so the switches can briefly show their layout
        // defaults.
        getSmartArgCheck();
        getPhotoPlayTerms();
        getLocationService();
        getShaking();
        updateVersionUi();
    }

    /**
     * Reads the caller flags from the launching intent and, if the intent names a follow-up
     * action, opens it on top of this screen. The intent is dereferenced directly, so callers must
     * pass a non-null intent.
     */
    public void handleIntent(Intent intent) {
        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / handleIntent");

        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / handleIntent / intent : " + ((intent == null)?"null":intent.toString()));
        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / handleIntent / hasExtra INTENT_CALLED_NOT_MAIN_HOME : " + ((intent != null)?intent.hasExtra(INTENT_CALLED_NOT_MAIN_HOME):"null"));

        // Missing extra reads as false.
        mIsCallledFromMainMyTab = intent.getBooleanExtra(INTENT_CALLED_FROM_MAIN_MY_TAB, false);
        // Checked with hasExtra so that an intent without this extra leaves the current value of
        // mIsCallledNotMain unchanged.
        if(intent.hasExtra(INTENT_CALLED_NOT_MAIN_HOME)) {
            mIsCallledNotMain = intent.getBooleanExtra(INTENT_CALLED_NOT_MAIN_HOME, false);
        }

        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / handleIntent / mIsCallledFromMainMyTab : " + mIsCallledFromMainMyTab);
        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / handleIntent / mIsCallledNotMain : " + mIsCallledNotMain);

        String action = intent.getStringExtra("INTENT_ACTION");
        CJLog.d(getClass().getSimpleName(), "pjcLog / SettingActivity / handleIntent / action : " + action);

        // A non-empty INTENT_ACTION extra is used as an implicit intent action, and all extras,
        // including INTENT_ACTION itself, are copied onto the new intent before it starts.
        if (!StringUtil.isNullOrEmpty(action)) {
            Intent i = new Intent(action);
            i.putExtras(intent.getExtras());
            startActivity(i);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / onResume");

        AnalyticsUtil.sendScreenName(getString(R.string.ga_setting));
        GA4Util.sendScreenName(getString(R.string.ga_setting));

        // On every resume after the first, the server-backed settings, the notification row and
        // the version row are reloaded, because the user may have changed permissions or settings
        // on a screen launched from here. The shaking switch is not reloaded here because only
        // this screen changes it.
        if (!mIsFirst) {
            updateAlarmSetting();

            getSmartArgCheck();
            getPhotoPlayTerms();
            getLocationService();
            updateVersionUi();
        }
        // Cleared unconditionally, so only the first resume after onCreate is skipped.
        mIsFirst = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / onPause");

        // Cancels any toast this screen showed so that it does not stay on top of the next screen.
        CgvCustomToast.cancelToast();
    }

    //알람 세팅 상태 값 바꾸는 로직
    private void updateAlarmSetting() {
        // Re-checked on each call because the user can grant or revoke notification permission in
        // system settings while this screen is in the background.
        Boolean hasNotiPermission = CGVPermissionTool.hasNotificationsPermission(this);

        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / updateAlarmSetting / hasNotiPermission : " + hasNotiPermission);

        // With permission the explanatory message is hidden, and the row gets size 60 with only a
        // 20dp left padding. Without permission the message is shown, and the row grows to 80 with
        // an extra 27dp bottom padding to make room for it.
        if (hasNotiPermission) {
            notificationMessageView.setVisibility(View.GONE);
            DisplayUtils.setLayoutSize(this, textViewNnotification, 60);
            textViewNnotification.setPadding((int) DisplayUtils.convertDpToPixels(this, 20), 0, 0, 0);

        } else {
            notificationMessageView.setVisibility(View.VISIBLE);
            DisplayUtils.setLayoutSize(this, textViewNnotification, 80);
            textViewNnotification.setPadding((int) DisplayUtils.convertDpToPixels(this, 20), 0, 0, (int) DisplayUtils.convertDpToPixels(this, 27));
        }
    }

    public static final int TRANSACION_ID_GET_SMART_ARG = 1000;
    public static final int TRANSACION_ID_UPDATE_SMART_ARG = 1001;


    //스마트 영수증 설정값 불러 오는 로직
    private void getSmartArgCheck() {
        // Reads the smart-receipt agreement from the server. This worker runs without the
        // indicator proxy that the other calls here use, and its onError is empty, so a failed
        // read leaves the switch in whatever state it already shows.
        BackgroundWorker backgroundWorker = new BackgroundWorker();
        backgroundWorker.addBackgroundWork(new GetSmartAgrCheckBackgroundWork());
        BackgroundWorker.BackgroundWorkEventListener eventListener = new BackgroundWorker.BackgroundWorkEventListener() {
            @Override
            public void onPreExecute(final int transactionId) {
            }

            @Override
            public void onError(final int transactionId, final int errorCode, final Exception e) {
            }

            @Override
            public void onComplete(final int transactionId, final List<BackgroundWorker.BackgroundWorkResult> results) {
                HttpBackgroundWorkResult httpResult;
                GetSmartArgCheckDTO getSmartArgCheckDTO;
                String smartArgYnCheck = "N";

                // Only the first result is read because exactly one work item was queued above.
                httpResult = (HttpBackgroundWorkResult) results.get(0).getResult();
                getSmartArgCheckDTO = (GetSmartArgCheckDTO) httpResult.getResponseDto();
                // A null or empty flag is treated as "N", so the switch shows on only for an exact
                // "Y".
                smartArgYnCheck = StringUtil.NullOrEmptyToString(getSmartArgCheckDTO.getSmartAgrYn(), "N");

                // Setting the switch here does not call onClick, so the server is not asked to
                // update.
                mSwitchSmartReceipt.setChecked("Y".equals(smartArgYnCheck));
            }
        };
        backgroundWorker.execute(eventListener);
    }


    /**
     * Called with the switch's new state after the user taps it. Turning the setting on must pass
     * three checks in order: the member check, notification permission, and, below API 29,
     * READ_PHONE_STATE permission. Each failed check has already shown its own dialog, and the
     * switch is turned back off before returning. Turning the setting off skips every check and
     * goes straight to the server.
     */
    private void updateSmartArg(final boolean isSmartArg) {

        // isCJOneMemberCheck returns false both for a disallowed member type (after showing its
        // dialog) and for a user who is not logged in as a member, so in both cases the switch
        // goes back to off.
        if(isSmartArg && !isCJOneMemberCheck()) {
            mSwitchSmartReceipt.setChecked(!isSmartArg);
            return;
        } else if(isSmartArg && !notificationPermissionCheck(getString(R.string.notification_permission_smart_receipt_message))) {
            if(mSwitchSmartReceipt != null) mSwitchSmartReceipt.setChecked(!isSmartArg);
            return;
        } else if(Build.VERSION.SDK_INT < 29 && isSmartArg && !readPhoneStatePermissionCheck()) {
            if(mSwitchSmartReceipt != null) mSwitchSmartReceipt.setChecked(!isSmartArg);
            return;
        }

        // The boolean is sent to the server as "Y" or "N".
        final String smartArgYn = isSmartArg ? "Y" : "N";
        BackgroundWorker backgroundWorker = new BackgroundWorker();
        backgroundWorker.addBackgroundWork(new UpdateSmartAgrBackgroundWork(smartArgYn));
        BackgroundWorker.BackgroundWorkEventListener eventListener = new BackgroundWorker.BackgroundWorkEventListener() {
            @Override
            public void onPreExecute(final int transactionId) {
            }

            @Override
            public void onError(final int transactionId, final int errorCode, final Exception e) {
                // On failure the exception message is shown, and the switch is set back to the
                // state it had before the tap.
                Toast.makeText(SettingActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                if(mSwitchSmartReceipt != null) mSwitchSmartReceipt.setChecked(!isSmartArg);
            }

            @Override
            public void onComplete(final int transactionId, final List<BackgroundWorker.BackgroundWorkResult> results) {
                // On success the switch is already in the right position from the tap, so only the
                // dated confirmation is shown; the date is passed as the format argument of the on
                // or off string.
                String msg = getString(R.string.config_smart_receipt_on, getNowDate());

                if (!isSmartArg) { //off case
                    msg = getString(R.string.config_smart_receipt_off, getNowDate());
                }

                CgvCustomToast.cancelToast();
                CgvCustomToast.createToast(CGVApplication.getContext(), msg);
            }
        };
        // The listener is wrapped in BackgroundWorkEventListenerIndicatorProxy together with this
        // activity before the worker runs.
        backgroundWorker.execute(new BackgroundWorkEventListenerIndicatorProxy(eventListener, this));
    }

    /**
     * Formats the current time in the device's default time zone and locale; parentheses are not
     * pattern letters, so the result looks like "(yyyy.MM.dd)" with the brackets kept. Toasts
     * append it to the on or off message.
     */
    private String getNowDate() {
        Date now = new Date();
        SimpleDateFormat sdfNow = new SimpleDateFormat("(yyyy.MM.dd)");
        String strNow = sdfNow.format(now);

        return strNow;
    }

    /**
     * Asks the photo-play service for the current agreement flag of the user identified by the
     * decoded ipin; GetPhotoPlayTermsSuccess passes the answer to updatePhotoPlay, and
     * GetPhotoPlayTermsFail only logs.
     */
    private void getPhotoPlayTerms() {
        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / getPhotoPlayTerms");

        // The stored ipin is URL-decoded before sending, and a null or empty result becomes the
        // empty string.
        String ipin = StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserIpin()), "");

        CompositeDisposable compositeDisposable = new CompositeDisposable();

        RestfulRequest.GetPhotoPlayTerms request = new RestfulRequest.GetPhotoPlayTerms(ipin);
        // The subscription is added to a CompositeDisposable created for this call only and not
        // kept in a field.
        DisposableKt.addTo(RestfulApi.INSTANCE.getPhotoPlayTerms(request)
                .subscribe(new GetPhotoPlayTermsSuccess(), new GetPhotoPlayTermsFail()), compositeDisposable);
    }

    /**
     * Sets the photo-play switch from the server flag, where only "1" means on. If a user change
     * is in flight (mIsPhotoPlayTerms), it also shows the matching dated toast. For example,
     * agreeFlag "1" with the flag set turns the switch on and shows the "on" message followed by
     * the date; with the flag clear, it just turns the switch on.
     */
    private void updatePhotoPlay(String agreeFlag) {

        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / updatePhotoPlay");

        String msg = "";

        if("1".equals(agreeFlag)) {
            mSwitchPhotoPlay.setChecked(true);
            if(mIsPhotoPlayTerms) {
                msg = getString(R.string.config_photoplay_on);
            }
        } else {
            mSwitchPhotoPlay.setChecked(false);
            if(mIsPhotoPlayTerms) {
                msg = getString(R.string.config_photoplay_off);
            }
        }

        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / updatePhotoPlay / mIsPhotoPlayTerms : " + mIsPhotoPlayTerms);

        // Clearing the flag here is what lets onClick accept the next tap on the photo-play
        // switch.
        if(mIsPhotoPlayTerms) {
            CgvCustomToast.cancelToast();
            CgvCustomToast.createToast(CGVApplication.getContext(), msg + getNowDate());
            mIsPhotoPlayTerms = false;
        }
    }

    /**
     * Sends the user's new photo-play choice together with the login id and decoded ipin. Success
     * triggers a re-read through SetPhotoPlayTermsSuccess, and failure triggers a re-read through
     * SetPhotoPlayTermsFail, so the switch always ends up showing the server's value.
     */
    private void setPhotoPlayTerms(boolean isPhotoPlay) {

        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / setPhotoPlayTerms / isPhotoPlay : " + isPhotoPlay);

        // The photo-play service uses "1" and "0", unlike the "Y"/"N" flags of the other settings.
        String agreeFlag = isPhotoPlay ? "1" : "0";
        String userId = CommonDatas.getInstance().getId();
        String ipin = StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserIpin()), "");

        CompositeDisposable compositeDisposable = new CompositeDisposable();

        RestfulRequest.SetPhotoPlayTerms request = new RestfulRequest.SetPhotoPlayTerms(agreeFlag, userId, ipin);
        DisposableKt.addTo(RestfulApi.INSTANCE.setPhotoPlayTerms(request)
                .subscribe(new SetPhotoPlayTermsSuccess(), new SetPhotoPlayTermsFail(agreeFlag)), compositeDisposable);
    }

    /**
     * Reads the location agreement and sets the switch on only for an exact "Y"; null or any other
     * value shows it as off. Errors are only logged, leaving the switch unchanged.
     */
    private void getLocationService() {
        BackgroundWorker backgroundWorker = new BackgroundWorker();

        backgroundWorker.execute(new GetLocationAgrCheckBackgroundWork(), new BackgroundWorkEventListenerIndicatorProxy(new BackgroundWorker.BackgroundWorkEventListener() {
            @Override
            public void onPreExecute(final int transactionId) {
            }

            @Override
            public void onError(final int transactionId, final int errorCode, final Exception e) {
                CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / getLocationService / GetLocationAgrCheckBackgroundWork / onError / getMessage : " + e.getMessage());
            }

            @Override
            public void onComplete(final int transactionId, final List<BackgroundWorker.BackgroundWorkResult> results) {

                HttpBackgroundWorkResult httpResult = (HttpBackgroundWorkResult) results.get(0).getResult();
                LocationAgrCheck locationResponseDto = (LocationAgrCheck) httpResult.getResponseDto();
                String locationYn = locationResponseDto.getLocationAgrYn();

                CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / getLocationService / GetLocationAgrCheckBackgroundWork / onComplete / locationYn : " + locationYn);

                if("Y".equals(locationYn)) {
                    if(mSwitchLocationService != null) mSwitchLocationService.setChecked(true);
                } else {
                    if(mSwitchLocationService != null) mSwitchLocationService.setChecked(false);
                }
            }
        }, this));
    }

    /**
     * Sends the location agreement as "Y" or "N". On success the switch is set to match and a
     * dated toast is shown; on error the switch is set to the opposite of what was requested,
     * which undoes the user's tap.
     */
    private void setLocationService(String locationYn) {

        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / setLocationService / locationYn : " + locationYn);

        BackgroundWorker backgroundWorker = new BackgroundWorker();

        backgroundWorker.execute(new UpdateLocationAgrBackgroundWork(locationYn), new BackgroundWorkEventListenerIndicatorProxy(new BackgroundWorker.BackgroundWorkEventListener() {
            @Override
            public void onPreExecute(final int transactionId) {
            }

            @Override
            public void onError(final int transactionId, final int errorCode, final Exception e) {

                CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / setLocationCheck / UpdateLocationAgrBackgroundWork / onError / getMessage : " + e.getMessage());

                // The requested value is compared, not the current switch state, so for "Y" the
                // error path always ends with the switch off.
                if ("Y".equals(locationYn)) {
                    if(mSwitchLocationService != null) mSwitchLocationService.setChecked(false);
                } else {
                    if(mSwitchLocationService != null) mSwitchLocationService.setChecked(true);
                }
            }

            @Override
            public void onComplete(final int transactionId, final List<BackgroundWorker.BackgroundWorkResult> results) {
                CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / setLocationCheck / UpdateLocationAgrBackgroundWork / onComplete / locationYn : " + locationYn);

                String msg = "";
                // The switch is set again here, although the tap already moved it, so the display
                // follows the requested value even if something changed it meanwhile.
                if("Y".equals(locationYn)) {
                    if(mSwitchLocationService != null) mSwitchLocationService.setChecked(true);
                    msg = getString(R.string.config_location_on) + getNowDate();
                } else {
                    if(mSwitchLocationService != null) mSwitchLocationService.setChecked(false);
                    msg = getString(R.string.config_location_off) + getNowDate();
                }

                CgvCustomToast.cancelToast();
                CgvCustomToast.createToast(CGVApplication.getContext(), msg);

            }
        }, this));
    }

    /**
     * Turning location off always goes straight to the server. Turning it on requires first that
     * device GPS is on and then that the app holds location permission. When a check fails, the
     * switch goes back to off, the matching popup is shown, and nothing is sent; the user must tap
     * the switch again after granting.
     */
    private void updateLocationService(boolean isLocation) {

        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / updateLocationService / isLocation : " + isLocation);
        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / updateLocationService / isDeviceGpsOn : " + LocationUtil.getInstance().isDeviceGpsOn(this));

        if(!isLocation) {
            setLocationService("N");
        } else {
            // 단말 GPS 켜졌는지 체크
            if(!LocationUtil.getInstance().isDeviceGpsOn(this)) {
                // GPS is checked before permission; the GPS popup itself may chain the permission
                // popup.
                if(mSwitchLocationService != null) mSwitchLocationService.setChecked(false);
                showDeviceGpsAllowPopup(this);
                return;
            }

            // 위치 정보 서비스 사용 권한 체크
            if(!LocationUtil.getInstance().isLocationPermissionOn(this)) {
                // Reached only when GPS is already on, so this popup deals with the permission
                // alone.
                if(mSwitchLocationService != null) mSwitchLocationService.setChecked(false);
                showLocationPermissionAllowPopup(this);
                return;
            }

            // Both device GPS and permission are in place, so "Y" is sent.
            setLocationService("Y");
        }
    }

    /**
     * Offers to open the device GPS settings. On confirm it opens them and, if location permission
     * is also missing, immediately shows the permission popup as well; cancel does nothing.
     */
    private void showDeviceGpsAllowPopup(final Activity activity) {
        final MobileTicketCustomMessage dialog = new MobileTicketCustomMessage(activity);
        dialog.setCustomMessageAndType(CGVApplication.getContext().getString(R.string.gps_off_message), true);
        dialog.setCustomButtonText("취소", "설정으로 이동");
        dialog.setOnCustomMessageClickListener(new MobileTicketCustomMessage.OnCustomMessageClickListener() {
            @Override
            public void confirm() {
                // -1 is passed as the request code, and onActivityResult only logs, so returning
                // from the GPS settings does not re-check or resend anything.
                LocationUtil.getInstance().goToDeviceGPSSetting(activity, -1);

                // This check runs right after the settings screen is launched, without waiting for
                // the user to return.
                if (!LocationUtil.getInstance().isLocationPermissionOn(activity)) {
                    showLocationPermissionAllowPopup(activity);
                }
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }

    /**
     * Public and static so that other screens can show the same location-permission prompt for any
     * activity.
     */
    public static void showLocationPermissionAllowPopup(final Activity activity) {
        final MobileTicketCustomMessage dialog = new MobileTicketCustomMessage(activity);
        dialog.setCustomMessageAndType(CGVApplication.getContext().getString(R.string.location_permission_off_message), true);
        dialog.setCustomButtonText("취소", "확인");
        dialog.setOnCustomMessageClickListener(new MobileTicketCustomMessage.OnCustomMessageClickListener() {
            @Override
            public void confirm() {
                // If the user has previously rejected the permission, a runtime request is not
                // made; the app's permission settings page is opened instead. Otherwise the system
                // permission request is made with request code 9003.
                if (CGVPermissionTool.checkRejectedLocationPermission(activity)) {
                    CGVPermissionTool.goToPermissionSetting(activity, -1);

                } else {
                    CGVPermissionTool.getLocationPermissionCheckAndRequest(activity, 9003);
                }
            }

            @Override
            public void cancel() {
                // Cancelling records the value 2 through LocationUtil.setGPSUsable.
                LocationUtil.getInstance().setGPSUsable(2);
            }
        });
        dialog.show();
    }

    /**
     * Shaking is kept only in CommonDatas on the device; no server call is made, and the switch is
     * re-set to the stored value.
     */
    private void updateShaking(boolean isShaking) {
        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / updateShaking / isShaking : " + isShaking);
        CommonDatas.getInstance().setIsShaking(isShaking);
        mSwitchShaking.setChecked(isShaking);
    }

    /**
     * Loads the locally stored shaking flag into the switch; only bindView calls this.
     */
    private void getShaking() {
        boolean isShaking = CommonDatas.getInstance().getIsShaking();

        mSwitchShaking.setChecked(isShaking);
        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / getShaking / isShaking : " + isShaking);
    }

    /**
     * Shows the installed versionName at once, then asks the server for the latest version and,
     * when it is newer, shows the new-version message and the update icon. onClick uses that
     * icon's visibility to decide whether the version row opens the update link.
     */
    private void updateVersionUi() {

        String cur_version = "";
        try {
            // If the package lookup fails, the version stays the empty string, which later makes
            // the numeric parse throw and sends control to the catch branch.
            cur_version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {

            CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / updateVersionUi / getMessage : " + e.getMessage());
        }

        if (mTextViewCurrentVersion != null) {
            mTextViewCurrentVersion.setText(cur_version);
        }

        // Copied into a final local so that the anonymous listener can capture it.
        final String cur_version_tmp = cur_version;

        BackgroundWorker backgroundWorker = new BackgroundWorker();

        backgroundWorker.execute(new VersionCheckBackgroundWork(), new BackgroundWorkEventListenerIndicatorProxy(new BackgroundWorker.BackgroundWorkEventListener() {
            @Override
            public void onPreExecute(final int transactionId) {
            }

            @Override
            public void onError(final int transactionId, final int errorCode, final Exception e) {
            }

            @Override
            public void onComplete(final int transactionId, final List<BackgroundWorker.BackgroundWorkResult> results) {
                HttpBackgroundWorkResult httpResult;
                VersionCheck versionCheckDto;
                String new_version = "";

                httpResult = (HttpBackgroundWorkResult) results.get(0).getResult();
                versionCheckDto = (VersionCheck) httpResult.getResponseDto();

                new_version = versionCheckDto.getVersion();

                CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / updateVersionUi / new_version : " + new_version);
                CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / updateVersionUi / cur_version : " + cur_version_tmp);

                try {
                    // Versions are compared as integers after all dots are removed; for example,
                    // server "5.3.10" becomes 5310 and installed "5.3.9" becomes 539, so 5310 >
                    // 539 and the new-version state is shown.
                    int newVer = Integer.parseInt(new_version.replace(".", ""));
                    int oldVer = Integer.parseInt(cur_version_tmp.replace(".", ""));

                    if (newVer > oldVer) {
                        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / updateVersionUi / try / newVer > oldVer");
                        if(mTextViewVersionMsg != null) mTextViewVersionMsg.setText(getString(R.string.notice_new_version));
                        if(mImgVersionInfoVersion != null) mImgVersionInfoVersion.setVisibility(View.VISIBLE);
                    } else {
                        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / updateVersionUi / try / newVer <= oldVer");
                        if(mTextViewVersionMsg != null) mTextViewVersionMsg.setText(getString(R.string.notice_current_version));
                        if(mImgVersionInfoVersion != null) mImgVersionInfoVersion.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    if (!cur_version_tmp.equals(new_version)) {
                        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / updateVersionUi / catch / !cur_version.equals(new_version)");
                        if(mTextViewVersionMsg != null) mTextViewVersionMsg.setText(getString(R.string.notice_current_version));
                        if(mImgVersionInfoVersion != null) mImgVersionInfoVersion.setVisibility(View.GONE);
                    } else {
                        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / updateVersionUi / catch / cur_version.equals(new_version)");
                        if(mTextViewVersionMsg != null) mTextViewVersionMsg.setText(getString(R.string.notice_new_version));
                        if(mImgVersionInfoVersion != null) mImgVersionInfoVersion.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, this));
    }

    /**
     * Returns to the main activity on its home tab and closes this screen. The tab is chosen
     * through MainSelectTabManager before the start, so the main activity's next resume picks it
     * up, and "initialize" asks it to reset.
     */
    private void goHome() {
        Intent intent = new Intent(SettingActivity.this, NewMovieMainActivity.class);
        // CLEAR_TOP with NEW_TASK brings an existing main activity to the front and removes the
        // activities above it in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("initialize", true);
        MainSelectTabManager.getInstance().setNextMainResumeTabPageType(MainTabPageType.HOME_TAB_PAGE);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();
    }


    /**
     * Gives ActionBarManager a handler whose runEvent calls defaultAction, so action-bar taps
     * follow the same path as events passed to onEventToActivityListener.
     */
    public ActionBarEventHandler getActionBarEventHandler() {
        return new EventHandler();
    }

    @Override
    public void onEventToActivityListener(ActionBarEventHandler.ActionBarEvent event) {

        // Events can come from any thread, so they are posted to the UI thread before
        // defaultAction touches views, fragments or the activity stack.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                defaultAction(event);
            }
        });
    }

    //ActillbarEventHandler에서 이벤트가 발생되었을 떄
    private void defaultAction(ActionBarEventHandler.ActionBarEvent event) {
        // Resolves an action-bar event in up to three steps. First, a fragment in frame_main_view
        // that implements ActionBarEventToFragmentListener may consume the event or replace it
        // with another. Then handleEvent may consume or pass it. Whatever is still left reaches
        // the switch below. A null or DONE result at either step stops processing.
        if(event == null)
            return;

        CJLog.debug(true,"SettingActivity / defaultAction / event : " + event);

        // The fragment's returned event, not the original one, is passed on to handleEvent.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_main_view);
        if(fragment != null) {
            if(fragment instanceof ActionBarEventHandler.ActionBarEventToFragmentListener) {
                CJLog.debug(true,"ActionBarEventToFragmentListener : " + event);
                event = ((ActionBarEventHandler.ActionBarEventToFragmentListener)fragment).onEventToFragmentListener(event);
                if(event == null || event == ActionBarEventHandler.ActionBarEvent.DONE) {
                    return;
                }
            }
        }

        // BACK_BUTTON is always consumed here, because handleEvent returns DONE for it;
        // NAVIGATION_BUTTON and RELOAD_PAGE come back unchanged and continue.
        event = handleEvent(event);
        if(event == null || event == ActionBarEventHandler.ActionBarEvent.DONE) {
            return;
        }

        CJLog.debug(true,"SettingActivity / defaultAction / event : " + event);

        ActionBarManager actionBarManager = ActionBarManager.getInstance(getApplication());

        // Fallback handling: BACK_PRESSED is sent to the action bar's left-button behaviour, and
        // NAVIGATION_BUTTON closes this screen and then toggles the navigation drawer on the
        // activity stored in BaseActivity.mContextBaseActivity. Other events, including the logout
        // events, end here with no effect.
        switch (event) {
            case BACK_PRESSED:
                CJLog.debug(true,"SettingActivity / defaultAction / BACK_PRESSED");
                actionBarManager.doLeftButtonEvent(this);
                break;
            case BACK_BUTTON:
                CJLog.debug(true,"SettingActivity / defaultAction / BACK_BUTTON");
                finish();
                break;
            case NAVIGATION_BUTTON:
                CJLog.debug(true,"SettingActivity / defaultAction / NAVIGATION_BUTTON");
                finish();
                BaseActivity baseActivity;
                if (BaseActivity.mContextBaseActivity != null) {
                    baseActivity = (BaseActivity) (BaseActivity.mContextBaseActivity);
                } else {
                    baseActivity = null;
                }

                NavigationMenuActivity navigationMenuActivity;
                if (NavigationMenuActivity.mContextNavigationMenuActivity != null) {
                    navigationMenuActivity = (NavigationMenuActivity) (NavigationMenuActivity.mContextNavigationMenuActivity);
                } else {
                    navigationMenuActivity = null;
                }

                // If a navigation menu activity is currently registered, the drawer is closed;
                // otherwise it is opened.
                if (navigationMenuActivity != null) {
                    baseActivity.navigationClose();
                } else {
                    baseActivity.navigationOpen();
                }
                break;
            default:
                break;
        }
    }

    /**
     * This activity's own event handling, called by defaultAction after any fragment has had the
     * event. Returning DONE stops further handling, while returning the event lets defaultAction's
     * switch act on it as well.
     */
    @Override
    public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {

        switch (event) {
            case BACK_BUTTON:
                CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / ActionBarEvent / BACK_BUTTON / mIsCallledNotMain : " + mIsCallledNotMain);
                // Unless the caller flagged the launch as not from main, back reopens the main
                // screen on its home tab; in every case this screen finishes.
                if(!mIsCallledNotMain) {
                    goHome();
                }
                finish();
                return ActionBarEventHandler.ActionBarEvent.DONE;
            case NAVIGATION_BUTTON:
                CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / ActionBarEvent / NAVIGATION_BUTTON");
                AnalyticsUtil.sendAction(getString(R.string.ga_category_gnb), getString(R.string.ga_action_navigation), AnalyticsUtil.getCurrentScreenName());
                GA4Util.sendAction(getString(R.string.ga_category_gnb), getString(R.string.ga_action_navigation), GA4Util.getCurrentScreenName());
                // Only records analytics and returns the event, so defaultAction then performs the
                // drawer toggle.
                break;
            case RELOAD_PAGE:
                CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / ActionBarEvent / RELOAD_PAGE");
                // Reloads every displayed setting from its source.
                bindView();
                break;
            default:
                break;
        }

        return event;
    }

    /**
     * Only logs; no request code started from this screen is acted on here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / onActivityResult / requestCode : + " + requestCode);
    }

    /**
     * Single dispatcher for all rows and switches registered in initializeLayout. For switches,
     * isChecked already holds the state the user just chose.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.textview_btn_login_logout:
                CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / textview_userid_login_logout / go - logout");
                onClickLogout();
                break;

            case R.id.textview_simple_login:

                CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / textview_simple_login / go - WebContentActivity - SIMPLE_LOGIN_PAGE");

                Intent simpleIntent = new Intent(this, WebContentActivity.class);
                WebContentsUrlBuilder simple_builder = new WebContentsUrlBuilder(UrlHelper.SIMPLE_LOGIN_PAGE);
                simpleIntent.putExtra("REQUEST_LOAD_WEB_URL", simple_builder.build());
                startActivity(simpleIntent);
                break;



            case R.id.textview_alarm_setting:
                // With notification permission, the row opens the marketing-notice web page;
                // without it, the row opens the system notification settings, after which onResume
                // updates the row layout.
                Boolean hasNotiPermission = CGVPermissionTool.hasNotificationsPermission(this);

                CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / textview_alarm_setting / hasNotiPermission : " + hasNotiPermission);

                if (hasNotiPermission) {
                    CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / textview_alarm_setting / go - WebContentActivity");

                    Intent aintent = new Intent(this, WebContentActivity.class);
                    WebContentsUrlBuilder builder = new WebContentsUrlBuilder(UrlHelper.SETTING_MARKETING_NOTICE);
                    aintent.putExtra("REQUEST_LOAD_WEB_URL", builder.build());
                    startActivity(aintent);
                } else {
                    CGVPermissionTool.goToNotificationSettings(this);
                }

                break;


            case R.id.textview_version_info_title:
                CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / textview_version_info_title");
                // The row opens the update link only when updateVersionUi has shown the update
                // icon, that is, when the server reported a higher version.
                if (mImgVersionInfoVersion.getVisibility() == View.VISIBLE) {
                    sendGoogleMarket();
                }
                break;

            case R.id.textview_use_agreement_title:

                CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / textview_use_agreement_title / go - WebContentActivity");

                Intent aintent = new Intent(this, WebContentActivity.class);
                WebContentsUrlBuilder builder = new WebContentsUrlBuilder(UrlHelper.SETTING_RAW_NOTICE);
                aintent.putExtra("REQUEST_LOAD_WEB_URL", builder.build());
                startActivity(aintent);
                break;

            case R.id.switch_smart_receipt:
                // All checks, the server call and any rollback of the switch happen in
                // updateSmartArg.
                updateSmartArg(mSwitchSmartReceipt.isChecked());
                break;

            case R.id.textview_photoplay_agreement_show:
                BaseActivity baseActivityPhotoPlay;
                if (BaseActivity.mContextBaseActivity != null) {
                    baseActivityPhotoPlay = (BaseActivity) (BaseActivity.mContextBaseActivity);
                } else {
                    baseActivityPhotoPlay = null;
                }
                BottomDialogAgreement dialogPhotoplay = new BottomDialogAgreement();

                // Shows the photo-play terms in a bottom dialog, with the web view height set to
                // 232 and the URL built from the photo-ticket base plus the terms path given by
                // PhotoTicketActivity.
                dialogPhotoplay.setWebViewHeight(232);

                // The URL is the base string joined directly with the path, with no separator
                // added.
                WebContentsUrlBuilder photoPlayWebViewBuilder = new WebContentsUrlBuilder(UrlHelper.PHOTO_TICKET_WEB + PhotoTicketActivity.getPhotoTermsUrl());
                dialogPhotoplay.setUrl(photoPlayWebViewBuilder.build());

                dialogPhotoplay.show(getSupportFragmentManager(), BottomDialogAgreement.TAG);

                overridePendingTransition(R.anim.dialog_slide_up, 0);

                break;
            case R.id.switch_photoplay:
                CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / switch_photoplay / mIsPhotoPlayTerms : " + mIsPhotoPlayTerms);
                // While an earlier change is still in flight, the tap is ignored and the switch
                // keeps the position the tap gave it until the pending re-read sets it from the
                // server.
                if(mIsPhotoPlayTerms) {
                    CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / switch_photoplay / mIsPhotoPlayTerms - return");
                    return;
                }

                CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / switch_photoplay / go - setPhotoPlayTerms");
                // Set before the request so that the re-read triggered by the result shows a toast
                // and then clears the flag.
                mIsPhotoPlayTerms = true;
                setPhotoPlayTerms(mSwitchPhotoPlay.isChecked());
                break;

            case R.id.textview_location_service_agreement_show:

                BaseActivity baseActivityLocation;
                if (BaseActivity.mContextBaseActivity != null) {
                    baseActivityLocation = (BaseActivity) (BaseActivity.mContextBaseActivity);
                } else {
                    baseActivityLocation = null;
                }
                BottomDialogAgreement dialogLocationAgree = new BottomDialogAgreement();

                WebContentsUrlBuilder locationAgreeWebViewBuilder = new WebContentsUrlBuilder(UrlHelper.LOCATION_AGREE_PAGE);
                dialogLocationAgree.setUrl(locationAgreeWebViewBuilder.build());

                dialogLocationAgree.show(getSupportFragmentManager(), BottomDialogAgreement.TAG);

                overridePendingTransition(R.anim.dialog_slide_up, 0);
                break;

            case R.id.switch_location_service:
                CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / switch_location_service");
                // GPS and permission checks and rollback of the switch happen in
                // updateLocationService.
                updateLocationService(mSwitchLocationService.isChecked());
                break;

            case R.id.switch_shaking:
                CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / switch_shaking");
                // Stored locally at once; no confirmation toast is shown for this setting.
                updateShaking(mSwitchShaking.isChecked());
                break;

            case R.id.textview_withdrawal_title:

                CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / textview_withdrawal_title / go - WebContentActivity");

                Intent withdrawalIntent = new Intent(this, WebContentActivity.class);
                WebContentsUrlBuilder withdrawalBuilder = new WebContentsUrlBuilder(UrlHelper.SETTING_WITHDRAWAL);
                withdrawalIntent.putExtra("REQUEST_LOAD_WEB_URL", withdrawalBuilder.build());
                startActivity(withdrawalIntent);
                break;

        }
    }


    /**
     * Fetches the version info again, opens the returned URL with an ACTION_VIEW intent, and
     * closes this screen. If the URL is null or empty, nothing happens and the screen stays open;
     * errors are ignored.
     */
    private void sendGoogleMarket() {
        BackgroundWorker backgroundWorker = new BackgroundWorker();

        backgroundWorker.execute(new VersionCheckBackgroundWork(), new BackgroundWorkEventListenerIndicatorProxy(new BackgroundWorker.BackgroundWorkEventListener() {
            @Override
            public void onPreExecute(final int transactionId) {
            }

            @Override
            public void onError(final int transactionId, final int errorCode, final Exception e) {
            }

            @Override
            public void onComplete(final int transactionId, final List<BackgroundWorker.BackgroundWorkResult> results) {
                HttpBackgroundWorkResult httpResult;
                VersionCheck versionCheckDto;
                String new_url = "";
                String new_message = "";

                httpResult = (HttpBackgroundWorkResult) results.get(0).getResult();
                versionCheckDto = (VersionCheck) httpResult.getResponseDto();

                // The server message is only trimmed and logged, not shown.
                new_message = StringUtil.NullOrEmptyToString(versionCheckDto.getMessage(), "").trim();
                new_url = versionCheckDto.getUrl();

                CJLog.d(TAG, new_message);

                // finish is called only after a URL has actually been opened.
                if (new_url != null && new_url.length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(new_url));
                    startActivity(intent);
                    finish();
                }
            }
        }, this));
    }

    /**
     * Asks for confirmation before logging out. On confirm it clears the stored login, the cookies
     * and any open reservation, notifies listeners, records analytics, returns home and clears the
     * push registration data.
     */
    public void onClickLogout() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getString(R.string.want_logout))

                .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })

                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Login data and cookies are removed before going home, so the main screen
                        // starts as logged out.
                        CommonDatas sharedData = CommonDatas.getInstance();
                        sharedData.deleteLoginInfo(SettingActivity.this);
                        CommonDatas.getInstance().removeAllCookies();
                        ReservationBean.closeReservation();

                        // The two events go through onEventToActivityListener and defaultAction,
                        // so only a hosted fragment that implements the listener reacts to them;
                        // handleEvent and the fallback switch ignore both.
                        if (eventListener != null) {
                            eventListener.onEventToActivityListener(ActionBarEventHandler.ActionBarEvent.SET_LOGIN_MENU);
                            eventListener.onEventToActivityListener(ActionBarEventHandler.ActionBarEvent.RESET_BROADCAST);
                        }

                        sendGAEvent(getString(R.string.ga_action_home));

                        // 로그아웃 시 홈으로 화면이동
                        goHome();
                        // This runs after goHome has called finish, because finish does not stop
                        // the rest of this callback from running.
                        CommonDatas.getInstance().setPushServerRegitData("");
                    }
                })
                .show();
    }

    /**
     * Sends the same category, action and current screen name to both analytics helpers.
     */
    private void sendGAEvent(String eventName) {
        CJLog.d(getClass().getSimpleName(),"pjcLog / SettingActivity / sendGAEvent / action : " + eventName);

        AnalyticsUtil.sendAction(getString(R.string.ga_category_gnb), eventName, AnalyticsUtil.getCurrentScreenName());
        GA4Util.sendAction(getString(R.string.ga_category_gnb), eventName, GA4Util.getCurrentScreenName());
    }

    /**
     * Handles only the READ_PHONE_STATE request made from readPhoneStatePermissionCheck. When
     * granted, the device id is read into Constants.devicdID and the push service is initialized;
     * when denied, a long toast explains that the permission is needed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code, such as the location request 9003, pass through to
        // super and are otherwise ignored here.
        if(requestCode == CGVPermissionTool.REQUEST_PERMISSION_READ_PHONE_STATE_FROM_SETTING) {
            // An empty result array, as the platform delivers when a request is cancelled, is
            // ignored.
            if(grantResults.length > 0) {
                if(CGVPermissionTool.isPermissionsGranted(grantResults)){
                    try {
                        Constants.devicdID = CommonUtil.getDeviceId(this);
                        PushWrapper.initializationPushService(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A fixed label for the phone permission is passed as the format argument of
                    // the short permission message.
                    Toast.makeText(this, getResources().getString(R.string.permission_toast_message_short, "전화"), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Returns true only for a member login whose getIs_cjms() is not "1". For a "1" value it shows
     * a dialog whose confirm button opens the join URL in a web page and closes this screen, and
     * it returns false. If the user is not logged in as a member, it returns false without showing
     * anything.
     */
    private boolean isCJOneMemberCheck() {
        if(CommonDatas.getInstance().isMemberLogin()) {
            // getIs_cjms() is compared as a receiver of equals, so it must not be null for a
            // member login.
            if(CommonDatas.getInstance().getIs_cjms().equals("1")) {
                AlertDialogHelper.showInfo(this, getString(R.string.cjone_member_smart_receipt_message),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                final WebContentsUrlBuilder builder = new WebContentsUrlBuilder(CommonDatas.getInstance().getCJOneJoinUrl());
                                intent.putExtra("REQUEST_LOAD_WEB_URL", builder.build());
                                PageLaunchHelper.moveToActivity(SettingActivity.this, CGVPageData.CGVPage.WEB_CONTENT_UP, intent);

                                finish();
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                // Returns at once while the dialog stays open; the caller treats false as "do not
                // enable".
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns whether notifications are allowed. When they are not, it shows a dialog with the
     * caller's message and two buttons labelled with fixed strings: one opens the system
     * notification settings and the other only closes the dialog. The method does not wait for
     * either button.
     */
    private boolean notificationPermissionCheck(final String msg) {
        Boolean hasNotiPermission = CGVPermissionTool.hasNotificationsPermission(context);
        if (!hasNotiPermission) {
            AlertDialogHelper.showInfo(this,
                    msg, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CGVPermissionTool.goToNotificationSettings(context);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 닫기
                        }
                    }, "설정", "닫기");

            // The caller turns its switch back off; after granting in settings, the user has to
            // tap the switch again.
            return false;

        }
        return true;
    }

    /**
     * Returns whether READ_PHONE_STATE is granted. Otherwise it shows the smart-receipt
     * phone-permission dialog and returns false without waiting for the user's choice.
     */
    private boolean readPhoneStatePermissionCheck() {

        Boolean hasReadPhoneStatePermission = CGVPermissionTool.hasReadPhoneStatePermission(context);
        if (!hasReadPhoneStatePermission) {

            AlertDialogHelper.showInfo(this,
                    getString(R.string.phone_permission_smart_receipt_message), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // After an earlier rejection, the app's permission settings page is
                            // opened. Otherwise a runtime request is made with the code that
                            // onRequestPermissionsResult handles.
                            if (CGVPermissionTool.checkRejectedReadPhoneStatePermission(SettingActivity.this)) {
                                CGVPermissionTool.goToPermissionSetting(SettingActivity.this, -1);

                            } else {
                                CGVPermissionTool.getReadPhoneStatePermissionCheckAndRequest(SettingActivity.this, CGVPermissionTool.REQUEST_PERMISSION_READ_PHONE_STATE_FROM_SETTING);
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 닫기
                        }
                    }, "설정", "닫기");

            return false;
        }
        return true;
    }

    /**
     * Adapter that ActionBarManager calls; it sends every action-bar event into defaultAction, the
     * same path used by onEventToActivityListener.
     */
    private class EventHandler extends ActionBarEventHandler {
        @Override
        protected void runEvent(ActionBarEvent event, Object o) {
            defaultAction(event);
        }
    }

    /**
     * 약관 동의 전송 후 데이터 조회
     */
    final class SetPhotoPlayTermsSuccess implements Consumer<RestfulResponse.SetPhotoPlayTerms> {

        @Override
        public void accept(RestfulResponse.SetPhotoPlayTerms response) {

            // The response data is stored in the shared PhotoValue singleton (null when the
            // response is null) and then read back from it, so other users of PhotoValue see the
            // latest set result.
            PhotoValue photoValue = PhotoValue.INSTANCE;
            photoValue.setPhotoDataSet(response != null ? response.getData() : null);

            if (response != null) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / SetPhotoPlayTermsSuccess / RestfulApi / success / response.getResult : " + response.getResult());
                CJLog.d(getClass().getSimpleName(), "pjcLog / SetPhotoPlayTermsSuccess / RestfulApi / success / response.getMsg : " +  response.getMsg());
            }

            RestfulResponse.SetPhotoPlayTerms data =
                    photoValue.getPhotoDataSet();

            if (data != null) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / SetPhotoPlayTermsSuccess / RestfulApi / success / data.getResponseCode : " +  data.getResponseCode());
                CJLog.d(getClass().getSimpleName(), "pjcLog / SetPhotoPlayTermsSuccess / RestfulApi / success / data.getAgreeFlag : " +  data.getAgreeFlag());

                // Only the response code "00000" triggers a re-read; through updatePhotoPlay, that
                // re-read shows the toast and clears mIsPhotoPlayTerms. Other codes leave the
                // switch and the in-flight flag as they are.
                if("00000".equals(data.getResponseCode())) {
                    getPhotoPlayTerms();
                }
            }
        }
    }

    /**
     * Failure handler for setting the photo-play agreement; it keeps the flag it was created with.
     */
    final class SetPhotoPlayTermsFail implements Consumer<Throwable> {

        private String mAgreeFlag = "";

        public SetPhotoPlayTermsFail(String agreeFlag) {
            mAgreeFlag = agreeFlag;
        }

        @Override
        public void accept(Throwable throwable) {

            CJLog.d(getClass().getSimpleName(), "pjcLog / SetPhotoPlayTermsFail / RestfulApi / fail / message : " +  throwable.getMessage());

            // Re-reads the server value so that the switch, which the user already moved, goes
            // back to the stored agreement; the in-flight flag is cleared by that read.
            getPhotoPlayTerms();
        }
    }

    /**
     * 약관 동의 조회
     */
    final class GetPhotoPlayTermsSuccess implements Consumer<RestfulResponse.GetPhotoPlayTerms> {

        @Override
        public void accept(RestfulResponse.GetPhotoPlayTerms response) {

            // Keeps the latest read result in the shared PhotoValue singleton before using it.
            PhotoValue photoValue = PhotoValue.INSTANCE;
            photoValue.setPhotoDataGet(response != null ? response.getData() : null);

            if (response != null) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / GetPhotoPlayTermsSuccess / RestfulApi / success / response.getResult : " + response.getResult());
                CJLog.d(getClass().getSimpleName(), "pjcLog / GetPhotoPlayTermsSuccess / RestfulApi / success / response.getMsg : " +  response.getMsg());
            }

            RestfulResponse.GetPhotoPlayTerms data =
                    photoValue.getPhotoDataGet();

            if (data != null) {
                CJLog.d(getClass().getSimpleName(), "pjcLog / GetPhotoPlayTermsSuccess / RestfulApi / success / data.agreeFlag : " +  data.getAgreeFlag());
                // Only a non-null data object updates the switch; a null response leaves the
                // switch and any in-flight flag unchanged.
                updatePhotoPlay(data.getAgreeFlag());
            }
        }
    }

    final class GetPhotoPlayTermsFail implements Consumer<Throwable> {

        @Override
        public void accept(Throwable throwable) {

            // Only logs the failure; the switch keeps whatever position it currently shows.
            CJLog.d(getClass().getSimpleName(), "pjcLog / SetPhotoPlayTermsFail / RestfulApi / fail / message : " +  throwable.getMessage());

        }
    }
}
