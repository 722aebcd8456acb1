/*
 * Shows one mobile movie ticket. It reads the launch Intent to pick a start type, asks
 * MobileTicketBackgroundWorkerManager to load the ticket, and in the responseTicketData callback
 * either builds the hot-deal layout or binds the shared MobileTicketDataManager into each section
 * view. The section views, the sliding panel and the sliding popup call back into this activity
 * through listener interfaces. It turns those calls into dialogs, in-panel web pages, other
 * activities or further worker requests for cancel, QR, seat, coupon, share, snack order and
 * consent flows. Scrolling the NestedScrollView slides the popup and swaps between the full and
 * compact action bar, but only while the panel is collapsed or hidden. mTicketData is replaced on
 * every initData, so handlers always read data through getTicketManager.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.core.widget.NestedScrollView;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braroza.android.movieapp.CGVApplication;
import com.braroza.android.movieapp.R;
import com.braroza.movieapp.phototicket.scene.main.PhotoTicketActivity;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.EcommerceInfo;
import com.syderel.cgv.movieapp.common.analytics.FacebookAnalyticsUtil;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.util.MovieUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2.MainUnitHTicketDetailContentsV2DTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2.MainUnitReservationSendInfoDTO;
import com.syderel.cgv.movieapp.env.Constants;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicket;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketBackgroundWorkerManager;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketData;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketDataManager;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.dataListener.MobileTicketV3DataListener;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog.MobileTicketCancelDialog;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog.MobileTicketCouponDialog;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog.MobileTicketCustomMessage;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog.MobileTicketQrcodeV3Dialog;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog.dialogListener.MobileTicketCouponListener;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.hotdeal.HotDealTicketView;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.MobileTicketV3BenefitsView;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.MobileTicketV3MovieInfoView;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.MobileTicketV3NoticeView;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.MobileTicketV3OrderView;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.MobileTicketV3OtherView;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.MobileTicketV3PosterInfoView;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.MobileTicketV3SlidingPanel;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.MobileTicketV3SlidingPopup;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.slidinguppanel.SlidingUpPanelLayout;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.slidinguppanel.WebViewScrollableViewHelper;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener.MobileTicketV3BenefitListener;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener.MobileTicketV3MovieListener;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener.MobileTicketV3NoticeListener;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener.MobileTicketV3OrderListener;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener.MobileTicketV3OtherListener;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener.MobileTicketV3SlidingListener;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener.MobileTicketV3SlidingPopupListener;
import com.syderel.cgv.movieapp.mycgv.seatguide.SeatGuideActivity;
import com.syderel.cgv.movieapp.mycgv.seatguide.data.Seats;
import com.syderel.cgv.movieapp.permission.CGVPermissionCheckAlertMessage;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;
import com.syderel.cgv.movieapp.share.dialog.ShareSNSCustomDialog;
import com.syderel.cgv.movieapp.share.dialog.dialogListener.OnShareSNSButtonClickListener;
import com.syderel.cgv.movieapp.share.dialog.item.ShareSNSCustomItem;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.message.template.LinkObject;
import com.kakao.message.template.TextTemplate;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * One activity is the listener for the sliding panel, the popup, the data worker and the section
 * views wired in initViews, and for the hot-deal view once initHotdealViews hands it this
 * instance. Every user action and every server response therefore arrives here.
 */
public class MobileTicketV3Activity extends BaseActivity implements MobileTicketV3SlidingPopupListener,
        MobileTicketV3SlidingListener, MobileTicketV3DataListener, MobileTicketV3MovieListener, View.OnClickListener,
        MobileTicketV3OtherListener, HotDealTicketView.OnHotDealTicketViewListener, MobileTicketV3NoticeListener,
        MobileTicketV3BenefitListener, MobileTicketV3OrderListener {


    /**
     * Uses the runtime class name, so a subclass would log under its own name; only the
     * showHticket logs use this tag.
     */
    private final String TAG = this.getClass().getName();
    /**
     * When a result arrives with this request code, onActivityResult rebuilds the ticket data and
     * refreshes the hub ticket list instead of forwarding the result to the popup.
     */
    final private int REQUEST_ALARM_VIEW = 1101;
    Context mContext;
    /**
     * Holds the last isEnableAction result stored by the cancel, QR, seat and alarm handlers,
     * which return early when it is false.
     */
    private boolean mIsAction = false;
    /**
     * Last scrollY seen by the scroll listener; comparing it with the new scrollY gives the scroll
     * direction. It is not updated while the panel is anchored or expanded.
     */
    private float mSaveScrollPositionY = 0;
    /**
     * Start types chosen by getStartType from the Intent extras; 0, returned for a null Intent,
     * matches no case, so initData then requests nothing.
     */
    private final static int TYPE_TICKET_VIEW = 1;
    private final static int TYPE_TICKET_SINGLE = 2;
    private final static int TYPE_RESERVATION_CONFIRM = 3;
    private final static int TYPE_OFFLINE_TICKET_VIEW = 4;
    /**
     * Filled by updateSeatList in bindData; createTicketMessage reads the seat names from it, so
     * sharing before bindData has run gives an empty seat line.
     */
    private Seats mSeatListManager = new Seats();
    /**
     * Read from the "fromPayment" extra and cleared the first time bindData checks it, so later
     * reloads don't show the push consent prompt again unless initData reads the Intent again.
     */
    private boolean mIsFromPayment = false;
    /**
     * Set by allowSetting to record whether a consent prompt came from the order view;
     * changeSnackOrderPushAllowSuccess resumes the order flow and clears it only when the user
     * agreed.
     */
    private boolean mIsCallOrderView = false;
    /**
     * One animator reused for every popup slide; slidingAnimation cancels it before retargeting,
     * so two slides never run against each other.
     */
    ObjectAnimator mAnimatorTranslate;
    /**
     * Smart receipt detail URL from the Intent, "" when absent; proccessError offers it as the
     * fallback page when the reservation lookup fails.
     */
    private String mSmartReceiptDetailUrl;
    /**
     * Worker that issues the requests and owns the MobileTicketDataManager; initData replaces it,
     * and its results come back through the MobileTicketV3DataListener methods.
     */
    MobileTicketBackgroundWorkerManager mTicketData;
    /**
     * Panel state that movePanelCollapsed returns to: COLLAPSED when the ticket has event data,
     * HIDDEN otherwise. It stays null until bindData sets it.
     */
    private SlidingUpPanelLayout.PanelState mDefaultPanelState;
    NestedScrollView mScrollView;
    MobileTicketV3BenefitsView mTicketBenefisView;
    FrameLayout mLayoutCloseGroup;
    LinearLayout mLayoutShareGroup;
    HotDealTicketView mHotDealTicketView;
    Button mActionbarHotdealClose;
    ImageButton mActionbarClose;
    ImageButton mActionBarCloseBlack;
    RelativeLayout mLayoutActionbarScrollDown;
    TextView mActionbarTitle;
    TextView mTicketType;
    TextView mTicketNumber;
    TextView mTicketActionBarType;
    TextView mTicketActionBarNumber;
    View mActionbarLine;
    MobileTicketV3MovieInfoView mTicketMovieView;
    MobileTicketV3SlidingPanel mSlidingPanelView;
    MobileTicketV3NoticeView mTicketNotice;
    MobileTicketV3OrderView mTicketOrderView;
    MobileTicketV3PosterInfoView mTicketPosterInfoView;
    MobileTicketV3OtherView mTicketOtherView;
    MobileTicketV3SlidingPopup mSlidingPopup;
    LinearLayout scrollGroup;
    ImageView imgHand;
    /**
     * Ticket item held back by clickHticket while the notification permission checks run;
     * clickInfoAlarm shows it and clears it once those checks pass.
     */
    MainUnitHTicketDetailContentsV2DTO hTicketData = null;

    @Override
    public void onBackPressed() {
        // Back finishes the screen only when the panel is collapsed or hidden; otherwise it closes
        // the panel first, so an open popup takes two back presses to leave.
        if (mSlidingPanelView.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED ||
                mSlidingPanelView.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
            super.onBackPressed();
        } else {
            movePanelCollapsed();

            // The popup raises this flag when its page changed the ticket; the flag is cleared
            // right after the reload so the next back press doesn't reload again.
            if (mSlidingPopup.getReloadData()) {
                // reload
                reloadData();
                mSlidingPopup.setReloadData(false);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards lifecycle events to the popup, which hosts web content.
        mSlidingPopup.activityFuncResum();

        // Restarts the movie view's time check only once ticket data exists; before the first
        // response there are no times to compare against.
        if (mTicketData != null && mTicketData.getTicketManager() != null)
            mTicketMovieView.makeTimeCheckResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSlidingPopup.activityFuncPause();
    }

    @Override
    protected void onDestroy() {

        // Null checks cover a destroy that comes before initViews has found the views.
        if (mSlidingPopup != null) {
            mSlidingPopup.activityFuncDestory();
        }

        if (mTicketOrderView != null) {
            // Called before super.onDestroy so the order view ends its location work while the
            // activity is still valid.
            mTicketOrderView.finalizeLocation();
        }

        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainViewAndHideActionBar(R.layout.mobile_ticket_v3_activity, false);

        mContext = this;
        // initViews must run before initData, because the data callbacks bind into the views found
        // there.
        initViews();
        initData();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with makeTimeCheckResume in onResume and bindData, so the time check runs only
        // while the screen is visible.
        mTicketMovieView.makeTimeCheckStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds the worker and reloads the ticket for this request code, then hands the new
        // manager's hub ticket list to the other-info view.
        if (requestCode == REQUEST_ALARM_VIEW) {
            initData();
            if (mTicketOtherView != null)
                mTicketOtherView.setHubTicketAdapter(mTicketData.getTicketManager().getHTicketDetailList());
        } else {
            // Any other request code belongs to pages opened inside the sliding popup.
            mSlidingPopup.activityFuncActivityResult(MobileTicketV3Activity.this, requestCode, resultCode, data);
        }
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        CJLog.d(this.getClass().getSimpleName(), "devLog / MobileTicketV3Activity / onCreateContextMenu");

        // Context menus come from the popup's web content, so the popup fills them in.
        mSlidingPopup.activityFuncCreateContextMenu(MobileTicketV3Activity.this, menu, v, menuInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Four request codes are handled here and every other code goes to the popup. An empty
        // grantResults array, which Android returns when the request is interrupted, is ignored in
        // every branch.
        if (requestCode == CGVPermissionTool.REQUEST_PERMISSION_READ_PHONE_STATE_FROM_FAST_ORDER) {
            //푸쉬 서비스 권한요청에 대한 재확인 후 처리
            if (grantResults.length > 0) {
                // After the phone-state grant for fast order, it records the device id and starts
                // the push service, then lets the order view continue its permission chain with
                // permissionCheck(false).
                if (CGVPermissionTool.isPermissionsGranted(grantResults)) {
                    //권한 설정 됨
                    Constants.devicdID = CommonUtil.getDeviceId(mContext);
                    PushWrapper.initializationPushService(mContext);
                    if (mTicketOrderView != null) {
                        mTicketOrderView.permissionCheck(false);
                    }

                }
            }

        } else if (requestCode == CGVPermissionTool.REQUEST_PERMISSION_LOCATION_FROM_MOBILE_TICKET_ACTIVITY) {
            //gps 체크를 위한 권한요청에 대한 재확인 후 처리
            if (grantResults.length > 0) {
                // A location grant sets the GPS usable flag to 1 and, when the order view exists,
                // starts location updates and continues its chain; a denial sets the flag to 2.
                if (CGVPermissionTool.isPermissionsGranted(grantResults)) {
                    LocationUtil.getInstance().setGPSUsable(1);
                    if (mTicketOrderView != null) {
                        LocationUtil.getInstance().requestLocationUpdate();
                        mTicketOrderView.permissionCheck(false);
                    }
                } else {
                    //권한 설정 안됨.
                    LocationUtil.getInstance().setGPSUsable(2);
                }
            }
        } else if (requestCode == CGVPermissionTool.REQUEST_PERMISSION_READ_PHONE_STATE_FROM_NOTIFICATION) {
            //알림서비스에 대한 권한요청에 대한 재확인 후 처리
            if (grantResults.length > 0 && CGVPermissionTool.isPermissionsGranted(grantResults)) {
                Constants.devicdID = CommonUtil.getDeviceId(mContext);
                PushWrapper.initializationPushService(mContext);
                if (!PushWrapper.isEnablePush(2))
                    clickInfoAlarm();
            }
        } else if (requestCode == CGVPermissionTool.REQUEST_PERMISSION_CALENDAR_FROM_WEB_ADD_TO_CALENDAR) {
            if (grantResults.length > 0) {
                // A calendar grant retries addToCalendar. On a denial the rejected-permission
                // dialog appears only when the helper reports the permission as rejected.
                if (CGVPermissionTool.isPermissionsGranted(grantResults)) {
                    addToCalendar();
                } else {
                    if (CGVPermissionTool.checkRejectedCalendarPermission(this))
                        CGVPermissionTool.makePermissionRejectedDialog(this);
                }
            }
        } else {
            mSlidingPopup.activityFuncRequestPermissionResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        mSlidingPopup.activityFuncHandlerIntent(intent);
    }

    /**
     * Always starts from a fresh worker, so data from an earlier load is dropped. The start type
     * decides which request is made, and the response comes back through responseTicketData or
     * responseError.
     */
    private void initData() {
        mTicketData = null;
        mTicketData = new MobileTicketBackgroundWorkerManager(this);
        int type = getStartType();
        switch (type) {
            case TYPE_RESERVATION_CONFIRM:
            case TYPE_OFFLINE_TICKET_VIEW:
                // Reservation confirm and offline view share this branch: missing extras become
                // "", and the screen rating code comes from the stored e-commerce analytics info
                // when there is any.
                EcommerceInfo info = AnalyticsUtil.getEcommerceInfo();
                Intent getIntent = getIntent();
                String serviceRcCode = "";

                if (info != null)
                    serviceRcCode = info.getScreenRatingCode();

                String reservNum = "";
                String saleNum = "";
                String movie_cd = "";
                boolean isOffLineTicket = false;
                String playNum = "";

                if (getIntent != null) {
                    reservNum = StringUtil.NullOrEmptyToString(getIntent.getStringExtra("bookingNo"), "");
                    saleNum = StringUtil.NullOrEmptyToString(getIntent.getStringExtra("saleNo"), "");
                    mSmartReceiptDetailUrl = StringUtil.NullOrEmptyToString(getIntent.getStringExtra("smartReceiptDetailUrl"), "");
                    isOffLineTicket = getIntent.getBooleanExtra("onOffType", false);
                    mIsFromPayment = getIntent.getBooleanExtra("fromPayment", false);
                    movie_cd = StringUtil.NullOrEmptyToString(getIntent.getStringExtra("movieCd"), "");
                    playNum = StringUtil.NullOrEmptyToString(getIntent.getStringExtra("PlayNum"), "");
                }

                // The request runs before the analytics below, so a failure to build analytics
                // data doesn't hold up the ticket load.
                mTicketData.requestMobileTicket(this, reservNum, saleNum, serviceRcCode, movie_cd, playNum, isOffLineTicket);
                // Purchase events go out only when the e-commerce info holds orders, so a plain
                // ticket view after payment data is gone records no purchase.
                if (info != null && info.getOrders() != null) {
                    AnalyticsUtil.sendProductActionPurchase(reservNum, info.getPrice(), info.getProducts());

                    // facebook 분석
                    String fbType = getString(R.string.fb_type_purchase);
                    // For example, a title "Movie" and resource text "X" give the content id
                    // "Movie_X"; the price becomes a string for the value field.
                    String contentId = info.getMovieTitle() + "_" + CGVApplication.getContext().getString(R.string.fb_content_id_purchase);
                    String contentType = info.getMovieTitle();
                    String valueToSum = "" + info.getPrice();

                    FacebookAnalyticsUtil.sendProductActionPurchase(CGVApplication.getContext(), fbType, contentId,
                            "", contentType, valueToSum);
                }
                AnalyticsUtil.sendScreenName(getString(R.string.ga_payment_mobileticket));
                break;
            case TYPE_TICKET_VIEW:
                // Ticket view passes the serialized MobileTicket from the Intent straight to the
                // worker.
                mTicketData.requestMobileTicket(this, (MobileTicket) getIntent().getSerializableExtra("MobileTicket"));
                AnalyticsUtil.sendScreenName(getString(R.string.ga_action_mobileticket));
                break;
            case TYPE_TICKET_SINGLE:
                // With no identifying extras, the worker fetches the ticket list, and
                // responseTicketListToTicketData then requests one ticket from it.
                mTicketData.requestMobileTicketList(this);
                break;
        }
    }


    /**
     * Checks extras in priority order, so an Intent with both bookingNo and smartReceiptDetailUrl
     * counts as a reservation confirm; smartReceiptDetailUrl alone means an offline ticket view.
     */
    private int getStartType() {
        Intent intent = getIntent();

        if (null == intent)
            return 0;

        if (null != intent.getStringExtra("bookingNo"))
            return TYPE_RESERVATION_CONFIRM;
        else if (null != intent.getSerializableExtra("MobileTicket"))
            return TYPE_TICKET_VIEW;
        else if (null != intent.getStringExtra("smartReceiptDetailUrl"))
            return TYPE_OFFLINE_TICKET_VIEW;
        else
            return TYPE_TICKET_SINGLE;
    }

    private void initViews() {

        mAnimatorTranslate = new ObjectAnimator();
        mScrollView = (NestedScrollView) findViewById(R.id.new_ticket_scroll);
        mSlidingPanelView = (MobileTicketV3SlidingPanel) findViewById(R.id.new_ticket_sliding_panel);
        mTicketPosterInfoView = (MobileTicketV3PosterInfoView) findViewById(R.id.new_mobile_ticket_title_group);
        mTicketMovieView = (MobileTicketV3MovieInfoView) findViewById(R.id.new_mobile_ticket_movie_info_group);
        mTicketOtherView = (MobileTicketV3OtherView) findViewById(R.id.new_mobile_ticket_other_group);
        mTicketOrderView = (MobileTicketV3OrderView) findViewById(R.id.new_mobile_ticket_order_group);
        mTicketBenefisView = (MobileTicketV3BenefitsView) findViewById(R.id.new_mobile_ticket_event_group);
        mTicketNotice = (MobileTicketV3NoticeView) findViewById(R.id.new_mobile_ticket_notice_group);
        mSlidingPopup = (MobileTicketV3SlidingPopup) findViewById(R.id.new_ticket_sliding_popup_group);
        mLayoutCloseGroup = (FrameLayout) findViewById(R.id.new_ticket_close_group);
        mLayoutShareGroup = (LinearLayout) findViewById(R.id.ticket_share_group);
        mHotDealTicketView = (HotDealTicketView) findViewById(R.id.hot_deal_ticket_view);
        mTicketType = (TextView) findViewById(R.id.text_ticket_type);
        mTicketNumber = (TextView) findViewById(R.id.tv_ticket_number);
        // The helper lets the sliding panel tell when scrollable web content inside it has reached
        // its top during drags.
        mSlidingPanelView.setScrollableViewHelper(new WebViewScrollableViewHelper());

        // place the action bar below the status bar
        View headectiontbar = findViewById(R.id.ticket_actionbar);
        // From Lollipop on, the action bar's top margin is set to the status bar height; older
        // versions keep the layout margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) headectiontbar.getLayoutParams();
            lp.topMargin = getStatusBarHeight();
            headectiontbar.setLayoutParams(lp);
        }

        mActionbarTitle = (TextView) headectiontbar.findViewById(R.id.tv_ticket_actionbar_title);
        mActionbarClose = (ImageButton) headectiontbar.findViewById(R.id.btn_ticket_actionbar_right);
        mActionBarCloseBlack = (ImageButton) headectiontbar.findViewById(R.id.btn_ticket_actionbar_right_black);
        mActionbarLine = headectiontbar.findViewById(R.id.v_ticket_actionbar_line);
        mLayoutActionbarScrollDown = (RelativeLayout) headectiontbar.findViewById(R.id.layout_actionbar_scroll_down);
        mTicketActionBarType = (TextView) headectiontbar.findViewById(R.id.tv_ticket_actionbar_type);
        mTicketActionBarNumber = (TextView) headectiontbar.findViewById(R.id.tv_ticket_actionbar_number);


        // Both close buttons, share and calendar route to onClick, which tells them apart by view
        // identity or id.
        mActionBarCloseBlack.setOnClickListener(this);
        mActionbarClose.setOnClickListener(this);
        headectiontbar.findViewById(R.id.btn_ticket_actionbar_share).setOnClickListener(this);
        headectiontbar.findViewById(R.id.btn_ticket_actionbar_calendar).setOnClickListener(this);
        // Each section view gets this activity as its listener, so their user actions come back to
        // the handlers below.
        mSlidingPanelView.setMobileTicketV3SlidingListener(this);
        mTicketMovieView.setMobileTicketV3MovieListener(this);
        mTicketOtherView.setMobileTicketV3OtherListener(this);
        mTicketOrderView.setMobileTicketV3OrderListener(this);
        mTicketBenefisView.setMobileTicketV3BenefitListener(this);
        mTicketNotice.setMobileTicketV3NoticeListener(this);
        mSlidingPopup.setMobileTicketV3SlidingPopupListener(this);
        findViewById(R.id.text_ticket_calendar).setOnClickListener(this);
        findViewById(R.id.text_ticket_share).setOnClickListener(this);
        // Scroll handling runs only while the panel is collapsed or hidden, so scrolling under an
        // open popup changes neither the header nor mSaveScrollPositionY.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (SlidingUpPanelLayout.PanelState.ANCHORED != mSlidingPanelView.getPanelState() &&
                        SlidingUpPanelLayout.PanelState.EXPANDED != mSlidingPanelView.getPanelState()) {
                    final int parallax_height = mTicketPosterInfoView.getHeight() / 2;

                    // Direction comes from comparing with the saved Y; equal values, such as a
                    // layout pass that doesn't move, change nothing.
                    if (mSaveScrollPositionY < mScrollView.getScrollY()) {
                        // Scroll down

                        scrollToChangeView(true, mLayoutCloseGroup.getHeight() / 2 < mScrollView.getScrollY(),
                                Math.abs(mScrollView.getScrollY() - mSaveScrollPositionY));
                    } else if (mSaveScrollPositionY > mScrollView.getScrollY()) {
                        // Scroll up
                        scrollToChangeView(false, mLayoutCloseGroup.getHeight() / 2 < mScrollView.getScrollY(),
                                Math.abs(mScrollView.getScrollY() - mSaveScrollPositionY));
                    }

                    // Passes the negative scroll offset so the poster view can position itself
                    // against the scroll.
                    mTicketPosterInfoView.translateView(-mScrollView.getScrollY());
                    mSaveScrollPositionY = mScrollView.getScrollY();
                }
            }
        });
        // The scroll-hint group starts invisible; startScrollHandAnimation shows it after the
        // first bind.
        findViewById(R.id.layout_ticket_scroll_hand_group).setVisibility(View.INVISIBLE);
        scrollGroup = (LinearLayout) findViewById(R.id.layout_ticket_scroll);
        imgHand = (ImageView) findViewById(R.id.img_ticket_scroll_hand);
    }

    /**
     * Uses mActionbarClose, mLayoutActionbarScrollDown and mLayoutShareGroup from initViews, so
     * initViews must have run. It replaces the normal header with the hot-deal title and close
     * button and hands the manager and this listener to the hot-deal view.
     */
    private void initHotdealViews(MobileTicketDataManager data) {

        mHotDealTicketView = (HotDealTicketView) findViewById(R.id.hot_deal_ticket_view);
        mLayoutCloseGroup = (FrameLayout) findViewById(R.id.new_ticket_close_group);
        View headectiontbar = findViewById(R.id.ticket_actionbar);

        mActionbarTitle = (TextView) headectiontbar.findViewById(R.id.tv_ticket_actionbar_title);
        mActionbarHotdealClose = (Button) headectiontbar.findViewById(R.id.btn_ticket_actionbar_hotdeal_close);

        mActionbarTitle.setText(R.string.title_mobile_hotdeal_ticket);
        mActionbarTitle.setTextColor(getResources().getColor(R.color.blackThree));
        mActionbarTitle.setVisibility(View.VISIBLE);
        mActionbarHotdealClose.setVisibility(View.VISIBLE);
        mActionbarClose.setVisibility(View.GONE);
        mLayoutActionbarScrollDown.setVisibility(View.GONE);
        mLayoutShareGroup.setVisibility(View.GONE);

        mHotDealTicketView.setVisibility(View.VISIBLE);
        mLayoutCloseGroup.setVisibility(View.VISIBLE);

        // The hot-deal close button routes through onClick to onBackPressed like the other close
        // buttons.
        mHotDealTicketView.setView(data, this);
        mActionbarHotdealClose.setOnClickListener(this);
    }

    /**
     * @param isScrollDown       true when scrolling down, false when scrolling up.
     * @param isTicketClose      관람권 view close
     * @param movementExpressway m.y movement value
     */
    private void scrollToChangeView(boolean isScrollDown, boolean isTicketClose, float movementExpressway) {
        // Scrolling down pushes the popup toward the panel height, the bottom edge of its travel.
        // For example, with panel height 150, translation 40 and a delta of 30, it animates from
        // 70 to 150; once it reaches 150 it is simply pinned there.
        if (isScrollDown) {
            if (mSlidingPanelView.getPanelHeight() > mSlidingPopup.getTranslationY()) {
                slidingAnimation(mSlidingPopup.getTranslationY() + movementExpressway, mSlidingPanelView.getPanelHeight());
            } else {
                mSlidingPopup.setTranslationY(mSlidingPanelView.getPanelHeight());
            }
        } else {
            // Scrolling up resets the close group's translation and slides the popup back toward 0
            // the same way, pinning it at 0 once it gets there.
            mLayoutCloseGroup.setTranslationY(0);

            if (0 < mSlidingPopup.getTranslationY()) {
                slidingAnimation(mSlidingPopup.getTranslationY() - movementExpressway, 0);
            } else {
                mSlidingPopup.setTranslationY(0);
            }
        }

        // The compact state hides the large close button and share group and shows the scroll-down
        // header, with a white background and divider line; the full state restores a transparent
        // background.
        if (true == isTicketClose) {
            mActionbarClose.setVisibility(View.GONE);
            mLayoutActionbarScrollDown.setVisibility(View.VISIBLE);
            mLayoutCloseGroup.setBackgroundColor(Color.WHITE);
            mActionbarLine.setVisibility(View.VISIBLE);
            mLayoutShareGroup.setVisibility(View.GONE);
        } else {
            mActionbarClose.setVisibility(View.VISIBLE);
            mLayoutActionbarScrollDown.setVisibility(View.GONE);
            mLayoutCloseGroup.setBackgroundColor(Color.TRANSPARENT);
            mActionbarLine.setVisibility(View.INVISIBLE);
            mLayoutShareGroup.setVisibility(View.VISIBLE);
        }
    }

    private void slidingAnimation(float strValue, float endValue) {
        // Cancelling first stops a running slide from fighting the new one. The start value may
        // pass the end value, for example 170 to 150, which animates backward.
        mAnimatorTranslate.cancel();
        mAnimatorTranslate.setTarget(mSlidingPopup);
        mAnimatorTranslate.setProperty(View.TRANSLATION_Y);
        mAnimatorTranslate.setFloatValues(strValue, endValue);
        mAnimatorTranslate.setDuration(300);
        mAnimatorTranslate.start();
    }

    /**
     * Runs two animators at once: a push of the scroll group's top padding that carries the hand
     * image with it, and a delayed pull of the bottom padding that then fades both out.
     */
    public void startScrollHandAnimation() {

        findViewById(R.id.layout_ticket_scroll_hand_group).setVisibility(View.VISIBLE);
        // The original top margin is captured once, so each frame offsets from it rather than from
        // the margin the last frame set.
        final int defMarginTop = ((FrameLayout.LayoutParams) imgHand.getLayoutParams()).topMargin;
        final int animHeight = getResources().getDimensionPixelOffset(R.dimen.scroll_animation_height);


        // The padding passes through animHeight+10, animHeight+20, animHeight and 0. With
        // animHeight 50, the hand's margin goes def+10, def+20, def, then def-50, so the hand
        // rises as the padding collapses.
        ValueAnimator pushAnimation = ValueAnimator.ofInt(animHeight + 10, animHeight + 20, animHeight, 0);

        pushAnimation.setInterpolator(new FastOutSlowInInterpolator());
        pushAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int) animation.getAnimatedValue();
                scrollGroup.setPadding(0, val, 0, 0);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imgHand.getLayoutParams();
                lp.topMargin = defMarginTop - (animHeight - val);
                imgHand.setLayoutParams(lp);
            }
        });
        pushAnimation.setDuration(800);
        pushAnimation.start();

        ValueAnimator pullAnimation = ValueAnimator.ofInt(0, animHeight);
        pullAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int) animation.getAnimatedValue();
                scrollGroup.setPadding(0, scrollGroup.getPaddingTop(), 0, val);
            }
        });
        pullAnimation.setDuration(400);
        // The 600 ms delay lets the 400 ms pull overlap the last 200 ms of the 800 ms push.
        pullAnimation.setStartDelay(600);
        pullAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the pull ends, both views fade to alpha 0, and the group is removed from
                // layout when the fade ends or is cancelled.
                imgHand.animate().alpha(0).start();
                scrollGroup.animate().alpha(0).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        findViewById(R.id.layout_ticket_scroll_hand_group).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        findViewById(R.id.layout_ticket_scroll_hand_group).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled pull hides the group at once, with no fade.
                findViewById(R.id.layout_ticket_scroll_hand_group).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        pullAnimation.start();
    }

    /**
     * 예매 정보가 없으면 앱내 웹뷰를 오픈하고 종료
     */
    private boolean proccessError() {

        // Acts only when RESERVATION_INFO is invalid and then always returns true, after finishing
        // or scheduling a finish. False means the ticket can be bound.
        if (!mTicketData.getTicketManager().isValid(MobileTicketData.MobileTicketUnit.RESERVATION_INFO)) {

            //예매내역 조회에 실패했을때,
            boolean result = true;

            // With a smart receipt URL, the dialog's confirm button opens that page in web
            // content; both buttons finish this screen.
            if (!StringUtil.isNullOrEmpty(mSmartReceiptDetailUrl)) {
                String message = "일시적인 네트워크 오류로 모바일티켓 조회에 실패했습니다\n잠시후 재시도 하시거나 스마트영수증에서 예매 정보를 확인해주세요.  ";

                AlertDialogHelper.showInfo(this,
                        //"스마트영수증상세URL이 있을경우 메세지"
                        message, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.putExtra("REQUEST_LOAD_WEB_URL", mSmartReceiptDetailUrl);
                                PageLaunchHelper.moveToActivity(MobileTicketV3Activity.this, CGVPageData.CGVPage.WEB_CONTENT_UP, intent);
                                finish();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
            } else {
                //스마트영수증상세URL이 없을경우

                final MobileTicket mobileTicket = getIntent().hasExtra("MobileTicket")
                        ? (MobileTicket) getIntent().getSerializableExtra("MobileTicket") : null;


                // Without that URL, an offline MobileTicket from the Intent gives a smart receipt
                // detail URL built from its co code and sale number. For example, co code A and
                // sale 123 give SMART_RECEIPT_DETAIL?co_cd=A&sale_no=123, and missing values
                // become "".
                if (null != mobileTicket && mobileTicket.isOffLineTicket()) {

                    String message = "일시적인 네트워크 오류로 모바일티켓 조회에 실패했습니다\n잠시후 재시도 하시거나 스마트영수증에서 예매 정보를 확인해주세요.  ";

                    AlertDialogHelper.showInfo(this, message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //스마트영수증에서 예매 정보 확인하는 웹뷰 띄움

                            String saleNo = StringUtil.NullOrEmptyToString(mobileTicket.getSaleNo(), "");
                            String cocd = StringUtil.NullOrEmptyToString(mobileTicket.getCoCp(), "");

                            Intent intent = new Intent();
                            intent.putExtra("REQUEST_LOAD_WEB_URL", UrlHelper.SMART_RECEIPT_DETAIL + "?co_cd=" + cocd + "&sale_no=" + saleNo);
                            PageLaunchHelper.moveToActivity(MobileTicketV3Activity.this, CGVPageData.CGVPage.WEB_CONTENT_UP, intent);
                            finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });

                } else {

                    //티켓 리스트 띄움

                    Intent intent = new Intent();
                    // All other failures open the ticket list page and finish at once, with no
                    // dialog.
                    intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.TICKET_LIST_PAGE).build());
                    PageLaunchHelper.moveToActivity(MobileTicketV3Activity.this, CGVPageData.CGVPage.WEB_CONTENT_UP, intent);
                    finish();

                }

            }

            return result;
        }

        return false;
    }


    private void bindData() {

        // Stops here when proccessError has already sent the user elsewhere.
        if (proccessError()) {
            return;
        }

        startScrollHandAnimation();
        // Formatted times are set only when no hot deal is ongoing, before makeTimeCheckResume
        // reads them.
        if (!mTicketData.getTicketManager().getIsHotDealOnGoing()) {
            mTicketData.getTicketManager().setFormattedTime();
        }
        mTicketMovieView.makeTimeCheckResume();
        // The share group and close button are restored only if the compact header isn't showing,
        // so a screen already scrolled down keeps its compact state after a reload.
        if (mLayoutActionbarScrollDown.getVisibility() == View.GONE) {
            mLayoutShareGroup.setVisibility(View.VISIBLE);
            mActionbarClose.setVisibility(View.VISIBLE);
        }
        mTicketPosterInfoView.setVisibility(View.VISIBLE);
        mTicketOtherView.setVisibility(View.VISIBLE);
        mTicketBenefisView.setVisibility(View.VISIBLE);
        mTicketNotice.setVisibility(View.VISIBLE);
        mTicketMovieView.setVisibility(View.VISIBLE);
        // Seats are filled before the views bind and before any share message reads them.
        mTicketData.getTicketManager().updateSeatList(mSeatListManager);


        // Every section view binds the same manager instance, so they all show one consistent
        // ticket.
        mTicketPosterInfoView.bind(mTicketData.getTicketManager());
        mTicketOtherView.bind(mTicketData.getTicketManager());
        mTicketOrderView.bind(mTicketData.getTicketManager());
        mTicketBenefisView.bind(mTicketData.getTicketManager());
        mTicketNotice.bind(mTicketData.getTicketManager());
        mTicketMovieView.bind(mTicketData.getTicketManager());
        // Event data decides whether the floating panel starts collapsed or hidden, and
        // mDefaultPanelState records that choice for movePanelCollapsed.
        if (mTicketData.getTicketManager().isValid(MobileTicketData.MobileTicketUnit.MTICKET_EVENT)) {
            mSlidingPopup.bind(mTicketData.getTicketManager().getMTicketEventData());
            mSlidingPanelView.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            mDefaultPanelState = SlidingUpPanelLayout.PanelState.COLLAPSED;

        } else {
            mSlidingPanelView.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            mDefaultPanelState = SlidingUpPanelLayout.PanelState.HIDDEN;
        }

        if (mTicketData.getTicketManager().isOffLineTicket()) {
            mTicketType.setText(getString(R.string.reservation_sale_info));
            mTicketActionBarType.setText(getString(R.string.reservation_sale_info));
            // 판매번호

            String salenumber = StringUtil.NullOrEmptyToString(mTicketData.getTicketManager().getSaleNo(), "");
            // The sale number is grouped in fours: "123456789" becomes "1234-5678-9"; an empty
            // number stays "".
            StringBuilder sb = new StringBuilder();
            char[] a = salenumber.toCharArray();
            for (int i = 0; i < a.length; i++) {
                if (i > 0 && i % 4 == 0)
                    sb.append("-");
                sb.append(a[i]);
            }
            salenumber = sb.toString();
            mTicketNumber.setText(salenumber);
            mTicketActionBarNumber.setText(salenumber);

        } else {
            mTicketType.setText(getString(R.string.reservation_booking_info));
            mTicketActionBarType.setText(getString(R.string.reservation_booking_info));
            // 예매 번호
            mTicketNumber.setText(StringUtil.NullOrEmptyToString(mTicketData.getTicketManager().getCustomerBookingNo(), ""));
            mTicketActionBarNumber.setText(StringUtil.NullOrEmptyToString(mTicketData.getTicketManager().getCustomerBookingNo(), ""));
        }

        // Posting defers the check until after layout, when mTicketNumber has a Layout for
        // isEllipsis. If the number is cut off, the calendar and share labels are cleared.
        new Handler()
                .post(new Runnable() {
                    @Override
                    public void run() {

                        if (isEllipsis(mTicketNumber)) {
                            ((TextView) findViewById(R.id.text_ticket_calendar)).setText("");
                            ((TextView) findViewById(R.id.text_ticket_share)).setText("");
                        }

                    }
                });

        // A valid coupon unit opens the coupon dialog by itself on every bind.
        if (mTicketData.getTicketManager().isValid(MobileTicketData.MobileTicketUnit.MTICKET_COUPON))
            clickDiscountCouponPopup();

        // The push consent prompt after payment needs push not yet agreed and an order status of
        // PAYMENT_COMPLETED or PAYMENT_COMPLETED_NOT_CANCEL. The flag is cleared first, whatever
        // the outcome.
        if (mIsFromPayment && mTicketOrderView != null) {
            MobileTicketV3OrderView.FasterOrderStatus currentStatus = mTicketOrderView.getOrderStatus();
            mIsFromPayment = false;
            if (!mTicketData.getTicketManager().isOrderPushAgree() &&
                    (currentStatus == MobileTicketV3OrderView.FasterOrderStatus.PAYMENT_COMPLETED
                            || currentStatus == MobileTicketV3OrderView.FasterOrderStatus.PAYMENT_COMPLETED_NOT_CANCEL)) {
                showFastOrderNotifyMessage();
            }
        }
    }

    /**
     * 주어진 텍스트뷰의 글자수를 체크하여 글자가 넘고 있으면 true, 아니면 false
     *
     * @param textView checkTextView
     * @return true or false
     */
    public boolean isEllipsis(TextView textView) {
        // Only the last line's ellipsis count is checked; a TextView not yet laid out has no
        // Layout and yields false.
        if (textView.getLayout() != null) {
            int ellipsisCount = textView.getLayout().getEllipsisCount(textView.getLineCount() - 1);
            if (ellipsisCount > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 매점 주문 푸시 알림 동의 요청 팝업
     */
    private void showFastOrderNotifyMessage() {

        // The server message wins when present. Either button sends the push consent choice as "Y"
        // or "N", and the outcome arrives in changeSnackOrderPushAllowSuccess.
        String message = mTicketData.getTicketManager().getPushMessage();
        if (StringUtil.isNullOrEmpty(message))
            message = CGVApplication.getContext().getString(R.string.mobileticket_fast_order_push_permission);

        MobileTicketCustomMessage customMessage = new MobileTicketCustomMessage(this);
        customMessage.setCustomMessageAndType(message, true);
        customMessage.setCustomButtonText(CGVApplication.getContext().getString(R.string.mobileticket_fast_order_not_allow),
                CGVApplication.getContext().getString(R.string.mobileticket_fast_order_allow));
        customMessage.setOnCustomMessageClickListener(new MobileTicketCustomMessage.OnCustomMessageClickListener() {
            @Override
            public void cancel() {
                mTicketData.requestPushAllow(MobileTicketV3Activity.this, MobileTicketBackgroundWorkerManager.ALLOW_TYPE_PUSH, "N");
            }

            @Override
            public void confirm() {
                mTicketData.requestPushAllow(MobileTicketV3Activity.this, MobileTicketBackgroundWorkerManager.ALLOW_TYPE_PUSH, "Y");
            }
        });
        customMessage.show();
    }

    /**
     * 위치기반 서비스 이용 동의 요청 팝업
     */
    private void showCGVGpsAllowMessage() {
        // Same flow as the push prompt, but it sends ALLOW_TYPE_GPS, which
        // changeSnackOrderPushAllowSuccess stores as the location agreement.
        String message = mTicketData.getTicketManager().getLocationAgreeMessage();
        if (StringUtil.isNullOrEmpty(message))
            message = CGVApplication.getContext().getString(R.string.mobileticket_fast_order_location_permission);

        MobileTicketCustomMessage customMessage = new MobileTicketCustomMessage(this);
        customMessage.setCustomMessageAndType(message, true);
        customMessage.setCustomButtonText(CGVApplication.getContext().getString(R.string.mobileticket_fast_order_not_allow),
                CGVApplication.getContext().getString(R.string.mobileticket_fast_order_allow));
        customMessage.setOnCustomMessageClickListener(new MobileTicketCustomMessage.OnCustomMessageClickListener() {
            @Override
            public void cancel() {
                mTicketData.requestPushAllow(MobileTicketV3Activity.this, MobileTicketBackgroundWorkerManager.ALLOW_TYPE_GPS, "N");
            }

            @Override
            public void confirm() {
                mTicketData.requestPushAllow(MobileTicketV3Activity.this, MobileTicketBackgroundWorkerManager.ALLOW_TYPE_GPS, "Y");
            }
        });
        customMessage.show();
    }

    private boolean isEnableAction() {
        // Uses the same state test as onBackPressed, so ticket actions are ignored while the popup
        // is anchored or expanded.
        return (mSlidingPanelView.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED ||
                mSlidingPanelView.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN);
    }


    public void showCancelTicketMessage() {
        // The result is stored in mIsAction and an open panel ends the handler.
        if (!(mIsAction = isEnableAction()))
            return;
        MobileTicketDataManager ticketManager = mTicketData.getTicketManager();
        // True only when the ticket is a no-show and today is the movie's start day.
        boolean isTodayNoShow = ticketManager.getIsTicketNoShow() && ticketManager.getTodayIsMovieStartDay();
        AnalyticsUtil.sendAction(getString(R.string.ga_category_mobileticket),
                getString(R.string.ga_action_cancelreservation), ticketManager.getMovieName());

        // The branches are tried in order and the first match wins. A successful hot deal shows an
        // info message only. Every message prefers the server alert text and falls back to a
        // resource string.
        if (ticketManager.getIsHotDealSuccessed()) {
            AlertDialogHelper.showInfo(this, !StringUtil.isNullOrEmpty(ticketManager.getCancel_alert7())
                    ? ticketManager.getCancel_alert7()
                    //핫딜 티켓 취소 안내 문구
                    : getString(R.string.hotdeal_reservation_can_not_cancel));
        } else if (ticketManager.getIsTicketNoShow() && isTodayNoShow) {

            // In the no-show, status 1007, printed, 1006/1005 and 1003/1004 branches, a snack
            // order in PAYMENT_COMPLETED turns the block into an offer to cancel only the snack
            // purchase. The hot-deal and photo-ticket branches skip that check.
            if (isSnackOrderCancel()) {
                showSnackOrderCancelMessage();
                return;
            }

            AlertDialogHelper.showInfo(this,
                    StringUtil.NullOrEmptyToString(ticketManager.getCancel_alert9(), mContext.getString(R.string.mobileticket_noshow_cancel_block)));
        } else if (mTicketMovieView.getCurrentStatus() == 1007) {

            if (isSnackOrderCancel()) {
                showSnackOrderCancelMessage();
                return;
            }

            AlertDialogHelper.showInfo(this,
                    StringUtil.NullOrEmptyToString(ticketManager.getCancel_alert4(), mContext.getString(R.string.mobileticket_finished)));
        } else if (ticketManager.getTicketPrinted()) {

            if (isSnackOrderCancel()) {
                showSnackOrderCancelMessage();
            } else AlertDialogHelper.showInfo(this,
                    StringUtil.NullOrEmptyToString(ticketManager.getCancel_alert5(), mContext.getString(R.string.mobileticket_printed)));
        } else if (ticketManager.getPhotoTicketPrinted()) {
            //포토티켓 발권된 티켓 취소 제한
            AlertDialogHelper.showInfo(this,
                    StringUtil.NullOrEmptyToString(ticketManager.getCancel_alert1(), mContext.getString(R.string.mobileticket_printed)));
        } else if (mTicketMovieView.getCurrentStatus() == 1006 || mTicketMovieView.getCurrentStatus() == 1005) {

            if (isSnackOrderCancel()) {
                showSnackOrderCancelMessage();
                return;
            }

            AlertDialogHelper.showInfo(this,
                    StringUtil.NullOrEmptyToString(ticketManager.getCancel_alert3(), mContext.getString(R.string.mobileticket_started)));
        } else if (mTicketMovieView.getCurrentStatus() == 1003 || mTicketMovieView.getCurrentStatus() == 1004) {

            if (isSnackOrderCancel()) {
                showSnackOrderCancelMessage();
                return;
            }

            AlertDialogHelper.showInfo(this,
                    StringUtil.NullOrEmptyToString(ticketManager.getCancel_alert2(), mContext.getString(R.string.mobileticket_starting_before15)));
        } else {

            // Reached only when no blocking condition matched; the order status then decides which
            // cancel path to offer.
            MobileTicketV3OrderView.FasterOrderStatus currentStatus = this.mTicketOrderView.getOrderStatus();

            //매점주문 상품이 1건이라도 있다면 모바일 상영권취소 시 항상 알림창 노출
            // (-버튼) 전체취소, (+버튼)매점 구매상품만 취소
            if (mTicketOrderView != null && mTicketOrderView.isSnackOrderList()
                    && !(currentStatus == MobileTicketV3OrderView.FasterOrderStatus.PAYMENT_COMPLETED_NOT_CANCEL)) {
                if (currentStatus == MobileTicketV3OrderView.FasterOrderStatus.PICKUP_DILIVERY_REQUEST
                        || currentStatus == MobileTicketV3OrderView.FasterOrderStatus.PICKUP_DILIVERY_COMPLETED) {
                    AlertDialogHelper.showInfo(this,
                            StringUtil.NullOrEmptyToString(ticketManager.getCancel_alert10()
                                    , mContext.getString(R.string.mobileticket_fast_order_not_cancel)));
                    return;
                }

                MobileTicketCancelDialog cancelDialog = new MobileTicketCancelDialog(this);
                cancelDialog.setOnAlarmMessageClickListener(new MobileTicketCancelDialog.OnAlarmMessageClickListener() {
                    @Override
                    public void orderCancel() {
                        AnalyticsUtil.sendAction(getString(R.string.ga_category_mobileticket), getString(R.string.ga_action_ticket_cancel_popup), getString(R.string.ga_label_ticket_cancel_popup_store_click));
                        mTicketData.requestMobileTicketCancel(MobileTicketV3Activity.this, false);
                    }

                    @Override
                    public void ticketCancel() {
                        AnalyticsUtil.sendAction(getString(R.string.ga_category_mobileticket), getString(R.string.ga_action_ticket_cancel_popup), getString(R.string.ga_label_ticket_cancel_popup_all_cancel_click));
                        showAllCancelMessage();
                    }
                });
                cancelDialog.show();
            } else
                showAllCancelMessage();
        }
    }

    /**
     * 매점 주문 상품이 있고 주문 상태가 PAYMENT_COMPLETED 이면 true - 스낵 구매상품 취소 메세지 대상
     */
    private boolean isSnackOrderCancel() {
        // Only the exact PAYMENT_COMPLETED status counts; PAYMENT_COMPLETED_NOT_CANCEL and the
        // pickup states return false.
        if (mTicketOrderView != null
                && mTicketOrderView.isSnackOrderList()
                && mTicketOrderView.getOrderStatus() == MobileTicketV3OrderView.FasterOrderStatus.PAYMENT_COMPLETED) {
            return true;
        }
        return false;
    }

    private void showSnackOrderCancelMessage() {
        AppUtil.Alert(this, "", getString(R.string.mobileticker_fast_order_cancel)
                , "구매취소", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AnalyticsUtil.sendAction(getString(R.string.ga_category_mobileticket), getString(R.string.ga_action_ticket_cancel_popup), getString(R.string.ga_label_ticket_cancel_popup_store_click));
                        // Passing false to requestMobileTicketCancel is the snack-order path; the
                        // full cancel paths pass true. Either result comes back through
                        // cancelTicket.
                        mTicketData.requestMobileTicketCancel(MobileTicketV3Activity.this, false);
                    }
                },
                "아니오", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                },
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
    }

    private void showAllCancelMessage() {

        MobileTicketDataManager ticketManager = mTicketData.getTicketManager();
        // Returns without a dialog when no manager exists yet, as when no ticket has loaded.
        if (ticketManager == null)
            return;
        // No-show tickets get the no-show cancel text; other tickets get the standard reservation
        // cancel text.
        AppUtil.Alert(this, "", ticketManager.getIsTicketNoShow()
                        ? StringUtil.NullOrEmptyToString(ticketManager.getCancel_alert8(), getString(R.string.mobileticket_noshow_cancel))
                        : StringUtil.NullOrEmptyToString(ticketManager.getCancel_alert1(), getString(R.string.cancel_reserved_message))
                , "예매취소",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AnalyticsUtil.sendAction(getString(R.string.ga_category_mobileticket),
                                getString(R.string.ga_action_cancelreservation),
                                mTicketData.getTicketManager().getTheaterName());
                        // Confirming requests the full cancel with true; cancelTicket then shows
                        // the payment detail page or an error.
                        mTicketData.requestMobileTicketCancel(MobileTicketV3Activity.this, true);
                    }
                }, "아니오", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
    }


    private void clickDiscountCouponPopup() {
        MobileTicketCouponDialog disCountCoupon = new MobileTicketCouponDialog(this);
        disCountCoupon.setCouponData(mTicketData.getTicketManager().getMTicketCouponData());
        disCountCoupon.setMobileTicketCouponListener(new MobileTicketCouponListener() {
            @Override
            public void confirmCoupon() {
                // Confirming asks the server to apply the coupon, and the server's reply is shown
                // by responseCouponData.
                mTicketData.requestDiscountCoupon(MobileTicketV3Activity.this);
            }
        });
        disCountCoupon.show();
    }

    private void showSnsPopup() {
        final MainUnitReservationSendInfoDTO _reservationSendInfo = mTicketData.getTicketManager().getReservationSendInfo();
        // Without send info there is nothing to share, so no dialog opens.
        if (_reservationSendInfo == null) {
            return;
        }
        final ShareSNSCustomDialog _shareSNSCustomDialog = new ShareSNSCustomDialog(this);
        _shareSNSCustomDialog.setTitle(_reservationSendInfo.getTitle());


        // Each share item is added only when its title is non-empty, in the order SMS, KakaoTalk,
        // copy; KakaoTalk also needs the app installed.
        if (0 < _reservationSendInfo.getSmsTitle().length()) {
            _shareSNSCustomDialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_sms, _reservationSendInfo.getSmsTitle(), new OnShareSNSButtonClickListener() {
                        @Override
                        public void onClickSns(String snsName) {
                            AnalyticsUtil.sendAction(getResources().getString(R.string.ga_category_mobileticket), getString(R.string.ga_action_ticket_sns), _reservationSendInfo.getSmsTitle());
                            sendMessage();
                        }
                    })
            );
        }


        if ((true == AppUtil.isInstalledApp(this, "com.kakao.talk")) && 0 < _reservationSendInfo.getCacaoTitle().length()) {
            _shareSNSCustomDialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_kakaotalk
                    , _reservationSendInfo.getCacaoTitle()
                    , new OnShareSNSButtonClickListener() {
                @Override
                public void onClickSns(String snsName) {
                    AnalyticsUtil.sendAction(getResources().getString(R.string.ga_category_mobileticket), getString(R.string.ga_action_ticket_sns), _reservationSendInfo.getCacaoTitle());
                    sendKaKao();
                }
            }));
        }

        if (0 < _reservationSendInfo.getCopyTitle().length()) {
            _shareSNSCustomDialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_copy
                    , _reservationSendInfo.getCopyTitle()
                    , new OnShareSNSButtonClickListener() {
                @Override
                public void onClickSns(String snsName) {
                    AnalyticsUtil.sendAction(getResources().getString(R.string.ga_category_mobileticket), getString(R.string.ga_action_ticket_sns), _reservationSendInfo.getCopyTitle());

                    MobileTicketDataManager manager = mTicketData.getTicketManager();

                    // For Copy
                    ClipboardManager _clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData _clipData;
                    // Copies the sale number for offline tickets and the customer booking number
                    // otherwise, the same choice the header display makes.
                    _clipData = ClipData.newPlainText("MovieApp", manager.isOffLineTicket() ? manager.getSaleNo() : manager.getCustomerBookingNo());
                    _clipboardManager.setPrimaryClip(_clipData);

                    Toast.makeText(MobileTicketV3Activity.this, getString(R.string.toast_text_ticket_info_copy_complete), Toast.LENGTH_SHORT).show();
                }
            }));
        }
        _shareSNSCustomDialog.show();
    }


    /**
     * Builds the text shared by SMS and KakaoTalk: movie, theater and screen, seats from
     * mSeatListManager, and date with play time. A snack line appears only when the order view has
     * items, followed by the sale or booking number and a closing note.
     */
    private String createTicketMessage() {

        MobileTicketDataManager manager = mTicketData.getTicketManager();

        StringBuilder sb = new StringBuilder();

        sb.append("[MovieApp예매정보]\n\n")
                .append(manager.getMovieName()).append("\n")
                .append("상영극장 : ").append(manager.getTheaterName()).append(" ").append(manager.getScreenName()).append("\n")
                .append("좌석번호 : ").append(mSeatListManager.getSeatsNameForHeader2()).append("\n")
                .append("상영일시 : ").append(manager.getDisplayDate()).append(" ").append(manager.getDisplayDateText()).append(" ").append(getPlayTime()).append("\n");

        if (mTicketOrderView != null && mTicketOrderView.isSnackOrderList()) {
            sb.append("매점상품 : ").append(manager.getShareOrdeText()).append("\n");
        }

        if (manager.isOffLineTicket()) {

            sb.append("판매번호 : ").append(manager.getSaleNo()).append("\n\n");
        } else {
            sb.append("예매번호 : ").append(manager.getCustomerBookingNo()).append("\n\n");
        }

        sb.append("* 티켓판매기를 이용하시면 보다 빠른 티켓출력이 가능합니다.");

        return sb.toString();
    }

    private void sendMessage() {
        MovieUtil.sendMessage(this, createTicketMessage());
    }


    private void sendKaKao() {

        //TextTemplate.newBuilder(): 피드, 리스트 등의 다양한 템플릿을 지원, 이미지가 노출되지 않음.
        //FeedTemplate.newBuilder(): 피드 메시지 템플릿을 지원, 이미지가 노출됨.
        //ListTemplate.newBuilder(): 리스트 메시지 템플릿을 지원, 이미지가 노출되지 않음.

        TextTemplate params = TextTemplate.newBuilder(createTicketMessage()
                , LinkObject.newBuilder()
                        .setWebUrl("https://movieapp.example")
                .build())
                .build();

        KakaoLinkService.getInstance().sendDefault(MobileTicketV3Activity.this, params, new ResponseCallback<KakaoLinkResponse>() {
            @Override
            public void onFailure(ErrorResult errorResult) {

                // On failure, a missing KakaoTalk app sends the user to its market page; otherwise
                // the SDK's error message is shown. Success needs no action.
                if (!AppUtil.isInstalledApp(MobileTicketV3Activity.this, "com.kakao.talk")) {
                    AppUtil.goMarket(MobileTicketV3Activity.this, "com.kakao.talk");
                } else {
                    AlertDialogHelper.showInfo(MobileTicketV3Activity.this, errorResult.getErrorMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                }
            }

            @Override
            public void onSuccess(KakaoLinkResponse result) {
            }
        });
    }


    private String getPlayTime() {
        //playtime 20:00~22:30
        return DateUtil.getDateStringAddChar(mTicketData.getTicketManager().getStartTime(), ":")
                + "~" + DateUtil.getDateStringAddChar(mTicketData.getTicketManager().getEndTime(), ":");

    }

    @Override
    public void panelPositionCollapsed() {
        // Collapsing disables the expanded state again; only the handlers that open pages directly
        // in the panel re-enable it.
        mSlidingPanelView.setEnableStateExpanded(false);
        mSlidingPopup.setStep1Layout();
    }

    @Override
    public void panelPositionAnchored() {
        AnalyticsUtil.sendAction(getResources().getString(R.string.ga_category_mobileticket), getResources().getString(R.string.ga_action_ticket_floating_banner_open));
        // Reaching the anchor logs the floating banner open and switches the popup to its step 2
        // layout.
        mSlidingPopup.setStep2Layout();
    }

    @Override
    public void panelPositionExpanded() {
        mSlidingPopup.setStep3Layout();
    }

    @Override
    public void draggingAnchor(float offset) {
        // Drag offsets are forwarded so the popup can blend its layouts between steps 1 and 2 and
        // between steps 2 and 3.
        mSlidingPopup.changeLayoutStep1to2(offset);
    }

    @Override
    public void draggingExpand(float offset) {
        mSlidingPopup.changeLayoutStep2to3(offset);
    }

    @Override
    public boolean isValidMTicketEvent() {
        return mTicketData.getTicketManager().isValid(MobileTicketData.MobileTicketUnit.MTICKET_EVENT);
    }

    @Override
    public void setStep2AnchorHeight(float height) {
        // The popup reports its step 2 height, which becomes the anchor point. Expanding is
        // disabled, so a drag stops at the anchor.
        mSlidingPanelView.setAnchorPoint(height);
        mSlidingPanelView.setEnableStateExpanded(false);
    }

    @Override
    public void panelHidden() {
        // The listener acts only when the default state is COLLAPSED. Once the panel is HIDDEN it
        // removes itself and posts a reset to step 1 and a re-collapse, so the floating bar comes
        // back instead of staying hidden.
        mSlidingPanelView.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                //do nothing
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (mDefaultPanelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    if (newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
                        mSlidingPanelView.removePanelSlideListener(this);

                        // Posting moves the state change out of the state-change callback that is
                        // still running.
                        mSlidingPanelView.post(new Runnable() {
                            @Override
                            public void run() {
                                mSlidingPopup.setStep1Layout();
                                movePanelCollapsed();
                            }
                        });

                    }
                    // Runs on each state change while the default is COLLAPSED; because
                    // slidingPopupCloseToGaCall clears the id it reads, a close event is logged at
                    // most once.
                    slidingPopupCloseToGaCall();
                }
            }
        });
        mSlidingPanelView.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    @Override
    public void movePanelCollapsed() {
        // Returns to mDefaultPanelState rather than always COLLAPSED, so a ticket without event
        // data goes back to HIDDEN.
        mSlidingPanelView.setPanelState(mDefaultPanelState);
        slidingPopupCloseToGaCall();
    }

    @Override
    public void movePanelAnchored() {
        mSlidingPanelView.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
    }


    @Override
    public void movePanelExpanded() {
        // The popup may have been pushed down by scrolling, so its translation goes back to 0
        // before it expands.
        mSlidingPopup.animate().translationY(0).withLayer().start();
        mSlidingPanelView.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    @Override
    public void clickSlidingPanelLink(String url) {
        // Ignored unless the event data and both its flags are present; an empty url is also
        // ignored.
        if (null == mTicketData.getTicketManager().getMTicketEventData() || null == mTicketData.getTicketManager().getMTicketEventData().getOutlinkType() || null == mTicketData.getTicketManager().getMTicketEventData().getWebViewYn())
            return;
        if (!StringUtil.isNullOrEmpty(url)) {
            AnalyticsUtil.sendAction(getResources().getString(R.string.ga_category_mobileticket), getResources().getString(R.string.ga_action_ticket_floating_banner), url);
            boolean outlinkType = StringUtil.getBooleanFromString(mTicketData.getTicketManager().getMTicketEventData().getOutlinkType());
            boolean webViewYn = StringUtil.getBooleanFromString(mTicketData.getTicketManager().getMTicketEventData().getWebViewYn());

            // webViewYn opens the page inside the expanded panel. outlinkType alone opens an
            // external viewer and collapses the panel. With neither flag set, the in-app
            // WebContentActivity opens and the panel collapses.
            if (outlinkType || webViewYn) {
                if (webViewYn) {
                    mSlidingPanelView.setEnableStateExpanded(true);
                    mSlidingPopup.directStep3Layout(
                            new WebContentsUrlBuilder(url).build(), false);
                } else {
                    // open in external browser
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    movePanelCollapsed();
                }
            } else {
                CJLog.d(this.getClass().getSimpleName(), "devLog / WishListFragment / showNoticePopup / go - WebContentActivity");
                Intent intent = new Intent(this, WebContentActivity.class);
                intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(url).build());
                startActivity(intent);

                movePanelCollapsed();
            }
        }
    }

    @Override
    public void reloadData() {
        // Reloads through the current worker, keeping its request parameters; the result returns
        // through responseTicketData.
        mTicketData.reloadTicketData(this);
    }

    @Override
    public void responseTicketListToTicketData(int position, MobileTicket ticketData) {
        // The list position is not used; the chosen ticket is requested as in the ticket-view
        // start type.
        mTicketData.requestMobileTicket(this, ticketData);
    }

    private void slidingPopupCloseToGaCall() {
        if (mSlidingPopup == null) return;
        // The id is read and cleared at once, so a close event is sent only once for each time
        // orderDetail sets it.
        MobileTicketV3SlidingPopup.GA_CALL_ID gacallid = mSlidingPopup.getPanelCloseGaCallId();
        mSlidingPopup.setPanelCloseGaCallId(null);
        if (gacallid == null)
            return;

        switch (gacallid) {
            case STORE_DETAIL_CLOSE:
                AnalyticsUtil.sendAction(getString(R.string.ga_category_mobileticket), getString(R.string.ga_action_ticket_fastorder_order_detail_close));
                break;
        }
    }

    @Override
    public void responseTicketData(int errorcode, boolean isHotDeal) {
        // The error code is not read here. A hot-deal ticket gets the hot-deal layout; otherwise
        // the scroll view is shown and bindData runs, including its error check.
        if (isHotDeal) {
            initHotdealViews(mTicketData.getTicketManager());
        } else {
            mScrollView.setVisibility(View.VISIBLE);
            mHotDealTicketView.setVisibility(View.GONE);
            bindData();
        }
    }

    @Override
    public void responseCouponData(String msg) {
        AlertDialogHelper.showInfo(this, msg);
    }

    @Override
    public void responseError(int errorCode, String errorMsg) {
        // Codes 2000 and 1000 go to proccessError on the UI thread, since this callback may arrive
        // on another thread. Codes 5000 and 7000 show fixed resource messages, and any other code
        // shows the server message.
        if (errorCode == 2000 || errorCode == 1000) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    proccessError();
                }
            });
        } else if (errorCode == 5000) {
            AppUtil.Error(this, this.getResources().getString(R.string.mobileticket_fast_order_send_error), false, false);
        } else if (errorCode == 7000) {
            AppUtil.Error(this, this.getResources().getString(R.string.mobileticket_allow_send_error), false, false);
        } else {
            AppUtil.Error(this, errorMsg, false, false);
        }
    }

    @Override
    public void cancelTicket(boolean success, String msg1, String msg2) {
        // On success, msg1 is used both for the refund analytics and as the booking number for the
        // payment detail page. The ticket count is flagged for reload, the booking's local push is
        // removed, and the screen finishes. On failure, msg2 is shown.
        if (success) {
            AnalyticsUtil.sendProductActionRefund(msg1);
            Intent intent = new Intent();
            intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder()
                    .setPaymentDetailWebView(msg1)
                    .build());
            PageLaunchHelper.moveToActivity(MobileTicketV3Activity.this, CGVPageData.CGVPage.WEB_CONTENT, intent);

            CommonDatas.setIsNeedReloadTicketCount(true);
            PushWrapper.RemoveLocalPushService(this, mTicketData.getTicketManager().getBookingNo());

            finish();
        } else {
            AppUtil.Error(this, msg2, false, false);
        }
    }

    @Override
    public void snackOrderSuccess() {
        String theaterName = StringUtil.NullOrEmptyToString(mTicketData.getTicketManager().getTheaterName(), "");
        MobileTicketCustomMessage customMessage = new MobileTicketCustomMessage(this);
        customMessage.setCustomMessageAndType(theaterName, getString(R.string.mobileticket_fast_order_send_completed), false);
        customMessage.setOnCustomMessageClickListener(new MobileTicketCustomMessage.OnCustomMessageClickListener() {
            @Override
            public void confirm() {
                // Confirming the order-sent message reloads the ticket, so the order view shows
                // the new order status.
                mTicketData.reloadTicketData(MobileTicketV3Activity.this);
            }

            @Override
            public void cancel() {

            }
        });
        customMessage.show();
    }

    @Override
    public void checkSnackOrder(boolean anable, String limitTime, String errorMsg) {
        // When ordering is open, the order view starts its permission chain; otherwise the server
        // message is shown, or a resource text that includes the limit time.
        if (anable) {
            mTicketOrderView.permissionCheck(true);
        } else {
            MobileTicketCustomMessage customMessage = new MobileTicketCustomMessage(this);
            customMessage.setCustomMessageAndType(StringUtil.NullOrEmptyToString(errorMsg, getString(R.string.mobileticket_fast_order_time_check_message, limitTime)), false);
            customMessage.show();
        }
    }

    @Override
    public void changeSnackOrderPushAllowSuccess(String alertType, String alarm) {
        // For push, the choice goes with 32768 to PushWrapper.setPushStatus. The resulting value
        // is registered with the push service under the current user ids and saved in CommonDatas.
        if (MobileTicketBackgroundWorkerManager.ALLOW_TYPE_PUSH.equals(alertType)) {
            boolean status = "Y".equals(alarm);
            PushWrapper.PushStatus pushStatus = PushWrapper.setPushStatus(32768, status);

            //푸시
            PushWrapper.RegistrationPushService(
                    CommonDatas.getInstance().getUserIpin(),
                    CommonDatas.getInstance().getUserId(),
                    null,
                    null,
                    null,
                    pushStatus.getPushValue(),
                    pushStatus.isPushOn(),
                    false
            );

            //저장
            CommonDatas.getInstance().setPushValue(pushStatus.getPushValue());

            // The order flow resumes only when the prompt came from the order view and the user
            // agreed; a refusal leaves mIsCallOrderView set until the next allowSetting.
            if (mIsCallOrderView && "Y".equals(alarm) && mTicketOrderView != null) {
                mIsCallOrderView = false;
                mTicketOrderView.changePushAgreeData(alarm);
                mTicketOrderView.permissionCheck(false);
            }

        } else if (MobileTicketBackgroundWorkerManager.ALLOW_TYPE_GPS.equals(alertType)) {
            // For GPS, the agreement is saved, and an agreement from the order view continues to
            // its GPS permission check.
            boolean status = "Y".equals(alarm);
            //저장
            CommonDatas.getInstance().setLocationServiceAgreeStatus(status);

            if (mIsCallOrderView && "Y".equals(alarm) && mTicketOrderView != null) {
                mIsCallOrderView = false;
                mTicketOrderView.checkGPSPermission();
            }
        }
    }

    @Override
    public void clickShareInfo() {
        showSnsPopup();
    }

    @Override
    public void clickQRcode() {
        // Gated like the other actions; the dialog shows the manager's QR code and sale number.
        if (!(mIsAction = isEnableAction()))
            return;
        AnalyticsUtil.sendAction(getString(R.string.ga_category_mobileticket), getString(R.string.ga_action_ticket_qr), mTicketData.getTicketManager().getTheaterName());
        MobileTicketQrcodeV3Dialog qrDialog = new MobileTicketQrcodeV3Dialog(this);
        qrDialog.setQrcodeImage(mTicketData.getTicketManager().getQrCode());
        qrDialog.setSaleNo(mTicketData.getTicketManager().getSaleNo());
        qrDialog.show();
    }

    @Override
    public void clickSeatLocation() {
        if (!(mIsAction = isEnableAction()))
            return;
        // Statuses 1007 and 1006 show info messages instead of the seat guide.
        if (mTicketMovieView.getCurrentStatus() == 1007) {
            AlertDialogHelper.showInfo(this, getString(R.string.mobileticket_seat_finished));
        } else if (mTicketMovieView.getCurrentStatus() == 1006) {
            AlertDialogHelper.showInfo(this, getString(R.string.mobileticket_seat_start_after_15_min));
        } else {
            AnalyticsUtil.sendAction(getString(R.string.ga_category_mobileticket), getString(R.string.ga_action_ticket_seat));
            Intent intent = new Intent(this, SeatGuideActivity.class);
            // The MobileTicket is passed under its class name as the extra key, and CLEAR_TOP
            // reuses an existing seat guide instance in the task.
            intent.putExtra(MobileTicket.class.getName(), mTicketData.getTicketManager().getMobileTicket());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
        }
    }

    @Override
    public void clickInfoAlarm() {
        CJLog.d(this.getClass().getSimpleName(), "devLog / MobileTicketV3Activity / clickInfoAlarm");
        // Any failing check returns early. The phone-state request it may start comes back through
        // onRequestPermissionsResult, which calls this method again once permission is granted.
        if (!(mIsAction = isEnableAction()))
            return;

        //소스 실행시 Notification 권한
        if (!CGVPermissionCheckAlertMessage.displayAnErrorMessageAfterCheckingPermissionNotification(this, R.string.notification_permission_alarm_message)) {
            return;
        }

        //phone 권한은 Android Q 미만에서만 체크
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!CGVPermissionCheckAlertMessage.displayAnErrorMessageAfterCheckingPermissionPhone(this, R.string.phone_permission_alarm_message, CGVPermissionTool.REQUEST_PERMISSION_READ_PHONE_STATE_FROM_NOTIFICATION)) {
                return;
            }
        }

        // A hub ticket held back by clickHticket is shown only after all checks pass, then dropped
        // so it shows once.
        if (hTicketData != null) {
            showHticket(hTicketData);
            hTicketData = null;
        }

    }

    /**
     * The movie view drives its time states through these methods: status and current time are
     * written through the worker, and the fixed thresholds are read from the manager.
     */
    @Override
    public void setCurrentStatus(int status) {
        mTicketData.setCurrentStatus(status);
    }

    @Override
    public long getCurrentFormattedTime() {
        return mTicketData.getTicketManager().getCurrentFormattedTime();
    }

    @Override
    public void setCurrentFormattedTime(long time) {
        mTicketData.setCurrentFormattedTime(time);
    }

    @Override
    public long getBefore60FormattedTime() {
        return mTicketData.getTicketManager().getBefore60FormattedTime();
    }

    @Override
    public long getBefore20FormattedTime() {
        return mTicketData.getTicketManager().getBefore20FormattedTime();
    }

    @Override
    public long getBefore15FormattedTime() {
        return mTicketData.getTicketManager().getBefore15FormattedTime();
    }

    @Override
    public long getBefore10FormattedTime() {
        return mTicketData.getTicketManager().getBefore10FormattedTime();
    }

    @Override
    public long getStartedFormattedTime() {
        return mTicketData.getTicketManager().getStartedFormattedTime();
    }

    @Override
    public long getAfter15FormattedTime() {
        return mTicketData.getTicketManager().getAfter15FormattedTime();
    }

    @Override
    public long getFinishedFormattedTime() {
        return mTicketData.getTicketManager().getFinishedFormattedTime();
    }

    @Override
    public void updateCancelState(int status) {
        // The order status is null when there is no order view, and updateCancelState receives it
        // as such.
        MobileTicketV3OrderView.FasterOrderStatus currentStatus = mTicketOrderView != null ? mTicketOrderView.getOrderStatus() : null;
        mTicketOtherView.updateCancelState(status, mTicketData.getTicketManager().getTicketPrinted(), mTicketData.getTicketManager().getPhotoTicketPrinted(), currentStatus);
    }

    @Override
    public void clickHticket(MainUnitHTicketDetailContentsV2DTO ticketData) {
        CJLog.d(this.getClass().getSimpleName(), "devLog / MobileTicketV3Activity / clickHticket / MainUnitHTicketDetailContentsV2DTO / getParkingDataYn : " + (ticketData.getParkingDataYn() == null ? "null" : ticketData.getParkingDataYn()));
        CJLog.d(this.getClass().getSimpleName(), "devLog / MobileTicketV3Activity / clickHticket / MainUnitHTicketDetailContentsV2DTO / getParkingAbleYn : " + (ticketData.getParkingAbleYn() == null ? "null" : ticketData.getParkingAbleYn()));
        CJLog.d(this.getClass().getSimpleName(), "devLog / MobileTicketV3Activity / clickHticket / MainUnitHTicketDetailContentsV2DTO / getPhotoTicketYn : " + (ticketData.getPhotoTicketYn() == null ? "null" : ticketData.getPhotoTicketYn()));

        // Non-parking items branch on their flags in order: photo ticket, push, self-diagnosis,
        // then a plain link. Parking items are blocked when parking is marked "N".
        if (!ticketData.getParkingDataYn().equals("Y")) {    //주차권이 아닌 경우 분기
            if ("Y".equals(ticketData.getPhotoTicketYn())) {
                goToPhototicket(ticketData.getPhotoTicketActionCd());
            } else if (ticketData.getPushYn().equals("Y")) {    //알림신청 버튼 동작을 하는 경우 알림권한 체크
                // Push items wait in hTicketData until clickInfoAlarm's permission checks pass.
                hTicketData = ticketData;
                clickInfoAlarm();
                return;
            } else if (ticketData.getSelfDiagnosisYn().equals("Y")) {
                // Self-diagnosis opens only from the before-60 threshold up to, but not including,
                // the finished time; outside that window its message is shown.
                if (mTicketData.getTicketManager().getCurrentFormattedTime() >= mTicketData.getTicketManager().getBefore60FormattedTime() &&
                        mTicketData.getTicketManager().getCurrentFormattedTime() < mTicketData.getTicketManager().getFinishedFormattedTime()) {
                    showHticket(ticketData);
                } else {
                    AlertDialogHelper.showInfo(this, ticketData.getSelfDiagnosisMsg());
                    return;
                }
            } else {
                showHticket(ticketData);
            }
        } else {

            if (ticketData.getParkingAbleYn().equals("N")) {

                AlertDialogHelper.showInfo(this,
                        ticketData.getParkingMsg3()
                );
                return;
            } else {
                showHticket(ticketData);
            }
        }

    }

    private void goToPhototicket(final String actionCd) {
        MobileTicketDataManager manager = mTicketData.getTicketManager();
        AnalyticsUtil.sendAction(getString(R.string.ga_category_mobileticket), getString(R.string.ga_action_phototicket), manager.getMovieName());
        // The photo ticket URL is built from the sale number alone.
        String photoLaunchUrl = PhotoTicketActivity.getPhotoLaunchUrl(manager.getSaleNo());

        Intent intent = new Intent();
        // NEW_TASK is needed because the launch goes through the application context rather than
        // this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.PHOTO_TICKET_WEB + photoLaunchUrl).build());
        PageLaunchHelper.moveToActivity(CGVApplication.getContext(), CGVPageData.CGVPage.WEB_CONTENT, intent, -1);
    }

    private void showHticket(MainUnitHTicketDetailContentsV2DTO ticketData) {
        String linkURL = null;
        CJLog.d(TAG, "MobileTicketV3Activity / showHticket / MainUnitHTicketDetailContentsV2DTO getImageUrl : " + (ticketData.getImageUrl() == null ? "null" : ticketData.getImageUrl()));
        CJLog.d(TAG, "MobileTicketV3Activity / showHticket / MainUnitHTicketDetailContentsV2DTO getBlankYn : " + (ticketData.getBlankYn() == null ? "null" : ticketData.getBlankYn()));
        CJLog.d(TAG, "MobileTicketV3Activity / showHticket / MainUnitHTicketDetailContentsV2DTO getLinkUrl : " + (ticketData.getLinkUrl() == null ? "null" : ticketData.getLinkUrl()));
        {
            // Parking items log a parking action; other items log an action that includes their
            // title. Both log the theater name.
            if (ticketData.getParkingDataYn().equals("Y"))    //주차권 즉시 분석 호출
                AnalyticsUtil.sendAction(getString(R.string.ga_category_mobileticket), getString(R.string.ga_action_ticket_parking), mTicketData.getTicketManager().getTheaterName());

            else
                AnalyticsUtil.sendAction(getString(R.string.ga_category_mobileticket),
                        getString(R.string.ga_action_ticket_herd, ticketData.getTitle()),
                        mTicketData.getTicketManager().getTheaterName());

            // A null link ends here, after the analytics.
            if ((linkURL = ticketData.getLinkUrl()) == null) {
                return;
            } else if (ticketData.getBlankYn().equals("N") && ticketData.getWebViewYn().equals("N")) {
                Intent intent = new Intent();
                intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(linkURL).build());
                PageLaunchHelper.moveToActivity(MobileTicketV3Activity.this, CGVPageData.CGVPage.WEB_CONTENT, intent);

            } else if (ticketData.getWebViewYn().equals("Y")) {
                // webViewYn "Y" opens the page in the expanded panel. Parking builds a parking
                // page URL from the link, sale number and reserve count. Push items pass true to
                // directStep3Layout; self-diagnosis and other links pass false.
                mSlidingPanelView.setEnableStateExpanded(true);

                if (ticketData.getParkingDataYn().equals("Y")) {
                    String url = new WebContentsUrlBuilder()
                            .setParkingPage(ticketData.getLinkUrl(),
                                    mTicketData.getTicketManager().getSaleNo(), mTicketData.getTicketManager().getReserveCnt())
                            .build();
                    mSlidingPopup.directStep3Layout(url, true);
                } else if (ticketData.getPushYn().equals("Y")) {
                    String url = new WebContentsUrlBuilder(linkURL).build();
                    mSlidingPopup.directStep3Layout(url, true);
                } else if (ticketData.getSelfDiagnosisYn().equals("Y")) {
                    String url = new WebContentsUrlBuilder(linkURL).build();
                    mSlidingPopup.directStep3Layout(url, false);
                } else {
                    String url = new WebContentsUrlBuilder(linkURL).build();
                    mSlidingPopup.directStep3Layout(url, false);
                }

            } else {
                // Any remaining case opens the link in an external viewer.
                try {
                    // open in external browser
                    Uri uri = Uri.parse(linkURL);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override

    public void clickBanner() {

        String linkURL = mTicketData.getTicketManager().getBannerLinkUrl();
        String blankYn = mTicketData.getTicketManager().getBannerBlankYN();
        // An empty link ignores the click.
        if (StringUtil.isNullOrEmpty(linkURL))
            return;

        AnalyticsUtil.sendAction(getString(R.string.ga_category_mobileticket), getString(R.string.ga_action_banner), linkURL);
        // blankYn other than "Y", including null or empty, opens the in-app web content activity;
        // "Y" opens the page in the expanded panel.
        if (StringUtil.isNullOrEmpty(blankYn) || !blankYn.equals("Y")) {
            Intent intent = new Intent();
            intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(linkURL).build());
            PageLaunchHelper.moveToActivity(MobileTicketV3Activity.this, CGVPageData.CGVPage.WEB_CONTENT, intent);
        } else {
            mSlidingPanelView.setEnableStateExpanded(true);
            mSlidingPopup.directStep3Layout(new WebContentsUrlBuilder(linkURL).build(), false);
        }

    }


    @Override
    public void clickReservNumberCopy(String bookingNumbooking) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the number given by the view under the label "MovieApp" and confirms with a
        // toast.
        ClipData clipData = ClipData.newPlainText("MovieApp", bookingNumbooking);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this, getString(R.string.toast_text_reserve_number_copy_complete), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clickSaleNumberCopy(String saleNumber) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("MovieApp", saleNumber);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this, getString(R.string.toast_text_sale_number_copy_complete), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clickTicketCancel() {
        showCancelTicketMessage();
    }

    @Override
    public void requestReserveCancel() {
        // Skips all the checks and dialogs in showCancelTicketMessage and requests a full cancel.
        mTicketData.requestMobileTicketCancel(MobileTicketV3Activity.this, true);
    }

    @Override
    public void clickPaymentDetail() {
        AnalyticsUtil.sendAction(getString(R.string.ga_category_mobileticket),
                getString(R.string.ga_action_ticket_payment_detail));

        // Defaults to the payment detail page for the booking number.
        String url = new WebContentsUrlBuilder()
                .setPaymentDetailWebView(mTicketData.getTicketManager().getBookingNo())
                .build();

        // Offline tickets use the smart receipt detail page as a popup instead, and give up when
        // co code or sale number is missing.
        if (mTicketData.getTicketManager().isOffLineTicket()) {
            //스마트영수증 상세를 팝업으로 띄움
            String cocd = mTicketData.getTicketManager().getCoCp();
            String saleNo = mTicketData.getTicketManager().getSaleNo();

            if (StringUtil.isNullOrEmpty(cocd) || StringUtil.isNullOrEmpty(saleNo)) {
                return;
            }

            url = UrlHelper.SMART_RECEIPT_DETAIL + "?co_cd=" + cocd + "&sale_no=" + saleNo + "&showType=pop";
        }

        mSlidingPanelView.setEnableStateExpanded(true);
        mSlidingPopup.directStep3Layout(url, false);


    }

    @Override
    public void onClick(View view) {

        // Close buttons are matched by identity, because mActionbarHotdealClose stays null until
        // the hot-deal layout is built. Calendar and share are matched by id so the body and
        // action bar versions share one handler.
        if (view.equals(mActionbarClose) || view.equals(mActionBarCloseBlack)
                || view.equals(mActionbarHotdealClose)) {
            onBackPressed();
        } else if (view.getId() == R.id.text_ticket_calendar || view.getId() == R.id.btn_ticket_actionbar_calendar) {
            addToCalendar();
        } else if (view.getId() == R.id.text_ticket_share || view.getId() == R.id.btn_ticket_actionbar_share) {
            clickShareInfo();
        }
    }

    @Override
    public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {

        // Back events end the screen with RESULT_OK. Ticket view and single starts report DONE. A
        // reservation confirm flags the ticket count for reload and reports GO_HOME, and an
        // offline view keeps the original event. Other events pass through unchanged.
        switch (event) {
            case BACK_BUTTON:
            case BACK_FRAGMENT:
                switch (getStartType()) {
                    case TYPE_TICKET_SINGLE:
                    case TYPE_TICKET_VIEW:
                        event = ActionBarEventHandler.ActionBarEvent.DONE;
                        break;
                    case TYPE_RESERVATION_CONFIRM:
                        CommonDatas.setIsNeedReloadTicketCount(true);
                        event = ActionBarEventHandler.ActionBarEvent.GO_HOME;
                        break;
                }

                setResult(RESULT_OK);
                finish();
                break;
        }

        return event;
    }

    @Override
    public void allowSetting(String alertType, boolean isOrderView) {
        // Recorded so changeSnackOrderPushAllowSuccess knows whether to resume the order flow
        // after consent.
        mIsCallOrderView = isOrderView;

        if (MobileTicketBackgroundWorkerManager.ALLOW_TYPE_PUSH.equals(alertType)) {
            showFastOrderNotifyMessage();
        } else if (MobileTicketBackgroundWorkerManager.ALLOW_TYPE_GPS.equals(alertType)) {
            showCGVGpsAllowMessage();
        }
    }

    @Override
    public void fastOrderShopping() {
        AnalyticsUtil.sendAction(getString(R.string.ga_category_mobileticket), getString(R.string.ga_action_ticket_fastorder_click));
        String url = new WebContentsUrlBuilder(mTicketData.getTicketManager().getSnackOrderUrl()).build();
        // The URL is opened only when the builder returns one, with an empty popup title.
        if (url != null) {
            mSlidingPanelView.setEnableStateExpanded(true);
            mSlidingPopup.directStep3Layout(url, "", false);
        }
    }

    @Override
    public void orderTimeCheck() {
        if (mTicketData.getTicketManager() == null)
            return;
        // Missing theater code, date or time become ""; the server's answer arrives in
        // checkSnackOrder.
        String theaterCode = StringUtil.NullOrEmptyToString(mTicketData.getTicketManager().getTheaterCode(), "");
        String displayDate = StringUtil.NullOrEmptyToString(mTicketData.getTicketManager().getPlayDate(), "");
        String displayTime = StringUtil.NullOrEmptyToString(mTicketData.getTicketManager().getStartTime(), "");
        mTicketData.requestCheckSnackOrderTime(this, theaterCode, displayDate, displayTime);
    }

    @Override
    public void orderSend() {
        if (mTicketData.getTicketManager() == null) {
            return;
        }
        AnalyticsUtil.sendAction(getString(R.string.ga_category_mobileticket), getString(R.string.ga_action_ticket_fastorder_order_send), getString(R.string.ga_label_ticket_fastorder_order_send_click));

        String saleNo = StringUtil.NullOrEmptyToString(mTicketData.getTicketManager().getSaleNo(), "");
        // Orders always go out with a total of "1". Success comes back through snackOrderSuccess,
        // failure through responseError.
        String totalNumber = "1";
        String theaterCode = StringUtil.NullOrEmptyToString(mTicketData.getTicketManager().getTheaterCode(), "");
        String displayDate = StringUtil.NullOrEmptyToString(mTicketData.getTicketManager().getPlayDate(), "");
        String displayTime = StringUtil.NullOrEmptyToString(mTicketData.getTicketManager().getStartTime(), "");
        String reserveNumber = StringUtil.NullOrEmptyToString(mTicketData.getTicketManager().getBookingNo(), "");
        mTicketData.requestSnackOrder(this, saleNo, totalNumber, theaterCode, displayDate, displayTime, reserveNumber);
    }

    @Override
    public void orderDetail() {
        AnalyticsUtil.sendAction(getString(R.string.ga_category_mobileticket), getString(R.string.ga_action_ticket_fastorder_order_detail));
        String url = new WebContentsUrlBuilder(mTicketData.getTicketManager().getSnackOrderListUrl()).build();
        if (url != null) {
            mSlidingPanelView.setEnableStateExpanded(true);
            mSlidingPopup.directStep3Layout(url, "매점구매상품", true);
            // Setting the id after opening means closing this panel logs the order-detail close
            // event once, through slidingPopupCloseToGaCall.
            mSlidingPopup.setPanelCloseGaCallId(MobileTicketV3SlidingPopup.GA_CALL_ID.STORE_DETAIL_CLOSE);
        }
    }

    @Override
    public void orderStatusConfirm() {
        AnalyticsUtil.sendAction(getString(R.string.ga_category_mobileticket), getString(R.string.ga_action_ticket_fastorder_order_send), getString(R.string.ga_label_ticket_fastorder_order_status_click));
        String url = new WebContentsUrlBuilder(mTicketData.getTicketManager().getSnackOrderConfirmationUrl()).build();

        if (url != null) {
            mSlidingPanelView.setEnableStateExpanded(true);
            // Opens the order status page in the expanded panel under its own title.
            mSlidingPopup.directStep3Layout(url, "주문현황확인", true);
        }
    }

    public void addToCalendar() {

        // Without permission, API levels below 23 show a consent dialog whose confirm stores the
        // choice and retries. From 23 on it just returns, and the runtime request answer comes
        // back through onRequestPermissionsResult.
        if (!CGVPermissionTool.getCalendarPermissionCheckAndRequest(this)) {
            if (Build.VERSION.SDK_INT < 23) {
                AlertDialogHelper.showInfo(this, getResources().getString(R.string.calendar_access_permission), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonDatas.getInstance().setCalendarAccessPermission(true);
                        addToCalendar();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            }
            return;
        }

        String title = "";
        long startMillis = 0;
        long endMillis = 0;
        MobileTicketDataManager ticketManager = mTicketData.getTicketManager();

        // Play date and start or end time are joined and parsed as yyyyMMddHHmm, so an 8-digit
        // date plus a 4-digit time form one 12-character value.
        String startDate = ticketManager.getPlayDate() + ticketManager.getStartTime();
        String endDate = ticketManager.getPlayDate() + ticketManager.getEndTime();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
        // A parse failure is swallowed and leaves the times at 0, so the event is still created
        // with those values.
        try {
            startMillis = formatter.parse(startDate).getTime();
            endMillis = formatter.parse(endDate).getTime();

        } catch (ParseException e) {
        }

        //description: 영화명, 예매(판매)번호, 극장, 상영관
        String temp = "";
        // The description shows the sale number for offline tickets and the customer booking
        // number otherwise, with movie, theater and screen, separated by blank lines.
        if (mTicketData.getTicketManager().isOffLineTicket())
            temp = StringUtil.NullOrEmptyToString(mTicketData.getTicketManager().getSaleNo(), "");
        else
            temp = StringUtil.NullOrEmptyToString(mTicketData.getTicketManager().getCustomerBookingNo(), "");

        title = ticketManager.getMovieName();
        String description = title + "\n\n" +
                temp + "\n\n" +
                ticketManager.getTheaterName() + "\n\n" +
                ticketManager.getScreenName();


        try {
            Intent intent = AppUtil.addSchedule(title, startMillis, endMillis, description, ticketManager.getTheaterName(), false);
            // SINGLE_TOP with REORDER_TO_FRONT brings an existing calendar activity forward
            // instead of stacking a new one; a device with no calendar app gets a toast.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "캘린더앱을 찾을수 없습니다.", Toast.LENGTH_SHORT).show();
        }

    }
}
