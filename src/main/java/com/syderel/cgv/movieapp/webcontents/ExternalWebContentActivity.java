/*
 * Shows one web page, passed in through an intent, in a WebView with a title bar, progress bar,
 * pull-to-refresh, an optional scroll-to-top button, and two overlays: one for a timeout and one
 * for a lost network. onCreate finds the views, reads the intent, sets the title, configures the
 * WebView and then loads the URL. Each load arms a 50-second timer that shows the timeout overlay,
 * unless a finished page matching the started URL cancels it while the network is up. On API 24
 * and above, a default-network callback toggles the network-error overlay. Long-pressing an image
 * offers a save item, which may first wait for storage permission and then resumes from
 * onRequestPermissionsResult.
 */
package com.syderel.cgv.movieapp.webcontents;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.widget.util.Utils;

public class ExternalWebContentActivity extends BaseActivity implements View.OnClickListener {
	
/**
 * Intent extra keys. The URL is required, the title and subtitle are optional, and the top-button
 * flag defaults to false.
 */
public static final String REQUEST_LOAD_WEB_URL = "REQUEST_LOAD_WEB_URL";
public static final String REQUEST_LOAD_WEB_TITLE = "REQUEST_LOAD_WEB_TITLE";
public static final String REQUEST_LOAD_WEB_SUB_TITLE = "REQUEST_LOAD_WEB_SUB_TITLE";
public static final String REQUEST_TOP_BUTTON = "REQUEST_TOP_BUTTON";

private final int HANDLER_SCROLL_TOP_BUTTON_REMOVE_INDEX = 0;
/**
 * Message code that loadUrl posts with a delay; mReTryConnectionHandler reacts to it by showing
 * the timeout overlay.
 */
private final int HANDLER_RETRY_CONNECTION_INDEX = 1;

private CGVWebView webView;
private ProgressBar pgBar;
private CGVAndroidBridge androidBridge;
private String loadUrl;
private String mTitle;
private FrameLayout mLayoutViewContents;
private View mLayoutViewTimeout; //TimeoutView
private View mLayoutViewNetworkError; //NetworkErrorView
private Button mBtnNetworkReTry;
private Button mBtnTimeoutReTry;
/**
 * Menu item id for the image-save entry; onMenuItemClick matches on it.
 */
private final int ID_SAVE_IMAGE = 1;
/**
 * Image URL held while storage permission is being requested; onRequestPermissionsResult reads it
 * once permission is granted.
 */
private String mDoSaveImageData;
private boolean mIsTopButton = false;
private Context mContext;
/**
 * Static, so every instance of this activity shares it. The network callback compares against it,
 * so it reacts only to a change of state: a second onLost in a row does not show the overlay
 * again.
 */
public static boolean isConnectedNetwork = true;
private ConnectivityManager.NetworkCallback mNetworkCallback;
private SwipeRefreshLayout swipeRefreshLayout;
/**
 * Written only from onPageScrolled while the top button is enabled. It is true when the page is
 * within 70 px of the top.
 */
boolean isScrollTop = false;
/**
 * URL of the last load that started. onPageFinished compares against it to decide whether the
 * finished load is the one being timed.
 */
private String mPageStartUrl = "";
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setMainView(R.layout.webcontents_activity, false);
	mContext = ExternalWebContentActivity.this;
	
	// Network events reach the overlays through runOnUiThread. Because onCreate itself runs on the
	// UI thread, those posted updates run after the views below have been found.
	checkNetwork();

	swipeRefreshLayout = findViewById(R.id.swipeLayout);
	swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
		@Override public void onRefresh() {
			// Reloads the current page; the spinner is cleared in onPageFinished.
			if(webView != null) {
				webView.reload();
			}
		}
	});


	webView = (CGVWebView) findViewById(R.id.webView);
	
	pgBar = (ProgressBar) findViewById(R.id.pgBar);
	findViewById(R.id.btn_scroll_up).setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Animates the WebView's scrollY property from its current value to 0 over 400 ms.
			ObjectAnimator anim =  ObjectAnimator.ofInt(webView, "scrollY", webView.getScrollY(), 0);
			anim.setDuration(400);
			anim.start();
		}
	});
	
	mLayoutViewContents = (FrameLayout) findViewById(R.id.layout_activity_web_contents);
	
	mLayoutViewTimeout = findViewById(R.id.time_out_Layout);
	mBtnTimeoutReTry = (Button) mLayoutViewTimeout.findViewById(R.id.btn_loadurl_time_out_retry);
	// Both retry buttons go to this activity's onClick, which reloads the page.
	mBtnTimeoutReTry.setOnClickListener(this);
	
	
	mLayoutViewNetworkError = findViewById(R.id.networkerror_layout);
	mBtnNetworkReTry = (Button) mLayoutViewNetworkError.findViewById(R.id.btn_connection_error_retry);
	mBtnNetworkReTry.setOnClickListener(this);
	
	// intent에서 URL을 받음
	handleIntent(getIntent());
	
	// Order matters. handleIntent must fill loadUrl first, and initWebView must attach the bridge
	// and listeners before the first load so that load's callbacks are caught.
	initNavigation();
	initWebView();
	loadUrl();
}

private void checkNetwork() {
	// registerDefaultNetworkCallback needs API 24. Older devices get no callback, so
	// isConnectedNetwork keeps whatever value it already holds.
	if(Build.VERSION.SDK_INT >= 24) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / ExternalWebContentActivity / onWindowFocusChanged / 화면 보여짐");
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		
		mNetworkCallback = new ConnectivityManager.NetworkCallback() {
			@Override
			public void onAvailable(Network network) {
				if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / ExternalWebContentActivity / onCreate / NetworkCallback - onAvailable / network : " + network + " / isConnectedNetwork : " + isConnectedNetwork);
				// Only a change from disconnected to connected hides the overlay. The flag is set
				// afterwards so this check still sees the previous state.
				if(!isConnectedNetwork) {
					startNetworkCheck(true);
				}
				isConnectedNetwork  = true;
				
			}
			
			@Override
			public void onLost(Network network) {
				if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / ExternalWebContentActivity / onCreate / NetworkCallback - onLost / network : " + network + " / isConnectedNetwork : " + isConnectedNetwork);
				// Only a change from connected to disconnected shows the network-error overlay.
				if(isConnectedNetwork) {
					startNetworkCheck(false);
				}
                
                isConnectedNetwork  = false;
            }
			
			@Override
			public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / ExternalWebContentActivity / onCreate / NetworkCallback - onCapabilitiesChanged / network : " + network + " / networkCapabilities : " + networkCapabilities);
			}
			
			@Override
			public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / ExternalWebContentActivity / onCreate / NetworkCallback - onLinkPropertiesChanged / network : " + network + " / linkProperties : " + linkProperties);
			}
		};
		// Registered here and unregistered in onDestroy.
		connMgr.registerDefaultNetworkCallback(mNetworkCallback);
	}
}

@Override
protected void onNewIntent(Intent intent) {
	super.onNewIntent(intent);
	// New Intent를 전달 받음
	handleIntent(intent);
}

protected void handleIntent(Intent intent) {
	loadUrl = intent.getStringExtra(REQUEST_LOAD_WEB_URL);
	mIsTopButton = intent.getBooleanExtra(REQUEST_TOP_BUTTON, false);
}

protected void loadUrl() {
	// A null or empty URL closes the activity instead of loading anything.
	if (StringUtil.isNullOrEmpty(loadUrl)) {
		CJLog.error("URL is empty!");
		finish();
		return;
	}

	if (webView != null) {
		// Clears any pending timeout before arming a new 50,000 ms one, so only the latest load is
		// timed.
		mReTryConnectionHandler.removeCallbacksAndMessages(null);
		mReTryConnectionHandler.sendEmptyMessageDelayed(HANDLER_RETRY_CONNECTION_INDEX, 50000);
		
		webView.loadUrl(loadUrl);
	} else {
		finish();
	}
}

protected void initNavigation() {
	Intent intent = getIntent();
	
    mTitle = getIntent().getStringExtra(REQUEST_LOAD_WEB_TITLE);
    
    // Falls back to a string resource when the title extra is missing or empty. The page-title
    // branch in onPageFinished runs only if mTitle is still empty at that point.
    if (StringUtil.isNullOrEmpty(mTitle)) {
        mTitle = getResources().getString(R.string.title_cgvad);
    }
	changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE, mTitle);   
	// The subtitle extra may be null and is passed on as it is.
	changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_SUB_TITLE, intent.getStringExtra(REQUEST_LOAD_WEB_SUB_TITLE));
}


private void initWebView() {
	
	CJLog.d(getClass().getSimpleName(), "pjcLog / ExternalWebContentActivity / initWebView");
	if (pgBar != null) {
		// Matches the 0 to 100 range that onProgressChanged reports.
		pgBar.setMax(100);
	}

	if (webView != null) {
		androidBridge = new CGVAndroidBridge(ExternalWebContentActivity.this);
		// Exposes the bridge object to the page's JavaScript under the name "WebToApp".
		webView.addJavascriptInterface(androidBridge, "WebToApp");

		webView.requestFocus();
		webView.setFocusable(true);
		webView.setFocusableInTouchMode(true);
		
		
		webView.setWebPageListener(new WebPageListener() {

			
			@Override
			public void shouldOverrideUrlLoading(WebView webView, String url) {
				if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / ExternalWebContentActivity / shouldOverrideUrlLoading / url : " + StringUtil.getURLDecodingString(url));
			}

			@Override
			public void onPageStarted(WebView webView, String url) {
				if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / ExternalWebContentActivity / onPageStarted / url : " + StringUtil.getURLDecodingString(url));
					// Kept for the URL match in onPageFinished.
					mPageStartUrl = url;
			}

			@Override
			public void onPageFinished(WebView webView, String url) {
				if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / ExternalWebContentActivity / onPageFinished / url : " + StringUtil.getURLDecodingString(url));
				// Stops the pull-to-refresh spinner once any page finishes.
				if(swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
					swipeRefreshLayout.setRefreshing(false);

		        if (StringUtil.isNullOrEmpty(mTitle)) {
                    mTitle = ExternalWebContentActivity.this.webView.getTitle();
        	        changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE, mTitle);
        	    }
		        
		        // This local variable hides the static field. It asks Utils for the current state
		        // instead of relying on the callback's flag.
		        boolean isConnectedNetwork = Utils.isConnectedNetwork(mContext);
		        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / ExternalWebContentActivity / onPageFinished / isConnectedNetwork : " + isConnectedNetwork);
		        // The match works in either direction. For example, a start of "X" and a finish of
		        // "X#top" count as the same load. On a match the timer is cancelled. The timeout
		        // overlay is hidden only when the network is up; when offline it is left as it is.
		        if(url.contains(mPageStartUrl) || mPageStartUrl.contains(url)) {
			        if(isConnectedNetwork) {
				        CJLog.d(getClass().getSimpleName(), "pjcLog / MainTabWebContentsBaseFragment / onPageFinished / 페이지가 정상적일경우 - mReTryConnectionHandler.removeCallbacksAndMessages");
				        mReTryConnectionHandler.removeCallbacksAndMessages(null);
				        makeTimeoutViewGone();
			        }
			        else {
				        mReTryConnectionHandler.removeCallbacksAndMessages(null);
			        }
		        }
			}

			@Override
			public void doUpdateVisitedHistory(WebView webView) {
				// 2: back possible, 8: no back / 1: forward possible, 4: no forward
				changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_WEB_NAVIGATION, (webView.canGoBack() ? 2 : 8) | (webView.canGoForward() ? 1 : 4));
			}

			@Override
			public void onPageScrolled(WebView webView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				if (mIsTopButton) {
					
					// For example, a scrollY of 71 shows the button and a scrollY of 70 hides it.
					// This applies only when REQUEST_TOP_BUTTON was true.
					if (scrollY > 70) {
						findViewById(R.id.btn_scroll_up).setVisibility(View.VISIBLE);
						isScrollTop = false;
					} else {
						findViewById(R.id.btn_scroll_up).setVisibility(View.GONE);
						isScrollTop = true;
					}
				}
			}
		});

		webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int action = event.getAction();
				// Takes focus on press and release so that inputs on the page can receive the
				// keyboard. Returning false lets the WebView still handle the touch.
				if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
					if (!v.hasFocus()) {
						v.requestFocus();
					}
				}
				return false;
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
					// A native dialog replaces the JavaScript alert. Returning true tells the
					// WebView the app is handling it, and result.confirm() must run so the page
					// script continues.
					AlertDialogHelper.showInfo(ExternalWebContentActivity.this, message, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					});
	        		
				return true;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
					// The positive button confirms and the negative button cancels, so the page's
					// confirm() returns true or false accordingly.
					AlertDialogHelper.showInfo(ExternalWebContentActivity.this, message, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					}, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.cancel();
						}
					});
				return true;
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				CJLog.verbose(true, "onProgressChanged newProgress : " + newProgress);

				if(pgBar != null)
				{
					// The bar is shown again at the start of each new load, after an earlier one
					// hid it.
					if (!pgBar.isShown()) {
						pgBar.setVisibility(View.VISIBLE);
					}

					pgBar.setProgress(newProgress);

					if (newProgress == 100) {
						// At 100 the bar is hidden 300 ms later, so the full bar stays visible
						// briefly.
						Handler handler = new Handler();// 0.3초 후에 프로그래스바 사라지도록 설정
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								pgBar.setVisibility(View.GONE);
							}
						}, 300);// 0.3초 딜레이
					}
					super.onProgressChanged(view, newProgress);
				}
			}
			
			@Override
			public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
				CJLog.debug(true, "onGeolocationPermissionsShowPrompt.... origin : " + origin);
				AlertDialogHelper.showInfo(ExternalWebContentActivity.this, getString(R.string.LOCATION_ALLOW_MESSAGE), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The arguments are the origin, whether to allow, and true to retain the
						// decision so the WebView does not ask that origin again.
						callback.invoke(origin, true, true);
						dialog.dismiss();
					}
				}, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, false, true);
						dialog.dismiss();
					}
				}, getString(R.string.ALLOW), getString(R.string.NOT_ALLOW));
			}
		});


	}
}

private void startNetworkCheck(boolean networkCheck) {
	CJLog.d(getClass().getSimpleName(), "pjcLog / ExternalWebContentActivity / startNetworkCheck / isConnectedNetwork : " + networkCheck);
	// false shows the network-error overlay and true hides it.
	if (!networkCheck) {
        makeNetworkErrorViewVisible();
	} else {
		makeNetworkErrorViewGone();
	}
}

/**
 * This Handler is built while the activity is constructed on the main thread, so its messages run
 * on the UI thread.
 */
private Handler mReTryConnectionHandler = new Handler() {
	
    @Override
    public void handleMessage(Message msg) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / ExternalWebContentActivity / mReTryConnectionHandler");
        switch(msg.what) {
        case HANDLER_RETRY_CONNECTION_INDEX : {
            // The timeout has fired. The overlay is shown and any remaining messages are dropped.
            makeTimeoutViewVisible();
            mReTryConnectionHandler.removeCallbacksAndMessages(null);
            break;
        }
        }
    }
};

/**
 * 네트워크 오류 화면을 보여준다.
 *
 */
private void makeNetworkErrorViewVisible() {
	CJLog.d(getClass().getSimpleName(), "pjcLog / ExternalWebContentActivity / makeNetworkErrorViewVisible");
	// Posted to the UI thread because this is called from the network callback, which runs on
	// another thread.
	runOnUiThread(new Runnable() {
			
		@Override
		public void run() {
			mLayoutViewNetworkError.setVisibility(View.VISIBLE);
			
			if(webView != null) {
				webView.setVisibility(View.GONE);
			}
			
			if(mLayoutViewTimeout != null) {
				// The network-error overlay takes precedence, so it hides the timeout overlay.
				if(mLayoutViewTimeout.getVisibility() == View.VISIBLE) mLayoutViewTimeout.setVisibility(View.GONE);
			}
		} 
	});
}

private void makeNetworkErrorViewGone() {
	CJLog.d(getClass().getSimpleName(), "pjcLog / ExternalWebContentActivity / makeNetworkErrorViewGone");
	runOnUiThread(new Runnable() {
		
			@Override
		public void run() {
				if(mLayoutViewNetworkError != null) {
					// The WebView is shown again only if the error overlay was visible. A call
					// while no error is shown leaves the WebView, and any timeout overlay, as they
					// are.
					if(mLayoutViewNetworkError.getVisibility() == View.VISIBLE) {
						
						if(webView != null) {
							webView.setVisibility(View.VISIBLE);
						}
						
						mLayoutViewNetworkError.setVisibility(View.GONE);
					}
				}
			} 
	});
}

/**
 * 타임아웃 오류 화면을 보여준다.
 *
 */
private void makeTimeoutViewVisible() {
	CJLog.d(getClass().getSimpleName(), "pjcLog / ExternalWebContentActivity / makeTimeoutViewVisible");
	// Called from the handler, which already runs on the UI thread, so no runOnUiThread is needed.
	if (mLayoutViewTimeout != null) {
		mLayoutViewTimeout.setVisibility(View.VISIBLE);
	}
	
	if (webView != null) {
		webView.setVisibility(View.GONE);
    }
    
    if (mLayoutViewNetworkError != null) {
    	if (mLayoutViewNetworkError.getVisibility() == View.VISIBLE) {
    		mLayoutViewNetworkError.setVisibility(View.GONE);
		}
    }
}


private void makeTimeoutViewGone() {
	CJLog.d(getClass().getSimpleName(), "pjcLog / ExternalWebContentActivity / makeTimeoutViewGone");
	// Same rule as makeNetworkErrorViewGone: the WebView is restored only if this overlay was
	// visible.
	if (mLayoutViewTimeout.getVisibility() == View.VISIBLE) {
		if (webView != null) {
			webView.setVisibility(View.VISIBLE);
		}
		
		mLayoutViewTimeout.setVisibility(View.GONE);
	}
}

@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.btn_connection_error_retry :
	case R.id.btn_loadurl_time_out_retry : {
		// reload() does not go through loadUrl(), so no new timeout timer is armed here.
		if(webView != null) {
			webView.reload();
		}
		break;
	}
	}
}

@Override
protected void onResume() {
	super.onResume();
}

@Override
protected void onDestroy() {
	super.onDestroy();
	
	CJLog.d(getClass().getSimpleName(), "pjcLog / ExternalWebContentActivity / clearCache");
	// Passing true also removes the WebView's disk cache files, not only the in-memory cache.
	webView.clearCache(true);
	
	// Drops a pending timeout so the handler does not touch views after destroy, and stops network
	// notifications.
	mReTryConnectionHandler.removeCallbacksAndMessages(null);
	if(mNetworkCallback != null) {
		((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(mNetworkCallback);
	}
}

@Override
public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	super.onCreateContextMenu(menu, v, menuInfo);
	
	CJLog.d(getClass().getSimpleName(), "pjcLog / ExternalWebContentActivity / onCreateContextMenu");
	
	// The hit test at the long-pressed point decides whether the menu gets the save item.
	final WebView.HitTestResult result = webView.getHitTestResult();
	
	MenuItem.OnMenuItemClickListener	menuItemClickListener = new MenuItem.OnMenuItemClickListener() {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			switch(item.getItemId()){
			case ID_SAVE_IMAGE : 
			{				
				// If permission is not granted yet, the URL is stored and the save resumes in
				// onRequestPermissionsResult.
				if (!CGVPermissionTool.getStoragePermissionCheckAndRequest(ExternalWebContentActivity.this, CGVPermissionTool.REQUEST_PERMISSION_STORAGE_FROM_EXTERNAL_WEB_IMAGE_DOWNLOAD)) {
					if(mDoSaveImageData != null) mDoSaveImageData = null;
					// The image URL travels in the item's condensed title, set when the menu item
					// is added.
					mDoSaveImageData = item.getTitleCondensed().toString();
					return true;
				}

				doSaveImage(item.getTitleCondensed().toString());
				
				break;
			}
			}
			
			return true; 
		}
	};
	
	CJLog.debug(true, "type : "+ result.getType());
	
	// Only image hits get the item; for these types getExtra returns the image URL.
	if(result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE) {
		menu.setHeaderTitle(result.getExtra());
		
		//이미지 저장하기
		menu
		.add(Menu.NONE, ID_SAVE_IMAGE, Menu.NONE, R.string.save_image)
		.setOnMenuItemClickListener(menuItemClickListener).setTitleCondensed(result.getExtra());   
	}
	
	
}

@Override
public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {
	// WEB_PREV and WEB_NEXT move through history only when that is possible. The event is returned
	// unchanged either way.
	switch (event) {
	case WEB_PREV:
		if (webView.canGoBack()) {
			webView.goBack();
		}
		break;
	case WEB_NEXT:
		if (webView.canGoForward()) {
			webView.goForward();
		}
		break;
		
	}
	return event;
}

protected void doSaveImage(final String url) {
	runOnUiThread(new Runnable() {
		
		@Override
		public void run() {
			// The URL is decoded before it is handed to saveImage.
			CommonUtil.saveImage(getApplicationContext(), StringUtil.getURLDecodingString(url));
		}
	});
}

@Override
public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	switch (requestCode) {
		case CGVPermissionTool.REQUEST_PERMISSION_STORAGE_FROM_EXTERNAL_WEB_IMAGE_DOWNLOAD:
			// An empty grantResults array means the request was interrupted, and nothing is done.
			if (grantResults.length > 0) {
				if (CGVPermissionTool.isPermissionsGranted(grantResults)) {
					if(!StringUtil.isNullOrEmpty(mDoSaveImageData)) {
						doSaveImage(mDoSaveImageData);
					}
				} else {
					// The rejection dialog appears only when checkRejectedStoragePermission
					// returns true.
					if (CGVPermissionTool.checkRejectedStoragePermission(ExternalWebContentActivity.this)) {
						CGVPermissionTool.makePermissionRejectedDialog(ExternalWebContentActivity.this);
					}
				}
			}
			break;
		default:
			break;
	}
}

@Override
public void navigationClose() {
	super.navigationClose();

}
@Override
public void navigationOpen() {
	super.navigationOpen();
}
}
