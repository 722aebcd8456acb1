/*
 * Full-screen navigation menu that builds its content from a GetNaviInfoV2 passed in the launching
 * intent. If the intent flags a status error, it shows a retry error view instead. updateView
 * walks the response units and hands each one, by its unit key, to the header, purchase list,
 * category lists, SNS row, push ticker, image banner or the XML-driven ad banner. Menu taps go to
 * moveToWebActivity, moveExternBrowser and moveToPushActivity, and most of these first close this
 * menu through onBackPressed. The ad banner shares scroll state with the NestedScrollView: the
 * scroll listener resizes and moves the floating card, and a touch listener passes finger drags on
 * the banner to the scroll view.
 */
package com.syderel.cgv.movieapp.common.navigation;

import static com.syderel.cgv.movieapp.common.base.BaseActivity.mContextBaseActivity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.braroza.android.movieapp.developer.DeveloperOptionsActivity;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.Features;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.adapter.AdapterNaviCustomer;
import com.syderel.cgv.movieapp.common.navigation.adapter.AdapterNaviSnsContents;
import com.syderel.cgv.movieapp.common.navigation.animator.ViewExpandCollapse;
import com.syderel.cgv.movieapp.common.navigation.dto.NaviBannerItem;
import com.syderel.cgv.movieapp.common.navigation.dto.NaviCustomerItem;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData.CGVPage;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.navigation.view.NavigationContentsView;
import com.syderel.cgv.movieapp.common.navigation.view.NavigationHeaderView;
import com.syderel.cgv.movieapp.common.navigation.view.NavigationHeaderViewModelImpl;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.DimensionHelper;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.dto.navigation.BannerMenu;
import com.syderel.cgv.movieapp.dto.navigation.DetailContents;
import com.syderel.cgv.movieapp.dto.navigation.DetailContentsPush;
import com.syderel.cgv.movieapp.dto.navigation.GetNaviInfoV2;
import com.syderel.cgv.movieapp.dto.navigation.NaviUnit;
import com.syderel.cgv.movieapp.dto.navigation.PurchaseMenu;
import com.syderel.cgv.movieapp.dto.navigation.PushMenu;
import com.syderel.cgv.movieapp.newmain.MainSelectTabManager;
import com.syderel.cgv.movieapp.newmain.MainTabPageType;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.payment.dto.ReservationBean;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.syderel.cgv.movieapp.widget.util.Utils;
import com.veltania.pushlib.PushInfo;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class NavigationMenuActivity extends Activity implements View.OnClickListener, OnNavigationListener {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Public static handle to the live menu instance. onCreate sets it and onDestroy sets it back
     * to null, so readers must expect null once the menu is gone.
     */
    public static Context mContextNavigationMenuActivity;

    private View mView;
    private NavigationHeaderView navigationHeaderView;
    private Group group_push;
    private TextView textLoginLogout;
    private LinearLayout layout_contents;
    private View errorView;
    private View bannerViewDummy;
    private ImageView bannerAdFloating;
    private CardView bannerCardviewFloating;
    private ImageView bannerAdFloatingNoScroll;
    private CardView bannerCardviewFloatingNoScroll;

    /**
     * Height in dp of the region at the bottom of the scroll content where the floating ad card
     * stops hugging the screen bottom and is pushed up. The scroll listener compares the remaining
     * scroll distance against this value.
     */
    private int NAVI_BOTTOM_HEIGHT_DP = 246;
    final int NAVI_BOTTOM_HEIGHT_DP_NO_LOGIN = 266;
    private NestedScrollView scrollView;

    /**
     * Unit keys matched against NaviUnit.getUnitKey() in the updateView switch. Because each is a
     * final String set from a literal, it can serve as a case label. A unit whose key matches none
     * of them is skipped.
     */
    final String PERSONAL_NAVI_MENU = "PERSONAL_NAVI_MENU";       /** 로그인 정보 **/
    final String PURCHASE_NAVI_MENU = "PURCHASE_NAVI_MENU";       /** 구매/이용권 **/
    final String CATEGORY_NAVI_MENU = "CATEGORY_NAVI_MENU";       /** 메인 메뉴**/
    final String SNS_NAVI_MENU = "SNS_NAVI_MENU";                /** SNS 메뉴 **/
    final String AD_NAVI_MENU = "AD_NAVI_MENU";                  /** 광고 이미지 **/
    final String PUSH_NAVI_MENU = "PUSH_NAVI_MENU";              /** 푸쉬 메시지 전용 메뉴 **/
    final String BANNER_NAVI_MENU = "BANNER_NAVI_MENU";             /** 배너 이미지 **/

    /**
     * Index into the push list of the message currently shown in text_push. setPush resets it to
     * 0, and the next button advances it and wraps it back to 0.
     */
    int pushPosition = 0;
    /**
     * Ad XML address taken from the AD unit. When it is null or empty, updateAdBanner hides every
     * banner view and returns without parsing.
     */
    private String bannerUrl = "";

    private int EMPTY_DATA_COUNT_BY_YEAR_LIST = 40002;

    /**
     * Size value passed to ViewExpandCollapse for the floating card. The scroll listener moves it
     * one step per scroll event and keeps it between 60 and 100. setScrollView and the snap rules
     * jump it straight to 60 or 100.
     */
    private float bannerSize = 100;

    /**
     * True only while the current response contains an AD unit. While it is false, the scroll
     * listener returns at once, so the floating card is never resized.
     */
    private boolean isAdNaviMenu = false;
    /**
     * Chooses between the floating card that follows scrolling (true) and the static card (false).
     * It becomes false only when the delayed check in updateView finds the scroll view still at 0.
     * setScrollView then does nothing.
     */
    private boolean isNaviScroll = true;

    /**
     * Press bookkeeping for the floating banner. ACTION_DOWN sets the flag and the start time, and
     * the click listener only acts within BANNER_MAX_CLICK_DURATION milliseconds of that down.
     */
    private boolean bannerIsPressDown;
    private long bannerPressStartTime;
    private static final int BANNER_MAX_CLICK_DURATION = 100;
    /**
     * Last Y seen during a banner drag. The value -999999999 is a sentinel meaning no previous
     * sample, and a sample taken against it is only stored as the baseline.
     */
    private int bannerYBefore = -999999999;

    /* 스크롤 핑거링 개선 추가 :: S */
    private boolean mScrollUpBefore = false;
    /**
     * Moves handled since the last ACTION_DOWN. Zero marks the first move of a gesture, which only
     * records a baseline instead of scrolling.
     */
    private int naviScrollCount = 0;
    /* 스크롤 핑거링 개선 추가 :: E */
    private RecyclerView recycler_customer_list,recycler_sns_list;
    private AdapterNaviSnsContents adapterNaviSnsContents;

    /**
     * SNS item tap. An IsOutLink of exactly "Y" opens the URL in the external browser. Null or any
     * other value opens it in the in-app web screen, which also closes this menu.
     */
    private AdapterNaviSnsContents.OnClickNaviHeaderPersonalListener onClickItem = new AdapterNaviSnsContents.OnClickNaviHeaderPersonalListener() {
        @Override
        public void onClickNaviSnsItem(DetailContents detailContents) {
            if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / onClickNaviSnsItem / getTitle : " + detailContents.getTitle() + " / getMoveData : " + detailContents.getUrl());
            if(detailContents.getIsOutLink() != null && detailContents.getIsOutLink().equals("Y")){
                moveExternBrowser(detailContents.getUrl());
            }else{
                moveToWebActivity(detailContents.getUrl());
            }
        }
    };


    /**
     * Customer-service item tap. Items of page type "WEB" open their web address. Any other type
     * needs a member login: a member gets the menu closed and the activity named by getClassName
     * started, and anyone else gets a login prompt.
     */
    private AdapterNaviCustomer.OnClickNaviCustomerListener onClickCustomerItem = new AdapterNaviCustomer.OnClickNaviCustomerListener() {
        @Override
        public void onClickNaviCustomerItem(NaviCustomerItem item) {
            if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / onClickCustomerItem / getTitle : " + item.getTitle() + " / getPageType : " + item.getPageType() +  " / getMoveWebData : " + item.getMoveWebData() + " / getMoveAppData : " + item.getMoveAppData());
            if("WEB".equals(item.getPageType())){
                moveToWebActivity(item.getMoveWebData());
            }
            else {
                if(CommonDatas.getInstance().isMemberLogin()) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / onClick / text_setting / isMemberLogin true");
                    sendGAEvent(R.string.ga_action_setting);
                    onBackPressed();
                    // maybeForName turns the stored class name into a Class, and returns null when
                    // the name cannot be resolved.
                    Intent intent = new Intent(NavigationMenuActivity.this, maybeForName(item.getClassName()));
                    startActivity(intent);
                }
                else {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / onClick / text_setting / isMemberLogin false");

                    // Login prompt with confirm and cancel. Confirm closes the menu and opens the
                    // login web page. It stores the SETTING_NATIVE variant of the login-source
                    // value, while moveToWebActivity and requestMemberLogin store the plain NATIVE
                    // one.
                    AlertDialogHelper.showInfo(NavigationMenuActivity.this, getString(R.string.moviechart_wishlist_comment)
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int position) {
                                    CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / moveToWebActivity / go - WebContentActivity - LOGIN_WEB");
                                    onBackPressed();
                                    dialogInterface.dismiss();
                                    Intent intent = new Intent(NavigationMenuActivity.this, WebContentActivity.class);
                                    intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB).build());
                                    startActivity(intent);
                                    CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_SETTING_NATIVE);
                                }
                            }
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int position) {
                                    dialogInterface.dismiss();
                                }
                            });
                }
            }
        }
    };

    public NavigationMenuActivity () {

    }

    /**
     * Binds every view before initScrollView and initCustomer run, because both use scrollView and
     * the recycler fields. updateView runs last, with the "naviInfo" and "statusError" extras from
     * the launching intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_layout);
        // Lays the content out behind the status bar. Together with the transparent status bar
        // colour on the next line, this lets the menu draw edge to edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Utils.setStatusBarColor(this, Utils.StatusBarColorType.TRANSPARENT_STATUS_BAR);

        // Publishes this instance through the static handle. onDestroy clears it again.
        mContextNavigationMenuActivity = NavigationMenuActivity.this;

        findViewById(R.id.alarmImageButton).setOnClickListener(this);
        initNewAlarm();

        navigationHeaderView = findViewById(R.id.navigationHeaderView);
        navigationHeaderView.setOnNavigationListener(this);

        textLoginLogout = findViewById(R.id.textLoginLogout);
        textLoginLogout.setOnClickListener(this);

        layout_contents = findViewById(R.id.layout_contents);
        group_push = findViewById(R.id.group_push);

        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_home).setOnClickListener(this);

        // The hidden test view only gets a click listener in debug builds, so its onClick case is
        // unreachable otherwise.
        if(BuildConfig.DEBUG_MODE) findViewById(R.id.view_test).setOnClickListener(this);

        scrollView = findViewById(R.id.scrollView);

        errorView = findViewById(R.id.layout_error);
        errorView.findViewById(R.id.btn_connection_error_retry).setOnClickListener(this);

        bannerViewDummy = findViewById(R.id.banner_view_dummy);
        bannerCardviewFloating = findViewById(R.id.banner_cardview_floatings);;
        bannerAdFloating = findViewById(R.id.banner_floatings);
        // Colour 0 is fully transparent, so the card's background colour, which updateAdBanner
        // sets from the ad's BG_COLOR, shows around the poster image.
        bannerAdFloating.setBackgroundColor(0);
        bannerCardviewFloatingNoScroll = findViewById(R.id.banner_cardview_floatings_noscroll);;
        bannerAdFloatingNoScroll = findViewById(R.id.banner_floatings_noscroll);
        bannerAdFloatingNoScroll.setBackgroundColor(0);

        recycler_customer_list = findViewById(R.id.recycler_customer_list);
        recycler_sns_list = findViewById(R.id.recycler_sns_list);

        initScrollView();
        initCustomer();

        // The extra is absent when the menu is launched without data. naviInfoV2 is then null and
        // updateView adds no units but still sets up the header and login text.
        GetNaviInfoV2 naviInfoV2 = (GetNaviInfoV2) getIntent().getSerializableExtra("naviInfo");

        boolean statusError = getIntent().getBooleanExtra("statusError", false);
        updateView(naviInfoV2, statusError);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is read and cleared here before the header's view model is rebuilt, so a
        // profile change triggers only one refresh.
        if(CommonDatas.getInstance().getUserProfileChanged()){
            CommonDatas.getInstance().setUserProfileChanged(false);
            navigationHeaderView.setViewModel(new NavigationHeaderViewModelImpl());
        }

        // Clears this CommonDatas flag on every resume, whatever path brought the menu back.
        CommonDatas.getInstance().setLoginFromTotalMenu(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static handle so it stops pointing at this finished instance.
        mContextNavigationMenuActivity = null;
    }

    @Override
    public void onBackPressed() {
        // On a plain Activity the default back handling finishes it. The slide-out animation is
        // applied only when that actually happened, because many navigation methods call
        // onBackPressed to close the menu before starting their target.
        super.onBackPressed();
        if(isFinishing()){
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    /**
     * Closes the menu with the same slide transition that onBackPressed uses.
     */
    public void finishNavigation(){
        CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / finishNavigation");
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();
    }

    /**
     * Shows the new-mail badge only when a member is logged in and the mailbox count is above
     * zero. A non-member or a count of 0 hides it.
     */
    public void initNewAlarm() {
        if (CommonDatas.getInstance().isMemberLogin()) {
            if (CommonDatas.getMailboxCount() > 0) {
                findViewById(R.id.img_alarm_new).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.img_alarm_new).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.img_alarm_new).setVisibility(View.GONE);
        }
    }

    /**
     * Resizes and moves the floating ad card as the menu scrolls. Here i1 is the new vertical
     * scroll offset in pixels.
     */
    public void initScrollView () {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {

                if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / onScrollChange / isAdNaviMenu : " + isAdNaviMenu);
                if(!isAdNaviMenu) return;

                // Remaining scroll distance to the bottom, in pixels, converted to dp on the next
                // line. For example, content 2000 px tall in a 1200 px viewport at offset 600
                // leaves 200 px to the bottom.
                int bottom = scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight() - i1;
                int scrollPosition = DimensionHelper.pixelToDip(bottom);

                if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / onScrollChange / scrollPosition : " + scrollPosition + " / i1 : " + i1);

                // Inside the bottom region, the card's bottom margin is the part of the region
                // already scrolled into. For example, 200 dp remaining gives a margin of 246 − 200
                // = 46 dp, so the card rides up above the bottom content.
                if(scrollPosition <= NAVI_BOTTOM_HEIGHT_DP) {
                    FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) bannerCardviewFloating.getLayoutParams();
                    params2.setMargins(0, 0, 0, CommonUtil.dipToDensityPixel(NavigationMenuActivity.this, NAVI_BOTTOM_HEIGHT_DP - scrollPosition));
                    bannerCardviewFloating.setLayoutParams(params2);
                    if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / onScrollChange / bottom 0 / bannerSize : " + bannerSize);
                    // The card grows by one step per scroll event up to 100. Once the offset
                    // passes 500 px while the size is still below 90, it snaps to full size with a
                    // 300 ms animation instead of creeping there.
                    if(bannerSize < 100) {
                        bannerSize += 1;
                        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / onScrollChange / bottom 0 / sum bannerSize : " + bannerSize);
                        ViewExpandCollapse.Companion.setLayoutSize(NavigationMenuActivity.this, bannerCardviewFloating, bannerSize);

                        if(i1 > 500 && bannerSize < 90) {
                            bannerSize = 100;
                            ViewExpandCollapse.Companion.startExpandCollapse(NavigationMenuActivity.this, bannerCardviewFloating, 300, bannerSize);
                        }
                    }
                }else{
                    // Outside the bottom region, the margin is reset to 0 so the card sits on the
                    // screen bottom.
                    FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) bannerCardviewFloating.getLayoutParams();
                    params2.setMargins(0, 0, 0, CommonUtil.dipToDensityPixel(NavigationMenuActivity.this, 0));
                    bannerCardviewFloating.setLayoutParams(params2);
                    if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / onScrollChange / top 0 / bannerSize : " + bannerSize);
                    // The card shrinks by one step per scroll event down to 60. Near the top
                    // (offset under 55 px), a size still above 65 snaps to 60 with a 300 ms
                    // animation.
                    if(bannerSize > 60) {
                        bannerSize -= 1;
                        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / onScrollChange / top 0 / sum bannerSize : " + bannerSize);
                        ViewExpandCollapse.Companion.setLayoutSize(NavigationMenuActivity.this, bannerCardviewFloating, bannerSize);

                        if(i1 < 55 && bannerSize > 65) {
                            bannerSize = 60;
                            ViewExpandCollapse.Companion.startExpandCollapse(NavigationMenuActivity.this, bannerCardviewFloating, 300, bannerSize);
                        }
                    }

                }
            }
        });
    }

    /**
     * Listener callback that resizes the floating card. It does nothing in static-banner mode.
     */
    @Override
    public void setScrollView (boolean isSizeChange) {
        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / setScrollView / isSizeChange : " + isSizeChange);
        if(!isNaviScroll) return;

        // For a size change, the scroll view is animated back to the top over 200 ms. After 300
        // ms, once that animation is done, the card's margin is reset and the card collapses to
        // 60. Otherwise the card expands back to 100.
        if (isSizeChange) {
            scrollView.post(
                    () -> ObjectAnimator.ofInt(scrollView, "scrollY", 0).setDuration(200).start()
            );
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) bannerCardviewFloating.getLayoutParams();
                    params2.setMargins(0, 0, 0, CommonUtil.dipToDensityPixel(NavigationMenuActivity.this, 0));
                    bannerCardviewFloating.setLayoutParams(params2);
                    bannerSize = 60;
                    ViewExpandCollapse.Companion.startExpandCollapse(NavigationMenuActivity.this, bannerCardviewFloating, 300, bannerSize);
                }
            }, 300);


        } else {
            bannerSize = 100;
            ViewExpandCollapse.Companion.startExpandCollapse(this, bannerCardviewFloating, 300, bannerSize);
        }
    }

    @Override
    public void startScrollTo(int scrollTo, int delayGap) {
        int scroll = scrollTo;
        Handler delayHandler = new Handler();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / startScrollTo / scrollTo : " + scroll);
                scrollView.smoothScrollTo(0, scroll);
            }
        }, delayGap);
    }

    /**
     * Fills the fixed purchase section already in the layout, as contents type 1. That view is not
     * a child of layout_contents, so removeAllViews in updateView does not clear it.
     */
    private void setPurchaseLayout(PurchaseMenu purchaseMenu) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / setPurchaseLayout - PurchaseMenu");

        NavigationContentsView naviContentsView = findViewById(R.id.contents_purchase);
        naviContentsView.setVisibility(View.VISIBLE);
        naviContentsView.setAdapter(purchaseMenu.getDetailContents(),1);
        naviContentsView.setOnClickNavigationContentsListener(new NavigationContentsView.OnClickNavigationContentListener() {
            @Override
            public void onCLickNavigationItem(DetailContents detailContents) {

                AnalyticsUtil.sendAction(getString(R.string.ga_category_gnb),detailContents.getTitle(), AnalyticsUtil.getCurrentScreenName());
                GA4Util.sendAction(getString(R.string.ga_category_gnb),detailContents.getTitle(), GA4Util.getCurrentScreenName());
                // A move type of "WEB" opens the URL in the external browser or the in-app web
                // screen, depending on IsOutLink. Any other move type, including null, treats the
                // URL field as a menu id for moveToPushActivity.
                if (detailContents.getMoveType() != null && detailContents.getMoveType().equals("WEB")) {
                    if(detailContents.getIsOutLink() != null && detailContents.getIsOutLink().equals("Y")){
                        moveExternBrowser(detailContents.getUrl());
                    }else{
                        moveToWebActivity(detailContents.getUrl());
                    }
                }else {
                    moveToPushActivity(detailContents.getUrl());
                }
            }
        });
    }

    /**
     * Fetches the ad XML at bannerUrl, collects up to three MOVIE_AD entries, picks one at random
     * and shows it on either the floating or the static card. The mode depends on isNaviScroll.
     * updateView calls it again after switching to static mode.
     */
    public void updateAdBanner() {

        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateAdBanner / bannerUrl : " + bannerUrl);
        if(StringUtil.isNullOrEmpty(bannerUrl)) {
            bannerCardviewFloatingNoScroll.setVisibility(View.GONE);
            bannerAdFloatingNoScroll.setVisibility(View.GONE);
            bannerViewDummy.setVisibility(View.GONE);
            bannerCardviewFloating.setVisibility(View.GONE);
            return;
        }
        runOnUiThread(new Runnable() {
            public void run() {
                /************** MAIN - 광고 이미지 영역 **************/

                List<NaviBannerItem> bannerList = new ArrayList<>();
                // Holds the name of the most recent start or end tag. Each TEXT event is stored
                // into the bean field named by that tag.
                String tagName = "";
                int index = 0;
                // The bean being filled for the current MOVIE_AD. It is added to the list and
                // replaced at that element's end tag.
                NaviBannerItem bean = new NaviBannerItem();

                try {
                    URL url = new URL(bannerUrl);
                    XmlPullParserFactory parserCreator = XmlPullParserFactory.newInstance();
                    XmlPullParser parser = parserCreator.newPullParser();

                    InputStream is = url.openStream();
                    parser.setInput(new InputStreamReader(is, "UTF-8"));

                    int parserEvent = parser.getEventType();

                    // Pull-parses the stream event by event. Only START_TAG, END_TAG and TEXT
                    // events change state.
                    while (parserEvent != XmlPullParser.END_DOCUMENT) {
                        if (parserEvent == XmlPullParser.START_TAG) {
                            tagName = parser.getName();

                            if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateAdBanner / START_TAG / index : " + index + " / tagName : " + tagName);
                        }

                        if (parserEvent == XmlPullParser.END_TAG) {
                            tagName = parser.getName();

                            if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateAdBanner / END_TAG / index : " + index + " / tagName : " + tagName);

                            // The closing MOVIE_AD commits the filled bean and starts a fresh one.
                            // index counts the completed ads.
                            if("MOVIE_AD".equals(tagName)) {
                                bannerList.add(bean);
                                bean = new NaviBannerItem();
                                ++index;
                            }
                        }

                        if (parserEvent == XmlPullParser.TEXT) {

                            String getText = parser.getText();
                            if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateAdBanner / TEXT / index : " + index + " / tagName : " + tagName + " / getText : " + getText);
                            // Text made only of whitespace, such as the indentation between
                            // elements, is skipped, so it cannot overwrite a field.
                            if(getText == null || "".equals(getText.trim())) {
                            }else {
                                // Maps each known child tag to its bean setter. Text under any
                                // other tag is dropped.
                                if ("CREATIVE_ID".equals(tagName)) {
                                    bean.setCREATIVE_ID(getText);
                                }else if ("AD_MOVIEIDX".equals(tagName)) {
                                    bean.setAD_MOVIEIDX(getText);
                                }else if ("AD_MOVIE_NM".equals(tagName)) {
                                    bean.setAD_MOVIE_NM(getText);
                                }else if ("AD_CLIP_URL".equals(tagName)) {
                                    bean.setAD_CLIP_URL(getText);
                                }else if ("AD_CLIP_DETAIL_URL".equals(tagName)) {
                                    bean.setAD_CLIP_DETAIL_URL(getText);
                                }else if ("AD_POSTER_IMAG_URL".equals(tagName)) {
                                    bean.setAD_POSTER_IMAG_URL(getText);
                                }else if ("AD_CLIP_TIME".equals(tagName)) {
                                    bean.setAD_CLIP_TIME(getText);
                                }else if ("AD_CLIP_STILL_URL".equals(tagName)) {
                                    bean.setAD_CLIP_STILL_URL(getText);
                                }else if ("AD_POSTER_MMAG_URL".equals(tagName)) {
                                    bean.setAD_POSTER_MMAG_URL(getText);
                                }else if ("ad_btn_type".equals(tagName)) {
                                    bean.setAd_btn_type(getText);
                                }else if ("AD_LINK_TYPE".equals(tagName)) {
                                    bean.setAD_LINK_TYPE(getText);
                                }else if ("AD_CNT_URL".equals(tagName)) {
                                    bean.setAD_CNT_URL(getText);
                                }else if ("MOVIE_CNT_URL".equals(tagName)) {
                                    bean.setMOVIE_CNT_URL(getText);
                                }else if ("BG_COLOR".equals(tagName)) {
                                    bean.setBG_COLOR(getText);
                                }
                            }
                        }
                        // Stops once three ads are complete. For example, the third </MOVIE_AD>
                        // raises index to 3 and the loop breaks, so bannerList never holds more
                        // than three entries.
                        if(index > 2)
                            break;

                        parserEvent = parser.next();
                    }

                    if(BuildConfig.DEBUG_MODE) {
                        if(bannerList.size() > 0) {
                            for(int i = 0; i < bannerList.size(); i++) {
                                if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateAdBanner / bannerList / i : " + i + " / getAD_POSTER_MMAG_URL : " + bannerList.get(i).getAD_POSTER_MMAG_URL() + " / getAD_CLIP_DETAIL_URL : " + bannerList.get(i).getAD_CLIP_DETAIL_URL());
                            }
                        }
                    }

                }catch(Exception e) {
                    // Any failure while fetching or parsing hides all four banner views. Ads
                    // completed before the failure stay in bannerList, so the block below may
                    // still show one of them.
                    if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateAdBanner / catch / getMessage : " + e.getMessage());
                    bannerCardviewFloatingNoScroll.setVisibility(View.GONE);
                    bannerAdFloatingNoScroll.setVisibility(View.GONE);
                    bannerViewDummy.setVisibility(View.GONE);
                    bannerCardviewFloating.setVisibility(View.GONE);
                }

                if(bannerList.size() > 0) {

                    Random random = new Random();
                    // nextInt(size) picks a random index from 0 to size − 1. With three parsed ads
                    // it is 0, 1 or 2, so each open can show a different ad.
                    int randomIndex = random.nextInt(bannerList.size());

                    if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateAdBanner / randomIndex : " + randomIndex);

                    String adPosterMmagUrl = bannerList.get(randomIndex).getAD_POSTER_MMAG_URL();
                    String adLinkType = bannerList.get(randomIndex).getAD_LINK_TYPE();
                    // Both values are URL-decoded before use. The colour is read with or without
                    // its "#"; a string that is not hex gives 0, a transparent card.
                    String adClipDetatlUrl = StringUtil.getURLDecodingString(bannerList.get(randomIndex).getAD_CLIP_DETAIL_URL());
                    String bgColor = StringUtil.getURLDecodingString(bannerList.get(randomIndex).getBG_COLOR());

                    if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateAdBanner / adPosterMmagUrl : " + adPosterMmagUrl);
                    if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateAdBanner / adClipDetatlUrl : " + adClipDetatlUrl);
                    if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateAdBanner / bgColor : " + bgColor);

                    if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateAdBanner / isNaviScroll : " + isNaviScroll);

                    // Scroll mode shows the dummy view and the floating card and hides the static
                    // pair. Static mode below does the reverse.
                    if(isNaviScroll) {
                        bannerCardviewFloatingNoScroll.setVisibility(View.GONE);
                        bannerAdFloatingNoScroll.setVisibility(View.GONE);
                        bannerViewDummy.setVisibility(View.VISIBLE);
                        bannerCardviewFloating.setVisibility(View.VISIBLE);

                        bannerCardviewFloating.setCardBackgroundColor(CommonUtil.getColorFromString(bgColor));

                        Glide.with(NavigationMenuActivity.this).asBitmap().load(adPosterMmagUrl).into(bannerAdFloating);

                        // The tap opens the ad only if ACTION_DOWN happened less than 100 ms
                        // earlier, the press flag is still set and a detail URL exists. For
                        // example, a click 80 ms after the down opens the link, and one 150 ms
                        // after is ignored.
                        bannerAdFloating.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / bannerAdFloating onClick");
                                if((System.currentTimeMillis() - bannerPressStartTime) < BANNER_MAX_CLICK_DURATION && bannerIsPressDown && !StringUtil.isNullOrEmpty(adClipDetatlUrl)) {
                                    CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / bannerAdFloating onClick / go - moveToWebActivity");

                                    // Link type "2" opens the detail URL in the in-app web screen.
                                    // Type "4" and every other value, including null, open it in
                                    // the external browser.
                                    if("2".equals(adLinkType)) {
                                        moveToWebActivity(adClipDetatlUrl);
                                    }else if("4".equals(adLinkType)) {
                                        moveExternBrowser(adClipDetatlUrl);
                                    }else {
                                        moveExternBrowser(adClipDetatlUrl);
                                    }

                                    // Clears the press flag so a second click event without a new
                                    // ACTION_DOWN cannot open the link again.
                                    bannerIsPressDown = false;
                                }
                            }
                        });
                        bannerAdFloating.setOnTouchListener(new View.OnTouchListener()
                        {
                            @Override
                            public boolean onTouch ( final View v, final MotionEvent e){
                                switch (e.getAction()) {
                                    // Starts a new gesture: the move counter goes back to 0 and
                                    // the press time is recorded for the click check. Returning
                                    // false leaves the event to the view's own handling, so the
                                    // click listener still fires.
                                    case MotionEvent.ACTION_DOWN:

                                        CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / bannerAdFloating ACTION_DOWN");

                                        /* 스크롤 핑거링 개선 추가 :: S */
                                        naviScrollCount = 0;
                                        /* 스크롤 핑거링 개선 추가 :: E */

                                        bannerPressStartTime = System.currentTimeMillis();
                                        bannerIsPressDown = true;

                                        return false;

                                    case MotionEvent.ACTION_UP:
                                        CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / bannerAdFloating ACTION_UP");
                                        break;

                                    case MotionEvent.ACTION_MOVE:
                                        // Handles each move in a Runnable posted to the
                                        // main-thread handler. The Runnable reads the event's Y
                                        // coordinate when it runs.
                                        final Handler handler3 = new Handler();
                                        handler3.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                int y = (int) e.getY();

                                                int scrollY = 0;
                                                boolean mScrollUp = false;

                                                // Compares this sample with the previous one. A
                                                // smaller Y means the finger moved up, and scrollY
                                                // becomes the absolute distance in pixels.
                                                if(y == bannerYBefore) {
                                                    mScrollUp = false;
                                                    scrollY = 0;
                                                }else if(y > bannerYBefore) {
                                                    mScrollUp = false;
                                                    scrollY = y - bannerYBefore;
                                                }else {
                                                    mScrollUp = true;
                                                    scrollY = bannerYBefore - y;
                                                }

                                                /* 스크롤 핑거링 개선 추가 :: S */
                                                boolean isUse = true;
                                                // With no previous sample, this move only sets the
                                                // baseline and direction and is not applied.
                                                if(bannerYBefore == -999999999){
                                                    naviScrollCount++;
                                                    mScrollUpBefore = mScrollUp;
                                                    bannerYBefore = y;
                                                    isUse = false;
                                                }else{
                                                    isUse = true;
                                                }

                                                // The first move after ACTION_DOWN is likewise used
                                                // only as the baseline, so a stale bannerYBefore
                                                // from an earlier gesture cannot cause a jump.
                                                if(naviScrollCount == 0) {
                                                    naviScrollCount++;
                                                    mScrollUpBefore = mScrollUp;
                                                    bannerYBefore = y;
                                                    isUse = false;
                                                }

                                                if(bannerYBefore == -999999999){
                                                    isUse = false;
                                                }
                                                bannerYBefore = y;

                                                // A change of direction skips one sample, which
                                                // filters out jitter when the finger reverses.
                                                if(mScrollUp != mScrollUpBefore){
                                                    mScrollUpBefore = mScrollUp;
                                                    isUse = false;
                                                }
                                                mScrollUpBefore = mScrollUp;
                                                /* 스크롤 핑거링 개선 추가 :: E */

                                                if(scrollY != 0 && isUse) {
                                                    int scrollTo = scrollView.getScrollY();

                                                    if(mScrollUp) {
                                                        scrollTo = scrollTo + scrollY;
                                                    }else {
                                                        scrollTo = scrollTo - scrollY;
                                                    }
                                                    scrollView.smoothScrollTo(0, scrollTo);
                                                    naviScrollCount++;
                                                }

                                            }
                                        });

                                        break;
                                }
                                // Always returns false, so move and up events also reach the
                                // banner's normal touch handling.
                                return false;
                            }
                        });

                    }else{
                        // Static mode has no drag forwarding and no press-time check. Any tap with
                        // a detail URL opens it, routed by link type the same way as in scroll
                        // mode.
                        bannerCardviewFloatingNoScroll.setVisibility(View.VISIBLE);
                        bannerAdFloatingNoScroll.setVisibility(View.VISIBLE);
                        bannerViewDummy.setVisibility(View.GONE);
                        bannerCardviewFloating.setVisibility(View.GONE);

                        bannerCardviewFloatingNoScroll.setCardBackgroundColor(CommonUtil.getColorFromString(bgColor));

                        Glide.with(NavigationMenuActivity.this).asBitmap().load(adPosterMmagUrl).into(bannerAdFloatingNoScroll);
                        bannerAdFloatingNoScroll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!StringUtil.isNullOrEmpty(adClipDetatlUrl)) {

                                    if("2".equals(adLinkType)) {
                                        moveToWebActivity(adClipDetatlUrl);
                                    }else if("4".equals(adLinkType)) {
                                        moveExternBrowser(adClipDetatlUrl);
                                    }else {
                                        moveExternBrowser(adClipDetatlUrl);
                                    }
                                }
                            }
                        });
                    }

                }else {
                    bannerCardviewFloatingNoScroll.setVisibility(View.GONE);
                    bannerAdFloatingNoScroll.setVisibility(View.GONE);
                    bannerViewDummy.setVisibility(View.GONE);
                    bannerCardviewFloating.setVisibility(View.GONE);

                }

            }

        });
    }

    /**
     * Shows the first entry of a BANNER unit in the image banner area, but only for a logged-in
     * member. A null banner, or one with no contents, hides the area. updateView first calls it
     * with null to hide the area, then again if a BANNER unit arrives.
     */
    private void updateImageBanner (BannerMenu banner) {
        //banner_image_view 추가
        ConstraintLayout layout = findViewById(R.id.layout_banner_image_view);
        AppCompatImageView bannerImageView = findViewById(R.id.banner_image_view);
        if(CommonDatas.getInstance().isMemberLogin()){
            layout.setVisibility(View.VISIBLE);
            if(banner != null){
                if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateImageBanner / banner : " + banner.toString());
                if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateImageBanner / banner.getDetailContents() : " + (banner.getDetailContents() ==null ? "null" : banner.getDetailContents().toString()));
            } else {
                CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateImageBanner / banner : null");
            }
            if((banner ==null|| banner.getDetailContents() ==null) || banner.getDetailContents().isEmpty()){
                layout.setVisibility(View.GONE);
            } else {
                CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateImageBanner / glide");
                // Only the first content entry is used, and any further entries are ignored.
                BannerMenu.BannerContents contents = banner.getDetailContents().get(0);
                if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateImageBanner / getImgUrl : " + contents.getImgUrl());
                if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateImageBanner / getBgColor : " + contents.getBgColor());
                // Loads the image into a custom target, so the image view is made visible and
                // filled only after the bitmap arrives. A failed load leaves the image view as it
                // was.
                Glide.with(this).asBitmap().load(contents.getImgUrl()).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int bgColor = 0;
                        String bgColorStr = contents.getBgColor();
                        if(!bgColorStr.contains("#")){
                            // The colour is stored without the "#". For example, "1A1A1A" becomes
                            // "#1A1A1A" before parsing.
                            bgColor = Color.parseColor("#" + bgColorStr);
                        }

                        bannerImageView.setVisibility(View.VISIBLE);
                        bannerImageView.setImageBitmap(resource);
                        layout.setBackgroundColor(bgColor);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

                bannerImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Move type is compared ignoring case here. "WEB" chooses between the
                        // external browser and the in-app web screen by the outlink flag, and
                        // anything else treats the link URL as a menu id for moveToPushActivity.
                        if (contents.getMoveType() != null && contents.getMoveType().equalsIgnoreCase("WEB")) {
                            if (contents.getOutlinkYn() != null && contents.getOutlinkYn().equalsIgnoreCase("Y")) {
                                moveExternBrowser(contents.getLinkUrl());
                            } else {
                                moveToWebActivity(contents.getLinkUrl());
                            }
                        } else {
                            moveToPushActivity(contents.getLinkUrl());
                        }
                    }
                });
            }

        }else{
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the menu from a response. On an error it shows the retry view and hides the header.
     * On success it resets per-response state, dispatches each unit in order, then sets up the
     * header and the ad banner mode.
     */
    private void updateView(GetNaviInfoV2 naviInfoV2, boolean statusError) {
        if (BuildConfig.DEBUG_MODE && naviInfoV2 != null) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateView / naviInfoV2 : " + (naviInfoV2 == null ? "null" : naviInfoV2.toString()));
            CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateView / layout_contents : " + (layout_contents == null ? "null" : naviInfoV2.toString()));
        }

        // Without the content container the layout is not usable, so nothing is updated.
        if (layout_contents == null)
            return;

        // Clears category views added by an earlier call, so calling this again does not duplicate
        // them.
        layout_contents.removeAllViews();

        if (CommonDatas.getInstance().isMemberLogin()) {
            textLoginLogout.setText(R.string.ga_action_logout);
        } else {
            textLoginLogout.setText(R.string.ga_action_login);
        }
        // The push ticker stays hidden unless a PUSH unit with at least one message turns it on.
        group_push.setVisibility(View.GONE);

        if (statusError) {
            scrollView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);

            navigationHeaderView.setViewModel(new NavigationHeaderViewModelImpl());
            navigationHeaderView.setVisibility(View.GONE);

        } else {
            if (BuildConfig.DEBUG_MODE)
                CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / naviInfoV2 : " + (naviInfoV2 == null ? "null" : naviInfoV2.toString()));
            scrollView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            navigationHeaderView.setVisibility(View.VISIBLE);

            boolean isPersonalNaviMenu = false;
            // Reset before the loop, so only an AD unit in this response turns on the
            // scroll-linked banner handling.
            isAdNaviMenu = false;

            if (naviInfoV2 != null) {
                updateImageBanner(null);
                // Units are handled in response order. Each CATEGORY unit appends another list to
                // layout_contents, so the server's order sets the order on screen.
                for (NaviUnit naviUnit : naviInfoV2.getUnit()) {
                    switch (naviUnit.getUnitKey()) {
                        case PERSONAL_NAVI_MENU:                        /** 로그인 정보 **/
                            if (BuildConfig.DEBUG_MODE)
                                CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateView / PERSONAL_NAVI_MENU / getPersonalMenu : " + (naviUnit.getPersonalMenu() == null ? "null" : naviUnit.getPersonalMenu().toString()));
                            navigationHeaderView.setPersonalLayout(this, naviUnit.getPersonalMenu());
                            isPersonalNaviMenu = true;
                            break;

                        case PURCHASE_NAVI_MENU:                        /** 구매 이용권 **/
                            CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateView / PURCHASE_NAVI_MENU");
                            setPurchaseLayout(naviUnit.getPurchaseMenu());
                            break;

                        case CATEGORY_NAVI_MENU:                        /** 메인 메뉴**/
                            CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateView / CATEGORY_NAVI_MENU");
                            // A category or SNS unit with a null or empty contents list adds no
                            // view.
                            if (naviUnit.getCategoryMenu().getDetailContents() != null && naviUnit.getCategoryMenu().getDetailContents().size() > 0)
                                addContentView(2, naviUnit.getCategoryMenu().getDetailContents());
                            break;

                        case SNS_NAVI_MENU:                             /** SNS 메뉴 **/
                            CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateView / SNS_NAVI_MENU");
                            if (naviUnit.getSnsMenu().getDetailContents() != null && naviUnit.getSnsMenu().getDetailContents().size() > 0)
                                addContentSnsView(naviUnit.getSnsMenu().getDetailContents());
                            break;

                        case PUSH_NAVI_MENU:
                            CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateView / PUSH_NAVI_MENU");
                            setPush(naviUnit.getPushMenu());
                            break;

                        case AD_NAVI_MENU:                              /** 광고 이미지 **/
                            if (BuildConfig.DEBUG_MODE)
                                CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateView / AD_NAVI_MENU / getAdUrl : " + naviUnit.getAdMenu().getAdUrl());
                            isAdNaviMenu = true;
                            bannerUrl = naviUnit.getAdMenu().getAdUrl();
                            updateAdBanner();
                            break;
                        case BANNER_NAVI_MENU:
                            CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateView / BANNER_NAVI_MENU");
                            updateImageBanner(naviUnit.getBannerMenu());
                    }
                }
            }
            // The header's view model is rebuilt after the units are applied, every time the
            // response is not an error.
            navigationHeaderView.setViewModel(new NavigationHeaderViewModelImpl());

            // Without a PERSONAL unit, the header still gets its personal layout, with null
            // contents.
            if (!isPersonalNaviMenu) {
                navigationHeaderView.setPersonalLayout(this, null);
            }

            if (BuildConfig.DEBUG_MODE)
                CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateView / isAdNaviMenu : " + isAdNaviMenu);

            // Without an AD unit, all four banner views are hidden, whatever state an earlier call
            // left them in.
            if (!isAdNaviMenu) {
                bannerCardviewFloatingNoScroll.setVisibility(View.GONE);
                bannerAdFloatingNoScroll.setVisibility(View.GONE);
                bannerViewDummy.setVisibility(View.GONE);
                bannerCardviewFloating.setVisibility(View.GONE);
            } else {
                // Nudges the scroll view to 10 px after 100 ms, and forces it there at 400 ms if
                // it is still below. If the offset is still 0 at 700 ms, the content could not
                // move, for example because it is shorter than the screen. The menu then switches
                // to static-banner mode and rebuilds the banner.
                startScrollTo(10, 100);
                final Handler delayHandler2 = new Handler();
                delayHandler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / initScrollView / 700 getScrollY : " + scrollView.getScrollY());
                        if (scrollView.getScrollY() < 10) {
                            scrollView.scrollTo(0, 10);
                        }
                    }
                }, 400);

                final Handler delayHandler3 = new Handler();
                delayHandler3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / initScrollView / 1000 getScrollY : " + scrollView.getScrollY());
                        if (scrollView.getScrollY() == 0) {
                            isNaviScroll = false;
                            updateAdBanner();
                        }
                    }
                }, 700);
            }
        }
    }

    public void scrollToTop () {
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Appends a full-width contents list of the given type to layout_contents. Taps send a GA
     * event with the item title, then route on move type and outlink flag like the purchase list.
     */
    private void addContentView(int contentsType, List<DetailContents> detailContentsList) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / addContentView");
        NavigationContentsView naviContentsView = new NavigationContentsView(this);
        naviContentsView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        naviContentsView.setContentsType(contentsType);
        naviContentsView.setAdapter(detailContentsList, contentsType);

        layout_contents.addView(naviContentsView);

        naviContentsView.setOnClickNavigationContentsListener(
                new NavigationContentsView.OnClickNavigationContentListener() {
                    @Override
                    public void onCLickNavigationItem(DetailContents detailContents) {

                        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / addContentView onCLickNavigationItem / detailContents : " + (detailContents == null ? "null" : detailContents.toString()));

                        sendGAEvent(detailContents.getTitle());

                        if (detailContents.getMoveType() != null
                                && detailContents.getMoveType().equals("WEB")) {
                            if (detailContents.getIsOutLink() != null
                                    && detailContents.getIsOutLink().equals("Y")) {
                                moveExternBrowser(detailContents.getUrl());
                            } else {
                                moveToWebActivity(detailContents.getUrl());
                            }
                        } else {
                            moveToPushActivity(detailContents.getUrl());
                        }
                    }

                });

    }

    /**
     * Sets up the SNS row as a horizontal list. A new adapter replaces any earlier one, so a
     * second SNS unit replaces the first rather than adding to it.
     */
    private void addContentSnsView(List<DetailContents> detailContentsList) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / addContentView");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_sns_list.setLayoutManager(layoutManager);
        adapterNaviSnsContents = new AdapterNaviSnsContents(this, detailContentsList, onClickItem);
        recycler_sns_list.setAdapter(adapterNaviSnsContents);
    }

    /**
     * Shows the push ticker when the menu reports at least one message, starting from the first
     * one. A count of 0 hides the ticker.
     */
    public void setPush(PushMenu pushMenu) {
        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / setPush / pushMenu : " + (pushMenu == null ? "null" : pushMenu.toString()));

        if(pushMenu.getContectCnt() > 0) {

            pushPosition = 0;

            group_push.setVisibility(View.VISIBLE);
            TextView text_push = findViewById(R.id.text_push);
            // The alert is parsed as HTML and turned into a plain String, so tags are removed and
            // any styling is dropped.
            String pushMsg = String.valueOf(Html.fromHtml(pushMenu.getDetailContents().get(pushPosition).getAlert()));
            if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / setPush / 알림 / push text : " + pushMsg);
            text_push.setText(pushMsg);

            text_push.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the text closes the menu, then runs the message at the current
                    // position through the bridge with all of that message's fields.
                    NavigationMenuActivity.this.onBackPressed();

                    sendGAEvent(R.string.ga_action_push);

                    DetailContentsPush pushItem = pushMenu.getDetailContents().get(pushPosition);
                    new CGVAndroidBridge(NavigationMenuActivity.this).ExecutePushMessage(pushItem.getMessageId(),
                            pushItem.getType(),
                            pushItem.getAlert(),
                            pushItem.getEventUrl(),
                            pushItem.getMenuId(),
                            pushItem.getMovieGorupCd(),
                            pushItem.getMovieIdx(),
                            pushItem.getMenuUrl(),
                            pushItem.getCustomData());
                }
            });

            ImageButton btn_push_next = findViewById(R.id.btn_push_next);
            // A single message hides the next button. With more, next cycles through them: for a
            // count of 3, the position goes 0, 1, 2 and then wraps to 0.
            if(pushMenu.getContectCnt() == 1) {
                btn_push_next.setVisibility(View.GONE);
            }else {
                btn_push_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (pushPosition + 1 >= pushMenu.getContectCnt()) {
                            pushPosition = 0;
                        } else {
                            ++pushPosition;
                        }
                        String pushMsg = pushMenu.getDetailContents().get(pushPosition).getAlert();
                        text_push.setText(pushMsg);
                    }
                });
            }

        }else {
            group_push.setVisibility(View.GONE);
        }
    }

    /**
     * 커스터머 서비스
     */
    private void initCustomer() {

        // Fixed two-column grid of four customer-service entries. Three of them open web pages.
        // The settings entry has type "APP" and carries a class name, which the click listener
        // resolves through maybeForName.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycler_customer_list.setLayoutManager(gridLayoutManager);

        ArrayList<NaviCustomerItem> customer = new ArrayList<NaviCustomerItem>();
        customer.add(new NaviCustomerItem("할인정보", "WEB", UrlHelper.MENU_NAVI_INFO_DISCOUNT_WEB, "", CGVPageData.CGVPage.DEFAULT_PAGE));
        customer.add(new NaviCustomerItem("단체/대관문의", "WEB", UrlHelper.MENU_NAVI_GROUP_CORONATION_INQUIRY_WEB, "", CGVPageData.CGVPage.DEFAULT_PAGE));
        customer.add(new NaviCustomerItem("고객센터", "WEB", UrlHelper.MENU_NAVI_CUSTOMERVOICE_WEB, "", CGVPageData.CGVPage.DEFAULT_PAGE));
        customer.add(new NaviCustomerItem("설정", "APP", "", "com.syderel.cgv.movieapp.settings.activity.SettingActivity", CGVPageData.CGVPage.SETTING_MAIN));

        AdapterNaviCustomer adapterNaviCustomer = new AdapterNaviCustomer(this, customer, onClickCustomerItem);
        recycler_customer_list.setAdapter(adapterNaviCustomer);
    }

    /**
     * Returns to the main screen. Setting the next resume tab to HOME before starting makes the
     * main screen show the home tab. CLEAR_TOP removes the screens above it, the "initialize"
     * extra goes with the intent, and the menu finishes with the slide transition.
     */
    private void goHome () {
        Intent intent = new Intent(this, NewMovieMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("initialize", true);
        MainSelectTabManager.getInstance().setNextMainResumeTabPageType(MainTabPageType.HOME_TAB_PAGE);
        this.startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        this.finish();
    }

    @Override
    public void moveExternBrowser (String url) {
        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / moveExternBrowser / url : " + url);
        if(!StringUtil.isNullOrEmpty(url)) {
            new CGVAndroidBridge(this).OutLink(url, "1");
        }
    }

    @Override
    public void naviOnBackPressed() {
        onBackPressed();
    }

    @Override
    public void moveToWebActivity(String url) {
        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / moveToWebActivity / url : " + url);
        onBackPressed();
        setWebviewLoginFinish();

        if(url != null && url.contains("Login")) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / moveToWebActivity / go - WebContentActivity - LOGIN_WEB");
            Intent intent = new Intent(this, WebContentActivity.class);
            intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB).build());
            startActivity(intent);
            CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_NATIVE);
        }else {
            if(!StringUtil.isNullOrEmpty(url)) {

                if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / moveToWebActivity / WEB_CONTENT : " + CGVPage.WEB_CONTENT.toString());

                Intent intent = new Intent();
                intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(url).build());

                PageLaunchHelper.moveToActivity(this, CGVPage.WEB_CONTENT, intent);
            }
        }
    }

    @Override
    public void moveToPushActivity(String menuId) {
        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / moveToPushActivity / menuId : " + menuId);
        onBackPressed();

        if(!StringUtil.isNullOrEmpty(menuId)) {
            PushInfo pushInfo = new PushInfo();
            pushInfo.setMenuId(menuId);
            pushInfo.setType("3");
            CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / moveToPushActivity / go - NewMovieMainActivity");
            Intent intent = new Intent(NavigationMenuActivity.this, NewMovieMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("invokeFromPush", true);
            intent.putExtra("invokeFromInnerPush", true);
            intent.putExtra("pushInfo", pushInfo);
            startActivity(intent);
        }
    }

    /**
     * Resolves the string resource and forwards it, so both overloads log the same event.
     */
    private void sendGAEvent(int resource) {
        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / sendGAEvent / resource : " + resource);

        sendGAEvent(getString(resource));

    }

    /**
     * Sends the same GNB-category action, with the current screen name, to both analytics
     * utilities.
     */
    private void sendGAEvent(String name) {
        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / sendGAEvent / action : " + name);

        AnalyticsUtil.sendAction(getString(R.string.ga_category_gnb),name, AnalyticsUtil.getCurrentScreenName());
        GA4Util.sendAction(getString(R.string.ga_category_gnb),name, GA4Util.getCurrentScreenName());
    }

    /**
     * Asks for confirmation before logging out. Confirm deletes the login info and cookies, closes
     * any reservation in progress, and asks the base activity (when one exists) to broadcast a
     * main reset. It then logs a home event, clears the stored push registration data and returns
     * home. Cancel only dismisses the dialog.
     */
    public void onClickLogout() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / onClickLogout");
        AlertDialogHelper.showInfo(NavigationMenuActivity.this, getString(R.string.want_logout), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CommonDatas.getInstance().deleteLoginInfo(NavigationMenuActivity.this);
                        CommonDatas.getInstance().removeAllCookies();
                        // 예매 중이었으면, 로그아웃 패치..

                        ReservationBean.closeReservation();
                        BaseActivity mBaseActivity = (BaseActivity) BaseActivity.mContextBaseActivity;
                        if (mBaseActivity != null) {
                            mBaseActivity.sendMainResetBroadCast();
                        }
                        // 홈버튼
                        sendGAEvent(R.string.ga_action_home);
                        CommonDatas.getInstance().setPushServerRegitData("");
                        goHome();
                    }
                }
                , new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

    }

    @Override
    public void onClickCGVGiftCard(String giftCardUrl) {
        if (CommonDatas.getInstance().isMemberLogin()) {

            // getIs_cjms() is the receiver of equals, so it must not return null here.
            if(CommonDatas.getInstance().getIs_cjms().equals("1")){
                AlertDialogHelper.showInfo(this, getString(R.string.not_cjmembership), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            }else {
                moveToWebActivity(giftCardUrl);
            }

        } else {
            if (CommonDatas.getInstance().isNonMemberLogin()) {
                makeLoginDialog();
            } else {
                requestMemberLogin();
            }
        }
    }

    /**
     * * 비회원 인증시 로그인 유도 다이얼로그 @
     */
    private void makeLoginDialog() {

        String strMessage = getString(R.string.gift_card_need_login_message);

        AlertDialogHelper.showInfo(this,
                strMessage,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        requestMemberLogin();
                    }
                },
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Do nothing.
                    }
                });
    }

    /**
     * * 회원 로그인 요청
     */
    @Override
    public void requestMemberLogin() {
        setWebviewLoginFinish();

        CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / requestMemberLogin / go - WebContentActivity - LOGIN_WEB");
        Intent intent = new Intent(NavigationMenuActivity.this, WebContentActivity.class);
        intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB).build());
        startActivity(intent);
        CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_NATIVE);
    }

    //선물하기 웹링크로 이동
    public void goToCGVGiftCardWebLink() {

        setWebviewLoginFinish();

        CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / goToCGVGiftCardWebLink / go - WebContentActivity - MY_CGV_PRE_PAY_CARD");
        Intent intent = new Intent();
        intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.MY_CGV_PRE_PAY_CARD).build());

        PageLaunchHelper.moveToActivity(this, CGVPage.WEB_CONTENT, intent, -1);
    }

    /**
     * Only when the user is not logged in, this finds the open WebContentActivity through the base
     * activity and finishes it before a new web page is started. It does nothing when the base
     * activity handle or the web screen is null.
     */
    private void setWebviewLoginFinish() {
        CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / setWebviewLoginFinish / isLogin : " + CommonDatas.getInstance().isLogin());
        if(!CommonDatas.getInstance().isLogin()) {
            BaseActivity mContextActivity = (BaseActivity)mContextBaseActivity;
            if (mContextActivity != null) {
                WebContentActivity webViewContext = (WebContentActivity) mContextActivity.getContextWebContent();

                if (BuildConfig.DEBUG_MODE) CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / setWebviewLoginFinish / webViewContext : " + (webViewContext == null ? "null" : webViewContext.toString()));

                if (webViewContext != null) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / setWebViewFinish / 웹뷰 종료");
                    webViewContext.finish();
                }
            }
        }
    }

    /**
     * Returns the named class, or null when the name cannot be found or resolving it throws a
     * RuntimeException.
     */
    private Class<?> maybeForName(String className) {
        Class<?> clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {

        } catch (RuntimeException e) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / maybeForName / catch / getMessage : " + e.getMessage());
        }

        return clazz;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.alarmImageButton: //알림함으로 이동
                sendGAEvent(R.string.ga_action_notibox);
                moveToWebActivity(UrlHelper.MENU_NAVI_MAIL_BOX_WEB);
                break;

            case R.id.btn_close:
                CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / onClick / btn_close");
                onBackPressed();
                break;

            case R.id.btn_connection_error_retry:
                CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / onClick / btn_connection_error_retry");
                // Asks the base activity to reload the navigation data with both flags set to
                // true, and only when that activity is still available.
                if(((BaseActivity)mContextBaseActivity) != null) {
                    ((BaseActivity)mContextBaseActivity).loadNavigation(true, true);
                }
                break;

            case R.id.btn_home:
                sendGAEvent(R.string.ga_action_home);
                goHome();
                break;

            case R.id.textLoginLogout:
                CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / onClick / textLoginLogout");
                // The label's action follows the current login state: a member gets the logout
                // confirmation. Otherwise the login page is started and the menu is closed
                // afterwards.
                if (CommonDatas.getInstance().isMemberLogin()) {
                    sendGAEvent(R.string.ga_action_logout);
                    onClickLogout();
                } else {
                    sendGAEvent(R.string.ga_action_login);
                    requestMemberLogin();
                    onBackPressed();
                }
                break;

            case R.id.text_setting:
                // Members go straight to the settings page through PageLaunchHelper. Others get
                // the same login prompt as the customer list, except that this one does not close
                // the menu before opening login.
                if(CommonDatas.getInstance().isMemberLogin()) {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / onClick / text_setting / isMemberLogin true");
                    sendGAEvent(R.string.ga_action_setting);
                    PageLaunchHelper.moveToActivity(this, CGVPage.SETTING_MAIN);
                }else {
                    CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / onClick / text_setting / isMemberLogin false");

                    AlertDialogHelper.showInfo(NavigationMenuActivity.this, getString(R.string.moviechart_wishlist_comment)
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int position) {
                                    CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / moveToWebActivity / go - WebContentActivity - LOGIN_WEB");
                                    Intent intent = new Intent(NavigationMenuActivity.this, WebContentActivity.class);
                                    intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB).build());
                                    startActivity(intent);
                                    CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_SETTING_NATIVE);
                                    dialogInterface.dismiss();
                                }
                            }
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int position) {
                                    dialogInterface.dismiss();
                                }
                            });
                }
                break;

            case R.id.view_test:
                // Opens developer options only in a debug build with the developer option feature
                // turned on. SINGLE_TOP reuses that screen when it is already on top.
                if (BuildConfig.DEBUG_MODE) {
                    if(Features.USE_DEVELOPER_OPTION) {
                        Intent intent = new Intent(NavigationMenuActivity.this, DeveloperOptionsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Rebuilds the header's view model so it shows the current profile, the same step onResume
     * takes when the profile-changed flag is set.
     */
    public void updateUserProfile(){
        CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuActivity / updateUserProfile");
        navigationHeaderView.setViewModel(new NavigationHeaderViewModelImpl());
    }
}
