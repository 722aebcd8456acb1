package com.syderel.cgv.movieapp.webcontents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.CGVApplication;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.ImageDownloadPopupView;
import com.syderel.cgv.movieapp.domain.movielog.StarPoint;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.legacy.reservation.CheckAbleScheduleBackgroundWork;
import com.syderel.cgv.movieapp.movielog.data.StarPointData;
import com.syderel.cgv.movieapp.movielog.starpoint.StarPointActivity;
import com.syderel.cgv.movieapp.newmain.MainSelectTabManager;
import com.syderel.cgv.movieapp.newmain.MainTabPageType;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;

public class CGVAndroidBridge implements WebBridgeInteface,BackgroundWorker.BackgroundWorkEventListener{

    private Context context;
    private ImageDownloadPopupView imageDownloadPopupView;
    private Activity activity;
    private BackgroundWorker backgroundWorker;
    private PosterDownloadData mPosterDownloadData;

    private OnJavaScriptActionListener onJavaScriptActionListener;

	@Override
	@JavascriptInterface
	public void MovieChartInEventDetailCall(String type, String url) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / MovieChartInEventDetailCall / type : " + type + " / url : " + url);
		// Nothing opens when no context is set.
		if (context != null) {
			CJLog.d(getClass().getSimpleName(), "dbgLog / CGVAndroidBridge / MovieChartInEventDetailCall / go - WebContentActivity");

			Intent intent = new Intent(context, WebContentActivity.class);
			// The event page URL combines the event menu, the page's url and its type.
			intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.MENU_NAVI_EVENT_WEB).setEventUrl(url).setUrlType(type).build());
			startActivity(intent);
		}
	}

	@Override
	@JavascriptInterface
	public void ClosingWeb(String s) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / ClosingWeb / s : " + s);

        // The close event goes to the hosting screen for every value of s, before the branch on s
        // below.
        if(activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).onEventToActivityListener(ActionBarEventHandler.ActionBarEvent.NAVIGATION_CLOSE);
        }

        if("MY".equals(s) || "THEATER".equals(s)){
            finish();
        }else if("MOBILE_TICKET".equals(s)){ // 모바일상영권
            Intent i = new Intent(context, NewMovieMainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("openMobileTicketList", true);
            // The next resume tab is set before launching, so the main screen reopens on the home
            // tab.
            MainSelectTabManager.getInstance().setNextMainResumeTabPageType(MainTabPageType.HOME_TAB_PAGE);
            PageLaunchHelper.moveToActivity(context, i);
        }else if("MAIN".equals(s)) { // 메인화면

            if (activity != null) {
                // The MAIN branch casts without an instanceof check, so activity must be a
                // BaseActivity here.
                WebContentActivity webViewContect = (WebContentActivity) ((BaseActivity) activity).getContextWebContent();

                if (BuildConfig.DEBUG_MODE) {
                    CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / setWebViewFinish / ClosingWeb / webViewContext : " + (webViewContect == null ? "null" : webViewContect.toString()));
                }

                if (webViewContect != null) {
                    CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / ClosingWeb / 웹뷰 종료");
                    webViewContect.finish();
                }

                PageLaunchHelper.openMainToHomeTabPage(activity);
                // Keeps the closing screen in place while the main screen fades in.
                activity.overridePendingTransition(R.anim.hold, com.facebook.R.anim.abc_fade_in);
            }
        }else if("DIARY".equals(s)){
        	if (activity != null) {
                // DIARY closes with RESULT_CANCELED, while the fallback closes with RESULT_OK.
                activity.setResult(Activity.RESULT_CANCELED);
				finish();
            }
        }else if("NONHEADER".equals(s)) {
            // When the screen shows an action bar, NONHEADER closes nothing beyond the close event
            // sent above.
            if(activity != null && activity instanceof WebContentActivity) {
                WebContentActivity webViewContext = (WebContentActivity) activity;
                if(webViewContext.getIsNoActionBar()) {
                    finish();
                }
            }
        }else if("PARKING".equals(s)) {
            // The listener takes precedence. The screen is only closed with a result when no
            // listener is registered.
            if(onJavaScriptActionListener != null) {
                onJavaScriptActionListener.actionWebClose(s);
            } else if (activity != null) {
                // -1 is the value of Activity.RESULT_OK, so this closes with the same result code
                // as the fallback branch below.
                setResult(-1, null);
                finish();
            }
        }
        else if("FAST_ORDER".equals(s)){ // 빠른주문
            if(activity != null) {
                Intent intent = new Intent(context, NewMovieMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("IntentCallJavascriptInterface", "javascript:gfnMorderReload()");
                // The main screen is told to resume on the fast order tab and run the reload
                // script carried in the extra.
                MainSelectTabManager.getInstance().setNextMainResumeTabPageType(MainTabPageType.FAST_ORDER_TAB_PAGE);
                PageLaunchHelper.moveToActivity(context, intent);
            }
        }else {
			if(activity != null) {
                setResult(Activity.RESULT_OK, null);
				finish();
			}
        }
	}
	
	@Override
	@JavascriptInterface
	public void ClosingWebSetUp(String s) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / ClosingWebSetUp / s : " + s);
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / ClosingWebSetUp / activity : " + activity);
		if(activity != null) {
			PageLaunchHelper.openMainToHomeTabPage(activity);

			// The main home page is launched first. The web content screen is finished 1000 ms
			// later, through setWebViewFinish.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					setWebViewFinish();
				}
			}, 1000);
		}
	}

	/**
	 * Assumes activity is a BaseActivity. The cast throws ClassCastException otherwise. A null web
	 * content means nothing is finished.
	 */
	private void setWebViewFinish() {
		WebContentActivity webViewContect = (WebContentActivity) ((BaseActivity) activity).getContextWebContent();

		if(BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "dbgLog / CGVAndroidBridge / setWebViewFinish / webViewContext / webViewContext : " + (webViewContect == null ? "null" : webViewContect.toString()));
		}

		if (webViewContect != null) {
			CJLog.d(getClass().getSimpleName(), "dbgLog / CGVAndroidBridge / setWebViewFinish / 웹뷰 종료");
			webViewContect.finish();
		}
	}
	
	@Override
	@JavascriptInterface
	public void GoMainAndSelectTab(String tabIndex) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / GoMainAndSelectTab / tabIndex : " + tabIndex);

		if(activity != null) {
			// A tabIndex that is not a number becomes -1 before the tab lookup.
			MainTabPageType mainTabPageType = MainTabPageType.from(CommonUtil.parseInt(tabIndex, -1));
			PageLaunchHelper.openMainToSelectTabPage(context, mainTabPageType);
		}
	}

	@Override
	@JavascriptInterface
	public void GoMainAndSelectTabFromKey(String menuKey, String webUrl) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / GoMainAndSelectTabFromKey / menuKey : " + menuKey + " / url : " + webUrl);

		if(activity != null) {
			MainTabPageType mainTabPageType = MainTabPageType.from(menuKey); // menuKey - mainTabPageType
			PageLaunchHelper.openMainToSelectTabPage(context, mainTabPageType, new WebContentsUrlBuilder(webUrl).build());
		}
	}

	@Override
	@JavascriptInterface
	public void SetStillCutImg(String s) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / SetStillCutImg / s : " + s);
		Intent intent = new Intent();
		intent.putExtra("URL", StringUtil.getURLDecodingString(s));
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	@Override
	@JavascriptInterface
	public void SetTrailerImg(String imgurl, String trailerurl) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / SetTrailerImg / imgurl : " + imgurl + " / trailerurl : " + trailerurl);
		Intent intent = new Intent();
		intent.putExtra("IMAGEURL", StringUtil.getURLDecodingString(imgurl));
		intent.putExtra("TRAILER", StringUtil.getURLDecodingString(trailerurl));
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	@Override
	@JavascriptInterface
	public void WriteComment(String movieIdx, String movieName, String isView, String nextPage) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / WriteComment / movieIdx : " + movieIdx + " / movieName : " + movieName + " / isView : " + isView + " / nextPage : " + nextPage);
		StarPointData data = new StarPointData();
		data.setMovieIdx(movieIdx);
		data.setMovieName(StringUtil.getURLDecodingString(movieName));
		// Unlike EditComment, isView is passed through as the raw string here rather than
		// converted to a boolean.
		data.setIsReview(isView);
		data.setNextPage(StringUtil.getURLDecodingString(nextPage));

		if (activity != null) {
			Intent intent = new Intent(activity, StarPointActivity.class);
			intent.putExtra("DATA", data);
			intent.putExtra("IS_WEB", true);
			// Writing and editing both use request code 4000. The edit case is told apart only by
			// the TAG_EDIT_STARPOINT extra.
			startActivityForResult(intent, 4000);
		}
	}

	@Override
	@JavascriptInterface
	public void EditComment(String movieIdx, String movieName, String isView, String isShowView ,String myPoint, String commentText, String commentIdx, String nextPage) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / WriteComment / movieIdx : " + movieIdx + " / movieName : " + movieName + " / isView : " + isView
				+ " / isShowView : " + isShowView + " / myPoint : " + myPoint + " / commentText : " + commentText
				+ " / commentIdx : " + commentIdx + " / nextPage : " + nextPage);

		StarPoint data = new StarPoint();
		data.setMovieIndex(movieIdx);
		data.setMovieTitle(StringUtil.getURLDecodingString(movieName));
		// Only an exact, case-sensitive "Y" counts as true. isShowView and isView must not be
		// null, or equals throws.
		data.setShowView(isShowView.equals("Y"));
		data.setRealWatch(isView.equals("Y"));
		data.setEggPoint(myPoint);
		data.setContents(StringUtil.getURLDecodingString(commentText));
		data.setCommentIndex(commentIdx);
		data.setLinkUrl(StringUtil.getURLDecodingString(nextPage));

		if (activity != null) {
			Intent intent = new Intent(activity, StarPointActivity.class);
			intent.putExtra(StarPoint.class.getName(), data);
			intent.putExtra("IS_WEB", true);
			intent.putExtra("TAG_EDIT_STARPOINT", true);
			startActivityForResult(intent, 4000);
		}
	}

	@Override
	@JavascriptInterface
	public void MoveGiftshop() {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / MoveGiftshop");
		// Uses the application context rather than the screen's, so this runs even when no
		// activity is set.
		PageLaunchHelper.openMainToSelectTabPage(CGVApplication.getContext(), MainTabPageType.GIFTSHOP_PAGE);
	}

	@Override
	@JavascriptInterface
	public void SendAnsimAuthData(String resultCd, String safeCardNo, String cavv, String xid, String eci) {
		// Only resultCd and eci are logged. The card number, cavv and xid stay out of the log.
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / SendAnsimAuthData / resultCd : " + resultCd
				+ " / eci : " + eci);

		// With no listener registered, the authentication result is dropped without any callback.
		if(onJavaScriptActionListener != null) {
			onJavaScriptActionListener.actionPaySafetyAuth(resultCd, safeCardNo, cavv, xid, eci);
		}
	}

	@Override
	@JavascriptInterface
	public void SendCheckAuthData(String resultCd, String ipinCi, String birthDay) {
		// ipinCi and birthDay are left out of the log.
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / SendCheckAuthData / resultCd : " + resultCd);
		if(onJavaScriptActionListener != null) {
			onJavaScriptActionListener.actionCheckUserAuth(resultCd, ipinCi, birthDay);
		}
	}

	@Override
	@JavascriptInterface
	public void SendPhonePayAuthData(String resultCd, String resultMsg, String u_cellphone, String cg_data, String cg_service, String cg_product, String cg_date, String cg_time) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / SendPhonePayAuthData / resultCd : " + resultCd + " / resultMsg : " + resultMsg + " / mobileNumber : " + u_cellphone);

		if(onJavaScriptActionListener != null) {
			onJavaScriptActionListener.actionPayMobileAuth(resultCd, resultMsg, u_cellphone, cg_data, cg_service, cg_product, cg_date, cg_time);
		}
	}

	@Override
	@JavascriptInterface
	public void SendKakaoPayAuthData(String resultCd, String resultMsg, String total_amount, String tid, String partner_order_id, String approve_key, String kakaoPayUseKey) {
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / SendKakaoPayAuthData / resultCd : " + resultCd + " / resultMsg : " + resultMsg + " / kakaoPayTotalAmount : " + total_amount);

		if(onJavaScriptActionListener != null) {
			onJavaScriptActionListener.actionPayKakao(resultCd, resultMsg, total_amount, tid, partner_order_id, approve_key, kakaoPayUseKey);
		}
	}

	@Override
	@JavascriptInterface
	public void PosterDownload(String url, String showDialog){
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / PosterDownload / url : " + url + " / showDialog : " + showDialog);
		// The two-argument form always delegates with type "0".
		PosterDownload(url,showDialog,"0");
	}

	@Override
	@JavascriptInterface
	public void PosterDownload(final String url, final String showDialog, final String type) {

		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / PosterDownload / url : " + url + " / showDialog : " + showDialog + " / type : " + type);
		if(activity != null) {
			// Without storage permission, keep the request until permission is granted
			if(!CGVPermissionTool.getStoragePermissionCheckAndRequest(activity, 7001)){

				// Only the latest request is kept while permission is pending. An earlier pending
				// request is replaced, not queued.
				if(mPosterDownloadData != null){
					mPosterDownloadData = null;
				}

				mPosterDownloadData = new PosterDownloadData(url,showDialog,type);
				return;
			}

			imageDownloadPopupView = new ImageDownloadPopupView(activity, StringUtil.getURLDecodingString(url), new ImageDownloadPopupView.OnImageDownloadListener() {
				@Override
				public void onDownloadImage(final String url) {
					// The save and the dismiss run on the UI thread, since the popup is a view
					// owned by activity.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / PosterDownload / onDownloadImage / url : " + url + " / showDialog : " + showDialog + " / type : " + type);
							// type is parsed with CommonUtil.parseInt, so the two-argument
							// overload saves with type 0.
							CommonUtil.saveImage(activity.getApplicationContext(), StringUtil.getURLDecodingString(url), CommonUtil.parseInt(type));
							imageDownloadPopupView.dismiss();
						}
					});
				}
			});

			// When the flag does not read as agreement, the image is saved at once, with no
			// prompt.
			if(StringUtil.getBooleanFromAgreementValue(showDialog)) {
				imageDownloadPopupView.show();
			}else {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						CommonUtil.saveImage(activity.getApplicationContext(), StringUtil.getURLDecodingString(url), CommonUtil.parseInt(type));
					}
				});
			}  
		}
	}

	/**
	 * Holds the raw PosterDownload arguments for a retry once storage permission arrives. The url
	 * is stored undecoded.
	 */
	public class PosterDownloadData {

		protected String mUrl;
		protected String mShowDialog;
		protected String mType;

		public PosterDownloadData(String url, String showDialog, String type) {
			mUrl = url;
			mShowDialog = showDialog;
			mType = type;
		}
	}

	@Override
	@JavascriptInterface
	public void PermissionCheckAndRequest(String permissionName) {

		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / PermissionCheckAndRequest");
		// Requires activity to be a BaseActivity whose getContextWebContent returns a
		// WebContentActivity. A null result throws on the next line.
		WebContentActivity webViewContect = (WebContentActivity) ((BaseActivity) activity).getContextWebContent();
		webViewContect.permissionCheckAndRequest(permissionName);
	}

	/**
	 * Builds a call such as "javascript:onPick(true)" from callbackFunction "onPick" and result
	 * true. It is sent only while the web view is in the foreground.
	 */
	private void gallerySendJavaScript(WebContentActivity webViewContext, String callbackFunction, boolean result) {

		boolean hasWebForeground = ((BaseActivity) activity).getHasWebForeground();
		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / gallerySendJavaScript / hasWebForeground : " + hasWebForeground);
		
		if(hasWebForeground) {

			if(BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / gallerySendJavaScript / webViewContext : " + (webViewContext == null ? "null" : webViewContext.toString()));
			}

			if (webViewContext != null) {
				webViewContext.sendJavaScript(("javascript:" + callbackFunction + "(" + result + ")"));
			}
		}
	}

	/**
	 * 좌석 예매 전 스케쥴 체크
	 */
	@Override
	@JavascriptInterface
	public void ReserveBySeat(String theaterCode, String movieCode, String screenCode, String playDate, String timeCode) {

		CJLog.d(getClass().getSimpleName(), "dbgLog / JavascriptInterface - CGVAndroidBridge / ReserveBySeat / theaterCd : " + theaterCode + " / movieCd : "+movieCode+" / screenCd : "+screenCode+" / playYmd : "+playDate+" / playNum : "+timeCode);

        // The ticket is built from codes only. Screen and ScreenTime each also carry the movie
        // code.
        Movie movie = new Movie();
        movie.setCode(movieCode);
        Theater theater = new Theater();
        theater.setCode(theaterCode);
        Screen screen = new Screen();
		screen.setMovieCode(movieCode);
        screen.setCode(screenCode);
        ScreenTime screenTime = new ScreenTime();
        screenTime.setMovieCode(movieCode);
        screenTime.setTimeCode(timeCode);
        screenTime.setPlayDate(playDate);

        Ticket ticket = new Ticket();
        ticket.setMovie(movie);
        ticket.setTheater(theater);
        ticket.setScreen(screen);
        ticket.setScreenTime(screenTime);

        // The schedule check is queued before execute. backgroundWorker must already be set, and
        // results return to this object through the indicator proxy.
        backgroundWorker.addBackgroundWork(new CheckAbleScheduleBackgroundWork(ticket));
        BackgroundWorkEventListenerIndicatorProxy backgroundWorkEventListenerProxy = new BackgroundWorkEventListenerIndicatorProxy(this, context);
        backgroundWorker.execute(2, backgroundWorkEventListenerProxy);

	}


}
