/*
 * Builds the app's side navigation menu and routes every tap in it to another screen or to the
 * host activity. The host activity is stored in onAttach when it implements
 * ActionBarEventToActivityListener, and onViewCreated finds and wires the views. updateView then
 * rebuilds the menu from the static naviInfoV2 and statusError fields on each call, and returns
 * early until the views exist. Units are handled in the order the server response lists them, and
 * each one fills the personal or purchase header, a category or SNS list, the push ticker, the top
 * image banner or the floating ad web view. Taps funnel into moveExternBrowser, moveToWebActivity
 * and moveToPushActivity, which first ask the host to close the navigation.
 */
package com.syderel.cgv.movieapp.common.navigation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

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
import com.syderel.cgv.movieapp.common.fragment.OnUpdateFragmentEventListener;
import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.navigation.view.NavigationContentsView;
import com.syderel.cgv.movieapp.common.navigation.view.NavigationHeaderView;
import com.syderel.cgv.movieapp.common.navigation.view.NavigationHeaderViewModelImpl;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.DimensionHelper;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.BannerWebView;
import com.syderel.cgv.movieapp.dto.navigation.BannerMenu;
import com.syderel.cgv.movieapp.dto.navigation.DetailContents;
import com.syderel.cgv.movieapp.dto.navigation.DetailContentsPush;
import com.syderel.cgv.movieapp.dto.navigation.GetNaviInfoV2;
import com.syderel.cgv.movieapp.dto.navigation.NaviUnit;
import com.syderel.cgv.movieapp.dto.navigation.PushMenu;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.payment.dto.ReservationBean;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.veltania.pushlib.PushInfo;

import java.util.List;

/**
 * Fragment that owns the menu views, acts as their click listener and is also the
 * OnNavigationListener that the header view calls back into.
 */
public class NavigationMenuFragment extends ViewFragment implements View.OnClickListener, OnUpdateFragmentEventListener, OnNavigationListener {
	
	private final String TAG = this.getClass().getSimpleName();
	
	/**
	 * Height in dp of the bar at the bottom of the scroll content; the floating banner's bottom
	 * margin is derived from it both while scrolling and after each rebuild.
	 */
	final int NAVI_BOTTOM_HEIGHT_DP = 50;
	
	/**
	 * Keys compared with NaviUnit.getUnitKey() in updateView; they can serve as switch case labels
	 * because they are final Strings set from literals, which makes them constant variables.
	 */
	final String PERSONAL_NAVI_MENU  = "PERSONAL_NAVI_MENU";
	final String PURCHASE_NAVI_MENU  = "PURCHASE_NAVI_MENU";
	final String CATEGORY_NAVI_MENU  = "CATEGORY_NAVI_MENU";
	final String SNS_NAVI_MENU       = "SNS_NAVI_MENU";
	final String AD_NAVI_MENU        = "AD_NAVI_MENU";
	final String PUSH_NAVI_MENU      = "PUSH_NAVI_MENU";
	final String BANNER_NAVI_MENU    = "BANNER_NAVI_MENU";
	
	
	private NavigationHeaderView navigationHeaderView; // 개인 정보
	private NestedScrollView     scrollView;           // 스크롤 뷰
	private LinearLayout layout_contens;// Navigation View 리스트 삽입
	private View errorView; // 에러 시 보여줌
	private TextView text_login; // 로그인 <-> 로그아웃 변경
	private Group group_push; // 푸시 관련
	
	/**
	 * Floating ad web view whose bottom margin is shifted by the scroll listener so that it stays
	 * above the bottom bar.
	 */
	private BannerWebView bannerWebViewFloating;

	private View mView;
	/**
	 * Stays null when the host does not implement the listener, and every use of it is guarded, so
	 * close, home and login-menu events are then silently dropped.
	 */
	private ActionBarEventHandler.ActionBarEventToActivityListener eventListener = null;
	
	/**
	 * Public static, so all instances share one value; it is read by updateView, which only
	 * rebuilds the unit areas when it is non-null.
	 */
	public static GetNaviInfoV2 naviInfoV2;
	/**
	 * When true, updateView shows the retry error layout and an error header instead of building
	 * any units.
	 */
	public static boolean statusError = false;
	
	/**
	 * Index of the push message currently shown; setPush resets it to 0, and the next button
	 * advances it and wraps it around.
	 */
	int pushPosition = 0;
	/**
	 * Ad page URL taken from the AD unit; an empty value makes updateBannerWebView hide the
	 * floating web view and its area.
	 */
	private String bannerUrl = "";

	@Override
	public void onAttach(Activity activity) {
		// If the host does not implement the listener, the fragment still works but cannot close
		// the navigation or send the user home.
		super.onAttach(activity);

		if (activity instanceof ActionBarEventHandler.ActionBarEventToActivityListener) {
			eventListener = (ActionBarEventHandler.ActionBarEventToActivityListener) activity;
		} else {
			CJLog.warning("Do implement ActionBarEventListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; the fragment framework attaches the returned root to the
		// container itself.
		return inflater.inflate(R.layout.navigation_layout, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Kept so that updateBanner and the web view error callback can look up child views
		// without calling getView().
		mView = view;

		view.findViewById(R.id.alarmImageButton).setOnClickListener(this);
		
		// getView() already returns the inflated root here, which initNewAlarm depends on.
		initNewAlarm();

		navigationHeaderView = view.findViewById(R.id.navigationHeaderView); // 개인 정보
		navigationHeaderView.setOnNavigationListener(this);

		view.findViewById(R.id.text_setting).setOnClickListener(this);
		view.findViewById(R.id.text_customer_voice).setOnClickListener(this);
		text_login = view.findViewById(R.id.text_login);
		text_login.setOnClickListener(this);
		layout_contens = view.findViewById(R.id.layout_contents);
		group_push = view.findViewById(R.id.group_push);

		view.findViewById(R.id.btn_close).setOnClickListener(this);
		view.findViewById(R.id.btn_home).setOnClickListener(this);
		view.findViewById(R.id.btn_logo).setOnClickListener(this);
		
		// The test view gets a listener only in debug builds, and its branch in onClick checks the
		// build flag again.
		if(BuildConfig.DEBUG_MODE)
			view.findViewById(R.id.view_test).setOnClickListener(this);

		scrollView = view.findViewById(R.id.scrollView);

		errorView = view.findViewById(R.id.layout_error);
		errorView.findViewById(R.id.btn_connection_error_retry).setOnClickListener(this); // 다시 시도 버튼
		// The listener reads bannerWebViewFloating only when a scroll happens, so assigning that
		// field a few lines later is fine.
		initScrollView(); // ScrollView Height 계산
		
		bannerWebViewFloating = view.findViewById(R.id.banner_floatings);
        // A transparent background lets the menu show through wherever the loaded ad page has no
        // background of its own.
        bannerWebViewFloating.setBackgroundColor(0x00000000);
        initBannerWeb(bannerWebViewFloating);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Shows the new-mail badge only for a logged-in member with a mailbox count above zero;
	 * non-members always get it hidden. It needs the fragment view to exist already.
	 */
	public void initNewAlarm(){

		if (CommonDatas.getInstance().isMemberLogin() == true) {
			if(CommonDatas.getMailboxCount() > 0){
				getView().findViewById(R.id.img_alarm_new).setVisibility(View.VISIBLE);
			}else{
				getView().findViewById(R.id.img_alarm_new).setVisibility(View.GONE);
			}
		}else {
			getView().findViewById(R.id.img_alarm_new).setVisibility(View.GONE);
		}
	}

	// ScrollView Height 계산
	public void initScrollView() {

		// Lifts the floating banner as the bottom bar scrolls into view. Example at density 1: the
		// content is 1000px and the viewport 800px, so the range is 200px. At scrollY 170 the
		// distance left is 30dp, which is at most 50, so the margin is 50 - 30 = 20dp. At the very
		// bottom the margin is the full 50dp, and further up it is 0.
		scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

				// A NestedScrollView holds a single child, so child 0 is the whole content and
				// this difference is the largest possible scrollY.
				int scrollTempHeight = scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight();
				int scrollTempHeightTemp = DimensionHelper.pixelToDip(scrollTempHeight - scrollY);

				if (scrollTempHeightTemp <= NAVI_BOTTOM_HEIGHT_DP) {
					FrameLayout.LayoutParams wvParam = (FrameLayout.LayoutParams) bannerWebViewFloating.getLayoutParams();
					wvParam.setMargins(0, 0, 0, CommonUtil.dipToDensityPixel(getContext(), NAVI_BOTTOM_HEIGHT_DP - scrollTempHeightTemp));
					bannerWebViewFloating.setLayoutParams(wvParam);
				} else {
					FrameLayout.LayoutParams wvParam = (FrameLayout.LayoutParams) bannerWebViewFloating.getLayoutParams();
					wvParam.setMargins(0, 0, 0, CommonUtil.dipToDensityPixel(getContext(), 0));
					bannerWebViewFloating.setLayoutParams(wvParam);
				}
			}
		});
	}

	/**
	 * With a URL, the web view is shown and loaded while banner_area is set INVISIBLE so that it
	 * keeps its space. With no URL, both are set GONE. It is called after every change to
	 * bannerUrl.
	 */
	public void updateBannerWebView(){
		if (!StringUtil.isNullOrEmpty(bannerUrl)) {
			bannerWebViewFloating.setVisibility(View.VISIBLE);
			getView().findViewById(R.id.banner_area).setVisibility(View.INVISIBLE);
			bannerWebViewFloating.loadUrl(bannerUrl);
		} else {
			getView().findViewById(R.id.banner_area).setVisibility(View.GONE);
			bannerWebViewFloating.setVisibility(View.GONE);
		}
	}

	// 상단 배너 만들어주는 메소드
	private void updateBanner(BannerMenu banner) {

		// Only the first BannerContents entry is used. A null banner or an empty list hides the
		// image and shows the divider, which is how updateView resets the banner before reading
		// units.
		View boxView = mView.findViewById(R.id.view_bg_white);
		View divider = mView.findViewById(R.id.view_line_white);

		AppCompatImageView bannerImageView = mView.findViewById(R.id.banner_image_view);

		if (banner != null) {
			CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / updateBanner / banner : " + banner.toString());
			CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / updateBanner / banner.getDetailContents() : " + ((banner.getDetailContents() == null) ? "null" : banner.getDetailContents().toString()));
		} else
			CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / updateBanner / banner : null");


		if (banner != null && banner.getDetailContents() != null && !banner.getDetailContents().isEmpty()) {
			CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / updateBanner / glide");

			BannerMenu.BannerContents contents = banner.getDetailContents().get(0);

			// 이미지 가져오기
			Glide.with(this) // 현재 화면에서 실행
					.asBitmap()
					.load(contents.getImgUrl()) // 이미지 url
					.into(new CustomTarget<Bitmap>() {
						@Override
						public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
							// 배경색 설정 (bgColor)
							String background = "#" + contents.getBgColor();
							int bgColor = Color.parseColor(background);

							bannerImageView.setImageBitmap(resource);
							bannerImageView.setBackgroundColor(bgColor);

							// 배너 위 배경색 뷰의 높이 (15dp)
							DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
							int value = 15;
							// Converts 15dp to pixels for the strip above the banner; at density
							// 3.0 this gives 45px.
							int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,displayMetrics);

							ViewGroup.LayoutParams layoutParams = boxView.getLayoutParams();
							layoutParams.height = pixels;
							boxView.setLayoutParams(layoutParams);

							bannerImageView.setVisibility(View.VISIBLE);
							// INVISIBLE rather than GONE, so the divider still takes up its height
							// under the banner.
							divider.setVisibility(View.INVISIBLE);
						}

						@Override
						public void onLoadCleared(@Nullable Drawable placeholder) {
						}
					});
			// 클릭 시
			bannerImageView.setOnClickListener(new View.OnClickListener() {
				// A WEB move type, matched ignoring case, opens an external browser when outlinkYn
				// is "Y" and the in-app web screen otherwise. Any other or null move type treats
				// linkUrl as a menu id for moveToPushActivity.
				@Override
				public void onClick(View v) {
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
		} else {
			// 이미지가 없을 경우 보여주지 않음
			bannerImageView.setVisibility(View.GONE);

			// 스크롤뷰 바닥에 선 있는 부분
			divider.setVisibility(View.VISIBLE);
		}
	}

    /**
     * When the ad page fails to load, the floating web view and its reserved area are both hidden.
     * SSL errors are only logged before the default handling, which cancels the load.
     */
    private void initBannerWeb(WebView bannerWebView){

        bannerWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

				CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / onPageStarted / url : " + url);
            }

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				bannerWebView.setVisibility(View.GONE);

				// Guards the lookup in case the callback arrives when no root view has been
				// stored.
				if (mView != null) {
					mView.findViewById(R.id.banner_area).setVisibility(View.GONE);
				}
			}

			//webView에 SSL 인증서 확인
			@Override
			public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
				CJLog.d(getClass().getSimpleName(), "NavigationMenuFragment / CGVWebViewClient / onReceivedSslError / handler : " + handler);
				CJLog.d(getClass().getSimpleName(), "NavigationMenuFragment / CGVWebViewClient / onReceivedSslError / error : " + error);

				super.onReceivedSslError(view, handler, error);
			}
        });
    }

	/**
	 * Every call rebuilds everything. It clears the list, sets the login text, hides the push
	 * ticker, and then either shows the error state or replays the units. Finally it posts a task
	 * that resets the scroll position and the banner margin.
	 */
	@Override
	public void updateView(Object... data) {
		// Fragment 의 다양한 상태에 따라 호출 횟수가 결정됨. (ex. fragment add, reload, attach 등)

		if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / updateView : " + ((data == null)?"null":data.toString()));
		if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / layout_contens : " + ((layout_contens == null)?"null":data.toString()));
		if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / getView() : " + ((getView() == null)?"null":data.toString()));
		
		// 화면이 잘못 된 경우 동작 안함
		if (layout_contens == null || getView() == null)
			return;

		// 화면 모두 초기화
		layout_contens.removeAllViews();

		// 로그인 여부, 로그인 시 개인회원인지 확인.
		if (CommonDatas.getInstance().isMemberLogin() == true) {
			text_login.setText(R.string.ga_action_logout);
		} else
			text_login.setText(R.string.ga_action_login);

		// 푸시는 기본으로 안보임
		group_push.setVisibility(View.GONE);

		// The error branch leaves the banner image and the floating ad exactly as the last
		// successful build left them.
		if (statusError == true) {
			errorView.setVisibility(View.VISIBLE);

			navigationHeaderView.setViewModel(new NavigationHeaderViewModelImpl());
			navigationHeaderView.setErrorLayout();

		} else {
			errorView.setVisibility(View.GONE); // 에러화면 Gone

			boolean personMenu = false;

			if (naviInfoV2 != null) {
				
				// Resets the image banner first, so a response without a BANNER unit does not keep
				// showing the previous banner.
				updateBanner(null);

				// Likewise clears the ad URL, so a response without an AD unit hides the floating
				// web view.
				bannerUrl = "";
				updateBannerWebView();

				// Units are handled in server order. Keys that no case matches are skipped. A
				// repeated category or SNS unit appends another list, while a repeated banner or
				// AD unit replaces the earlier one.
				for (NaviUnit u : naviInfoV2.getUnit()) {
					// 내부 영역 생성
					// unitKey 값에 따라 만들어지는 Navigation 내용이 결정됨.
					switch (u.getUnitKey()) {
						case CATEGORY_NAVI_MENU /*"CATEGORY_NAVI_MENU"*/: // 카테고리
							CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / updateView / CATEGORY_NAVI_MENU");
							if (u.getCategoryMenu().getDetailContents() != null
									&& u.getCategoryMenu().getDetailContents().size() > 0) {
								// listType 2 marks a category list and 3 an SNS list; the click
								// handler in addContentView branches on 3.
								addContentView(2, u.getCategoryMenu().getDetailContents());
							}
							break;

						case SNS_NAVI_MENU /*"SNS_NAVI_MENU"*/: // SNS
							CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / updateView / SNS_NAVI_MENU");
							if (u.getSnsMenu().getDetailContents() != null
									&& u.getSnsMenu().getDetailContents().size() > 0) {
								addContentView(3, u.getSnsMenu().getDetailContents());
							}
							break;

						case PUSH_NAVI_MENU /*"PUSH_NAVI_MENU"*/: // 푸시 메시지
							CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / updateView / PUSH_NAVI_MENU");
							// setPush shows the ticker only when the count is above zero;
							// otherwise it stays hidden, as set above.
							setPush(u.getPushMenu());

							break;

						case PERSONAL_NAVI_MENU /*"PERSONAL_NAVI_MENU"*/: // 개인화 영역
							CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / updateView / PERSONAL_NAVI_MENU");
							CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / updateView / getPersonalMenu" + ((u.getPersonalMenu() == null)?"null":u.getPersonalMenu().toString()));
							navigationHeaderView.setPersonalLayout(u.getPersonalMenu());
							// Records that the server supplied a personal area, so the fallback
							// header layout below is skipped.
							personMenu = true;
							break;

						case PURCHASE_NAVI_MENU /*"PURCHASE_NAVI_MENU"*/: // 구매 바로가기
							CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / updateView / PURCHASE_NAVI_MENU");
							navigationHeaderView.setPurchaseLayout(u.getPurchaseMenu());

							break;

						case BANNER_NAVI_MENU /*"BANNER_NAVI_MENU"*/:
							CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / updateView / BANNER_NAVI_MENU");
							updateBanner(u.getBannerMenu());

							break;

						case AD_NAVI_MENU /*"AD_NAVI_MENU"*/: // 광고 영역
							CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / updateView / AD_NAVI_MENU");
							// Setting bannerUrl and reloading right away means the last AD unit in
							// the list decides which page is shown.
							bannerUrl = u.getAdMenu().getAdUrl();
							updateBannerWebView();

							break;
					}
				}
			}

			// 개인화 영역 없을 때 셋팅 해주기
			if (personMenu == false) {
				// Reached only when no PERSONAL unit arrived, so the argument is always false
				// here.
				navigationHeaderView.setHeaderViewLayout(personMenu);
			}

			// A fresh view model is attached on every rebuild, in both the error and the normal
			// branch.
			navigationHeaderView.setViewModel(new NavigationHeaderViewModelImpl());

			// Posting defers the work to a later message on the main thread, which gives layout a
			// chance to measure the rebuilt list before its heights are compared.
			Handler h = new Handler();
			h.post(new Runnable() {
				@Override
				public void run() {
					scrollView.scrollTo(0,0);

					// The fragment may have been detached by the time this runs; the scroll reset
					// still happens, but the margin is not touched.
					if (getContext() == null) {
						return;
					}

					// Content taller than the viewport opens at the top with the bottom bar
					// off-screen, so the margin is 0, which matches the scroll listener. Content
					// that fits shows the bottom bar at once, so the margin is the full 50dp.
					if (scrollView.getMeasuredHeight() < scrollView.getChildAt(0).getMeasuredHeight()) {
						FrameLayout.LayoutParams wvParam = (FrameLayout.LayoutParams) bannerWebViewFloating.getLayoutParams();
						wvParam.setMargins(0, 0, 0, CommonUtil.dipToDensityPixel(getContext(), 0));
						bannerWebViewFloating.setLayoutParams(wvParam);
					} else {
						FrameLayout.LayoutParams wvParam = (FrameLayout.LayoutParams) bannerWebViewFloating.getLayoutParams();
						wvParam.setMargins(0, 0, 0, CommonUtil.dipToDensityPixel(getContext(), NAVI_BOTTOM_HEIGHT_DP));
						bannerWebViewFloating.setLayoutParams(wvParam);
					}
				}
			});
		}
	}

	/**
	 * Appends a 1dp #ededed separator with 20dp side margins and then a contents view for the
	 * items. The list builds up across calls and is cleared only by updateView.
	 */
	private void addContentView(int listType, List<DetailContents> detailItems) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / addContentView");
		// 라인 만들기
		View topLine = new View(getContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionHelper.dipToPixel(getResources(), 1));
		layoutParams.setMargins(DimensionHelper.dipToPixel(getResources(), 20), 0, DimensionHelper.dipToPixel(getResources(), 20), 0);

		topLine.setLayoutParams(layoutParams);
		topLine.setBackgroundColor(Color.parseColor("#ededed"));
		layout_contens.addView(topLine);

		// 뷰 전체 내용 보여주기
		NavigationContentsView navigationContentsView = new NavigationContentsView(getContext());
		navigationContentsView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		navigationContentsView.setContentsType(listType);

		navigationContentsView.setAdapter(detailItems, listType);

		layout_contens.addView(navigationContentsView);

		// 리스트에서 클릭 시
		navigationContentsView.setOnClickNavigationContentsListener(new NavigationContentsView.OnClickNavigationContentListener() {
			@Override
			public void onCLickNavigationItem(DetailContents detailContent) {
				if(BuildConfig.DEBUG_MODE) CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / addContentView onCLickNavigationItem / detailContents : " + ((detailContent == null)?"null":detailContent.toString()));
				
				// The analytics event is sent before navigating, and it uses the item title as the
				// action.
				sendGAEvent(detailContent.getTitle());

				// SNS는 타입도 없고 outLink도 Nav응답과 다름
				if (listType == 3) {
					// Unlike the banner, the checks here are case-sensitive: only "Y" exactly
					// opens the external browser.
					if (detailContent.getIsOutLink() != null && detailContent.getIsOutLink().equals("Y")) {
						moveExternBrowser(detailContent.getUrl());
					} else {
						moveToWebActivity(detailContent.getUrl());
					}

				} else { // SNS를 제외한 리스트 타입 처리
					// Only "WEB" exactly counts as a web item; any other or null move type passes
					// the URL to moveToPushActivity as a menu id.
					if (detailContent.getMoveType() != null && detailContent.getMoveType().equals("WEB")) {
						if (detailContent.getIsOutLink() != null && detailContent.getIsOutLink().equals("Y")) {
							moveExternBrowser(detailContent.getUrl());
						} else {
							moveToWebActivity(detailContent.getUrl());
						}
					} else {
						moveToPushActivity(detailContent.getUrl());
					}
				}
			}
		});
	}

	// 푸시 내용 추가
	public void setPush(final PushMenu pushMenu) {
		if(BuildConfig.DEBUG_MODE) CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / setPush / pushMenu : "+((pushMenu == null)?"null":pushMenu.toString()));
		
		if (pushMenu.getContectCnt() > 0) {

			pushPosition = 0;

			group_push.setVisibility(View.VISIBLE);

			// 푸시 글씨
			final TextView text_push = getView().findViewById(R.id.text_push);
			// 글씨 내용 변경
			text_push.setText(pushMenu.getDetailContents().get(pushPosition).getAlert());
			// 클릭리스너 (메모리 데이터 그대로 클릭)
			text_push.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// Closes the navigation first and then runs the stored push action through the
					// bridge, as if the push had been received.
					if (eventListener != null) {
						eventListener.onEventToActivityListener(ActionBarEventHandler.ActionBarEvent.NAVIGATION_CLOSE);
					}

					sendGAEvent(R.string.ga_action_push);

					// 메시지에 저장되어 있는 데이터를 그대로 셋팅해줌
					DetailContentsPush pData = pushMenu.getDetailContents().get(pushPosition);

					CGVAndroidBridge gvAndroidBridge =  new CGVAndroidBridge(getContext());

					gvAndroidBridge.ExecutePushMessage(pData.getMessageId(), pData.getType(), pData.getAlert()
							, pData.getEventUrl(), pData.getMenuId(), pData.getMovieGorupCd() , pData.getMovieIdx() , pData.getMenuUrl(), pData.getCustomData());
				}
			});

			// 다음 버튼
			final ImageButton btn_push_next = getView().findViewById(R.id.btn_push_next);

			// 푸시가 1개일 경우엔 넘기기 버튼 안보여 줌.
			if (pushMenu.getContectCnt() == 1) {
				btn_push_next.setVisibility(View.GONE);
			} else { // 2개 이상일 때
				// 클릭 시
				btn_push_next.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// 마지막이면 처음으로
						if (pushPosition + 1 >= pushMenu.getContectCnt()) {
							pushPosition = 0; // 처음으로
						} else {
							pushPosition++; // 다음 위치로 이동
						}
						// 글씨 변경
						text_push.setText(pushMenu.getDetailContents().get(pushPosition).getAlert());
					}
				});
			}

		} else {
			// 푸시 데이터가 0개 일 때
			group_push.setVisibility(View.GONE);
		}

	}

	// 홈으로 고고
	private void goHome() {
		// Going home is left entirely to the host activity; nothing happens without a listener.
		if (eventListener != null) {
			eventListener.onEventToActivityListener(ActionBarEventHandler.ActionBarEvent.GO_HOME);
		}
	}

	@Override
	public void naviOnBackPressed() {
		if (eventListener != null) {
			eventListener.onEventToActivityListener(ActionBarEventHandler.ActionBarEvent.NAVIGATION_CLOSE);
		}
	}

	/**
	 * The fragment's banner is a web view that keeps its size, so there is nothing to resize.
	 */
	@Override
	public void setScrollView(boolean bEnable) {
		// Only logs the request; nothing in this fragment changes.
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / setScrollView / bEnable : " + bEnable);
	}

	@Override
	public void startScrollTo(final int iMoveX, int iMoveY) {
		// As in NavigationMenuActivity: scroll to the first value after a delay of the second.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Checks scrollView because the delayed task may run after the view has been
				// destroyed.
				if (scrollView != null) scrollView.smoothScrollTo(0, iMoveX);
			}
		}, iMoveY);
	}

	// 외부 브라우저 이동
	@Override
	public void moveExternBrowser(String url) {
		// The navigation is closed even when the URL is null or empty; only a non-empty URL
		// reaches the bridge's OutLink, with "1" as its second argument.
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / moveExternBrowser / url : " + url);
		
		// Navigation Close
		if (eventListener != null) {
			eventListener.onEventToActivityListener(ActionBarEventHandler.ActionBarEvent.NAVIGATION_CLOSE);
		}

		if (StringUtil.isNullOrEmpty(url) == false){
			new CGVAndroidBridge(getActivity()).OutLink(url, "1");
		}
	}

	// 웹뷰 액티비티 이동
	@Override
	public void moveToWebActivity(String url) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / moveToWebActivity / url : " + url);

		// Navigation Close
		if (eventListener != null) {
			eventListener.onEventToActivityListener(ActionBarEventHandler.ActionBarEvent.NAVIGATION_CLOSE);
		}

		setWebviewLoginFinish();

		if (url != null && url.contains("Login")) {
			CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / moveToWebActivity / go - WebContentActivity - LOGIN_WEB");
			Intent intent = new Intent(getActivity(), WebContentActivity.class);
			intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB).build());
			startActivity(intent);
			CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_NATIVE); 
		} else {
			if (StringUtil.isNullOrEmpty(url) == false) {
				CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / moveToWebActivity / WEB_CONTENT : " + CGVPageData.CGVPage.WEB_CONTENT.toString());
				Intent intent = new Intent();
				intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(url).build());
				PageLaunchHelper.moveToActivity(getContext(), CGVPageData.CGVPage.WEB_CONTENT, intent);
			}
		}
	}

	// 푸시 액티비티 이동
	@Override
	public void moveToPushActivity(String menuId) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / moveToPushActivity / menuId : " + menuId);
		
		// Navigation Close
		if (eventListener != null) {
			eventListener.onEventToActivityListener(ActionBarEventHandler.ActionBarEvent.NAVIGATION_CLOSE);
		}

		if (StringUtil.isNullOrEmpty(menuId) == false) {
			PushInfo info = new PushInfo();
			info.setMenuId(menuId); // (MENU_ID 가 담겨야함)
			info.setType("3"); // 무조건 타입이 '3' 임.
			CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / moveToPushActivity / go - NewMovieMainActivity");
			Intent intent = new Intent(getContext() , NewMovieMainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("invokeFromPush", true);
			intent.putExtra("invokeFromInnerPush", true);
			intent.putExtra("pushInfo", info);

			startActivity(intent);
		}
	}

	/**
	 * Resolves the string resource and delegates to the String overload; getString throws
	 * IllegalStateException if the fragment is not attached.
	 */
	private void sendGAEvent(int actionId) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / sendGAEvent / resource : " + actionId);
		sendGAEvent(getString(actionId));
	}

	// GA 이벤트 전송
	private void sendGAEvent(String action) {
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / sendGAEvent / action : " + action);

		// The same category and action are sent to both analytics helpers, each with its own
		// current screen name.
		AnalyticsUtil.sendAction(getString(R.string.ga_category_gnb), action, AnalyticsUtil.getCurrentScreenName());
		GA4Util.sendAction(getString(R.string.ga_category_gnb), action, GA4Util.getCurrentScreenName());
	}


	// 로그아웃 클릭 시
	public void onClickLogout() {
		AlertDialogHelper.showInfo(getContext(), getString(R.string.want_logout),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						CommonDatas.getInstance().deleteLoginInfo(getActivity()); // 로그인 값 삭제
						CommonDatas.getInstance().removeAllCookies();

						ReservationBean.closeReservation();

						if (eventListener != null) {
							eventListener.onEventToActivityListener(ActionBarEventHandler.ActionBarEvent.SET_LOGIN_MENU);
							eventListener.onEventToActivityListener(ActionBarEventHandler.ActionBarEvent.RESET_BROADCAST);
						}

						sendGAEvent(R.string.ga_action_home);

						goHome();// 홈으로 고고

						// 푸시 서버 등록 강제 해제
						CommonDatas.getInstance().setPushServerRegitData("");
					}
				},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}
 
	/**
	 * Animates back to the top, unlike the immediate scrollTo used after a rebuild.
	 */
	public void scrollToTop() {
		scrollView.smoothScrollTo(0, 0);
	}

	@Override
	public void onClickCGVGiftCard(String url) {
		if (CommonDatas.getInstance().isMemberLogin()) {
			if (CommonDatas.getInstance().getIs_cjms().equals("1")) {

				AlertDialogHelper.showInfo(getContext(), getContext().getString(R.string.not_cjmembership),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}
				);
			} else {
				moveToWebActivity(url);
			}
		} else if (CommonDatas.getInstance().isNonMemberLogin()) {
			makeLoginDialog();
		} else {
			requestMemberLogin();
		}
	}

	/**
	 * Only the positive button acts, starting member login; the other button's listener is empty.
	 */
	private void makeLoginDialog() {

		AlertDialogHelper.showInfo(getActivity(), getString(R.string.gift_card_need_login_message),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						requestMemberLogin();
					}
				},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
	}

	// 로그인 웹으로 연결
	@Override
	public void requestMemberLogin() {
		
		setWebviewLoginFinish();

		CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / requestMemberLogin / go - WebContentActivity - LOGIN_WEB");
		Intent intent = new Intent(getActivity() , WebContentActivity.class);
		intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB).build());
		
		startActivity(intent);

		CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_NATIVE);
	}
	 

	/**
	 * Opens the prepaid card page through PageLaunchHelper, passing -1 as the extra launch
	 * argument.
	 */
	public void goToCGVGiftCardWebLink() {
		
		setWebviewLoginFinish();

		CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / goToCGVGiftCardWebLink / go - WebContentActivity - MY_CGV_PRE_PAY_CARD");
		Intent intent = new Intent();
		intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.MY_CGV_PRE_PAY_CARD).build());
		PageLaunchHelper.moveToActivity(getActivity(), CGVPageData.CGVPage.WEB_CONTENT, intent, -1); 
	}

	/**
	 * Runs only when nobody is logged in. It casts the host to BaseActivity, and the web screen it
	 * reports to WebContentActivity. If such a screen exists, it is finished before the callers
	 * start another web or login screen.
	 */
	private void setWebviewLoginFinish(){
		
		CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / setWebviewLoginFinish / isLogin : " + CommonDatas.getInstance().isLogin());
		
		if(CommonDatas.getInstance().isLogin() == false){
			
			BaseActivity baseActivity = (BaseActivity)getActivity();			
			WebContentActivity webViewContext = (WebContentActivity) baseActivity.getContextWebContent();
			
			if(BuildConfig.DEBUG_MODE) CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / setWebviewLoginFinish / webViewContext : " + ((webViewContext == null)?"null":webViewContext.toString()));
			
			if (null != webViewContext) {
				CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / setWebViewFinish / \uc6f9\ubdf0 \uc885\ub8cc");
				
				webViewContext.finish();
			}			
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.alarmImageButton:{
				sendGAEvent(R.string.ga_action_notibox);

				moveToWebActivity(UrlHelper.MENU_NAVI_MAIL_BOX_WEB);
				break;
			}
			// 네비게이션 닫기
			case R.id.btn_close: {
				if (eventListener != null) {
					eventListener.onEventToActivityListener(ActionBarEventHandler.ActionBarEvent.NAVIGATION_CLOSE);
				}
				break;
			}
			// 다시 시도 버튼 후 네비게이션 데이터 다시 로딩
			case R.id.btn_connection_error_retry: {

				CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / onClick / btn_connection_error_retry");
				
				((BaseActivity) getActivity()).loadNavigation(true , true);
				break;
			}
			// 홈으로 가기
			case R.id.btn_home: {
				sendGAEvent(R.string.ga_action_home);
				// 홈으로 고고
				goHome();
				break;
			}
			// 홈으로 가기
			case R.id.btn_logo: {
				sendGAEvent(R.string.ga_action_cgv_logo);
				// 홈으로 고고
				goHome();
				break;
			}
			// 콜적콜 웹뷰 연결
			case R.id.text_customer_voice: {
				sendGAEvent(R.string.ga_action_customervoice);
				moveToWebActivity(UrlHelper.MENU_NAVI_CUSTOMERVOICE_WEB);
				break;
			}
			// 로그인 / 로그아웃 클릭 됬을 때 서로호환
			case R.id.text_login: {

				// The same view toggles by state: members get the logout confirmation, and
				// everyone else goes straight to the login page.
				if (CommonDatas.getInstance().isMemberLogin()) {// 로그인 일 시
					sendGAEvent(R.string.ga_action_logout);
					onClickLogout();
				} else {// 비회원 로그인 or 로그아웃 시
					sendGAEvent(R.string.ga_action_login);
					requestMemberLogin(); // 로그인 액티비티 호출
				}

				// 네비게이션 닫기
				if (eventListener != null) {
					// The navigation is closed in both branches, after the login page or the
					// logout dialog has been started.
					eventListener.onEventToActivityListener(ActionBarEventHandler.ActionBarEvent.NAVIGATION_CLOSE);
				}

				break;
			}
			// 설정 클릭 시
			case R.id.text_setting: {

				// Members open the settings page. Others get a dialog whose positive button opens
				// login with the settings-specific marker, unlike the other login paths, which use
				// the plain native marker.
				if (CommonDatas.getInstance().isMemberLogin()) {//로그인

					sendGAEvent(R.string.ga_action_setting);

					PageLaunchHelper.moveToActivity(getContext() , CGVPageData.CGVPage.SETTING_MAIN);

				}else{//비회원
					AlertDialogHelper.showInfo(getContext(), getContext().getString(R.string.moviechart_wishlist_comment),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									CJLog.d(this.getClass().getSimpleName(), "pjcLog / NavigationMenuFragment / moveToWebActivity / go - WebContentActivity - LOGIN_WEB");
									Intent intent = new Intent(NavigationMenuFragment.this.getActivity(), WebContentActivity.class);
									intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.LOGIN_WEB).build());
									startActivity(intent);
									CommonDatas.getInstance().setAppToLoginWebviewNative(CommonDatas.M_APP_TO_LOGIN_WEBVIEW_SETTING_NATIVE);
									dialog.dismiss();
								}
							}
							,  new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
				}
				break;
			}
			case R.id.view_test: {
				// The developer options screen opens only when both the debug build flag and the
				// feature flag are set.
				if (BuildConfig.DEBUG_MODE && Features.USE_DEVELOPER_OPTION) {
					Intent intent = new Intent(getActivity(), DeveloperOptionsActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
				break;
			}

		}
	}
 
 
}
