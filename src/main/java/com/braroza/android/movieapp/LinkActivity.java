/*
 * Routes an incoming link Intent by its URI scheme and host. Recognised deep links are parsed into
 * a DeeplinkInfo and handed to IntroActivity. Hosts starting with "http" or "cgv" are relayed as
 * broadcasts, and any other host restarts the app from the intro screen. For schemes that pass the
 * check, a screen-name analytics event carrying a campaign URL is sent to both analytics helpers.
 * The activity has no UI of its own and always finishes at the end of onCreate.
 */
package com.braroza.android.movieapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.env.Constants;
import com.syderel.cgv.movieapp.intro.IntroActivity;
import com.syderel.cgv.movieapp.push.DeeplinkInfo;

/**
 * 링크
 */
public class LinkActivity extends BaseActivity {
	/**
	 * Simple class name, passed to the base class through setTag before super.onCreate runs.
	 */
	final String TAG = getClass().getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTag(TAG);
		super.onCreate(savedInstanceState);

		Intent myIntent = getIntent();
		// Logs the whole Intent and the two routing parameters in debug builds only. It first
		// checks that the data is hierarchical, because getQueryParameter throws on opaque URIs.
		if (BuildConfig.DEBUG_MODE && myIntent.getData() != null && myIntent.getData().isHierarchical()) {
			CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / onCreate / myIntent : " + ((myIntent == null) ? "null" : myIntent.toString()));
			CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / onCreate / menuId : " + ((myIntent.getData().getQueryParameter("menuId") == null) ? "null" : myIntent.getData().getQueryParameter("menuId")));
			CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / onCreate / menuUrl : " + ((myIntent.getData().getQueryParameter("menuUrl") == null) ? "null" : myIntent.getData().getQueryParameter("menuUrl")));
		}

		// With no data URI the scheme is null, so the routing block is skipped and the activity
		// just finishes.
		String scheme = (myIntent.getData() == null) ? null : myIntent.getData().getScheme();
		if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / onCreate / scheme : " + ((scheme != null) ? scheme : "null"));
		// Matching is by substring, so any scheme containing one of the three fragments qualifies;
		// for example "https" matches itself.
		if (scheme != null && (scheme.contains("cjcgv") || scheme.contains("kakao") || scheme.contains("https"))) {
			CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / onCreate / cjcgv & kakao & https");
			String host = myIntent.getData().getHost();
			// A URI without an authority gives a null host. It is normalised to "" so the
			// contains/startsWith checks below cannot throw, and it then falls through to
			// restart().
			if (host == null) host = "";
			String path = myIntent.getData().getPath();
			// Because && binds tighter than ||, the "/ulink" path test applies only to the web
			// host. Hosts containing "deeplink" or "kakaolink" match on any path.
			if (host.contains("deeplink") || host.contains("kakaolink")
					|| host.contains("m.movieapp.example") && path.startsWith("/ulink")) { // 링크 타는 곳
				CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / onCreate / cjcgv & kakao & https / deeplink & kakaolink");

				executeDeepLink(myIntent.getData());
			} else if (host.startsWith("http")) {
				CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / onCreate / cjcgv & kakao / http");

				// A host starting with "http" is forwarded as an action broadcast carrying only
				// the host string; the rest of the URI is not included.
				Intent intent = new Intent("store_isp_payment_broadcast");
				intent.putExtra("host", host);

				sendBroadcast(intent);
			} else if (host.startsWith("cgv")) {
				CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / onCreate / cjcgv & kakao / cgv");

				// Passes the three query values aType, pType and result through unchanged, so any
				// of them may be null when absent from the URI.
				Intent intent = new Intent("certification_broadcast");
				intent.putExtra("aType", myIntent.getData().getQueryParameter("aType"));
				intent.putExtra("pType", myIntent.getData().getQueryParameter("pType"));
				intent.putExtra("result", myIntent.getData().getQueryParameter("result"));

				sendBroadcast(intent);
			} else {
				CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / onCreate / cjcgv & kakao / restart");
				restart();
			}

			// makeCampaignUrl returns "" unless the host contains "deeplink", so only those links
			// report a non-empty campaign URL. Intent.getScheme() gives the same scheme as the
			// data URI used above.
			AnalyticsUtil.sendScreenNameWithCampaign(getString(R.string.ga_link), makeCampaignUrl(myIntent.getScheme(), myIntent.getData()));
			GA4Util.sendScreenNameWithCampaign(getString(R.string.ga_link), makeCampaignUrl(myIntent.getScheme(), myIntent.getData()), myIntent.getScheme(), myIntent.getData());
		}

		// Runs on every path, including after a broadcast or a restart, so this activity never
		// stays on the back stack.
		finish();
	}

	private String getCampaignUrl(String scheme, Uri uri){

		if(BuildConfig.DEBUG_MODE){
			CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / getCampaignUrl / scheme : "+scheme +" / uri : "+(uri == null?"null":uri.getPath()) );
		}

		if(uri == null || StringUtil.isNullOrEmpty(scheme)) return  "";

		StringBuilder temp = new StringBuilder("https://");
		temp.append(scheme);

		for(String key : uri.getQueryParameterNames()){
			if(key.contains("utm")){
				String data = uri.getQueryParameter(key);
				if(!StringUtil.isNullOrEmpty(data)){
					// The first appended pair uses "?" and each later one "&". This is decided by
					// scanning the text built so far.
					if(temp.toString().contains("?")){
						temp.append("&"+key);
						temp.append("="+StringUtil.getURLDecodingString(data));
					}else{
						temp.append("?"+key);
						temp.append("="+StringUtil.getURLDecodingString(data));
					}
				}
			}
		}

		return temp.toString();
	}

	private String makeCampaignUrl(String scheme, Uri uri){
		if(uri == null || StringUtil.isNullOrEmpty(scheme)) return "";

		if(uri.getHost() != null && uri.getHost().contains("deeplink")){
			if (BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / scheme : " + scheme + " / uri : " + (uri == null ? "null" : uri.getPath()));
			}

			StringBuilder temp = new StringBuilder("");
			temp.append(uri);
			// A URI with no query gets "?" before the first added pair; one with a query continues
			// with "&".
			temp.append(uri.getQuery() == null ? "?utm_source" : "&utm_source");
			temp.append("="+StringUtil.getURLDecodingString(scheme));
			temp.append("&utm_medium");
			temp.append("="+StringUtil.getURLDecodingString("CGV"));

			// The contains test runs on the raw query text, so a key such as "xmenuId" also
			// passes. In that case getQueryParameter returns null and the isNullOrEmpty guard
			// skips the pair.
			if(uri != null && uri.getQuery() != null && uri.getQuery().contains("menuId")){
				String menuId = uri.getQueryParameter("menuId");
				if(!StringUtil.isNullOrEmpty(menuId)){
					temp.append("&utm_content");
					temp.append("="+StringUtil.getURLDecodingString(menuId));
				}
			}

			// ga_campaign_type wins when both keys appear; external_type is read only when the raw
			// query lacks ga_campaign_type.
			if(uri != null && uri.getQuery() != null && uri.getQuery().contains("ga_campaign_type")){
				String data = uri.getQueryParameter("ga_campaign_type");
				if(!StringUtil.isNullOrEmpty(data)){
					temp.append("&utm_campaign");
					temp.append("="+StringUtil.getURLDecodingString(data));
				}
			}else if(uri != null && uri.getQuery() != null && uri.getQuery().contains("external_type")){ // external_type로 utm_campaign을 붙인다
				String data = uri.getQueryParameter("external_type");
				if(!StringUtil.isNullOrEmpty(data)){
					temp.append("&utm_campaign");
					temp.append("="+StringUtil.getURLDecodingString(data));
				}
			}

			return temp.toString();
		}else{
			return "";
		}
	}

	/**
	 * Closes every activity through AppUtil and relaunches the intro screen with no extras. The
	 * caller still finishes this activity.
	 */
	private void restart() {
		AppUtil.closeAllActivity(this);
		Intent intent = new Intent(this, IntroActivity.class);
		startActivity(intent);
	}

	/**
	 * Copies the query parameters selected by menuId into a DeeplinkInfo, then either starts
	 * IntroActivity with it as "pushInfo" or, when noIntro is "Y", just finishes.
	 */
	private void executeDeepLink(Uri uri) {
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / uri getPath : " + ((uri == null) ? "null" : uri.getPath()));
			CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / uri getQuery : " + ((uri == null) ? "null" : uri.getQuery()));
			CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / contains menuId : " + ((uri == null || uri.getQuery() == null) ? "null" : uri.getQuery().contains("menuId")));
			CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / menuId : " + ((uri == null) ? "null" : uri.getQueryParameter("menuId")));
			CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / key1=menuId : " + ((uri == null) ? "null" : uri.getQueryParameter("key1=menuId")));
			CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / contains menuUrl : " + ((uri == null || uri.getQuery() == null) ? "null" : uri.getQuery().contains("menuUrl")));
		}

		DeeplinkInfo deeplinkInfo = new DeeplinkInfo();
		// The type is fixed at "3" for every link handled here.
		deeplinkInfo.setType("3");
		
		// A deep link with no query carries nothing to parse, so the app restarts from the intro
		// screen and no DeeplinkInfo is delivered.
		if(uri.getQuery() == null){
			CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / uri.getQuery == null / restart");
			restart();
			return;
		}

		if (uri != null && uri.getQuery() != null && uri.getQuery().contains("menuId")) {
			if (BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / intent.hasExtra(\"menuId\") : " + uri.getQuery().contains("menuId"));
			}
				
			// Falls back to a parameter literally named "key1=menuId". If neither is present,
			// menuId stays "" and none of the menu-specific branches below match.
			String menuId = "";
			if (uri.getQueryParameter("menuId") != null) {
				menuId = uri.getQueryParameter("menuId");
			}else if (uri.getQueryParameter("key1=menuId") != null) { 
				menuId = uri.getQueryParameter("key1=menuId");
			}
			if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / menuId : " + menuId); 
			deeplinkInfo.setMenuId(menuId);

			// Each branch reads only the keys listed for its menuId code; any other menuId keeps
			// just the menu id. Keys are tested by substring on the raw query, so a setter can
			// receive null when only a longer key contains the name.
			if (!"".equals(menuId) && "QRMA01".equals(menuId)) {
				if (uri.getQuery().contains("movieCode")) {
					if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / movieCode : " + uri.getQueryParameter("movieCode"));
					deeplinkInfo.setMovieGroupCode(uri.getQueryParameter("movieCode"));
				}
				if (uri.getQuery().contains("theaterCode")) {
					if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / theaterCode : " + uri.getQueryParameter("theaterCode"));
					deeplinkInfo.setTheaterCd(uri.getQueryParameter("theaterCode"));
				}
				if (uri.getQuery().contains("screenCode")) {
					if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / screenCode : " + uri.getQueryParameter("screenCode"));
					deeplinkInfo.setScreenCd(uri.getQueryParameter("screenCode"));
				}
				if (uri.getQuery().contains("playYmd")) {
					if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / playYmd : " + uri.getQueryParameter("playYmd"));
					deeplinkInfo.setPlayYmd(uri.getQueryParameter("playYmd"));
				}
				if (uri.getQuery().contains("playNum")) {
					if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / playNum : " + uri.getQueryParameter("playNum"));
					deeplinkInfo.setPlayNum(uri.getQueryParameter("playNum"));
				}
				
			} else if (!"".equals(menuId) && "TLMA01".equals(menuId)) {
				if (uri.getQuery().contains("theaterCode")) {
					if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / theaterCode : " + uri.getQueryParameter("theaterCode"));
					deeplinkInfo.setTheaterCd(uri.getQueryParameter("theaterCode"));
				}
				if (uri.getQuery().contains("theaterName")) {
					if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / theaterName : " + uri.getQueryParameter("theaterName"));
					deeplinkInfo.setTheaterName(uri.getQueryParameter("theaterName"));
				}
			} else if (!"".equals(menuId) && "MOCH02".equals(menuId)) {
				if (uri.getQuery().contains("movieIndex")) {
					if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / movieIndex : " + uri.getQueryParameter("movieIndex"));
					deeplinkInfo.setMovieIndex(uri.getQueryParameter("movieIndex"));
				}
			} else if (!"".equals(menuId) && "INMC02".equals(menuId)) {
				if (uri.getQuery().contains("reservationNo")) {
					if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / reservationNo : " + uri.getQueryParameter("reservationNo"));
					deeplinkInfo.setReservationNo(uri.getQueryParameter("reservationNo"));
				}
			} else if (!"".equals(menuId) && "SSMA01".equals(menuId)) {
				if (uri.getQuery().contains("theaterCode")) {
					if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / theaterCode : " + uri.getQueryParameter("theaterCode"));
					deeplinkInfo.setTheaterCd(uri.getQueryParameter("theaterCode"));
				}
				if (uri.getQuery().contains("movieCode")) {
					if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / movieCode : " + uri.getQueryParameter("movieCode"));
					deeplinkInfo.setMovieGroupCode(uri.getQueryParameter("movieCode"));
				}
				if (uri.getQuery().contains("screenCode")) {
					if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / screenCode : " + uri.getQueryParameter("screenCode"));
					deeplinkInfo.setScreenCd(uri.getQueryParameter("screenCode"));
				}
				// This branch reads "playYMD" with uppercase letters, while the QRMA01 branch
				// reads "playYmd". getQueryParameter is case-sensitive, so each code needs its own
				// spelling.
				if (uri.getQuery().contains("playYMD")) {
					if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / playYMD : " + uri.getQueryParameter("playYMD"));
					deeplinkInfo.setPlayYmd(uri.getQueryParameter("playYMD"));
				}
				if (uri.getQuery().contains("playNum")) {
					if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / playNum : " + uri.getQueryParameter("playNum"));
					deeplinkInfo.setPlayNum(uri.getQueryParameter("playNum"));
				}
			}
		}

		if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / intent.hasExtra(\"menuUrl\") : "+uri.getQueryParameter("menuUrl"));
		// menuUrl and PageType are read for every menuId, including when no menuId is present.
		if (uri != null && uri.getQuery() != null && uri.getQuery().contains("menuUrl")) {
			String menuUrl = uri.getQueryParameter("menuUrl");
			CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / menuUrl : " + menuUrl);
			deeplinkInfo.setMenuUrl(menuUrl);
		}

		if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / intent.hasExtra(\"PageType\") : "+uri.getQuery().contains("PageType"));
		
		if (uri != null && uri.getQuery() != null && uri.getQuery().contains("PageType")) {
			deeplinkInfo.setPageType(uri.getQueryParameter("PageType"));
		}
		
		
		// Defaults to "N" so the intro screen is used unless the link explicitly passes noIntro=Y.
		// A noIntro key without a value gives null, which also leads to the intro screen.
		String noIntro = "N";
		if(uri != null && uri.getQuery() != null && uri.getQuery().contains("noIntro")){
			noIntro = uri.getQueryParameter("noIntro");
		}
		
		if(!"Y".equals(noIntro)){
			Intent intent = new Intent(LinkActivity.this, IntroActivity.class);
			// The intro screen receives the link as if it came from a push notification, reusing
			// that path's "invokeFromPush" flag and "pushInfo" extra.
			intent.putExtra("invokeFromPush", true);
			intent.putExtra("pushInfo", deeplinkInfo);

			if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / intent.hasExtra(\"external_type\") : "+uri.getQuery().contains("external_type"));
			if (uri != null && uri.getQuery() != null && uri.getQuery().contains("external_type")) {
				String external_type = uri.getQueryParameter("external_type");
				CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / external_type : "+external_type);
				// The external_type value is stored under the key named by
				// Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_NAME rather than under its own name.
				intent.putExtra(Constants.HTTP_HEADER_X_CGV_SERVICE_ROOT_NAME, external_type);
			}
			
			if (BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / intent.hasExtra(\"backBtn\") : "+uri.getQuery().contains("backBtn"));
			if (uri != null && uri.getQuery() != null && uri.getQuery().contains("backBtn")) {
				String backBtn = uri.getQueryParameter("backBtn");
				CJLog.d(getClass().getSimpleName(), "devLog / LinkActivity / executeDeepLink / backBtn : "+backBtn);
				intent.putExtra("backBtn", backBtn);
			}
			
			startActivity(intent);
		}else{
			// No activity is started on this path; onCreate calls finish() again right after this
			// returns.
			finish();
		}
	}
}
