/*
 * Shows the sign-in screen: with a member or non-member session it shows the stored ID and a
 * logout button, and otherwise a form for ID and password, a non-member web entry and an ad banner
 * fetched in the background. A member login goes through doLogin, which checks the input and runs
 * LoginMemberBackgroundWork. On success it either finishes with RESULT_OK, carrying back any
 * pushInfo extra, shows the agreement dialog, or opens an agreement web page whose return is
 * handled in onActivityResult. Failed attempts are counted in the shared CommonDatas instance
 * until a success resets them, and from five failures on the captcha must pass before another
 * request is sent.
 */
package com.syderel.cgv.movieapp.settings.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.AES;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AdBannerView;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.dto.LoginMember;
import com.syderel.cgv.movieapp.dto.login.LoginAddBannerDTO;
import com.syderel.cgv.movieapp.intro.view.AgreementDialog;
import com.syderel.cgv.movieapp.legacy.login.LoginAddBannerBackgroundWork;
import com.syderel.cgv.movieapp.legacy.login.LoginMemberBackgroundWork;
import com.syderel.cgv.movieapp.provider.AccountResolverHelper;
import com.syderel.cgv.movieapp.settings.view.CustomCaptchaView;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.veltania.pushlib.PushInfo;

import java.util.List;

public class NewSettingLoginActivity extends BaseActivity implements AgreementDialog.AgreementPopupClickListener, CustomCaptchaView.OnCaptchaViewEventListener, DrawerLayout.DrawerListener {
    /**
     * Handed to the base class through setTag and used as the tag for debug log lines.
     */
    private final String TAG = this.getClass().getSimpleName();
    private Context mContext;
    /**
     * Shared login state that this screen reads and changes: login type, stored user ID,
     * auto-login flag, push registration value.
     */
    CommonDatas mCommonData;
    /**
     * Read from the starting intent and put into every RESULT_OK intent this screen returns, so
     * the caller gets it back; null when the intent had no pushInfo extra.
     */
    private PushInfo mPushInfo;
    /**
     * Request codes given to pages started from here and matched in onActivityResult to decide
     * whether this screen finishes.
     */
    private static final int REQ_CODE_AGREEMENT_LOGIN = 3000;
    public static final int REQ_CODE_LOGIN_FROM_NAVI = 2000;
    private static final int REQ_CODE_LOGIN_NONMEMBER = 4000;
    private static final int REQ_CODE_LEGAL_AGREEMENT_LOGIN = 5000;
    public static final int REQ_CODE_LOGIN = 10000;
    /**
     * Set from the starting intent; chooses both the non-member button label and which non-member
     * web page that button opens.
     */
    private boolean loginForReservation = false;
    /**
     * When true the login form is shown even if a member or non-member session already exists.
     */
    private boolean loginForOnlyMember = false;
    /**
     * Assigned only when the login form branch of onCreate runs, so every use checks it for null
     * first.
     */
    private CustomCaptchaView captchaView = null;

    /**
     * Looked up only when nobody is logged in; the banner callbacks use it only in that case.
     */
    private AdBannerView mAdBannerView;

    @Override
    protected void onDestroy() {
        // Pairs with addDrawerListener in onCreate so the drawer stops calling back into a
        // destroyed screen.
        removeDrawerLister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setTag(TAG);
        super.onCreate(savedInstanceState);
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / NewSettingLoginActivity / onCreate");
        mContext = this;
        mCommonData = CommonDatas.getInstance(4);
        setContentView(R.layout.new_setting_login_activity);
        // Registered so that opening the drawer releases the captcha view through onDrawerOpened.
        addDrawerListener(this);

        mPushInfo = (PushInfo) getIntent().getSerializableExtra("pushInfo");
        loginForReservation = getIntent().getBooleanExtra("loginForReservation", false);
        loginForOnlyMember = getIntent().getBooleanExtra("OnlyMemberLogin", false);
        // The banner request runs only for a logged-out user, so a logged-in user never sees the
        // banner.
        if(!mCommonData.isLogin()) {
            mAdBannerView = (AdBannerView)findViewById(R.id.ad_banner_view);
            BackgroundWorker worker = new BackgroundWorker();
            LoginAddBannerBackgroundWork work = new LoginAddBannerBackgroundWork();

            worker.execute(work, new BackgroundWorkEventListenerIndicatorProxy(new BackgroundWorker.BackgroundWorkEventListener() {
                @Override
                public void onPreExecute(int requestCode) {

                }

                @Override
                public void onComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> results) {
                    // The first worker result is cast to HttpBackgroundWorkResult, with a
                    // LoginAddBannerDTO as its response; any other shape fails at the cast.
                    HttpBackgroundWorkResult httpResult = (HttpBackgroundWorkResult) results.get(0).getResult();
                    LoginAddBannerDTO loginAddBannerDTO = (LoginAddBannerDTO)httpResult.getResponseDto();

                    // Each banner field goes through NullOrEmptyToString with an empty fallback
                    // before it reaches the banner view.
                    String imageUrl = StringUtil.NullOrEmptyToString(loginAddBannerDTO.getImgUrl(), "");
                    String linkUrl = StringUtil.NullOrEmptyToString(loginAddBannerDTO.getLinkUrl(), "");
                    String adType = StringUtil.NullOrEmptyToString(loginAddBannerDTO.getAdType(), "");

                    mAdBannerView.setVisibility(View.VISIBLE);
                    mAdBannerView.setImageUrl(imageUrl);
                    mAdBannerView.setLinkUrl(linkUrl);
                    mAdBannerView.setAdType(adType);
                }

                @Override
                public void onError(int requestCode, int taskStatus, Exception ex) {
                    // Any failure of the banner request hides the banner instead of leaving a
                    // blank area.
                    mAdBannerView.setVisibility(View.GONE);
                }
            }, this));
        }

        // Child 0 of the switcher is the logged-in summary and child 1 is the login form;
        // loginForOnlyMember sends both session cases to the form.
        if (mCommonData.isMemberLogin() && !loginForOnlyMember) { //회원정보 있을때 로그인 정보
            ((ViewSwitcher) findViewById(R.id.view_switcher)).setDisplayedChild(0);
            ((TextView) findViewById(R.id.tv_user_id)).setText(mCommonData.getUserId());
        } else if (mCommonData.isNonMemberLogin() && !loginForOnlyMember) {//비회원 로그인 정보
            ((ViewSwitcher) findViewById(R.id.view_switcher)).setDisplayedChild(0);
            // The stored value must contain a comma and split into exactly three parts, and only
            // the first part is shown. For example "abc,x,y" shows "abc", while "abc,x" or a null
            // value leaves the ID text as it was.
            String userSsnString = mCommonData.getUserSsn();
            if (userSsnString != null && userSsnString.indexOf(",") != -1) {
                String[] userSsn = userSsnString.split(",");
                if (userSsn.length == 3) {
                    ((TextView) findViewById(R.id.tv_user_id)).setText(userSsn[0]);
                }
            }
        } else { //회원정보 없을때 로그인 정보
            ((ViewSwitcher) findViewById(R.id.view_switcher)).setDisplayedChild(1);
            // Only the button label changes here; the matching URL is chosen again in
            // onClickButton.
            if (loginForReservation) {
                ((Button) findViewById(R.id.btn_non_user_reservation_confirm)).setText(getString(R.string.login_nonmember_for_resercation));
            } else {
                ((Button) findViewById(R.id.btn_non_user_reservation_confirm)).setText(getString(R.string.login_nonmember_for_confirm_resercation));
            }

            captchaView = (CustomCaptchaView) findViewById(R.id.loginCaptchaView);

            if(captchaView != null) {
                captchaView.setCaptchaViewEventListener(this);
                // The failure count lives in CommonDatas, so reopening this screen after five or
                // more failed attempts still shows the captcha.
                int loginFailCount = CommonDatas.getInstance().getLoginFailureCount();
                if (loginFailCount >= 5) {
                    captchaView.setShowCaptcha(true);
                } else {
                    captchaView.setShowCaptcha(false);
                }
            }
        }

        // Auto-login starts selected, and doLogin reads the button's selected state; the
        // CommonDatas flag changes only when the user toggles it.
        findViewById(R.id.btn_auto_login).setSelected(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reached after the agreement page opened from the "0005" error path. The result code is
        // not checked: the logged-in summary is shown, then either the agreement dialog appears or
        // the screen finishes with RESULT_OK.
        if (requestCode == REQ_CODE_AGREEMENT_LOGIN) {// 약관 동의 페이지에서 돌아올때 처리
            ((ViewSwitcher) findViewById(R.id.view_switcher)).setDisplayedChild(0);
            ((TextView) findViewById(R.id.tv_user_id)).setText(mCommonData.getUserId());

            if (!isShowAgreementPopup()) {
                this.callAgreementDialog();
            } else {
                Intent i = new Intent();

                if (this.mPushInfo != null) {
                    i.putExtra("pushInfo", this.mPushInfo);
                }

                setResult(RESULT_OK, i);
                finish();
            }
        } else if (requestCode == REQ_CODE_LEGAL_AGREEMENT_LOGIN) {
            // After the legal agreement page the screen stays open with no further action.
            return;
        } else if (requestCode == REQ_CODE_LOGIN_NONMEMBER) {
            // Only a successful non-member web login closes this screen; a cancel leaves the form
            // in place.
            if (resultCode == RESULT_OK) { //비회원로그인
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.sendScreenName(getString(R.string.ga_setting_login));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The captcha view is looked up again by ID, so it is released even when the field was
        // never assigned.
        CustomCaptchaView captchaView = (CustomCaptchaView) findViewById(R.id.loginCaptchaView);
        if(captchaView != null) captchaView.onReleaseView();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onFocusEnabled(View focusedView) {
        // After 200 ms the view scrolls by the gap between the bottom of its last child plus
        // bottom padding and the bottom of the visible area. For example, child bottom 1500 plus
        // padding 20 gives 1520, scrollY 600 plus height 800 gives 1400, so it scrolls down 120; a
        // negative gap scrolls up.
        final ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_login_layout);
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int bottomPosition = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() + scrollView.getPaddingBottom();
                int bottomScrollY = scrollView.getScrollY() + scrollView.getHeight();

                int scrollOffset = bottomPosition - bottomScrollY;

                scrollView.smoothScrollBy(0, scrollOffset);
            }
        }, 200);
    }

    @Override
    public void onFocusDisabled(View focusedView) {

    }

    @Override
    public void onKeyEnterCaptcha() {
        // Pressing enter in the captcha input starts the same login as the login button.
        doLogin();
    }

    /**
     * Dispatches every clickable control on the screen by view ID; IDs not listed are ignored.
     */
    public void onClickButton(View v) {
        switch (v.getId()) {
            case R.id.btn_regist_cj_one:
                // Opens the membership join URL held in CommonDatas as sliding web content,
                // without waiting for a result.
                Intent registCjOneWebIntent = new Intent();
                registCjOneWebIntent.putExtra("REQUEST_LOAD_WEB_URL",
                        new WebContentsUrlBuilder(CommonDatas.getInstance().getCJOneJoinUrl()).build());

                PageLaunchHelper.moveToActivity(this, CGVPageData.CGVPage.WEB_CONTENT_UP, registCjOneWebIntent);
                break;

            case R.id.btn_find_id:
                Intent findIdWebIntent = new Intent();
                // Opens a fixed ID-recovery page as web content; no result comes back to this
                // screen.
                findIdWebIntent.putExtra("REQUEST_LOAD_WEB_URL",
                        new WebContentsUrlBuilder("https://member.example:8443/mobile/setup/idfind.do?coopco_cd=7010&brnd_cd=1000&mcht_no=1000&agent=wv").build());

                PageLaunchHelper.moveToActivity(this, CGVPageData.CGVPage.WEB_CONTENT_UP, findIdWebIntent);
                break;

            case R.id.btn_find_password:
                Intent findPwdWebIntent = new Intent();
                // Same as the ID case, but with the fixed password-recovery page.
                findPwdWebIntent.putExtra("REQUEST_LOAD_WEB_URL",
                        new WebContentsUrlBuilder("https://member.example:8443/mobile/setup/passfind.do?coopco_cd=7010&brnd_cd=1000&mcht_no=1000&agent=wv").build());

                PageLaunchHelper.moveToActivity(this, CGVPageData.CGVPage.WEB_CONTENT_UP, findPwdWebIntent);
                break;

            case R.id.btn_non_user_reservation_confirm: // 비회원 로그인
                // Started with REQ_CODE_LOGIN_NONMEMBER so that a RESULT_OK from the web page
                // finishes this screen in onActivityResult.
                Intent intent = new Intent(this, WebContentActivity.class);
                if(loginForReservation){
                    intent.putExtra("REQUEST_LOAD_WEB_URL",
                            new WebContentsUrlBuilder(UrlHelper.LOGIN_NONMEMBER_FOR_RESERVATION_WEB).build());
                }else{
                    intent.putExtra("REQUEST_LOAD_WEB_URL",
                            new WebContentsUrlBuilder(UrlHelper.LOGIN_NONMEMBER_FOR_CONFIRM_RESERVATION_WEB).build());
                }
                PageLaunchHelper.moveToActivity(this, CGVPageData.CGVPage.WEB_CONTENT_LEFT, intent, REQ_CODE_LOGIN_NONMEMBER);
                break;

            case R.id.btn_user_login: // 회원로그인
                doLogin();
                break;

            case R.id.btn_auto_login:
                // Flips the button state and stores the new value as the auto-login setting
                // straight away, before any login is attempted.
                v.setSelected(!v.isSelected());
                mCommonData.setAutoLogin(v.isSelected());
                break;

            case R.id.btn_user_logout:
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.want_logout))
                        .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Logout order: clear stored login data, refresh the menu for the
                                // login type that is now current, tell the main screen to refresh,
                                // open its home tab, and last overwrite the push registration
                                // value.
                                dialogInterface.dismiss();
                                mCommonData.deleteLoginInfo(NewSettingLoginActivity.this);
                                setLoginMenu(mCommonData.getLoginType());
                                sendMainRefreshBroadCast(true, null, null, null); // 로그아웃
                                PageLaunchHelper.openMainToHomeTabPage(NewSettingLoginActivity.this);

                                mCommonData.setPushServerRegitData("");
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Runs a member login from the form fields. On success the result is handled by the
     * LoginMemberBackgroundWork callbacks below; on failure they count the attempt and show an
     * error.
     */
    private void doLogin() {
        // The ticket and movie-log counters are flagged and reset before any input check, so an
        // attempt rejected for an empty field still resets them.
        CommonDatas.setIsNeedReloadTicketCount(true);
        CommonDatas.setIsNeedReloadMovieLogCount(true);
        CommonDatas.resetTicketCount();
        CommonDatas.resetMovieLogCount();
        final String userID = getTextFromEditText(R.id.edit_user_id);
        String userPW = getTextFromEditText(R.id.edit_user_password);

        CJLog.d(TAG, "userID=[" + userID + "]");

        // A visible captcha is checked first; its error message blocks the request before the ID
        // and password checks run.
        if (captchaView != null && captchaView.isShowCaptcha()) {
            String errorMessage = captchaView.validateCaptchaInput();
            if (!StringUtil.isNullOrEmpty(errorMessage)) {
                AlertDialogHelper.showInfo(NewSettingLoginActivity.this, errorMessage);
                return;
            }
        }

        if (StringUtil.isNullOrEmpty(userID)) {
            AlertDialogHelper.showInfo(NewSettingLoginActivity.this, getString(R.string.check_login_non_id));
        } else if (StringUtil.isNullOrEmpty(userPW)) {
            AlertDialogHelper.showInfo(NewSettingLoginActivity.this, getString(R.string.check_login_non_pwd));
        } else {
            BackgroundWorker backgroundWorker = new BackgroundWorker();
            // The password is sent in two derived forms, getSha256Str of it and getSha256Str of
            // its getMd5Str, together with the current auto-login button state.
            LoginMemberBackgroundWork work = new LoginMemberBackgroundWork(userID, CommonUtil.getSha256Str(userPW), CommonUtil.getSha256Str(CommonUtil.getMd5Str(userPW)), findViewById(R.id.btn_auto_login).isSelected());
            backgroundWorker.execute(work, new BackgroundWorkEventListenerIndicatorProxy(new BackgroundWorker.BackgroundWorkEventListener() {
                @Override
                public void onPreExecute(int requestCode) {

                }

                @Override
                public void onComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> results) {
                    // Any completed request clears the failure count and hides the captcha before
                    // the response is examined.
                    CommonDatas.getInstance().setLoginFailureCount(0);
                    if (captchaView != null) captchaView.setShowCaptcha(false);

                    HttpBackgroundWorkResult httpResult = (HttpBackgroundWorkResult) results.get(0).getResult();
                    LoginMember loginMember = (LoginMember) httpResult.getResponseDto();

                    // A "N" minor-agreement value sends the user to the legal agreement page
                    // instead of finishing; that page's return leaves the screen open.
                    if (loginMember != null && loginMember.getUser() != null && loginMember.getUser().getMinorAgreeInfo() != null
                            && loginMember.getUser().getMinorAgreeInfo().equals("N")) {
                        String userID = getTextFromEditText(R.id.edit_user_id);
                        String userIdEncoding = "";
                        try {
                            // If encryption or encoding throws, nothing is appended to the page
                            // URL.
                            userIdEncoding = StringUtil.getURLEncodingString(AES.encrypt(userID));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        PageLaunchHelper.startWebContent(NewSettingLoginActivity.this, UrlHelper.LEGAL_AGREEMENT_PAGE + userIdEncoding, REQ_CODE_LEGAL_AGREEMENT_LOGIN);
                    } else {
                        sendMainRefreshBroadCast(true, null, null, null); // 로그인

                        // Member sessions may need the agreement dialog first, non-member sessions
                        // finish at once, and when neither holds the screen stays open.
                        if (NewSettingLoginActivity.this.mCommonData.isMemberLogin()) {
                            if (!isShowAgreementPopup()) {
                                callAgreementDialog();
                            } else {
                                Intent i = new Intent();
                                if (NewSettingLoginActivity.this.mPushInfo != null) {
                                    i.putExtra("pushInfo", NewSettingLoginActivity.this.mPushInfo);
                                }

                                setResult(RESULT_OK, i);
                                finish();
                            }
                        } else if (NewSettingLoginActivity.this.mCommonData.isNonMemberLogin()) {
                            Intent i = new Intent();
                            if (NewSettingLoginActivity.this.mPushInfo != null) {
                                i.putExtra("pushInfo", NewSettingLoginActivity.this.mPushInfo);
                            }

                            setResult(RESULT_OK, i);
                            finish();
                        }
                        // 로그인 시 계정의 패스워드 정보 최신 정보로 업데이트
                        AccountResolverHelper.update(
                                getContentResolver(),
                                CommonDatas.getInstance().getUserId(),
                                CommonDatas.getInstance().getUserPassword(),
                                CommonDatas.getInstance().getUserPassword2()
                        );

                        // These updates run even after finish() in the branches above, since
                        // finish only schedules closing. The second updatePref stores the user ID
                        // with the getUserIpin value.
                        AccountResolverHelper.updatePref(
                                NewSettingLoginActivity.this,
                                CommonDatas.getInstance().getUserId(),
                                CommonDatas.getInstance().getUserPassword(),
                                CommonDatas.getInstance().getUserPassword2()
                        );

                        AccountResolverHelper.updatePref(
                                NewSettingLoginActivity.this,
                                CommonDatas.getInstance().getUserId(),
                                CommonDatas.getInstance().getUserIpin()
                        );
                    }
                }

                @Override
                public void onError(int requestCode, int taskStatus, Exception ex) {
                    // A failure only counts while the captcha is hidden. For example, at count 4 a
                    // failure makes 5 and shows the captcha, and later failures refresh the
                    // challenge without raising the count.
                    if (captchaView != null) {
                        if (!captchaView.isShowCaptcha()) {
                            CommonDatas commonDatas = CommonDatas.getInstance();
                            int loginFailCount = commonDatas.getLoginFailureCount();
                            commonDatas.setLoginFailureCount(loginFailCount + 1);
                            if (commonDatas.getLoginFailureCount() >= 5) { //5회 이상 실패한 경우
                                captchaView.setShowCaptcha(true);
                            }
                        } else {
                            captchaView.refreshCaptchaInfo();
                        }
                    }

                    if (ex instanceof ServerMessageException) {
                        ServerMessageException sme = (ServerMessageException) ex;
                        // Server code "0005" shows the message in an info dialog, and confirming
                        // it opens the service agreement page for the typed ID.
                        if (!StringUtil.isNullOrEmpty(sme.getCode()) && sme.getCode().equals("0005")) {
                            AppUtil.Info(NewSettingLoginActivity.this, getString(R.string.alert_info), ex.getMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    dialog.dismiss();
                                    String userID = getTextFromEditText(R.id.edit_user_id);

                                    String userIdEncoding = "";
                                    String agreeUrl = "";
                                    try {
                                        userIdEncoding = StringUtil.getURLEncodingString(AES.encrypt(userID));
                                        // The page used with an encrypted ID is chosen only once
                                        // encryption and encoding both succeed.
                                        agreeUrl = UrlHelper.CGV_SERVICE_AGREEMENT_ENCRYPTION_PAGE;
                                    } catch (Exception e) {
                                        // 암호화 실패 시 일반 약관 페이지에 아이디를 그대로 전달
                                        agreeUrl = UrlHelper.CGV_SERVICE_AGREEMENT_PAGE;
                                        e.printStackTrace();
                                        // On failure the plain ID is appended to the general
                                        // agreement page instead.
                                        userIdEncoding = userID;
                                    }

                                    // This page's return arrives under REQ_CODE_AGREEMENT_LOGIN,
                                    // which shows the logged-in summary.
                                    PageLaunchHelper.startExternalWebContent(
                                            NewSettingLoginActivity.this,
                                            agreeUrl + userIdEncoding,
                                            getResources().getString(R.string.title_cgv),
                                            agreeUrl,
                                            REQ_CODE_AGREEMENT_LOGIN);
                                }
                            });
                        } else {
                            // Other server errors show their message, or the login-not-found text
                            // when the message is null or empty.
                            String error_message = ex.getMessage();
                            if (StringUtil.isNullOrEmpty(ex.getMessage())) {
                                error_message = getString(R.string.login_info_not_found);
                            }
                            AppUtil.Error(NewSettingLoginActivity.this, error_message, false, false);
                        }
                    } else {
                        // Errors that are not ServerMessageException show their raw message.
                        AppUtil.Error(NewSettingLoginActivity.this, ex.getMessage(), false, false);
                    }
                }
            }, this));
        }
    }

    private String getTextFromEditText(int id) {
        // Text is trimmed only when not empty, so surrounding spaces never reach the login
        // request; an empty field returns an empty string.
        String text = ((EditText) findViewById(id)).getText().toString();

        if (text != null && text.length() > 0) {
            text = text.trim();
        }

        return text;
    }

    @Override
    public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {
        // Only the back button is handled here, by finishing with RESULT_CANCELED; every event is
        // returned unchanged to the caller.
        switch (event) {
            case BACK_BUTTON: {
                setResult(RESULT_CANCELED);
                finish();
                break;
            }
        }

        return event;
    }

    private boolean isShowAgreementPopup() {
        // The stored string is turned into a boolean; when it is false, callers show the agreement
        // dialog instead of finishing.
        return StringUtil.getBooleanFromString(CommonDatas.getInstance().getAgreementPopupCheck());
    }

    //약관 동의 팝업 표시
    public void callAgreementDialog() {
        // This screen is set as the dialog's click listener, so closing the dialog ends in
        // onClickClose.
        AgreementDialog mDialog= new AgreementDialog(this);
        mDialog.setAgreementPopupClickListener(this);
        mDialog.show();
    }

    @Override
    public void onClickClose() {
        // Closing the agreement dialog finishes with RESULT_OK and puts the pushInfo extra on the
        // result intent when there is one.
        Intent i = new Intent();

        if (this.mPushInfo != null) {
            i.putExtra("pushInfo", this.mPushInfo);
        }

        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) { /* ignore */ }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Opening the drawer releases the captcha view, as onPause does.
        if (captchaView != null) {
            captchaView.onReleaseView();
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) { /* ignore */ }

    @Override
    public void onDrawerStateChanged(int newState) { /* ignore */ }
}
