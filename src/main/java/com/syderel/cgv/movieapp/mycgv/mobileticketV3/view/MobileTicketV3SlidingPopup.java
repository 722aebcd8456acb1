/*
 * Drives a three-stage sliding panel: a collapsed banner title (step 1), an event banner with an
 * optional image (step 2), and an embedded web page with back and close buttons (step 3). Callers
 * move it between stages with the set and change methods, passing slide offsets for the fades in
 * between. The popup calls back through its listener to hide, anchor or expand the panel, open the
 * banner link or reload data. The listener must be set before setStep1Layout, which uses it
 * without a null check, and bind should run before the banner is tapped so the event URL is known.
 * Host activity lifecycle calls are passed straight on to the embedded web view.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextMenu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.RoundCornerDrawable;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.MobileTicketEventUnitDTO;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener.MobileTicketV3SlidingPopupListener;
import com.syderel.cgv.movieapp.webcontents.WebContentView;
import com.syderel.cgv.movieapp.webcontents.WebContentViewListener;

public class MobileTicketV3SlidingPopup extends RelativeLayout implements View.OnClickListener, WebContentViewListener {

    /**
     * The chosen value is only stored and returned by the getter; nothing in this class sends it.
     */
    public enum GA_CALL_ID { STORE_DETAIL_CLOSE }; // CGV 팝업 close 버튼 클릭시 센딩할 값

    private final String TAG = getClass().getName();

    private RelativeLayout mDragViewGroup;
    private ImageView mImgBar;
    private RelativeLayout mLayoutStep1Group;
    private TextView mTvStep1Title;

    private RelativeLayout mLayoutStep2Group;
    private RelativeLayout mLayoutStep2Bg;
    private TextView mTvStep2Title;
    private ImageView mImgStep2Content;

    private RelativeLayout mLayoutStep3Group;
    private WebContentView mWebView;
    private ImageView mImgStep3Bar;
    private TextView mTvStep3Title;
    private ImageButton mBtnStep3Back;
    private ImageButton mBtnStep3Close;

    private MobileTicketV3SlidingPopupListener mobileTicketV3SlidingPopupListener;

    /**
     * True from directStep3Layout until the next setStep1Layout; while true, changeLayoutStep1to2
     * and setStep3Layout do nothing, and changeLayoutStep2to3 hides the step-1 bar.
     */
    private boolean mIsDirectStep3Layout = false;

    /**
     * Set by bind and handed to the listener when the step-2 banner is tapped; null until bind has
     * run.
     */
    private String mEventUrl;

    /**
     * Set on each direct load so that the next onPageFinished wipes the back history; it is
     * cleared after that single use.
     */
    private boolean mIsHistoryClear = false;

    /**
     * When true, closing through the step-3 close button triggers one reloadData call and resets
     * the flag.
     */
    private boolean mIsReloadData = false;

    private GA_CALL_ID gaCallId = null;

    public MobileTicketV3SlidingPopup(Context context) {
        super(context);
        initViews();
    }

    public MobileTicketV3SlidingPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MobileTicketV3SlidingPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MobileTicketV3SlidingPopup(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initViews();
    }

    private void initViews() {

        // The layout is inflated without a parent and then attached with addView, so every child
        // lookup below works on the detached tree before it is added.
        View rootView = inflate(getContext(), R.layout.mobile_ticket_v3_sliding_popup, null);

        mDragViewGroup = (RelativeLayout) rootView.findViewById(R.id.dragView);

        mLayoutStep1Group = (RelativeLayout) rootView.findViewById(R.id.new_ticket_sliding_step1_group);
        mImgBar = (ImageView) rootView.findViewById(R.id.new_ticket_sliding_bar);
        mTvStep1Title = (TextView) rootView.findViewById(R.id.new_ticket_sliding_step1_title);

        mLayoutStep2Group = (RelativeLayout) rootView.findViewById(R.id.new_ticket_sliding_step2_group);
        mLayoutStep2Bg = (RelativeLayout) rootView.findViewById(R.id.new_ticket_sliding_step2_over_bg);
        mTvStep2Title = (TextView) rootView.findViewById(R.id.new_ticket_sliding_step2_title);
        mImgStep2Content = (ImageView) rootView.findViewById(R.id.new_ticket_sliding_step2_image);

        mLayoutStep3Group = (RelativeLayout) rootView.findViewById(R.id.new_ticket_sliding_step3_group);
        mWebView = (WebContentView) rootView.findViewById(R.id.list);
        mImgStep3Bar = (ImageView) rootView.findViewById(R.id.new_ticket_sliding_step3_bar);
        mTvStep3Title = (TextView) rootView.findViewById(R.id.new_ticket_sliding_step3_title);
        mBtnStep3Back = (ImageButton) rootView.findViewById(R.id.new_ticket_sliding_step3_back);
        mBtnStep3Close = (ImageButton) rootView.findViewById(R.id.new_ticket_sliding_step3_close);

        addView(rootView);

        // Registering here routes page start and finish events and web-to-app close events back to
        // this class.
        mWebView.setWebContentViewListener(this);

        mLayoutStep2Group.setOnClickListener(this);
        mBtnStep3Back.setOnClickListener(this);
        mBtnStep3Close.setOnClickListener(this);

        // Runs last because it edits the layout params of views found above.
        initializeSettings();
    }

    private void initializeSettings() {
        /*
        1. statusBarHeight(상태바 높이, px) / 2 => 디바이스 상단 상태바와 겹치지 않게끔 Step3 Bar에 y축 margin 생성
        2. R.dimen.ticket_floating_popup_top_margin => 팝업(dragView)의 y축 margin 값
        */
        int statusBarHeight = getStatusBarHeight();

        RelativeLayout.LayoutParams bar2 = (RelativeLayout.LayoutParams) mImgStep3Bar.getLayoutParams();
        // Half the status bar height is used, e.g. a 48px status bar gives the step-3 bar a 24px
        // top margin.
        bar2.topMargin = statusBarHeight / 2;
        mImgStep3Bar.setLayoutParams(bar2);

        RelativeLayout.LayoutParams dragViewLP = (RelativeLayout.LayoutParams) mDragViewGroup.getLayoutParams();
        dragViewLP.topMargin = getResources().getDimensionPixelSize(R.dimen.ticket_floating_popup_top_margin) ;

        mDragViewGroup.setLayoutParams(dragViewLP);

    }

    protected int getStatusBarHeight() {
        // On extra-large screens no status bar height is reported, so the step-3 bar gets no extra
        // margin there.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the system dimension is missing, and the method then
            // falls back to 0.
            if (resourceId > 0) {
                return getResources().getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    public void bind(MobileTicketEventUnitDTO eventUnitDTO) {
        mTvStep1Title.setText(eventUnitDTO.getBannerText());
        mTvStep2Title.setText(eventUnitDTO.getBannerText());

        int bgColor;
        try {
            // An unrecognised colour string makes parseColor throw IllegalArgumentException, and
            // the banner background falls back to white.
            bgColor = Color.parseColor(eventUnitDTO.getBgColor());
        } catch (IllegalArgumentException e) {
            bgColor = getResources().getColor(android.R.color.white);
        }

        int roundRadius = getResources().getDimensionPixelOffset(R.dimen.mobile_ticket_sliding_round);

        // The drawable is sized from the step-2 group's current width and height, so those are
        // whatever the last layout pass produced when bind runs.
        RoundCornerDrawable drawable = new RoundCornerDrawable(bgColor , mLayoutStep2Group.getWidth(), mLayoutStep2Group.getHeight(), roundRadius, 0, true, true, false, false);
        mLayoutStep2Bg.setBackground(drawable);

        // The image view is shown only when there is an image URL; otherwise it is GONE and takes
        // no space.
        if (!StringUtil.isNullOrEmpty(eventUnitDTO.getBannerImgUrl())) {
            AndroidUniversalImageLoader.getInstance().loadImage(eventUnitDTO.getBannerImgUrl(), mImgStep2Content);
            mImgStep2Content.setVisibility(View.VISIBLE);
        } else {
            mImgStep2Content.setVisibility(View.GONE);
        }

        mEventUrl = eventUnitDTO.getEventUrl();
    }

    public void setMobileTicketV3SlidingPopupListener(MobileTicketV3SlidingPopupListener mobileTicketV3SlidingPopupListener) {
        this.mobileTicketV3SlidingPopupListener = mobileTicketV3SlidingPopupListener;

        // 이벤트 banner 영역 downScaling 45% 처리
        mLayoutStep2Group.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until after layout, so getMeasuredHeight of the whole popup
                // is known; the banner group is then set to 45% of it.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutStep2Group.getLayoutParams();
                // Example: a measured popup height of 1000px gives a banner height of (int)(1000 *
                // 0.45) = 450px.
                layoutParams.height = (int) ( getMeasuredHeight() * 0.45);
                mLayoutStep2Group.setLayoutParams(layoutParams);
            }
        });
    }

    public void setPanelCloseGaCallId(GA_CALL_ID callId) {

        gaCallId = callId;
    }

    public boolean getReloadData(){
        return mIsReloadData;
    }

    public void  setReloadData(boolean isReloadData){
        mIsReloadData = isReloadData;
    }

    public GA_CALL_ID getPanelCloseGaCallId() {

        return gaCallId;
    }

    /**
     * Each stage's alpha is forced to 1 or 0 along with its visibility, so a later partial slide
     * starts from a known value. The step-3 back button is not touched here; onPageFinished
     * decides whether it shows.
     */
    private void changeStepVisibility(int step1Visibilty, int step2Visibilty, int step3Visibilty) {

        mTvStep1Title.setVisibility(step1Visibilty);
        mTvStep1Title.setAlpha(step1Visibilty == View.VISIBLE ? 1 : 0);

        mImgBar.setVisibility(step1Visibilty);

        mLayoutStep2Group.setVisibility(step2Visibilty);

        mLayoutStep3Group.setAlpha(step3Visibilty == View.VISIBLE ? 1 : 0);
        mBtnStep3Close.setAlpha(step3Visibilty == View.VISIBLE ? 1 : 0);
        mTvStep3Title.setAlpha(step3Visibilty == View.VISIBLE ? 1 : 0);
        mImgStep3Bar.setAlpha(step3Visibilty == View.VISIBLE ? 1 : 0);

        mLayoutStep3Group.setVisibility(step3Visibilty);
        mBtnStep3Close.setVisibility(step3Visibilty);
        mImgStep3Bar.setVisibility(step3Visibilty);
    }

    public void setStep1Layout() {
        // Leaving direct mode lets the normal banner-to-web slide work again.
        if (mIsDirectStep3Layout) {
            mIsDirectStep3Layout = false;
        }

        // If the listener reports no valid event, the panel is hidden and the visible stage is
        // left unchanged.
        if (!mobileTicketV3SlidingPopupListener.isValidMTicketEvent()) {
            mobileTicketV3SlidingPopupListener.panelHidden();
            return;
        }

        changeStepVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    public void changeLayoutStep1to2(float slideOffset) {

        if (mIsDirectStep3Layout) {
            return;
        }

        changeStepVisibility(View.VISIBLE, View.VISIBLE, View.INVISIBLE);

        // Cross-fade between title and banner, e.g. an offset of 0.25 gives the title alpha 0.75
        // and the banner alpha 0.25.
        mTvStep1Title.setAlpha(1 - slideOffset);
        mImgBar.setAlpha(1f);
        mLayoutStep2Group.setAlpha(slideOffset);
    }

    public void setStep2Layout() {
        changeStepVisibility(View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
    }

    public void changeLayoutStep2to3(float slideOffset) {
        // In direct mode the step-1 bar is hidden so it does not show over the web page during the
        // slide.
        if (mIsDirectStep3Layout) {
            mImgBar.setAlpha(0f);
        }
        // Only alpha changes here; the step-3 group stays invisible unless a stage change has
        // already made it visible.
        mLayoutStep3Group.setAlpha(slideOffset);
        mBtnStep3Close.setAlpha(slideOffset);
        mBtnStep3Back.setAlpha(slideOffset);
        mImgStep3Bar.setAlpha(slideOffset);
    }

    public void setStep3Layout() {
        // A directly opened page keeps the expanded state set by directStep3Layout instead of
        // being anchored.
        if (mIsDirectStep3Layout) {
            return;
        }

        // Reaching step 3 by sliding asks the listener to anchor the panel rather than expand it.
        if (mobileTicketV3SlidingPopupListener != null) {
            mobileTicketV3SlidingPopupListener.movePanelAnchored();
        }
    }

    public void directStep3Layout(String url, boolean isReloadData) {
        directStep3Layout(url, null, isReloadData);
    }

    public void directStep3Layout(String url, String title, boolean isReloadData) {
        // A null or empty URL is ignored and no state changes.
        if (StringUtil.isNullOrEmpty(url)) return;

        mIsDirectStep3Layout = true;
        // The history from before this URL is cleared when its page finishes loading, so back
        // navigation stops at this page.
        mIsHistoryClear = true;

        // A missing title leaves the step-3 title blank rather than keeping an old one.
        mTvStep3Title.setText(title == null ? "" : title);
        mWebView.loadUrl(url);

        if (mobileTicketV3SlidingPopupListener != null) {
            mobileTicketV3SlidingPopupListener.movePanelExpanded();
        }

        // Shows only the step-3 stage at full alpha and hides both banner stages.
        changeStepVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE);

        // Decides whether closing this page with the close button later triggers a reload.
        mIsReloadData = isReloadData;
    }

    @Override
    public void onClick(View v) {
        if (mobileTicketV3SlidingPopupListener != null) {
            // A tap on the step-2 banner hands the URL stored by bind to the listener.
            if (v.equals(mLayoutStep2Group)) {

                mobileTicketV3SlidingPopupListener.clickSlidingPanelLink(mEventUrl);

            } else if (v.equals(mBtnStep3Close)) {

                // The panel is hidden first, then data is reloaded at most once, since the flag is
                // cleared before reloadData.
                mobileTicketV3SlidingPopupListener.panelHidden();

                if(mIsReloadData){
                    mIsReloadData = false;
                    mobileTicketV3SlidingPopupListener.reloadData();
                }
            } else if (v.equals(mBtnStep3Back)) {
                // Goes to the web view's previous page; the button is only visible when
                // onPageFinished found history.
                mWebView.actionCallPrevPage(); // webview 뒤로 가기 오버라이딩
            }
        }
    }

    @Override
    public void activityFuncResum() {
        // Each lifecycle method below follows the same pattern: skip if the web view was not
        // found, otherwise forward the call to it.
        if (mWebView == null) {
            return;
        }
        mWebView.appCallResume();
    }

    @Override
    public void activityFuncPause() {
        if (mWebView == null) {
            return;
        }
        mWebView.appCallPause();
    }

    @Override
    public void activityFuncDestory() {
        if (mWebView == null) {
            return;
        }
        mWebView.appCallDestory();
    }

    @Override
    public void activityFuncHandlerIntent(Intent intent) {
        if (mWebView == null) {
            return;
        }
        mWebView.appCallHandleIntent(intent);
    }

    @Override
    public void activityFuncActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data) {
        if (mWebView == null) {
            return;
        }
        mWebView.appCallActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void activityFuncCreateContextMenu(Activity activity, ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (mWebView == null) {
            return;
        }
        mWebView.appCallCreateContextMenu(activity, menu, v, menuInfo);
    }

    @Override
    public void activityFuncRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mWebView == null) {
            return;
        }
        mWebView.appCallRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void webToAppCloseEvent(String keyName) {
        // Only the "PARKING" key is handled: the panel is hidden and data is reloaded whatever the
        // reload flag held, with the flag cleared.
        if (!StringUtil.isNullOrEmpty(keyName)) {

            if("PARKING".equals(keyName)){
                mobileTicketV3SlidingPopupListener.panelHidden();
                mIsReloadData = false;
                mobileTicketV3SlidingPopupListener.reloadData();
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url) {

        CJLog.d(getClass().getSimpleName(), "pjcLog / MobileTicketV3SlidingPopup / onPageStarted / url : " + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        Log.e("onPageFinished", "onPageFinished");

        // step3 최초 진입시 넘겨받은 url 이전의 히스토리 없애기
        if (mIsHistoryClear) {
            view.clearHistory();
            mIsHistoryClear = false;
        }

        // The back button is shown only when the web view can go back.
        if (view.canGoBack()) { // 이동 히스토리 있음 - 이전 페이지도 존재
            mBtnStep3Back.setVisibility(VISIBLE);
        } else {                // 이동 히스토리 없음 - 이전 페이지 존재 안함
            mBtnStep3Back.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void actionChangeNavigation(String s1, String s2, String s3, String s4, String s5, String s6) { }

    @Override
    public void onPageScrolled(WebView view, int i, int i1, int i2, int i3) { }
}
