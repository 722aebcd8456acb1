/*
 * Answers requests from the main screen's web pages by loading javascript: URLs into the selected
 * tab's web view, which it reaches through the activity listener.
 * initializeCGVAndroidBridgeListener must set that listener before any action runs. Location
 * requests share mRequestLocationType: requestCurrentLocation records why a fix was asked for, and
 * onChangeLocation answers according to it.
 */
package com.syderel.cgv.movieapp.newmain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.provider.ContactsContract;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.ImageDownloadPopupView;
import com.syderel.cgv.movieapp.env.Constants;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;
import com.syderel.cgv.movieapp.webcontents.CGVWebView;
import com.syderel.cgv.movieapp.webcontents.OnJavaScriptActionListener;

import java.util.Locale;

public class NewMainCGVAndroidBridgeListener implements OnJavaScriptActionListener, LocationUtil.LocationServiceEventListener {

	/**
	 * Reason a fix was requested. onChangeLocation sends coordinates for WEBTOAPPIF and
	 * OTHERACTIVITY, reloads the tab for APPGATEWAY, and only resets the type for INITIALIZE.
	 */
	public enum RequestLocationType {
		INITIALIZE,
		APPGATEWAY,		
		WEBTOAPPIF,
		OTHERACTIVITY
	}
	
	/**
	 * Set only by initializeCGVAndroidBridgeListener. Any action that dereferences it before then
	 * throws NullPointerException, except showQReserve, which catches it.
	 */
	private NewMainActivityListener mMainActivityListener;
	
	private Activity mActivity;
	private Context mContext;
	private RequestLocationType mRequestLocationType;
	
	/**
	 * Kept when the contacts permission is not yet granted and replayed by the no-arg
	 * actionRequestAddressBook. Both stay null until a request is deferred.
	 */
	private String mActionRequestAddressBookPhoneNumberId;
	private String mActionRequestAddressBookNameId;
	
	/**
	 * Locale.KOREA keeps '.' as the decimal point, and %f prints six decimals. Latitude 37.5 and
	 * longitude 127.0 give RequestCurrentLocationV4_callback(37.500000,127.000000,'code').
	 */
	private final String JAVASCRIPT_CALLBACK_REQ_LOCATION = "javascript:CGVHAAppInterface.RequestCurrentLocationV4_callback(%f,%f,'%s')";
	private final String JAVASCRIPT_CALLBACK_REQ_APPINFO = "javascript:CGVHAAppInterface.RequestAppInfo_callback('%s','%s','%s')";
    
	private ImageDownloadPopupView imageDownloadPopupView;
	
	public NewMainCGVAndroidBridgeListener(Activity activity) {		
		mContext = activity;
		mActivity = activity;
	}
	
	@Override
	public void showQReserve(String ticketBtnYN) {

		// Any exception, including one from a listener not yet set, is caught and ignored, which
		// leaves ticketBtnShowYN unchanged. A null selected fragment is skipped.
		try {
			MainTabWebContentsBaseFragment mMainTabWebContentsFragement = null;
			mMainTabWebContentsFragement = mMainActivityListener.getSelectedTabFragment();
			if (mMainTabWebContentsFragement != null){
				mMainTabWebContentsFragement.ticketBtnShowYN = StringUtil.getBooleanFromString(ticketBtnYN);
			}
		} catch (Exception e) {

		}   	
	}
	
	/**
	 * Must run before other actions. It sets the activity listener, then registers for location
	 * events and asks for a first fix tagged INITIALIZE.
	 */
	protected void initializeCGVAndroidBridgeListener(NewMainActivityListener mNewMainActivityListener) {
		mMainActivityListener = mNewMainActivityListener;
		mRequestLocationType = RequestLocationType.INITIALIZE;
		initializeLocation();		
	}
	
	/**
	 * Pair with finalizeLocation, which unregisters this object from the LocationUtil singleton so
	 * onChangeLocation stops arriving.
	 */
	public void initializeLocation() {
		LocationUtil.getInstance().registerLocationEventListener(this);
		requestCurrentLocation(RequestLocationType.INITIALIZE);		
	}
	
	public void finalizeLocation() {
		LocationUtil.getInstance().removeLocationEventListener(this);
	}
	
	@Override
	public void actionRequestLocation() {
		doRequestLocation();
	}
	
	@Override
	public void actionRequestAddressBook(String phoneNumberId, String nameId) {
		if (mActivity != null) {

			// When the check returns false, the ids are kept and the request ends here. The no-arg
			// overload resumes later with them.
			if(!CGVPermissionTool.getContactsPermissionCheckAndRequest(mActivity)) {
				mActionRequestAddressBookPhoneNumberId=phoneNumberId;
				mActionRequestAddressBookNameId=nameId;
				return;
			}
			// The ids go to the activity before the picker starts, so they are already stored when
			// the REQUEST_CODE_ADDRESS_BOOK result returns.
			mMainActivityListener.setRequestAddressBookId(phoneNumberId, nameId);

			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
			mActivity.startActivityForResult(intent, CGVAndroidBridge.REQUEST_CODE_ADDRESS_BOOK);
		}
	}

	/**
	 * Replays the last deferred request. If none was deferred, both ids passed on are null.
	 */
	public void actionRequestAddressBook(){
		actionRequestAddressBook(mActionRequestAddressBookPhoneNumberId,mActionRequestAddressBookNameId);
	}
	
	@Override
	public void actionCallAppInfo() {
		final CGVWebView cgvWebView = mMainActivityListener.getSelectedTabCGVWebView();
		if (cgvWebView != null) {
			if (cgvWebView != null) {				
                // The first callback field is the app's version name, followed by the device
                // model and the network operator name.
                cgvWebView.loadUrl(String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_APPINFO,
                		CommonUtil.getProgramVer(mActivity), Build.MODEL, Constants.networkOperatorName));
                CJLog.d(getClass().getSimpleName(), "pjcLog / NewMainCGVAndroidBridgeListener / actionCallAppInfo / " + String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_APPINFO,
                		CommonUtil.getProgramVer(mActivity), Build.MODEL, Constants.networkOperatorName));
			}
		}
	}
	
	@Override
	public void actionCallPrevPage() {
		if (mActivity != null) {
			final CGVWebView cgvWebView = mMainActivityListener.getSelectedTabCGVWebView();
			if (cgvWebView != null) {
				// WebView calls must run on the UI thread, so the back navigation is posted
				// through runOnUiThread.
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (cgvWebView != null) {
							if (cgvWebView.canGoBack()) {
								cgvWebView.goBack();
							} 
						}
					}
				});				
			}
		}
	}
	
	@Override
	public void actionSendVideoAutoPlayType() {
		final CGVWebView cgvWebView = mMainActivityListener.getSelectedTabCGVWebView();
		if (cgvWebView != null) {
			if (mActivity != null) {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The stored auto-play setting reaches the page as one double-quoted
						// string argument.
						String alstatus = CommonDatas.getInstance().getFanPageSetAutoMoviePlay();
						cgvWebView.loadUrl("javascript:GetVideoAutoPlayType_callback(\"" + alstatus + "\")");
						CJLog.d(getClass().getSimpleName(), "pjcLog / NewMainCGVAndroidBridgeListener / actionSendVideoAutoPlayType / " + "javascript:GetVideoAutoPlayType_callback : " + alstatus);

					}
				});
			}
		}
	}
	
	@Override
	public void actionSendNetworkState() {
		final CGVWebView cgvWebView = mMainActivityListener.getSelectedTabCGVWebView();
		if (cgvWebView != null) {
			if (mActivity != null) {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {	
						// The codes sent are "1" for a network in use that is Wi-Fi, "0" for one
						// in use that is not Wi-Fi, and "9" when no network is usable.
						String networkPolicity = null;												
						if (CommonDatas.getInstance(0).isUseNetwork(mContext)) {
				            if (CommonDatas.getInstance().isWifi(mContext)) {
				            	networkPolicity = "1";
				            } else {
				            	networkPolicity = "0";
				            }
						} else {
							networkPolicity = "9";
						}
						
						cgvWebView.loadUrl("javascript:GetNetworkState_callback(\"" + networkPolicity + "\")");
						CJLog.d(getClass().getSimpleName(), "pjcLog / NewMainCGVAndroidBridgeListener / actionSendNetworkState / " + "javascript:GetNetworkState_callback : " + networkPolicity);

					}
				});				
			}
		}
	}
	
	
	@Override
	public void actionPayKakao(String orderId, String userId, String totalPrice, String cjOneNo, String returnUrl,
			String cancelUrl, String failUrl) {
		
	}

	@Override
	public void actionPayco(String orderId, String userId, String totalPrice, String strCgvMemberInfo,
			String subParam, String returnUrl, String cJOneAccount, String paycouui) {
		
	}

	@Override
	public void actionPaySafetyAuth(String orderId, String userId, String reserveInfoHtml, String strCgvMemberInfo, String subParam) {
	}
	
	@Override
	public void actionPayMobileAuth(String orderId, String userId, String totalPrice, String strCgvMemberInfo,
									String subParam, String returnUrl, String titlename, String authType) {
		
	}

	@Override
	public void actionCheckUserAuth(String authType,String subParam,String returnUrl) {
		
	}
	
	@Override
	public void actionChangeNavigation(String navigationNo, String linkAddr, String contentsNo, String actionType, String option, String cJOneNo) {
		
	}

	@Override
	public void actionChangePageViewName(String pageViewName) {
		
	}

	@Override
	public void actionSwipeRefreshOnOff(Boolean isOn) {
		mMainActivityListener.actionSwipeRefreshOnOff(isOn);
	}

	@Override
	public void onChangeLocation(Location location) {
		// A null fix is ignored and leaves the pending request type as it was.
		if (location == null) return;
		
		final CGVWebView cgvWebView = mMainActivityListener.getSelectedTabCGVWebView();
		final MainTabWebContentsBaseFragment mMainTabWebContentsFragement = mMainActivityListener.getSelectedTabFragment();
		// If the web view or the fragment is missing, nothing is sent and the pending type is kept
		// for the next fix.
		if (cgvWebView != null && mMainTabWebContentsFragement != null) {

			// INITIALIZE matches no branch, so the first fix after setup sends nothing to the
			// page.
			if (mRequestLocationType == RequestLocationType.WEBTOAPPIF) {
				cgvWebView.loadUrl(String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_LOCATION, location.getLatitude(), 
						location.getLongitude(), LocationUtil.getInstance().getGPSStatusCd(mContext)));
				CJLog.d(getClass().getSimpleName(), "pjcLog / NewMainCGVAndroidBridgeListener / onChangeLocation / " + String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_LOCATION, location.getLatitude(), 
						location.getLongitude(), LocationUtil.getInstance().getGPSStatusCd(mContext)));
				
			} else if (mRequestLocationType == RequestLocationType.APPGATEWAY) {
				mMainTabWebContentsFragement.loadUrl();
			} else if (mRequestLocationType == RequestLocationType.OTHERACTIVITY) {
				cgvWebView.loadUrl(String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_LOCATION, location.getLatitude(), 
						location.getLongitude(), LocationUtil.getInstance().getGPSStatusCd(mContext)));
				CJLog.d(getClass().getSimpleName(), "pjcLog / NewMainCGVAndroidBridgeListener / onChangeLocation / " + String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_LOCATION, location.getLatitude(), 
						location.getLongitude(), LocationUtil.getInstance().getGPSStatusCd(mContext)));
			}
			// After each handled fix the type falls back to OTHERACTIVITY, so every later update
			// is pushed to the page as coordinates.
			mRequestLocationType = RequestLocationType.OTHERACTIVITY;
		}
	}
	
	@Override
	public void actionWebClose(String url) {
		
	}
	
	/**
	 * With all location sources on, it asks for a fix tagged WEBTOAPPIF and answers later in
	 * onChangeLocation. Otherwise it answers at once with -1.000000, -1.000000 and the current GPS
	 * status code.
	 */
	private void doRequestLocation() {		
		final CGVWebView cgvWebView = mMainActivityListener.getSelectedTabCGVWebView();
		if (cgvWebView != null) {
			if (mActivity != null) {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (cgvWebView == null) {
							return;
						}
						if (LocationUtil.getInstance().isOnAllLocation(mContext)) {
							requestCurrentLocation(RequestLocationType.WEBTOAPPIF);
						} else {
							cgvWebView.loadUrl(String.format(Locale.KOREA, JAVASCRIPT_CALLBACK_REQ_LOCATION, -1f, -1f, 
									LocationUtil.getInstance().getGPSStatusCd(mContext)));
							CJLog.d(getClass().getSimpleName(), "pjcLog / NewMainCGVAndroidBridgeListener / actionSendNetworkState / javascript:CGVHAAppInterface.RequestCurrentLocationV4_callback / getGPSStatusCd : " + LocationUtil.getInstance().getGPSStatusCd(mContext));
						}
					}
				});
			}
		}
	}
	
	/**
	 * The reason is stored before the update is requested, so the reply is routed by the new type.
	 * A newer request overwrites an older pending one.
	 */
	protected void requestCurrentLocation(RequestLocationType mRequestLocationType) {
		this.mRequestLocationType = mRequestLocationType;
		LocationUtil.getInstance().requestLocationUpdate(mContext);
	}
}
