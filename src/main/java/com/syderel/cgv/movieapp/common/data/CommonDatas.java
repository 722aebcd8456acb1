/*
 * Keeps the app's settings and login state in one shared object backed by a single private
 * SharedPreferences file, plus static in-memory counters for the mailbox, tickets and movie log.
 * Callers obtain the object through newInstance(context) and must call load() once before any
 * preference method, because every getter and setter goes through the static pref. Personal fields
 * and some URLs are stored encrypted with KeyStoreSecureUtil, each with a companion marker entry
 * whose presence tells the getter to decrypt directly; an entry without a marker is converted from
 * SecretKeyGenerator form, written back and marked. Decrypted values are cached in static fields
 * until setDeleteUserInfo blanks them. logout and deleteLoginInfo queue key removals in one
 * editor, clear the caches and reset counters before committing.
 */
package com.syderel.cgv.movieapp.common.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.developer.ServerSettingActivity;
import com.syderel.cgv.movieapp.common.navigation.dto.NaviHeaderItem;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.KeyStoreSecureUtil;
import com.syderel.cgv.movieapp.common.util.MobileBadge;
import com.syderel.cgv.movieapp.common.util.SecretKeyGenerator;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.system.EndAdvertiseData;
import com.syderel.cgv.movieapp.dto.reservation.GetReserveCntDTO;
import com.syderel.cgv.movieapp.provider.AccountResolverHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import twitter4j.auth.AccessToken;

public class CommonDatas {

	private final String TAG = CommonDatas.class.getSimpleName();

	/**
	 * Values for the login-webview entry mode stored under
	 * KEY_PREFERENCES_APP_TO_LOGIN_WEBVIEW_NATIVE; getAppToLoginWebviewNative returns the first
	 * one, 0, when nothing is stored.
	 */
	public static int M_APP_TO_LOGIN_WEBVIEW_DEFAULT	= 0;
	public static int M_APP_TO_LOGIN_WEBVIEW_NATIVE		= 1;
	public static int M_APP_TO_LOGIN_WEBVIEW_RESERVATION_NATIVE = 2;
	public static int M_APP_TO_LOGIN_WEBVIEW_SETTING_NATIVE = 3;

	/**
	 * Set only by newInstance; load() opens the preferences with it, and every encryptKeyStore and
	 * SecretKeyGenerator call below receives it, so it must be set before those run.
	 */
	private static Context context;
	/**
	 * The shared object returned by getInstance. newInstance replaces it, which drops
	 * instance-level state such as greetingMessage, the in-memory logs and isQReserveAnimation,
	 * while the static fields survive.
	 */
	private static CommonDatas commonDatas;
	/**
	 * Assigned once by getPref and kept for the process. Every preference getter and setter
	 * dereferences it, so before load() has run they throw NullPointerException.
	 */
	private static SharedPreferences pref;
	/**
	 * Last tab id passed to getInstance(int) with a value of zero or more; stays -1 until such a
	 * call.
	 */
	public static int curTabMenuId = -1;
	public static String curResevation;

	public static boolean IS_FROM_MAIN = false;

	public boolean mReqPersonalMsg = true;
	private String mUserVIPLevel = "0";

	// key
	private static String mYearFlag = "";
	/**
	 * Decrypted copies of encrypted preferences. They are static, so they outlive newInstance; an
	 * empty string means not loaded yet and makes the matching getter read and decrypt from
	 * preferences again.
	 */
	private static String mUserId = "";
	private static String mUserSsn = "";
	private static String mUserIpin = "";
	private static String mUserMobile = "";
	private static String mUserICode = "";
	private static String mUserName = "";
	private static String setUserProfileNm = "";
	private static String mUserProfileImage = "";
	private static String mUserLevelNM = "";
	private static String mUserProfileNM = "";
	private static String mUserSex = "";
	private static String mBannarMobileTicketURL = "";
	private static String mBannarGnbURL = "";
	private static String mBannarMyCgvURL = "";
	private static String mBannarScheduleURL = "";
	private static String mBannerMovieListURL = "";
	private static String mCJOneJoinUrl = "";
	private static String mAgreementPopupUrl = "";
	private static String mKey = "";

	/**
	 * 모바일 뱃지 적용여부를 위한 메일함 메시지 개수
	 */
	private static int mailboxCount = 0;
	/**
	 * Called by deleteLoginInfo and by the logout path without auto-login, so the badge count
	 * restarts at zero after sign-out.
	 */
	public static void resetMailboxCount(){
		setMailboxCount(0);
	}
	public static void setMailboxCount(String cnt) {
		int count = 0;
		// Null or empty text counts as 0; any other text goes through Integer.valueOf, so "12"
		// stores 12 while "12a" throws NumberFormatException to the caller and leaves the previous
		// count unchanged.
		if(cnt != null && cnt.length() != 0) {
			count = Integer.valueOf(cnt).intValue();
		}
		setMailboxCount(count);
	}
	public static void setMailboxCount(int cnt) {
		// Writers take the class lock; the getters below read the field without it.
		synchronized (CommonDatas.class) {
			mailboxCount = cnt;
		}
	}
	public static int getMailboxCount() {
		return mailboxCount;
	}

	/**
	 * 티켓 개수
	 */
	private static boolean isNeedReloadTicketCount = false;
	private static int ticketCount = 0; 			// 전체 예매 카운트
	private static int preTicketCount = 0; 			// 사전 예매 카운트
	private static int pastTicketCount= 0; 			// 과거 예매 카운트

	public static void resetTicketCount(){
		setTicketCount(0,0,0);
	}

	public static void setTicketCount(String all, String pre, String past) {
		int all_ = 0;
		int pre_ = 0;
		int past_= 0;

		// Each string is parsed on its own: ("5", "", null) stores 5, 0 and 0. A non-numeric value
		// throws NumberFormatException before any count is stored, so the three counts never end
		// up partly updated.
		if(!TextUtils.isEmpty(all)) {
			all_ = Integer.valueOf(all).intValue();
		}
		if(!TextUtils.isEmpty(pre)) {
			pre_ = Integer.valueOf(pre).intValue();
		}
		if(!TextUtils.isEmpty(past)) {
			past_= Integer.valueOf(past).intValue();
		}

		setTicketCount(all_, pre_, past_);
	}

	public static void setTicketCount(int all, int pre, int past) {
		// All three counts are assigned under one lock, so two writers cannot interleave and leave
		// a mix of their values.
		synchronized (CommonDatas.class) {
			ticketCount = all;
			preTicketCount = pre;
			pastTicketCount= past;
		}
	}

	public static void setTicketCount(GetReserveCntDTO dto) {
		// The nested call takes the same class lock again, which Java allows because monitors are
		// reentrant; a null dto throws NullPointerException here.
		synchronized (CommonDatas.class) {
			setTicketCount(
					dto.getReservationCount(),
					dto.getPreReserveCnt(),
					dto.getPastReserveCnt()
			);
		}
	}

	public static int getTicketCount() {
		return ticketCount;
	}

	public static int getPreTicketCount() {
		return preTicketCount;
	}

	public static int getPastTicketCount() {
		return pastTicketCount;
	}

	public static void setIsNeedReloadTicketCount(boolean need) {
		// Only this setter changes the flag; nothing in this class resets it to false after a
		// reload.
		synchronized (CommonDatas.class) {
			isNeedReloadTicketCount = need;
		}
	}

	public static boolean isNeedReloadTicketCount() {
		return isNeedReloadTicketCount;
	}

	/**
	 * 무비로그 카운트
	 */
	private static boolean isNeedReloadMovieLogCount = false;
	/**
	 * These start at "-1", while resetMovieLogCount stores "0", so "-1" means setMovieLogCount has
	 * not run since the process started.
	 */
	private static String wishMovieCount = "-1"; // wishMovieCount
	private static String watchMovieCount = "-1";// watchMovieCount
	private static String starPointCount = "-1";//starPointCount
	private static String clubCount = "0";//clubCount

	public static void resetMovieLogCount() {
		setMovieLogCount("0","0","0","0");
	}
	public static void setMovieLogCount(String wish,String watch,String starPoint,String club) {
		// The four strings are stored exactly as given, with no parsing and no null check, so a
		// null argument is returned later by the matching getter.
		synchronized (CommonDatas.class) {
			wishMovieCount = wish;
			watchMovieCount = watch;
			starPointCount = starPoint;
			clubCount = club;
		}
	}

	public static String getWishMovieCount() {
		return wishMovieCount;
	}

	public static String getWatchMovieCount() {
		return watchMovieCount;
	}

	public static String getStarPointCount() {
		return starPointCount;
	}

	public static String getClubCount() {
		return clubCount;
	}

	public static void setIsNeedReloadMovieLogCount(boolean need) {
		synchronized (CommonDatas.class) {
			isNeedReloadMovieLogCount = need;
		}
	}

	public static boolean isNeedReloadMovieLogCount() {
		return isNeedReloadMovieLogCount;
	}

	private static boolean isNeedReloadStoreBasketCount = false;

	public static void setIsNeedReloadStoreBasketCount(boolean need) {
		synchronized (CommonDatas.class) {
			isNeedReloadStoreBasketCount = need;
		}
	}

	public static boolean isNeedReloadStoreBasketCount() {
		return isNeedReloadStoreBasketCount;
	}

	/**
	 * Replaces the shared object on every call and records the Context statically, so the most
	 * recent call's Context is used by all instances; call load() afterwards to open the
	 * preferences.
	 */
	public static CommonDatas newInstance(Context constext) {
		context = constext;
		commonDatas = new CommonDatas();
		return commonDatas;
	}

	public static CommonDatas getInstance() {
		return getInstance(-1);
	}

	/**
	 * When newInstance was never called this creates the object without a Context, and load() or
	 * any encryption then has no Context to use. A menuId of -1, as the no-argument overload
	 * passes, leaves curTabMenuId untouched.
	 */
	public static CommonDatas getInstance(int menuId) {
		if (commonDatas == null) {
			commonDatas = new CommonDatas();
		}
		if (menuId >= 0) {
			curTabMenuId = menuId;
		}
		return commonDatas;
	}

	private static void getPref(Context context) {
		// Opens the file only on the first call; later calls keep the first SharedPreferences even
		// if given another Context.
		if (pref == null) {
			pref = context.getSharedPreferences("CgvConfiguration",
					android.content.Context.MODE_PRIVATE);
		}
	}

	public void load() {
		getPref(context);
	}

	/**
	 * 로그인 정보 저장
	 */
	public void setLoginInfo(String pId, String pwd, String pwd2, String ssn, String ipin, String yearFlag, boolean b) {
		// setUserId, setUserSsn, setUserIpin and setYearFlag each commit their own editor at once,
		// while both passwords and autoLogin wait in ed for the final commit. If encrypting the
		// first password throws, control jumps to catch with only the id saved; ssn, ipin, year
		// flag, passwords and autoLogin are skipped.
		try {
			Editor ed = pref.edit();
			setUserId(pId);
			ed.putString("sha256Password", KeyStoreSecureUtil.encryptKeyStore(context, pwd));
			ed.putString("md5sha256Password", KeyStoreSecureUtil.encryptKeyStore(context, pwd2));
			setUserSsn(ssn);
			setUserIpin(ipin);
			setYearFlag(yearFlag);
			// The password markers are committed here, ahead of ed's commit that carries the
			// encrypted passwords; getUserPassword and getUserPassword2 read these markers to
			// choose the decrypt path.
			setYnKeystore("sha256Password");
			setYnKeystore("md5sha256Password");
			ed.putBoolean("autoLogin", b);
			ed.commit();
		} catch (Exception e){
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setLoginInfo / Exception / getMessage : " + e.getMessage());
			}
		}
	}

	/**
	 * 로그인 정보 저장 (without a year flag, as for non-member logins).
	 */
	public void setLoginInfo(String pId, String pwd, String pwd2, String ssn, String ipin, boolean b) {
		// Passing "" makes setYearFlag store an empty string with its marker, so getYearFlag later
		// returns "" for this login.
		setLoginInfo(pId, pwd, pwd2, ssn, ipin, "", b);
	}

	/**
	 * The app's own GPS switch, stored under the same key as LocationUtil's pair: 1 on, 0 off
	 * (the default).
	 */
	public int isGPSUsable() {
		return pref.getInt("isGPSUsable", 0);
	}

	public void setGPSUsable(int GPSUsable) {
		pref.edit().putInt("isGPSUsable", GPSUsable).commit();
	}

	/**
	 * The weather recommendation rides on the location service agreement.
	 */
	public boolean getWeatherAgreementStatus() {
		return getLocationServiceAgreeStatus();
	}

	/**
	 * Encrypts a non-empty flag with KeyStoreSecureUtil.encryptKeyStore and commits it under
	 * "YearFlag"; null, empty or a failed encryption all store "" instead. The marker is written
	 * in every case. The static cache mYearFlag is not touched, so a value cached earlier is what
	 * getYearFlag returns until setDeleteUserInfo blanks it.
	 */
	public void setYearFlag(String yearFlag) {
		String enc = "";

		try {
			if(yearFlag != null && !"".equals(yearFlag)) {
				enc = KeyStoreSecureUtil.encryptKeyStore(context, yearFlag);
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setYearFlag / Exception / getMessage : " + e.getMessage());
			}
		}

		Editor ed = pref.edit();
		ed.putString("YearFlag", enc);
		ed.commit();
		setYnKeystore("YearFlag");
	}

	/**
	 * Returns the cached copy when it is non-empty. Otherwise it reads "YearFlag" and, for a
	 * non-empty entry, uses the marker to choose how to decrypt; the result is returned and, on
	 * the keystore path, cached.
	 */
	public String getYearFlag() {
		String temp = mYearFlag;
		if (temp == null || "".equals(temp)) {
			temp = "";
			try {
				String stored = (pref.getString("YearFlag", "") != null) ? pref.getString("YearFlag", "") : "";
				if(stored != null && !"".equals(stored)) {
					// setYnKeystore stores the key name itself as the marker value, so any
					// non-empty marker means the entry was written by encryptKeyStore and can go
					// straight to decryptKeyStore.
					if(!"".equals(getYnKeystore("YearFlag"))) {
						temp = KeyStoreSecureUtil.decryptKeyStore(stored);
						mYearFlag = temp;
					}else {
						// Without a marker the entry is decrypted with SecretKeyGenerator,
						// re-encrypted with KeyStoreSecureUtil, written back and marked. The cache
						// stays empty here, so the next call reads the converted entry through the
						// keystore branch above.
						temp = SecretKeyGenerator.getInstance(context).decrypt(stored);
						Editor ed = pref.edit();
						ed.putString("YearFlag", KeyStoreSecureUtil.encryptKeyStore(context, temp));
						ed.commit();
						setYnKeystore("YearFlag");
					}
				}
			} catch (Exception e) {
				// Exceptions are only logged, and only in debug builds. temp keeps what it held,
				// so a failed decryptKeyStore returns "" while a failure while re-encrypting a
				// converted entry still returns the decrypted text.
				if(BuildConfig.DEBUG_MODE){
					CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getYearFlag / Exception / getMessage : " + e.getMessage());
				}
			}
		} else {
			return mYearFlag;
		}

		if(BuildConfig.DEBUG_MODE)CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getYearFlag / decYearFlag : " + temp);
		return temp;
	}

	/**
	 * Same cached read and conversion path as getYearFlag, for "userId". isMemberLogin,
	 * isNonMemberLogin and getId all depend on it: an empty result makes the app treat the user as
	 * a non-member when an ssn is stored, or as logged out otherwise.
	 */
	public String getUserId() {
		String temp = mUserId;
		if (temp == null || "".equals(temp)) {
			temp = "";
			try {
				String stored = (pref.getString("userId", "") != null) ? pref.getString("userId", "") : "";
				if(stored != null && !"".equals(stored)) {
					if(!"".equals(getYnKeystore("userId"))) {
						temp = KeyStoreSecureUtil.decryptKeyStore(stored);
						mUserId = temp;
					}else {
						temp = SecretKeyGenerator.getInstance(context).decrypt(stored);
						Editor ed = pref.edit();
						ed.putString("userId", KeyStoreSecureUtil.encryptKeyStore(context, temp));
						ed.commit();
						setYnKeystore("userId");
					}
				}
			} catch (Exception e) {
				if(BuildConfig.DEBUG_MODE){
					CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getUserId / Exception / getMessage : " + e.getMessage());
				}
			}
		} else {
			return mUserId;
		}

		return temp;
	}

	/**
	 * Same write rules as setYearFlag under "userId"; setLoginInfo calls it before anything else.
	 */
	public void setUserId(String uid) {
		String enc = "";

		try {
			if(uid != null && !"".equals(uid)) {
				enc = KeyStoreSecureUtil.encryptKeyStore(context, uid);
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setUserId / Exception / getMessage : " + e.getMessage());
			}
		}

		Editor ed = pref.edit();
		ed.putString("userId", enc);
		ed.commit();
		setYnKeystore("userId");
	}

	public String getId() {
		// Checks login state through the shared object rather than this one: a member gets the
		// decrypted id, a non-member a fixed guest string, and no login "".
		if (commonDatas.isMemberLogin()) {
			return commonDatas.getUserId();
		} else if (commonDatas.isNonMemberLogin()) {
			return "Cgv-Guest-332211";
		} else {
			return "";
		}
	}

	private boolean isQReserveAnimation = false;

	public void setQReserveAnimation(Boolean bool) {
		// The parameter is a Boolean, so passing null throws NullPointerException on unboxing; the
		// value is kept only in memory on this object.
		this.isQReserveAnimation = bool;
	}

	public boolean getQReserveAnimation() {
		return this.isQReserveAnimation;
	}

	/**
	 * Unlike the other encrypted getters there is no in-memory cache, so every call reads and
	 * decrypts the preference. An entry without a marker is taken as plain text: it is returned as
	 * stored, then encrypted with KeyStoreSecureUtil and marked so later calls decrypt it.
	 */
	public String getUserPassword() {
		String temp = "";
		try {
			String stored = (pref.getString("sha256Password", "") != null) ? pref.getString("sha256Password", "") : "";

			if (stored != null && !"".equals(stored)) {
				if(!"".equals(getYnKeystore("sha256Password"))) {
					temp = KeyStoreSecureUtil.decryptKeyStore(stored);
				}else {
					temp = stored;
					Editor ed = pref.edit();
					ed.putString("sha256Password", KeyStoreSecureUtil.encryptKeyStore(context, stored));
					ed.commit();
					setYnKeystore("sha256Password");
				}
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getUserPassword / Exception / getMessage : " + e.getMessage());
			}
		}

		return temp;
	}

	/**
	 * Same steps as getUserPassword for the "md5sha256Password" entry, likewise uncached.
	 */
	public String getUserPassword2() {
		String temp = "";
		try {
			String stored = (pref.getString("md5sha256Password", "") != null) ? pref.getString("md5sha256Password", "") : "";

			if (stored != null && !"".equals(stored)) {
				if(!"".equals(getYnKeystore("md5sha256Password"))) {
					temp = KeyStoreSecureUtil.decryptKeyStore(stored);
				}else {
					temp = stored;
					Editor ed = pref.edit();
					ed.putString("md5sha256Password", KeyStoreSecureUtil.encryptKeyStore(context, stored));
					ed.commit();
					setYnKeystore("md5sha256Password");
				}
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getUserPassword2 / Exception / getMessage : " + e.getMessage());
			}
		}

		return temp;
	}

	/**
	 * Same cached path as getYearFlag for "userSsn"; its debug log records only whether a value
	 * was loaded. checkUserAge and getUserAge read its first four characters as a year, and for a
	 * non-member getNonMemberPhoneNumber splits it on commas.
	 */
	public String getUserSsn() {
		String temp = mUserSsn;
		if (temp == null || "".equals(temp)) {
			temp = "";
			try {
				String stored = (pref.getString("userSsn", "") != null) ? pref.getString("userSsn", "") : "";
				if(stored != null && !"".equals(stored)) {
					if(!"".equals(getYnKeystore("userSsn"))) {
						temp = KeyStoreSecureUtil.decryptKeyStore(stored);
						mUserSsn = temp;
					}else {
						temp = SecretKeyGenerator.getInstance(context).decrypt(stored);
						Editor ed = pref.edit();
						ed.putString("userSsn", KeyStoreSecureUtil.encryptKeyStore(context, temp));
						ed.commit();
						setYnKeystore("userSsn");
					}
				}
			} catch (Exception e) {
				if(BuildConfig.DEBUG_MODE){
					CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getUserSsn / Exception / getMessage : " + e.getMessage());
				}
			}
		} else {
			return mUserSsn;
		}

		if(BuildConfig.DEBUG_MODE)CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getUserSsn / decUserSsn loaded : " + !StringUtil.isNullOrEmpty(temp));
		return temp;
	}

	/**
	 * Same write rules as setYearFlag under "userSsn". Storing "" while the id is also empty makes
	 * isNonMemberLogin false.
	 */
	public void setUserSsn(String ssn) {
		String enc = "";

		try {
			if(ssn != null && !"".equals(ssn)) {
				enc = KeyStoreSecureUtil.encryptKeyStore(context, ssn);
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setYearFlag / Exception / getMessage : " + e.getMessage());
			}
		}

		Editor ed = pref.edit();
		ed.putString("userSsn", enc);
		ed.commit();
		setYnKeystore("userSsn");
	}

	/**
	 * Same cached path for "userIpin"; isMemberLogin needs this and the id both non-empty.
	 */
	public String getUserIpin() {
		String temp = mUserIpin;
		if (temp == null || "".equals(temp)) {
			temp = "";
			try {
				String stored = (pref.getString("userIpin", "") != null) ? pref.getString("userIpin", "") : "";
				if(stored != null && !"".equals(stored)) {
					if(!"".equals(getYnKeystore("userIpin"))) {
						temp = KeyStoreSecureUtil.decryptKeyStore(stored);
						mUserIpin = temp;
					}else {
						temp = SecretKeyGenerator.getInstance(context).decrypt(stored);
						Editor ed = pref.edit();
						ed.putString("userIpin", KeyStoreSecureUtil.encryptKeyStore(context, temp));
						ed.commit();
						setYnKeystore("userIpin");
					}
				}
			} catch (Exception e) {
				if(BuildConfig.DEBUG_MODE){
					CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getUserIpin / Exception / getMessage : " + e.getMessage());
				}
			}
		} else {
			return mUserIpin;
		}

		return temp;
	}

	/**
	 * Same write rules as setYearFlag under "userIpin"; an empty ipin makes isMemberLogin false
	 * even when an id is stored.
	 */
	public void setUserIpin(String ipin) {
		String enc = "";

		try {
			if(ipin != null && !"".equals(ipin)) {
				enc = KeyStoreSecureUtil.encryptKeyStore(context, ipin);
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setUserIpin / Exception / getMessage : " + e.getMessage());
			}
		}

		Editor ed = pref.edit();
		ed.putString("userIpin", enc);
		ed.commit();
		setYnKeystore("userIpin");
	}

	public String getUserSsnIpin() {
		// Member login gives ssn and ipin joined by a colon and non-member login gives a colon
		// followed by the ssn; with ssn "S" and ipin "I" that is "S:I" and ":S", and with no login
		// "".
		if (commonDatas.isMemberLogin()) {
			return commonDatas.getUserSsn() + ":" + commonDatas.getUserIpin();
		} else if (commonDatas.isNonMemberLogin()) {
			return ":" + commonDatas.getUserSsn();
		} else {
			return "";
		}
	}

	/**
	 * Same cached read and conversion path as getYearFlag, for "userMobile".
	 */
	public String getUserMobile() {
		String temp = mUserMobile;
		if (temp == null || "".equals(temp)) {
			temp = "";
			try {
				String stored = (pref.getString("userMobile", "") != null) ? pref.getString("userMobile", "") : "";
				if(stored != null && !"".equals(stored)) {
					if(!"".equals(getYnKeystore("userMobile"))) {
						temp = KeyStoreSecureUtil.decryptKeyStore(stored);
						mUserMobile = temp;
					}else {
						temp = SecretKeyGenerator.getInstance(context).decrypt(stored);
						Editor ed = pref.edit();
						ed.putString("userMobile", KeyStoreSecureUtil.encryptKeyStore(context, temp));
						ed.commit();
						setYnKeystore("userMobile");
					}
				}
			} catch (Exception e) {
				if(BuildConfig.DEBUG_MODE){
					CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getUserMobile / Exception / getMessage : " + e.getMessage());
				}
			}
		} else {
			return mUserMobile;
		}

		return temp;
	}

	/**
	 * Same write rules as setYearFlag under "userMobile".
	 */
	public void setUserMobile(String mobile) {
		String enc = "";

		try {
			if(mobile != null && !"".equals(mobile)) {
				enc = KeyStoreSecureUtil.encryptKeyStore(context, mobile);
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setUserMobile / Exception / getMessage : " + e.getMessage());
			}
		}

		Editor ed = pref.edit();
		ed.putString("userMobile", enc);
		ed.commit();
		setYnKeystore("userMobile");
	}

	/**
	 * Same cached path for "userICode"; like getUserSsn, the debug log records only whether a
	 * value was found.
	 */
	public String getUserICode() {
		String temp = mUserICode;
		if (temp == null || "".equals(temp)) {
			temp = "";
			try {
				String stored = (pref.getString("userICode", "") != null) ? pref.getString("userICode", "") : "";
				if(stored != null && !"".equals(stored)) {
					if(!"".equals(getYnKeystore("userICode"))) {
						temp = KeyStoreSecureUtil.decryptKeyStore(stored);
						mUserICode = temp;
					}else {
						temp = SecretKeyGenerator.getInstance(context).decrypt(stored);
						Editor ed = pref.edit();
						ed.putString("userICode", KeyStoreSecureUtil.encryptKeyStore(context, temp));
						ed.commit();
						setYnKeystore("userICode");
					}
				}
			} catch (Exception e) {
				if(BuildConfig.DEBUG_MODE){
					CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getUserICode / Exception / getMessage : " + e.getMessage());
				}
			}
		} else {
			return mUserICode;
		}

		if(BuildConfig.DEBUG_MODE)CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getUserICode / decUserICode loaded : " + !StringUtil.isNullOrEmpty(temp));
		return temp;
	}

	/**
	 * Same write rules as setYearFlag under "userICode".
	 */
	public void setUserICode(String icode) {
		String enc = "";

		try {
			if(icode != null && !"".equals(icode)) {
				enc = KeyStoreSecureUtil.encryptKeyStore(context, icode);
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setUserICode / Exception / getMessage : " + e.getMessage());
			}
		}

		Editor ed = pref.edit();
		ed.putString("userICode", enc);
		ed.commit();
		setYnKeystore("userICode");
	}

	/**
	 * Same cached read and conversion path as getYearFlag, for "userName".
	 */
	public String getUserName() {
		String temp = mUserName;
		if (temp == null || "".equals(temp)) {
			temp = "";
			try {
				String stored = (pref.getString("userName", "") != null) ? pref.getString("userName", "") : "";
				if(stored != null && !"".equals(stored)) {
					if(!"".equals(getYnKeystore("userName"))) {
						temp = KeyStoreSecureUtil.decryptKeyStore(stored);
						mUserName = temp;
					}else {
						temp = SecretKeyGenerator.getInstance(context).decrypt(stored);
						Editor ed = pref.edit();
						ed.putString("userName", KeyStoreSecureUtil.encryptKeyStore(context, temp));
						ed.commit();
						setYnKeystore("userName");
					}
				}
			} catch (Exception e) {
				if(BuildConfig.DEBUG_MODE){
					CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getUserName / Exception / getMessage : " + e.getMessage());
				}
			}
		} else {
			return mUserName;
		}

		return temp;
	}

	/**
	 * Same write rules as setYearFlag under "userName".
	 */
	public void setUserName(String name) {
		String enc = "";

		try {
			if(name != null && !"".equals(name)) {
				enc = KeyStoreSecureUtil.encryptKeyStore(context, name);
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setUserName / Exception / getMessage : " + e.getMessage());
			}
		}

		Editor ed = pref.edit();
		ed.putString("userName", enc);
		ed.commit();
		setYnKeystore("userName");
	}

	public void setAgreement(String isAgreement) {
		Editor ed = pref.edit();
		ed.putString("isAgreement", isAgreement);
		ed.commit();
	}

	public void setIsCjEnter(boolean bool) {
		Editor ed = pref.edit();
		ed.putBoolean("isCjEnter", bool);
		ed.commit();
	}

	public boolean IsCjEnter() {
		return pref.getBoolean("isCjEnter", false);
	}

	public void setIsCgvEmployee(boolean bool) {
		Editor ed = pref.edit();
		ed.putBoolean("isEmployee", bool);
		ed.commit();
	}

	/**
	 * Boolean form stored under "isEmployee"; a separate string value lives under
	 * "isStrCgvEmployee" (see getIsCgvEmployee), and logout removes both.
	 */
	public boolean isCgvEmployee() {
		return pref.getBoolean("isEmployee", false);
	}


	public void setIsCjEmployee(boolean bool) {
		Editor ed = pref.edit();
		ed.putBoolean("isCjEmployee", bool);
		ed.commit();
	}

	public boolean isCjEmployee() {
		return pref.getBoolean("isCjEmployee", false);
	}

	public void setIsJobWorld(boolean bool) {
		Editor ed = pref.edit();
		ed.putBoolean("isJobWorld", bool);
		ed.commit();
	}

	public boolean isJobWorld() {
		return pref.getBoolean("isJobWorld", false);
	}

	public void setIsFreePass(boolean bool) {
		Editor ed = pref.edit();
		ed.putBoolean("isFreePass", bool);
		ed.commit();
	}

	public boolean IsFreePass() {
		return pref.getBoolean("isFreePass", false);
	}

	public void setIsVipUser(boolean bool) {
		Editor ed = pref.edit();
		ed.putBoolean("isVip", bool);
		ed.commit();
	}

	public boolean isVipUser() {
		return pref.getBoolean("isVip", false);
	}

	public void setIsCJVip(boolean bool) {
		Editor ed = pref.edit();
		ed.putBoolean("isCJVip", bool);
		ed.commit();
	}

	public boolean isCJVip() {
		return pref.getBoolean("isCJVip", false);
	}

	public String getUserVIPLevel() {
		// Defaults to "1" when nothing is stored, which is also the result right after logout
		// removes "VIPLevel".
		return pref.getString("VIPLevel", "1");
	}

	public void setUserVIPLevel(String vipLevel) {
		Editor ed = pref.edit();
		ed.putString("VIPLevel", vipLevel);
		ed.commit();
	}

	public boolean getUserLevelImageFlag() {
		return pref.getBoolean("UserLevelImgFlag", false);
	}

	public void setUserLevelImageFlag(String y) {
		boolean temp = false;
		// Only the exact string "2017" stores true; null, empty or any other text stores false.
		if (!StringUtil.isNullOrEmpty(y) && "2017".equals(y)) {
			temp = true;
		} else {
			temp = false;
		}
		Editor ed = pref.edit();
		ed.putBoolean("UserLevelImgFlag", temp);
		ed.commit();
	}

	public String getUserLevelSMS() {
		return pref.getString("userLevelSMS", "");
	}

	public void setUserLevelSMS(String userLevel) {
		Editor ed = pref.edit();
		ed.putString("userLevelSMS", userLevel);
		ed.commit();
	}

	public String getUserGroup() {
		return pref.getString("userGroup", "");
	}

	public void setUserGroup(String userGroup) {
		Editor ed = pref.edit();
		ed.putString("userGroup", userGroup);
		ed.commit();
	}

	public String getUserGroupName() {
		return pref.getString("userGroupName", "");
	}

	public void setUserGroupName(String userGroupName) {
		Editor ed = pref.edit();
		ed.putString("userGroupName", userGroupName);
		ed.commit();
	}

	public boolean isMemberLogin() {
		// Both the id and the ipin must decrypt to non-empty text. With empty caches each call may
		// read preferences and run decryption, or the conversion step that writes back to
		// preferences.
		if (StringUtil.isNullOrEmpty(getUserId()) == false && StringUtil.isNullOrEmpty(getUserIpin()) == false) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * False when never stored; logout reads it first to decide which entries to keep.
	 */
	public boolean isAutoLogin() {
		return pref.getBoolean("autoLogin", false);
	}

	public void setAutoLogin(boolean autoLogin) {
		Editor ed = pref.edit();
		ed.putBoolean("autoLogin", autoLogin);
		ed.commit();
	}

	public boolean isNonMemberLogin() {
		// An empty id with a non-empty ssn. Since isMemberLogin needs a non-empty id, the two
		// checks are never both true.
		if (StringUtil.isNullOrEmpty(getUserId()) && !StringUtil.isNullOrEmpty(getUserSsn())) {
			return true;
		} else {
			return false;
		}
	}

	public void deleteLoginInfo(Context con) {
		// The account entry is removed using the id read before the preferences are cleared; after
		// deleteLoginInfo() getUserId would return "".
		AccountResolverHelper.delete(con, getUserId());

		deleteLoginInfo();

		CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / deleteLoginInfo / setBadge - mailboxCount : " + mailboxCount);

		// mailboxCount was reset to 0 inside deleteLoginInfo(), so the badge is set to 0 here.
		MobileBadge.setBadge(con, mailboxCount);
	}

	/**
	 * Queues removal of every login entry, passwords and year flag included, in one editor; the
	 * static caches, mailbox count, movie-log counts and greeting are reset before the single
	 * commit. The keystore markers stay in place, and the next setter for each field writes its
	 * marker again.
	 */
	public void deleteLoginInfo() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / deleteLoginInfo");

		Editor ed = pref.edit();

		ed.remove("userId");
		ed.remove("autoLogin");

		ed.remove("userName");
		ed.remove("userGroup");
		ed.remove("userGroupName");
		ed.remove("VIPLevel");
		ed.remove("UserLevelImgFlag");
		ed.remove("userLevelSMS");
		ed.remove("USERLEVELNM");
		ed.remove("isVip");
		ed.remove("userSsn");
		ed.remove("userICode");
		ed.remove("userIpin");
		ed.remove("userSex");
		ed.remove("userMobile");
		ed.remove("is_cjms");
		ed.remove("USERPROFILENM");
		ed.remove("USERPROFILEIMAGE");
		ed.remove("ISCLUBX");
		ed.remove("isDongsungroTownUser");
		ed.remove("isEmployee");
		ed.remove("isStrCgvEmployee");
		ed.remove("isCjEmployee");
		ed.remove("isCJVip");
		ed.remove("isStrCJVip");
		ed.remove("isCjEnter");
		ed.remove("isJobWorld");
		ed.remove("isFreePass");
		ed.remove("isPrestige");
		ed.remove("agreementPopupCheck");
		ed.remove("agreementPopupUrl");
		ed.remove("cjClubType");
		ed.remove("cjClubType2");
		ed.remove("SMSCustomerCode");
		ed.remove("isEnMMasterPD");
		ed.remove("isMemberLocationServiceAgree");
		ed.remove("Is4dxRedCard");
		ed.remove("NoblesseType"); //등급 정보
		ed.remove("isCouplingMember");
		ed.remove("isSoldierClub");
		ed.remove("MemberSort");
		ed.remove("MemberSortName");
		ed.remove("sha256Password");
		ed.remove("md5sha256Password");
		ed.remove("YearFlag");


		// Blanks the static caches so getters stop returning the old user's values and read the
		// preferences instead.
		setDeleteUserInfo();

		resetMailboxCount();
		resetMovieLogCount();
		resetGreetingMessage(); // 인사말 갱신

		// Nothing leaves the file until this commit; the removals above are only queued in the
		// editor.
		ed.commit();
	}

	public boolean isLogin() {
		return isMemberLogin() || isNonMemberLogin();
	}

	public int getLoginType() {
		// 1 for a member, 2 for a non-member, 3 otherwise; the member check runs first.
		return isMemberLogin() ? 1 : isNonMemberLogin() ? 2 : 3;
	}

	public boolean isTwitterAvailable() {
		// Only the exact value "available", written by setTwitterInfo, counts; setTwitterLogout
		// writes "" rather than removing the key.
		return "available".equals(pref.getString("status", ""));
	}

	public String getTwitterOauthToken() {
		return pref.getString("oauth_token", "");
	}

	public String getTwitterOauthTokenSecret() {
		return pref.getString("oauth_token_secret", "");
	}

	public void setTwitterInfo(AccessToken accessToken) {
		Editor ed = pref.edit();

		// A null accessToken throws NullPointerException here before anything is written.
		ed.putString("oauth_token", accessToken.getToken());
		ed.putString("oauth_token_secret", accessToken.getTokenSecret());
		ed.putString("status", "available");
		ed.commit();
	}

	public void setTwitterLogout() {
		Editor ed = pref.edit();

		ed.putString("oauth_token", "");
		ed.putString("oauth_token_secret", "");
		ed.putString("status", "");
		ed.commit();
	}

	public String getTwitterName() {
		return pref.getString("twitterName", "");
	}

	public void setTwitterName(String twitterName) {
		Editor ed = pref.edit();

		ed.putString("twitterName", twitterName);
		ed.commit();
	}

	public boolean isFaceBookAvailable() {
		return pref.getBoolean("facebook_available", false);
	}

	public void setFaceBookAvailable(boolean b) {
		Editor ed = pref.edit();

		ed.putBoolean("facebook_available", b);
		ed.commit();

	}

	public String getFaceBookName() {
		return pref.getString("faceBookName", "");
	}

	public void setFaceBookName(String twitterName) {
		Editor ed = pref.edit();

		ed.putString("faceBookName", twitterName);
		ed.commit();
	}

	public boolean isMobile(Context context) {

		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getNetworkInfo returns null when the device has no network of this type, which is
		// reported as not connected.
		NetworkInfo mMobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if (mMobile != null) {
			return mMobile.isConnected();
		} else {
			return false;
		}
	}

	public boolean isWifi(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (mWifi != null) {
			return mWifi.isConnected();
		} else {
			return false;
		}
	}

	public boolean isWIMAX(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wimax = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
		// Compares the state with CONNECTED instead of calling isConnected; a missing WiMAX
		// network gives false as in the other two checks.
		if (wimax != null && wimax.getState() == NetworkInfo.State.CONNECTED) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isUseNetwork(Context context) {
		// Short-circuits: Wi-Fi and WiMAX are only queried when mobile data is not connected.
		if (isMobile(context) || isWifi(context) || isWIMAX(context)) {
			return true;
		} else {
			return false;
		}
	}

	public String checkUserVIP() {
		// Maps the stored VIP flag to "B" when set and to "A" otherwise.
		if(isVipUser())
			return "B";
		else
			return "A";
	}

	public String checkUserSex() {
		return checkUserSex(getUserSex());
	}

	public String checkUserSex(String sex) {
		String userSex = "U";
		// Matching is case-sensitive: only "M" and "F" pass through, while "m", "X", null or empty
		// all become "U".
		if (!StringUtil.isNullOrEmpty(sex)) {
			if (sex.equals("M")) {
				userSex = "M";
			} else if (sex.equals("F")) {
				userSex = "F";
			} else {
				userSex = "U";
			}
		}else{
			userSex = "U";
		}
		return userSex;
	}

	public String checkUserAge() {
		// Reads the decrypted ssn, so the age band depends on the same cache and preference rules
		// as getUserSsn.
		return checkUserAge(getUserSsn());
	}

	public String getUserAge(){
		return getUserAge(getUserSsn());
	}

	public String getUserAge(String fullUserSsn){
		// Needs at least eight characters; shorter or empty input gives "0".
		if(StringUtil.isNullOrEmpty(fullUserSsn) || fullUserSsn.length() < 8){
			return "0";
		}
		// Only the first four characters are used, as a year, and the current year comes from the
		// first four characters of DateUtil.getCurDateStr().
		String userSsn = fullUserSsn.substring(0,4);

		int resultAge = CommonUtil.parseInt(DateUtil.getCurDateStr().substring(0,4)) - CommonUtil.parseInt(userSsn);

		// Results of 0 or less, or above 100, become 0: a birth year 34 below the current year
		// returns "34", and one equal to it returns "0".
		if(resultAge <= 0 || resultAge > 100){
			resultAge = 0;
		}

		return String.valueOf(resultAge);
	}

	/**
	 * 유저 연령을 체크하여 레벨값을 리턴
	 *
	 * @param ssn 생년월일(YYYYMMDD)
	 * @return A:10대, B:20대, C:30대, D:40대, E:50대, F:그 외
	 */
	public String checkUserAge(String ssn) {
		String userAge = "A";
		// Null, empty or shorter than eight characters falls to "A", the same band as an age from
		// 0 to 19.
		if (!StringUtil.isNullOrEmpty(ssn) && ssn.length() >= 8) {
			String userSsn = ssn.substring(0,4);

			// Integer.parseInt is used here, so non-digit characters among the first four throw
			// NumberFormatException out of the method.
			int resultAge = Integer.parseInt(DateUtil.getCurDateStr().substring(0,4)) - Integer.parseInt(userSsn);

			// Bands are inclusive: an age of 34 gives "C", and an age of 60 or more, or a negative
			// age from a birth year after the current year, falls through to "F".
			if(resultAge >= 0 && resultAge <=19){
				userAge = "A";
			}else if(resultAge >=20 && resultAge <= 29){
				userAge = "B";
			}else if(resultAge >= 30 && resultAge <=39){
				userAge = "C";
			}else if(resultAge >= 40 && resultAge <=49){
				userAge = "D";
			}else if(resultAge >=50 && resultAge <= 59){
				userAge = "E";
			}else{
				userAge = "F";
			}
		}else{
			userAge = "A";
		}

		return userAge;
	}

	/**
	 * Same cached read and conversion path as getYearFlag, for "userSex"; checkUserSex()
	 * normalises the result.
	 */
	public String getUserSex() {
		String temp = mUserSex;
		if (temp == null || "".equals(temp)) {
			temp = "";
			try {
				String stored = (pref.getString("userSex", "") != null) ? pref.getString("userSex", "") : "";
				if(stored != null && !"".equals(stored)) {
					if(!"".equals(getYnKeystore("userSex"))) {
						temp = KeyStoreSecureUtil.decryptKeyStore(stored);
						mUserSex = temp;
					}else {
						temp = SecretKeyGenerator.getInstance(context).decrypt(stored);
						Editor ed = pref.edit();
						ed.putString("userSex", KeyStoreSecureUtil.encryptKeyStore(context, temp));
						ed.commit();
						setYnKeystore("userSex");
					}
				}
			} catch (Exception e) {
				if(BuildConfig.DEBUG_MODE){
					CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getUserSex / Exception / getMessage : " + e.getMessage());
				}
			}
		} else {
			return mUserSex;
		}

		return temp;
	}

	/**
	 * Same write rules as setYearFlag under "userSex".
	 */
	public void setUserSex(String sex) {
		String enc = "";

		try {
			if(sex != null && !"".equals(sex)) {
				enc = KeyStoreSecureUtil.encryptKeyStore(context, sex);
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setUserSex / Exception / getMessage : " + e.getMessage());
			}
		}

		Editor ed = pref.edit();
		ed.putString("userSex", enc);
		ed.commit();
		setYnKeystore("userSex");
	}

	public String getIsCgvEmployee() {
		// String form kept apart from the boolean under "isEmployee"; both are removed at logout.
		return pref.getString("isStrCgvEmployee", "");
	}

	public void setIsCgvEmployee(String bool) {
		Editor ed = pref.edit();
		ed.putString("isStrCgvEmployee", bool);
		ed.commit();
	}

	public String getIsCJVip() {
		return pref.getString("isStrCJVip", "");
	}

	public void setIsCJVip(String bool) {
		Editor ed = pref.edit();
		ed.putString("isStrCJVip", bool);
		ed.commit();
	}

	public String getIs_cjms() {
		return pref.getString("is_cjms", "");
	}

	public void setIs_cjms(String bool) {
		Editor ed = pref.edit();
		ed.putString("is_cjms", bool);
		ed.commit();
	}

	public void setStartActivityPkgName(String pkgName) {
		Editor ed = pref.edit();
		ed.putString("start_activity_pkg_name", pkgName);
		ed.commit();
	}

	public String getStartActivityName() {
		return pref.getString("start_activity_name", "영화");
	}

	public void setStartActivityName(String actName) {
		Editor ed = pref.edit();
		ed.putString("start_activity_name", actName);
		ed.commit();
	}

	public void logout() {
		CJLog.d("LOGOUT", "logout...");

		Editor ed = pref.edit();

		// The login checks read committed preferences, so the removals queued in ed do not affect
		// them. When auto-login is on but the user is neither a member nor a non-member, no branch
		// matches and the final commit has nothing to write.
		if (isAutoLogin()) {
			if (isMemberLogin()) {
				// Member with auto-login: the id, the autoLogin flag, both passwords and the year
				// flag are kept, while the profile, the ipin and the other flags go. With userIpin
				// removed, isMemberLogin turns false after the commit while the id stays, so
				// getLoginType returns 3, since the non-empty id also rules out non-member login.
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / logout / 회원 자동로그인 상태인 경우");

				ed.remove("userName");
				ed.remove("userGroup");
				ed.remove("userGroupName");
				ed.remove("VIPLevel");
				ed.remove("UserLevelImgFlag");
				ed.remove("userLevelSMS");
				ed.remove("USERLEVELNM");
				ed.remove("isVip");
				ed.remove("userSsn");
				ed.remove("userICode");
				ed.remove("userIpin");
				ed.remove("userSex");
				ed.remove("userMobile");
				ed.remove("is_cjms");
				ed.remove("USERPROFILENM");
				ed.remove("USERPROFILEIMAGE");
				ed.remove("ISCLUBX");
				ed.remove("isDongsungroTownUser");
				ed.remove("isEmployee");
				ed.remove("isStrCgvEmployee");
				ed.remove("isCjEmployee");
				ed.remove("isCJVip");
				ed.remove("isStrCJVip");
				ed.remove("isCjEnter");
				ed.remove("isJobWorld");
				ed.remove("isFreePass");
				ed.remove("isPrestige");
				ed.remove("agreementPopupCheck");
				ed.remove("agreementPopupUrl");
				ed.remove("cjClubType");
				ed.remove("cjClubType2");
				ed.remove("SMSCustomerCode");
				ed.remove("isEnMMasterPD");
				ed.remove("isMemberLocationServiceAgree");
				ed.remove("Is4dxRedCard");
				ed.remove("NoblesseType"); //등급 정보
				ed.remove("isCouplingMember");
				ed.remove("isSoldierClub");
				ed.remove("MemberSort");
				ed.remove("MemberSortName");

				// Blanks the static caches, so the kept id is read and decrypted from preferences
				// again on the next getUserId.
				setDeleteUserInfo();
			} else if (isNonMemberLogin()) {
				// Non-member with auto-login: everything goes, as on the path without auto-login,
				// but the keystore markers, counters and greeting are left as they are.
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / logout / 비회원 자동로그인 상태인 경우");

				ed.remove("userId");
				ed.remove("autoLogin");

				ed.remove("userName");
				ed.remove("userGroup");
				ed.remove("userGroupName");
				ed.remove("VIPLevel");
				ed.remove("UserLevelImgFlag");
				ed.remove("userLevelSMS");
				ed.remove("USERLEVELNM");
				ed.remove("isVip");
				ed.remove("userSsn");
				ed.remove("userICode");
				ed.remove("userIpin");
				ed.remove("userSex");
				ed.remove("userMobile");
				ed.remove("is_cjms");
				ed.remove("USERPROFILENM");
				ed.remove("USERPROFILEIMAGE");
				ed.remove("ISCLUBX");
				ed.remove("isDongsungroTownUser");
				ed.remove("isEmployee");
				ed.remove("isStrCgvEmployee");
				ed.remove("isCjEmployee");
				ed.remove("isCJVip");
				ed.remove("isStrCJVip");
				ed.remove("isCjEnter");
				ed.remove("isJobWorld");
				ed.remove("isFreePass");
				ed.remove("isPrestige");
				ed.remove("agreementPopupCheck");
				ed.remove("agreementPopupUrl");
				ed.remove("cjClubType");
				ed.remove("cjClubType2");
				ed.remove("SMSCustomerCode");
				ed.remove("isEnMMasterPD");
				ed.remove("isMemberLocationServiceAgree");
				ed.remove("Is4dxRedCard");
				ed.remove("NoblesseType"); //등급 정보
				ed.remove("isCouplingMember");
				ed.remove("isSoldierClub");
				ed.remove("MemberSort");
				ed.remove("MemberSortName");
				ed.remove("sha256Password");
				ed.remove("md5sha256Password");
				ed.remove("YearFlag");

				setDeleteUserInfo();
			}
		} else {
			CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / logout / 자동로그인이 아닌 경우");

			ed.remove("userId");
			ed.remove("autoLogin");

			ed.remove("userName");
			ed.remove("userGroup");
			ed.remove("userGroupName");
			ed.remove("VIPLevel");
			ed.remove("UserLevelImgFlag");
			ed.remove("userLevelSMS");
			ed.remove("USERLEVELNM");
			ed.remove("isVip");
			ed.remove("userSsn");
			ed.remove("userICode");
			ed.remove("userIpin");
			ed.remove("userSex");
			ed.remove("userMobile");
			ed.remove("is_cjms");
			ed.remove("USERPROFILENM");
			ed.remove("USERPROFILEIMAGE");
			ed.remove("ISCLUBX");
			ed.remove("isDongsungroTownUser");
			ed.remove("isEmployee");
			ed.remove("isStrCgvEmployee");
			ed.remove("isCjEmployee");
			ed.remove("isCJVip");
			ed.remove("isStrCJVip");
			ed.remove("isCjEnter");
			ed.remove("isJobWorld");
			ed.remove("isFreePass");
			ed.remove("isPrestige");
			ed.remove("agreementPopupCheck");
			ed.remove("agreementPopupUrl");
			ed.remove("cjClubType");
			ed.remove("cjClubType2");
			ed.remove("SMSCustomerCode");
			ed.remove("isEnMMasterPD");
			ed.remove("isMemberLocationServiceAgree");
			ed.remove("Is4dxRedCard");
			ed.remove("NoblesseType"); //등급 정보
			ed.remove("isCouplingMember");
			ed.remove("isSoldierClub");
			ed.remove("MemberSort");
			ed.remove("MemberSortName");
			ed.remove("sha256Password");
			ed.remove("md5sha256Password");
			ed.remove("YearFlag");

			// setDeleteUserInfo blanks the static caches; deleteUserInfo then removes the markers
			// in its own editor and commits before this method's final commit.
			setDeleteUserInfo();
			// deleteUserInfo reads committed values, so the agreement popup URL queued for removal
			// above still counts as present and keeps its marker.
			deleteUserInfo();

			// Counters and the greeting are reset only on this path.
			resetMailboxCount();
			resetMovieLogCount();
			resetGreetingMessage(); // 인사말 갱신
		}

		// Applies the queued removals of whichever branch ran.
		ed.commit();
	}

	public void removeAllCookies() {
		CookieManager cookieManager = CookieManager.getInstance();
		// Cookie acceptance is switched on before clearing. CookieManager.removeAllCookies works
		// asynchronously and the callback ignores its result, so cookies may still exist when this
		// method returns.
		cookieManager.setAcceptCookie(true);
		CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / removeAllCookies");
		cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
			@Override
			public void onReceiveValue(Boolean value) {

			}
		});
	}

	public void enableCGVPlusGuide(boolean bool) {

		Editor ed = pref.edit();
		ed.putBoolean("CGVPLUS_GUIDE", bool);
		ed.commit();
	}

	public boolean showCGVPlusGuide() {
		// Defaults to true, so the guide shows until enableCGVPlusGuide(false) has been stored.
		return pref.getBoolean("CGVPLUS_GUIDE", true);
	}

	public void setDisplayValue(int w, int h) {

		Editor ed = pref.edit();
		ed.putInt("DeviceWidth", w);
		ed.putInt("DeviceHeight", h);
		ed.commit();

	}

	/**
	 * Kept in memory as well as in preferences; getDisplayWidth and getDisplayHeight prefer these
	 * values when they are above zero.
	 */
	private static int mDeviceLCDWidth;
	private static int mDeviceLCDHeight;

	/**
	 * Returns false after caching and storing a valid size, and true when either dimension is zero
	 * or negative, in which case nothing is saved: 1080 by 1920 returns false, while 0 by 1920
	 * returns true.
	 */
	public boolean isDisplayValue(int width, int height) {
		if (width > 0 && height > 0) {
			mDeviceLCDWidth = width;
			mDeviceLCDHeight = height;
			setDisplayValue(width, height);
			return false;
		} else {
			return true;
		}
	}

	public int getDisplayWidth() {
		// Zero means the size was not set in this process; the stored value is used instead, or 0
		// when none was ever stored.
		if (mDeviceLCDWidth > 0) {
			return mDeviceLCDWidth;
		} else {
			return pref.getInt("DeviceWidth", 0);
		}
	}

	public int getDisplayHeight() {
		if (mDeviceLCDHeight > 0) {
			return mDeviceLCDHeight;
		} else {
			return pref.getInt("DeviceHeight", 0);
		}
	}

	public int getApplicationContentHeight() {
		return pref.getInt("ApplicationcontentHeight", 0);
	}

	public void setApplicationContentHeight(int h) {
		Editor ed = pref.edit();
		ed.putInt("ApplicationcontentHeight", h);
		ed.commit();
	}

	public int getStatusHeight() {
		// The display height minus the stored content height: 1920 and 1848 give 72. With no
		// content height stored the full display height is returned, and with neither stored the
		// result is 0.
		int statusBarHeight = getDisplayHeight() - getApplicationContentHeight();

		return statusBarHeight;
	}

	public int getMoviePosterWidth() {
		// -1 marks a poster size that was never stored; the height getter below uses the same
		// default.
		return pref.getInt("MoviePosterWidth", -1); // 포스터이미지 가로사이즈
	}

	public void setMoviePosterWidth(int w) {
		Editor ed = pref.edit();
		ed.putInt("MoviePosterWidth", w);
		ed.commit();
	}

	public int getMoviePosterHeight() {
		return pref.getInt("MoviePosterHeight", -1); // 포스터이미지 세로사이즈
	}

	public void setMoviePosterHeight(int h) {
		Editor ed = pref.edit();
		ed.putInt("MoviePosterHeight", h);
		ed.commit();
	}

	/**
	 * Same write rules as setYearFlag under "USERLEVELNM".
	 */
	public void setUserLevelNm(String nm) {
		String enc = "";

		try {
			if(nm != null && !"".equals(nm)) {
				enc = KeyStoreSecureUtil.encryptKeyStore(context, nm);
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setUserLevelNm / Exception / getMessage : " + e.getMessage());
			}
		}

		Editor ed = pref.edit();
		ed.putString("USERLEVELNM", enc);
		ed.commit();
		setYnKeystore("USERLEVELNM");
	}

	/**
	 * Unlike the other encrypted setters this also updates the cache; clearing the name clears
	 * it too.
	 */
	public void setUserProfileNm(String nm) {
		String enc = "";
		// Blanked first, so a null or empty name leaves no old name cached.
		mUserProfileNM = "";

		try {
			if(nm != null && !"".equals(nm)) {
				// The plain name is cached before encrypting, so when encryption throws the cache
				// holds the new name while the preference receives "".
				mUserProfileNM = nm;
				enc = KeyStoreSecureUtil.encryptKeyStore(context, nm);
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setUserProfileNm / Exception / getMessage : " + e.getMessage());
			}
		}

		Editor ed = pref.edit();
		ed.putString("USERPROFILENM", enc);
		ed.commit();
		setYnKeystore("USERPROFILENM");
	}

	/**
	 * Same cached read and conversion path as getYearFlag, for "USERLEVELNM".
	 */
	public String getUserLevelNM() {
		String temp = mUserLevelNM;
		if (temp == null || "".equals(temp)) {
			temp = "";
			try {
				String stored = (pref.getString("USERLEVELNM", "") != null) ? pref.getString("USERLEVELNM", "") : "";
				if(stored != null && !"".equals(stored)) {
					if(!"".equals(getYnKeystore("USERLEVELNM"))) {
						temp = KeyStoreSecureUtil.decryptKeyStore(stored);
						mUserLevelNM = temp;
					}else {
						temp = SecretKeyGenerator.getInstance(context).decrypt(stored);
						Editor ed = pref.edit();
						ed.putString("USERLEVELNM", KeyStoreSecureUtil.encryptKeyStore(context, temp));
						ed.commit();
						setYnKeystore("USERLEVELNM");
					}
				}
			} catch (Exception e) {
				if(BuildConfig.DEBUG_MODE){
					CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getUserLevelNM / Exception / getMessage : " + e.getMessage());
				}
			}
		} else {
			return mUserLevelNM;
		}

		return temp;
	}

	public String getUserProfileNM() {
		// Same cached path for "USERPROFILENM"; a name cached by setUserProfileNm is returned
		// without reading preferences.
		String temp = mUserProfileNM;
		if (temp == null || "".equals(temp)) {
			temp = "";
			try {
				String stored = (pref.getString("USERPROFILENM", "") != null) ? pref.getString("USERPROFILENM", "") : "";
				if(stored != null && !"".equals(stored)) {
					if(!"".equals(getYnKeystore("USERPROFILENM"))) {
						temp = KeyStoreSecureUtil.decryptKeyStore(stored);
						mUserProfileNM = temp;
					}else {
						temp = SecretKeyGenerator.getInstance(context).decrypt(stored);
						Editor ed = pref.edit();
						ed.putString("USERPROFILENM", KeyStoreSecureUtil.encryptKeyStore(context, temp));
						ed.commit();
						setYnKeystore("USERPROFILENM");
					}
				}
			} catch (Exception e) {
				if(BuildConfig.DEBUG_MODE){
					CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getUserProfileNM / Exception / getMessage : " + e.getMessage());
				}
			}
		} else {
			return mUserProfileNM;
		}

		return temp;
	}

	public String getUserClubTitle() {
		return pref.getString("UserClubTitle", "");
	}

	public void setUserClubTitle(String clubTitle) {
		Editor ed = pref.edit();
		ed.putString("UserClubTitle", clubTitle);
		ed.commit();
	}

	/**
	 * Same cached read and conversion path as getYearFlag, for "USERPROFILEIMAGE".
	 */
	public String getUserProfileImage() {
		String temp = mUserProfileImage;
		if (temp == null || "".equals(temp)) {
			temp = "";
			try {
				String stored = (pref.getString("USERPROFILEIMAGE", "") != null) ? pref.getString("USERPROFILEIMAGE", "") : "";
				if(stored != null && !"".equals(stored)) {
					if(!"".equals(getYnKeystore("USERPROFILEIMAGE"))) {
						temp = KeyStoreSecureUtil.decryptKeyStore(stored);
						mUserProfileImage = temp;
					}else {
						temp = SecretKeyGenerator.getInstance(context).decrypt(stored);
						Editor ed = pref.edit();
						ed.putString("USERPROFILEIMAGE", KeyStoreSecureUtil.encryptKeyStore(context, temp));
						ed.commit();
						setYnKeystore("USERPROFILEIMAGE");
					}
				}
			} catch (Exception e) {
				if(BuildConfig.DEBUG_MODE){
					CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getUserProfileImage / Exception / getMessage : " + e.getMessage());
				}
			}
		} else {
			return mUserProfileImage;
		}

		return temp;
	}

	/**
	 * Same write rules as setYearFlag, under "USERPROFILEIMAGE". The cache is blanked afterwards,
	 * so getUserProfileImage reloads the new value.
	 */
	public void setUserProfileImage(String image) {
		String enc = "";

		try {
			if(image != null && !"".equals(image)) {
				enc = KeyStoreSecureUtil.encryptKeyStore(context, image);
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setUserProfileImage / Exception / getMessage : " + e.getMessage());
			}
		}

		Editor ed = pref.edit();
		ed.putString("USERPROFILEIMAGE", enc);
		ed.commit();
		setYnKeystore("USERPROFILEIMAGE");
		mUserProfileImage = "";
	}

	public boolean getIsClubX() {
		return pref.getBoolean("ISCLUBX", false);
	}

	public void setIsClubX(String isClub) {
		Editor ed = pref.edit();
		boolean bISCLUBX = false;
		// Only the exact string "Y" stores true; "y", "N", null or anything else stores false.
		if ("Y".equals(isClub)) {
			bISCLUBX = true;
		} else {
			bISCLUBX = false;
		}
		ed.putBoolean("ISCLUBX", bISCLUBX);
		ed.commit();

	}

	public boolean getStarTwitter() {
		return pref.getBoolean("STAR_TWITTER", false);
	}

	public void setStarTwitter(boolean star) {

		Editor ed = pref.edit();
		ed.putBoolean("STAR_TWITTER", star);
		ed.commit();
	}

	public boolean getDiaryTwitter() {
		return pref.getBoolean("DIARY_TWITTER", false);
	}

	public void setDiaryTwitter(boolean diary) {
		Editor ed = pref.edit();
		ed.putBoolean("DIARY_TWITTER", diary);
		ed.commit();
	}

	public int getPushValue() {
		// Defaults to 511 when nothing is stored.
		return pref.getInt("PUSH_TOTAL", 511);
	}

	public void setPushValue(int value) {
		Editor ed = pref.edit();
		ed.putInt("PUSH_TOTAL", value);
		ed.commit();
	}

	public boolean getEventCheck() {
		return pref.getBoolean("EVENT_CHECK", false);
	}

	public void setEventCheck(boolean check) {
		Editor ed = pref.edit();
		ed.putBoolean("EVENT_CHECK", check);
		ed.commit();
	}

	public long getEventCheckTime() {
		return pref.getLong("EVENT_CHECK_TIME", 0);
	}

	public void setEventCheckTime(long time) {
		Editor ed = pref.edit();
		ed.putLong("EVENT_CHECK_TIME", time);
		ed.commit();
	}

	public boolean getFirstMovieLog() {
		// The first-visit flags default to true until a setter stores false.
		return pref.getBoolean("FIRST_MOVIELOG", true);
	}

	public void setFirstMovieLog(boolean first) {
		Editor ed = pref.edit();
		ed.putBoolean("FIRST_MOVIELOG", first);
		ed.commit();
	}

	public boolean getFirstQuickReserve() {
		return pref.getBoolean("FIRST_QUICK_RESERVE", true);
	}

	public void setFirstQuickReserve(boolean first) {
		Editor ed = pref.edit();
		ed.putBoolean("FIRST_QUICK_RESERVE", first);
		ed.commit();
	}

	public boolean getFirstMovieChart() {
		return pref.getBoolean("FIRST_MOVIE_CHART", true);
	}

	public void setFirstMovieChart(boolean first) {
		Editor ed = pref.edit();
		ed.putBoolean("FIRST_MOVIE_CHART", first);
		ed.commit();
	}

	/**
	 * Same write rules as setYearFlag under "MOBILE_TICKET".
	 */
	public void setBannerMobileTicketURL(String url) {
		String enc = "";

		try {
			if(url != null && !"".equals(url)) {
				enc = KeyStoreSecureUtil.encryptKeyStore(context, url);
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setYearFlag / Exception / getMessage : " + e.getMessage());
			}
		}

		Editor ed = pref.edit();
		ed.putString("MOBILE_TICKET", enc);
		ed.commit();
		setYnKeystore("MOBILE_TICKET");
	}

	/**
	 * Same pattern as getYearFlag, under "MOBILE_TICKET". This key is not removed at logout; only
	 * its cache is cleared, and its marker stays while a value is stored.
	 */
	public String getBannarMobileTicketURL() {
		String temp = mBannarMobileTicketURL;
		if (temp == null || "".equals(temp)) {
			temp = "";
			try {
				String stored = (pref.getString("MOBILE_TICKET", "") != null) ? pref.getString("MOBILE_TICKET", "") : "";

				if(stored != null && !"".equals(stored)) {
					if(!"".equals(getYnKeystore("MOBILE_TICKET"))) {
						temp = KeyStoreSecureUtil.decryptKeyStore(stored);
						mBannarMobileTicketURL = temp;
					}else {
						temp = SecretKeyGenerator.getInstance(context).decrypt(stored);
						Editor ed = pref.edit();
						ed.putString("MOBILE_TICKET", KeyStoreSecureUtil.encryptKeyStore(context, temp));
						ed.commit();
						setYnKeystore("MOBILE_TICKET");
					}
				}
			} catch (Exception e) {
				if(BuildConfig.DEBUG_MODE){
					CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getYearFlag / Exception / getMessage : " + e.getMessage());
				}
			}
		} else {
			return mBannarMobileTicketURL;
		}

		return temp;
	}

	/**
	 * Same write rules as setYearFlag under "URL_GNB".
	 */
	public void setBannerGnbURL(String url) {
		String enc = "";

		try {
			if(url != null && !"".equals(url)) {
				enc = KeyStoreSecureUtil.encryptKeyStore(context, url);
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setYearFlag / Exception / getMessage : " + e.getMessage());
			}
		}

		Editor ed = pref.edit();
		ed.putString("URL_GNB", enc);
		ed.commit();
		setYnKeystore("URL_GNB");
	}

	/**
	 * Like the other banner URLs, this entry survives logout and deleteLoginInfo; only its cache
	 * is blanked, so the next call decrypts it again from preferences.
	 */
	public String getBannarGnbURL() {
		String temp = mBannarGnbURL;
		if (temp == null || "".equals(temp)) {
			temp = "";
			try {
				String stored = (pref.getString("URL_GNB", "") != null) ? pref.getString("URL_GNB", "") : "";

				if(stored != null && !"".equals(stored)) {
					if(!"".equals(getYnKeystore("URL_GNB"))) {
						temp = KeyStoreSecureUtil.decryptKeyStore(stored);
						mBannarGnbURL = temp;
					}else {
						temp = SecretKeyGenerator.getInstance(context).decrypt(stored);
						Editor ed = pref.edit();
						ed.putString("URL_GNB", KeyStoreSecureUtil.encryptKeyStore(context, temp));
						ed.commit();
						setYnKeystore("URL_GNB");
					}
				}
			} catch (Exception e) {
				if(BuildConfig.DEBUG_MODE){
					CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getBannarGnbURL / Exception / getMessage : " + e.getMessage());
				}}
		} else {
			return mBannarGnbURL;
		}

		return temp;
	}

	/**
	 * Same write rules as setYearFlag under "MYCGV".
	 */
	public void setBannerMyCGVURL(String url) {
		String enc = "";

		try {
			if(url != null && !"".equals(url)) {
				enc = KeyStoreSecureUtil.encryptKeyStore(context, url);
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setBannerMyCGVURL / Exception / getMessage : " + e.getMessage());
			}
		}

		Editor ed = pref.edit();
		ed.putString("MYCGV", enc);
		ed.commit();
		setYnKeystore("MYCGV");
	}

	/**
	 * Same cached read and conversion path as getYearFlag, for "MYCGV".
	 */
	public String getBannarMyCgvURL() {
		String temp = mBannarMyCgvURL;
		if (temp == null || "".equals(temp)) {
			temp = "";
			try {
				String stored = (pref.getString("MYCGV", "") != null) ? pref.getString("MYCGV", "") : "";
				if(stored != null && !"".equals(stored)) {
					if(!"".equals(getYnKeystore("MYCGV"))) {
						temp = KeyStoreSecureUtil.decryptKeyStore(stored);
						mBannarMyCgvURL = temp;
					}else {
						temp = SecretKeyGenerator.getInstance(context).decrypt(stored);
						Editor ed = pref.edit();
						ed.putString("MYCGV", KeyStoreSecureUtil.encryptKeyStore(context, temp));
						ed.commit();
						setYnKeystore("MYCGV");
					}
				}
			} catch (Exception e) {
				if(BuildConfig.DEBUG_MODE){
					CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getBannarMyCgvURL / Exception / getMessage : " + e.getMessage());
				}
			}
		} else {
			return mBannarMyCgvURL;
		}

		return temp;
	}

	/**
	 * Same write rules as setYearFlag under "URL_SCHEDULE".
	 */
	public void setBannerScheduleURL(String url) {
		String enc = "";

		try {
			if(url != null && !"".equals(url)) {
				enc = KeyStoreSecureUtil.encryptKeyStore(context, url);
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setBannerScheduleURL / Exception / getMessage : " + e.getMessage());
			}
		}

		Editor ed = pref.edit();
		ed.putString("URL_SCHEDULE", enc);
		ed.commit();
		setYnKeystore("URL_SCHEDULE");
	}


	/**
	 * Same cached read and conversion path as getYearFlag, for "URL_SCHEDULE".
	 */
	public String getBannarScheduleURL() {
		String temp = mBannarScheduleURL;
		if (temp == null || "".equals(temp)) {
			temp = "";
			try {
				String stored = (pref.getString("URL_SCHEDULE", "") != null) ? pref.getString("URL_SCHEDULE", "") : "";

				if(stored != null && !"".equals(stored)) {
					if(!"".equals(getYnKeystore("URL_SCHEDULE"))) {
						temp = KeyStoreSecureUtil.decryptKeyStore(stored);
						mBannarScheduleURL = temp;
					}else {
						temp = SecretKeyGenerator.getInstance(context).decrypt(stored);
						Editor ed = pref.edit();
						ed.putString("URL_SCHEDULE", KeyStoreSecureUtil.encryptKeyStore(context, temp));
						ed.commit();
						setYnKeystore("URL_SCHEDULE");
					}
				}
			} catch (Exception e) {
				if(BuildConfig.DEBUG_MODE){
					CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getBannarScheduleURL / Exception / getMessage : " + e.getMessage());
				}
			}
		} else {
			return mBannarScheduleURL;
		}

		return temp;
	}

	/**
	 * Same write rules as setYearFlag under "URL_MOVIELIST".
	 */
	public void setBannerMovieListURL(String url) {
		String enc = "";

		try {
			if(url != null && !"".equals(url)) {
				enc = KeyStoreSecureUtil.encryptKeyStore(context, url);
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setBannerMovieListURL / Exception / getMessage : " + e.getMessage());
			}
		}

		Editor ed = pref.edit();
		ed.putString("URL_MOVIELIST", enc);
		ed.commit();
		setYnKeystore("URL_MOVIELIST");
	}

	/**
	 * Same cached read and conversion path as getYearFlag, for "URL_MOVIELIST".
	 */
	public String getBannerMovieListURL() {
		String temp = mBannerMovieListURL;
		if (temp == null || "".equals(temp)) {
			temp = "";
			try {
				String stored = (pref.getString("URL_MOVIELIST", "") != null) ? pref.getString("URL_MOVIELIST", "") : "";

				if(stored != null && !"".equals(stored)) {
					if(!"".equals(getYnKeystore("URL_MOVIELIST"))) {
						temp = KeyStoreSecureUtil.decryptKeyStore(stored);
						mBannerMovieListURL = temp;
					}else {
						temp = SecretKeyGenerator.getInstance(context).decrypt(stored);
						Editor ed = pref.edit();
						ed.putString("URL_MOVIELIST", KeyStoreSecureUtil.encryptKeyStore(context, temp));
						ed.commit();
						setYnKeystore("URL_MOVIELIST");
					}
				}
			} catch (Exception e) {
				if(BuildConfig.DEBUG_MODE){
					CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getBannerMovieListURL / Exception / getMessage : " + e.getMessage());
				}
			}
		} else {
			return mBannerMovieListURL;
		}

		return temp;
	}

	public boolean getDongsungroTownUser() {
		return pref.getBoolean("isDongsungroTownUser", false);
	}

	public void setDongsungroTownUser(boolean bool) {
		Editor ed = pref.edit();
		ed.putBoolean("isDongsungroTownUser", bool);
		ed.commit();
	}

	public boolean isFirstExecuteApplication() {
		// True until setFirstExecuteApplication(false) is stored; logout does not remove it.
		return pref.getBoolean("FirstExecution", true);
	}

	public void setFirstExecuteApplication(boolean first) {
		Editor ed = pref.edit();
		ed.putBoolean("FirstExecution", first);
		ed.commit();
	}

	public void setShowRegStarPoint(boolean bool) {

		Editor ed = pref.edit();
		ed.putBoolean("ShowRegStarPoint", bool);
		ed.commit();
	}

	public boolean showRegStarPoint() {
		return pref.getBoolean("ShowRegStarPoint", true);
	}

	public void setIsEnMMasterPD(boolean bool) {
		Editor ed = pref.edit();
		ed.putBoolean("isEnMMasterPD", bool);
		ed.commit();

	}

	public boolean IsEnMMasterPD() {
		return pref.getBoolean("isEnMMasterPD", false);
	}

	public void setIsPrestige(boolean bool) {
		Editor ed = pref.edit();
		ed.putBoolean("isPrestige", bool);
		ed.commit();
	}

	public boolean IsPrestige() {
		return pref.getBoolean("isPrestige", false);
	}

	/**
	 * Same cached read and conversion path as getYearFlag, for "cjoneJoinUrl"; logout keeps the
	 * entry and clears only the cache.
	 */
	public String getCJOneJoinUrl() {
		String temp = mCJOneJoinUrl;
		if (temp == null || "".equals(temp)) {
			temp = "";
			try {
				String stored = (pref.getString("cjoneJoinUrl", "") != null) ? pref.getString("cjoneJoinUrl", "") : "";

				if(stored != null && !"".equals(stored)) {
					if(!"".equals(getYnKeystore("cjoneJoinUrl"))) {
						temp = KeyStoreSecureUtil.decryptKeyStore(stored);
						mCJOneJoinUrl = temp;
					}else {
						temp = SecretKeyGenerator.getInstance(context).decrypt(stored);
						Editor ed = pref.edit();
						ed.putString("cjoneJoinUrl", KeyStoreSecureUtil.encryptKeyStore(context, temp));
						ed.commit();
						setYnKeystore("cjoneJoinUrl");
					}
				}
			} catch (Exception e) {
				if(BuildConfig.DEBUG_MODE){
					CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getCJOneJoinUrl / Exception / getMessage : " + e.getMessage());
				}
			}
		} else {
			return mCJOneJoinUrl;
		}

		return temp;
	}

	/**
	 * Same write rules as setYearFlag under "cjoneJoinUrl".
	 */
	public void setCJOneJoinUrl(String url) {
		String enc = "";

		try {
			if(url != null && !"".equals(url)) {
				enc = KeyStoreSecureUtil.encryptKeyStore(context, url);
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setCJOneJoinUrl / Exception / getMessage : " + e.getMessage());
			}
		}

		Editor ed = pref.edit();
		ed.putString("cjoneJoinUrl", enc);
		ed.commit();
		setYnKeystore("cjoneJoinUrl");
	}

	public void setPushUsable(int what) {
		Editor ed = pref.edit();
		ed.putInt("isPushUsable", what);
		ed.commit();
	}

	public int isPushUsable() {
		// 0 when never stored.
		return pref.getInt("isPushUsable", 0);
	}

	public String getAgreementPopupCheck() {
		// Defaults to "N"; every logout path removes the entry, so it returns to "N".
		return pref.getString("agreementPopupCheck", "N");
	}

	public void setAgreementPopupCheck(String check) {
		Editor ed = pref.edit();
		ed.putString("agreementPopupCheck", check);
		ed.commit();
	}

	/**
	 * Same cached path for "agreementPopupUrl". Unlike the banner URLs, every logout path removes
	 * this entry, so after the cache is blanked the getter returns "".
	 */
	public String getAgreementPopupUrl() {
		String temp = mAgreementPopupUrl;
		if (temp == null || "".equals(temp)) {
			temp = "";
			try {
				String stored = (pref.getString("agreementPopupUrl", "") != null) ? pref.getString("agreementPopupUrl", "") : "";

				if(stored != null && !"".equals(stored)) {
					if(!"".equals(getYnKeystore("agreementPopupUrl"))) {
						temp = KeyStoreSecureUtil.decryptKeyStore(stored);
						mAgreementPopupUrl = temp;
					}else {
						temp = SecretKeyGenerator.getInstance(context).decrypt(stored);
						Editor ed = pref.edit();
						ed.putString("agreementPopupUrl", KeyStoreSecureUtil.encryptKeyStore(context, temp));
						ed.commit();
						setYnKeystore("agreementPopupUrl");
					}
				}
			} catch (Exception e) {
				if(BuildConfig.DEBUG_MODE){
					CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getAgreementPopupUrl / Exception / getMessage : " + e.getMessage());
				}
			}
		} else {
			return mAgreementPopupUrl;
		}

		return temp;
	}

	/**
	 * Same write rules as setYearFlag under "agreementPopupUrl".
	 */
	public void setAgreementPopupUrl(String url) {
		String enc = "";

		try {
			if(url != null && !"".equals(url)) {
				enc = KeyStoreSecureUtil.encryptKeyStore(context, url);
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setAgreementPopupUrl / Exception / getMessage : " + e.getMessage());
			}
		}

		Editor ed = pref.edit();
		ed.putString("agreementPopupUrl", enc);
		ed.commit();
		setYnKeystore("agreementPopupUrl");
	}

	public boolean getExecuteGAService() {
		return pref.getBoolean("executeGAService", false);
	}

	public void setExecuteGAService(boolean start) {
		Editor ed = pref.edit();
		ed.putBoolean("executeGAService", start);
		ed.commit();
	}

	public String getCJClub() {
		// Both club types default to "N" and are removed at logout.
		return pref.getString("cjClubType", "N");
	}

	public void setCJClub(String check) {
		Editor ed = pref.edit();
		ed.putString("cjClubType", check);
		ed.commit();
	}

	public String getCJClub2() {
		return pref.getString("cjClubType2", "N");
	}

	public void setCJClub2(String check) {
		Editor ed = pref.edit();
		ed.putString("cjClubType2", check);
		ed.commit();
	}

	public String getPushSound() {
		return pref.getString("pushSoundFile", "default");
	}

	public void setPushSound(String file) {
		Editor ed = pref.edit();
		ed.putString("pushSoundFile", file);
		ed.commit();
	}

	public String getSMSCustomerCode() {
		return pref.getString("SMSCustomerCode", "");
	}

	public void setSMSCustomerCode(String code) {
		Editor ed = pref.edit();
		ed.putString("SMSCustomerCode", code);
		ed.commit();
	}

	public void setVisibleMainToolbarAnimation(boolean visible) {
		Editor ed = pref.edit();
		ed.putBoolean("MainToolbarAnimation", visible);
		ed.commit();
	}

	public boolean getVisibleMainToolbarAnimation() {
		return pref.getBoolean("MainToolbarAnimation", false);
	}

	public void setVisibleSubToolbarAnimation(boolean visible) {
		Editor ed = pref.edit();
		ed.putBoolean("SubToolbarAnimation", visible);
		ed.commit();
	}

	public boolean getVisibleSubToolbarAnimation() {
		return pref.getBoolean("SubToolbarAnimation", false);
	}

	public void setToolbarAnimation(String toolbarAnimation) {
		Editor ed = pref.edit();
		ed.putString("ToolbarAnimation", toolbarAnimation);
		ed.commit();
	}

	public String getToolbarAnimation() {
		return pref.getString("ToolbarAnimation", "");
	}

	public void setToolbarAnimationFileName(String fileName) {
		Editor ed = pref.edit();
		ed.putString("ToolbarAnimationFileName", fileName);
		ed.commit();
	}

	public String getToolbarAnimationFileName() {
		return pref.getString("ToolbarAnimationFileName", "");
	}

	public void setHomeMainTitle(String mainTitle) {
		Editor ed = pref.edit();
		ed.putString("HomeMainTitle", mainTitle);
		ed.commit();
	}

	public String HomeMainTitle() {
		return pref.getString("HomeMainTitle", "");
	}

	public void setHomeSubTitle(String subTitle) {
		Editor ed = pref.edit();
		ed.putString("HomeSubTitle", subTitle);
		ed.commit();
	}

	public String HomeSubTitle() {
		return pref.getString("HomeSubTitle", "");
	}

	/**
	 * Kept only on this object, null until a setter runs; resetGreetingMessage stores "" rather
	 * than null.
	 */
	String greetingMessage;

	public String getGreetingMessage() {
		return greetingMessage;
	}

	public void setGreetingMessage(String greetingMessage) {
		this.greetingMessage = greetingMessage;
	}

	public void resetGreetingMessage() {
		setGreetingMessage("");
	}

	/**
	 * In-memory only and false on a new object; it is not persisted.
	 */
	boolean isNeedRootingCheck;

	public boolean getIsNeedRootingCheck() {
		return isNeedRootingCheck;
	}

	public void setIsNeedRootingCheck(boolean isNeedRootingCheck) {
		this.isNeedRootingCheck = isNeedRootingCheck;
	}

	public void setSplashImageRegData(String data) {
		Editor ed = pref.edit();
		ed.putString("SplashRegDate", data);
		ed.commit();
	}

	public String getSplashImageRegData() {
		return pref.getString("SplashRegDate", "");
	}

	public void setSplashImage1(String image) {
		Editor ed = pref.edit();
		ed.putString("SplashImage1", image);
		ed.commit();
	}

	public void setSplashImage2(String image) {
		Editor ed = pref.edit();
		ed.putString("SplashImage2", image);
		ed.commit();
	}

	public void setSplashImage3(String image) {
		Editor ed = pref.edit();
		ed.putString("SplashImage3", image);
		ed.commit();
	}

	public List<String> getSplashImages() {
		String image1 = pref.getString("SplashImage1", "");
		String image2 = pref.getString("SplashImage2", "");
		String image3 = pref.getString("SplashImage3", "");
		List<String> tempList = new ArrayList<String>();
		// Empty slots are skipped, not kept as gaps: with slot one empty and slots two and three
		// holding "b" and "c" the list is ["b", "c"], and with none stored it is empty, never
		// null.
		if (!StringUtil.isNullOrEmpty(image1)) {
			tempList.add(image1);
		}
		if (!StringUtil.isNullOrEmpty(image2)) {
			tempList.add(image2);
		}
		if (!StringUtil.isNullOrEmpty(image3)) {
			tempList.add(image3);
		}
		return tempList;
	}

	public void setSplashChangeDay(String day) {
		Editor ed = pref.edit();
		ed.putString("SplashChangeDay", day);
		ed.commit();
	}

	public String getSplashChangeDay() {
		return pref.getString("SplashChangeDay", "");
	}

	public void setCurrentSplashImage(String image) {
		Editor ed = pref.edit();
		ed.putString("SplashCurrentImage", image);
		ed.commit();
	}

	public String getCurrentSplashImage() {
		return pref.getString("SplashCurrentImage", "");
	}

	public void setSplashChangeTime(String hours) {
		Editor ed = pref.edit();
		ed.putString("SplashChangeTime", hours);
		ed.commit();
	}

	public String getSplashChangeTime() {
		return pref.getString("SplashChangeTime", "");
	}

	public void setSplashImageChangedTime(long currentTime) {
		Editor ed = pref.edit();
		ed.putLong("SplashImageChangedTime", currentTime);
		ed.commit();
	}

	public long getSplashImageChangedTime() {
		return pref.getLong("SplashImageChangedTime", 0);
	}

	public void setSplashAnimation(boolean animation) {
		Editor ed = pref.edit();
		ed.putBoolean("SplashAnimation", animation);
		ed.commit();
	}

	public boolean isSplashAnimation() {
		return pref.getBoolean("SplashAnimation", true);
	}

	/**
	 * Same cached read and conversion path as getYearFlag, for "KIDATA"; logout keeps the entry
	 * and clears only the cache.
	 */
	public String getKey() {
		String temp = mKey;
		if (temp == null || "".equals(temp)) {
			temp = "";
			try {
				String stored = (pref.getString("KIDATA", "") != null) ? pref.getString("KIDATA", "") : "";

				if(stored != null && !"".equals(stored)) {
					if(!"".equals(getYnKeystore("KIDATA"))) {
						temp = KeyStoreSecureUtil.decryptKeyStore(stored);
						mKey = temp;
					}else {
						temp = SecretKeyGenerator.getInstance(context).decrypt(stored);
						Editor ed = pref.edit();
						ed.putString("KIDATA", KeyStoreSecureUtil.encryptKeyStore(context, temp));
						ed.commit();
						setYnKeystore("KIDATA");
					}
				}
			} catch (Exception e) {
				if(BuildConfig.DEBUG_MODE){
					CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getKey / Exception / getMessage : " + e.getMessage());
				}
			}
		} else {
			return mKey;
		}

		return temp;
	}

	/**
	 * Same write rules as setYearFlag under "KIDATA".
	 */
	public void setKey(String key) {
		String enc = "";

		try {
			if(key != null && !"".equals(key)) {
				enc = KeyStoreSecureUtil.encryptKeyStore(context, key);
			}
		} catch (Exception e) {
			if(BuildConfig.DEBUG_MODE){
				CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setKey / Exception / getMessage : " + e.getMessage());
			}
		}

		Editor ed = pref.edit();
		ed.putString("KIDATA", enc);
		ed.commit();
		setYnKeystore("KIDATA");
	}

	public void setNotLoginLocationServiceAgree(boolean bool){
		Editor ed = pref.edit();
		ed.putBoolean("isNotLoginLocationServiceAgree", bool);
		ed.commit();
	}

	public boolean getNotLoginLocationServiceAgree(){
		return pref.getBoolean("isNotLoginLocationServiceAgree", false);
	}

	public void setNonMemberLocationServiceAgree(boolean bool){
		// Without a non-member phone number nothing is written, so for members and logged-out
		// users this call has no effect.
		if(StringUtil.isNullOrEmpty(getNonMemberPhoneNumber())) return;

		Editor ed = pref.edit();
		// The phone number is appended to the key, so each non-member number keeps its own answer,
		// and logout removes none of these entries.
		ed.putBoolean("isNonMemberLocationServiceAgree"+getNonMemberPhoneNumber(), bool);
		ed.commit();
	}

	public boolean getNonMemberLocationServiceAgree(){
		// False for members and logged-out users, since getNonMemberPhoneNumber returns "" for
		// them.
		if(StringUtil.isNullOrEmpty(getNonMemberPhoneNumber())) return false;
		return pref.getBoolean("isNonMemberLocationServiceAgree"+getNonMemberPhoneNumber(), false);
	}

	public void setMemberLocationServiceAgree(boolean bool){
		Editor ed = pref.edit();
		ed.putBoolean("isMemberLocationServiceAgree", bool);
		ed.commit();
	}

	public boolean getMemberLocationServiceAgree(){
		return pref.getBoolean("isMemberLocationServiceAgree", false);
	}

	public String getNonMemberPhoneNumber(){
		// Only a non-member login yields a number; members and logged-out users get "".
		if(isNonMemberLogin() == false) return "";
		String useSsn = getUserSsn();
		// The ssn must split on commas into exactly three parts with a non-empty first part:
		// "p,q,r" gives "p", "p,q" gives "", and ",q,r" gives "". "p,q," also gives "", because
		// String.split drops trailing empty strings and leaves two parts.
		if(useSsn != null && useSsn.indexOf(",") != -1){
			String[] temp = useSsn.split(",");
			if(temp.length == 3){
				String temp2 = temp[0];
				if(StringUtil.isNullOrEmpty(temp2) == false){
					return temp2;
				}
			}
		}
		return "";
	}

	public boolean getLocationServiceAgreeStatus(){
		boolean agree = false;
		// Reads through getInstance() rather than this object. The member answer lives under a key
		// that logout removes, the non-member answer under a phone-number key, and the logged-out
		// answer under a separate key that logout keeps.
		if(getInstance().isMemberLogin()){
			agree = getInstance().getMemberLocationServiceAgree();
		}else if(getInstance().isNonMemberLogin()){
			agree = getInstance().getNonMemberLocationServiceAgree();
		}else{
			agree = getInstance().getNotLoginLocationServiceAgree();
		}
		return agree;
	}

	public void setLocationServiceAgreeStatus(boolean bool){
		// Mirrors the getter: the same login checks pick which of the three entries receives the
		// value.
		if(getInstance().isMemberLogin()){
			getInstance().setMemberLocationServiceAgree(bool);
		}else if(getInstance().isNonMemberLogin()){
			getInstance().setNonMemberLocationServiceAgree(bool);
		}else{
			getInstance().setNotLoginLocationServiceAgree(bool);
		}
	}

	public void setMovieLogRefreshFlag(boolean bool) {
		Editor ed = pref.edit();
		ed.putBoolean("isRefreshMovieLog", bool);
		ed.commit();
	}

	public boolean getMovieLogRefreshFlag() {
		return pref.getBoolean("isRefreshMovieLog", false);
	}

	public void setEndAdBgImage(String image) {
		Editor ed = pref.edit();
		ed.putString("EndAdBgImage", image);
		ed.commit();
	}

	public String getEndAdBgImage() {
		return pref.getString("EndAdBgImage", "");
	}

	public void setEndAdCenterImage(String image) {
		Editor ed = pref.edit();
		ed.putString("EndAdCenterImage", image);
		ed.commit();
	}

	public String getEndAdCenterImage() {
		return pref.getString("EndAdCenterImage", "");
	}


	//// 권한 관련 시작

	public boolean getCalendarAccessPermission() {
		// The permission flags default to false and are not removed at logout.
		return pref.getBoolean("isCalendarAccessPermission", false);
	}
	public void setCalendarAccessPermission(boolean bool) {
		Editor ed = pref.edit();
		ed.putBoolean("isCalendarAccessPermission", bool);
		ed.commit();
	}

	public boolean getPictureAccessPermission() {
		return pref.getBoolean("isPictureAccessPermission", false);
	}
	public void setPictureAccessPermission(boolean bool) {
		Editor ed = pref.edit();
		ed.putBoolean("isPictureAccessPermission", bool);
		ed.commit();
	}

	public boolean getContactAccessPermission() {
		return pref.getBoolean("isContactAccessPermission", false);
	}
	public void setContactAccessPermission(boolean bool) {
		Editor ed = pref.edit();
		ed.putBoolean("isContactAccessPermission", bool);
		ed.commit();
	}

	public boolean getAppAccessPermissionCheckYn() {
		return pref.getBoolean("isAppAccessPermissionCheckYn", false);
	}
	public void setAppAccessPermissionCheckYn(boolean bool) {
		Editor ed = pref.edit();
		ed.putBoolean("isAppAccessPermissionCheckYn", bool);
		ed.commit();
	}

	/**
	 * Held only in memory on this object, null until set.
	 */
	String appAccessPermissionImageUrl;

	public String getAppAccessPermissionImageUrl() {
		return appAccessPermissionImageUrl;
	}

	public void setAppAccessPermissionImageUrl(String appAccessPermissionImageUrl) {
		this.appAccessPermissionImageUrl = appAccessPermissionImageUrl;
	}

	//// 권한 관련 끝




	public boolean getIs4DXRedCard() {
		return pref.getBoolean("Is4dxRedCard", false);
	}

	public void setIs4DXRedCard(boolean bool) {
		Editor ed = pref.edit();
		ed.putBoolean("Is4dxRedCard", bool);
		ed.commit();

	}

	public boolean getCGVGiftCardServiceStarted() {
		return pref.getBoolean("isCGVGiftCardServiceStarted", false);
	}

	public void setCGVGiftCardServiceStarted(boolean bool) {
		Editor ed = pref.edit();
		ed.putBoolean("isCGVGiftCardServiceStarted", bool);
		ed.commit();

	}
	public int getForceServerType() {
		// When nothing is stored the getters fall back to the NONE entry of
		// ServerSettingActivity.SERVER_TYPE; the two domain getters below follow the same rule.
		CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getForceMobileWebDomain / getID : " + ServerSettingActivity.SERVER_TYPE.NONE.getID());

		return pref.getInt("ForceServerType", ServerSettingActivity.SERVER_TYPE.NONE.getID());
	}

	public String getForceMobileDomain() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getForceMobileWebDomain / getMobileDomain : " + ServerSettingActivity.SERVER_TYPE.NONE.getMobileDomain());

		return pref.getString("ForceMobileDomain", ServerSettingActivity.SERVER_TYPE.NONE.getMobileDomain());
	}

	public String getForceMobileWebDomain() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getForceMobileWebDomain / getMobileWebDomain : " + ServerSettingActivity.SERVER_TYPE.NONE.getMobileWebDomain());

		return pref.getString("ForceMobileWebDomain", ServerSettingActivity.SERVER_TYPE.NONE.getMobileWebDomain());
	}

	public void setForceServer(int forceServerType, String forceMobileDomain, String forceMobileWebDomain) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getForceMobileWebDomain / forceServerType : " + forceServerType + " / forceMobileDomain : " + forceMobileDomain + " / forceMobileWebDomain : " + forceMobileWebDomain);

		// All three values go into one editor and one commit, so they are stored together.
		Editor ed = pref.edit();
		ed.putInt("ForceServerType", forceServerType);
		ed.putString("ForceMobileDomain", forceMobileDomain);
		ed.putString("ForceMobileWebDomain", forceMobileWebDomain);
		ed.commit();

	}

	public String getMemberSort() {
		return pref.getString("MemberSort", "");
	}

	public void setMemberSort(String str) {
		Editor ed = pref.edit();
		ed.putString("MemberSort", str);
		ed.commit();
	}

	public String getMemberSortName() {
		return pref.getString("MemberSortName", "");
	}

	public void setMemberSortName(String str) {
		Editor ed = pref.edit();
		ed.putString("MemberSortName", str);
		ed.commit();
	}

	public String getFanPageSetAutoMoviePlay() {
		return pref.getString("FanPageSetAutoMoviePlay", "9");
	}

	public void setFanPageSetAutoMoviePlay(String status) {
		Editor ed = pref.edit();
		ed.putString("FanPageSetAutoMoviePlay", status);
		ed.commit();

	}

	public String getNoblesseType() {
		return pref.getString("NoblesseType", "04"); //default "04"
	}

	public void setNoblesseType(String userGroup) {
		Editor ed = pref.edit();
		ed.putString("NoblesseType", userGroup);
		ed.commit();
	}

	public long getNoblesseCheckTime() {
		return pref.getLong("NOBLESSE_CHECK_TIME", 0);
	}

	public void setNoblesseCheckTime(long time) {
		Editor ed = pref.edit();
		ed.putLong("NOBLESSE_CHECK_TIME", time);
		ed.commit();
	}

	public boolean getIsCouplingMember() {
		return pref.getBoolean("isCouplingMember", false);
	}

	public void setIsCouplingMember(boolean isCouplingMember) {
		Editor ed = pref.edit();
		ed.putBoolean("isCouplingMember", isCouplingMember);
		ed.commit();
	}

	public long getCouplingCheckTime() {
		return pref.getLong("COUPLING_CHECK_TIME", 0);
	}

	public void setCouplingCheckTime(long time) {
		Editor ed = pref.edit();
		ed.putLong("COUPLING_CHECK_TIME", time);
		ed.commit();
	}

	public long getNearCheckTime() {
		return pref.getLong("NEAR_CHECK_TIME", 0);
	}

	public void setNearCheckTime(long time) {
		Editor ed = pref.edit();
		ed.putLong("NEAR_CHECK_TIME", time);
		ed.commit();
	}

	/**
	 * 나라사랑클럽 여부 설정 및 조회
	 */
	public boolean getIsSoldierClub() {
		return pref.getBoolean("isSoldierClub", false);
	}

	public void setIsSoldierClub(boolean isSoldierClub) {
		Editor ed = pref.edit();
		ed.putBoolean("isSoldierClub", isSoldierClub);
		ed.commit();
	}

	public boolean getFastOrderControlFlag() {
		return pref.getBoolean("fastOrderControlFlag", true);
	}

	public void setFastOrderControlFlag(String str) {
		Editor ed = pref.edit();

		// getBooleanFromString receives true as its fallback here, matching the getter's default
		// of true; the mobile ticket flag below uses false for both.
		if(StringUtil.getBooleanFromString(str, true)){
			ed.putBoolean("fastOrderControlFlag", true);
		}else{
			ed.putBoolean("fastOrderControlFlag", false);
		}

		ed.commit();
	}

	public boolean getMobileTicketControlFlag() {
		return pref.getBoolean("mobileTicketControlFlag", false);
	}

	public void setMobileTicketControlFlag(String str) {
		Editor ed = pref.edit();

		if(StringUtil.getBooleanFromString(str, false)){
			ed.putBoolean("mobileTicketControlFlag", true);
		}else{
			ed.putBoolean("mobileTicketControlFlag", false);
		}
		ed.commit();
	}


	public String getMobileTicketDomain() {
		String domain = "";
		domain = pref.getString("mobileTicketDomain", "");
		return domain;
	}

	public void setMobileTicketDomain(String domain) {
		Editor ed = pref.edit();
		ed.putString("mobileTicketDomain", domain);
		ed.commit();
	}

    public boolean getLocationPermissionAsked() {
        return pref.getBoolean("location_permission_asked", false);
    }

    /**
     * Only ever stores true; nothing in this class sets it back to false or removes it.
     */
    public void setLocationPermissionAsked() {
        Editor ed = pref.edit();
        ed.putBoolean("location_permission_asked", true);
        ed.commit();
    }

    public String getPushServerRegitData() {
        return pref.getString("PushServerRegitData", "");
    }

    public void setPushServerRegitData(String json) {
        Editor ed = pref.edit();
        ed.putString("PushServerRegitData", json);
        ed.commit();
    }

	/**
	 * Both logs live only on this object and are lost when newInstance replaces it.
	 */
	String mAllLog = "";
	String mTransactionLog = "";
	public void addLog(String flag,String msg){
		mAllLog += msg;
		mAllLog += "\n\n";
		// Caps the log at 2,000,000 characters by dropping the oldest text: a length of 2,000,010
		// gives an offset of 10, so the first 10 characters go.
		if(mAllLog.length() > 2000000){
			int offset = mAllLog.length() - 2000000;
			mAllLog = mAllLog.substring(offset);
		}

		// Every message lands in mAllLog first; only the exact, case-sensitive flag "Transaction"
		// also copies it to mTransactionLog, and a null flag throws NullPointerException after
		// mAllLog has been updated.
		if(flag.equals("Transaction")){
			mTransactionLog += msg;
			mTransactionLog += "\n\n";

			if(mTransactionLog.length() > 2000000){
				int offset = mTransactionLog.length() - 2000000;
				mTransactionLog = mTransactionLog.substring(offset);
			}
		}
	}

	public String getAllLog(){
		return mAllLog;
	}
	public String getTransactionLog(){
		return mTransactionLog;
	}

    public int getLoginFailureCount() {
		// 0 when never stored; logout does not remove it.
		return pref.getInt("loginFailureCount", 0);
    }

    public void setLoginFailureCount(int count) {
        Editor ed = pref.edit();
		ed.putInt("loginFailureCount", count);
        ed.commit();
    }

    public boolean getIsShowNotification() {
		return pref.getBoolean("isShowNotification", false);
    }

    public void setIsShowNotification(boolean isShowNotification) {
        Editor ed = pref.edit();
		ed.putBoolean("isShowNotification", isShowNotification);
        ed.commit();
    }

	public long getTicketTooltipCheckTime() {
		return pref.getLong("TICKET_TOOLTIP_CHECK_TIME", 0);
	}

	public void setTicketTooltipCheckTime(long time) {
		Editor ed = pref.edit();
		ed.putLong("TICKET_TOOLTIP_CHECK_TIME", time);
		ed.commit();
	}

	public long getHubTicketParkingBalloonCheckTime() {
		return pref.getLong("HUBTICKET_PARKING_BALLOON_CHECK_TIME", 0);
	}

	public void setHubTicketParkingBalloonCheckTime(long time) {
		Editor ed = pref.edit();
		ed.putLong("HUBTICKET_PARKING_BALLOON_CHECK_TIME", time);
		ed.commit();
	}


	public void setAppToLoginWebviewNative(int appToLoginWebviewNative) {
		Editor ed = pref.edit();
		ed.putInt("KEY_PREFERENCES_APP_TO_LOGIN_WEBVIEW_NATIVE", appToLoginWebviewNative);
		ed.commit();
	}

	public int getAppToLoginWebviewNative() {
		// Falls back to M_APP_TO_LOGIN_WEBVIEW_DEFAULT, read at call time, when nothing is stored.
		return pref.getInt("KEY_PREFERENCES_APP_TO_LOGIN_WEBVIEW_NATIVE", M_APP_TO_LOGIN_WEBVIEW_DEFAULT);
	}

	public void setLoginWebviewIsRedirect(String isRedirect) {
		Editor ed = pref.edit();
		ed.putString("KEY_PREFERENCES_APP_TO_LOGIN_WEBVIEW_IS_REDIRECT", isRedirect);
		ed.commit();
	}

	public String getLoginWebviewIsRedirect() {
		return pref.getString("KEY_PREFERENCES_APP_TO_LOGIN_WEBVIEW_IS_REDIRECT", "N");
	}

	public void setLoginWebviewMovieLogId(String movieLogId) {
		Editor ed = pref.edit();
		ed.putString("KEY_PREFERENCES_APP_TO_LOGIN_WEBVIEW_MOVIE_LOG_ID", movieLogId);
		ed.commit();
	}

	public String getLoginWebviewMovieLogId() {
		return pref.getString("KEY_PREFERENCES_APP_TO_LOGIN_WEBVIEW_MOVIE_LOG_ID", "");
	}

	public void setScreenBrightness(float screenBright) {
		Editor ed = pref.edit();
		ed.putFloat("KEY_PREFERENCES_APP_TO_LOGIN_WEBVIEW_SCREEN_BRIGHTNESS", screenBright);
		ed.commit();
	}

	public float getScreenBrightness() {
		// 0.5f when never stored.
		return pref.getFloat("KEY_PREFERENCES_APP_TO_LOGIN_WEBVIEW_SCREEN_BRIGHTNESS", 0.5f);
	}

	public void setLogcatIsPrint(boolean logcatIsPrint) {
		Editor ed = pref.edit();
		ed.putBoolean("KEY_PREFERENCES_LOGCAT_IS_PRINT", logcatIsPrint);
		ed.commit();
	}

	public boolean getLogcatIsPrint() {
		return pref.getBoolean("KEY_PREFERENCES_LOGCAT_IS_PRINT", false);
	}

	public void setBookingNumber(String bookingNumber) {
		Editor ed = pref.edit();
		ed.putString("KEY_PREFERENCES_BOOKING_NUMBER", bookingNumber);
		ed.commit();
	}

	public String getBookingNumber() {
		return pref.getString("KEY_PREFERENCES_BOOKING_NUMBER", "");
	}

	public void setSaleNumber(String saleNumber) {
		Editor ed = pref.edit();
		ed.putString("KEY_PREFERENCES_SALE_NUMBER", saleNumber);
		ed.commit();
	}

	public String getSaleNumber() {
		return pref.getString("KEY_PREFERENCES_SALE_NUMBER", "");
	}

	public void setPhoplaySessionData(String phoplaySessionData) {
		Editor ed = pref.edit();
		ed.putString("KEY_PREFERENCES_PHOPLAY_SESSION_DATA", phoplaySessionData);
		ed.commit();
	}

	public String getPhoplaySessionData() {
		return pref.getString("KEY_PREFERENCES_PHOPLAY_SESSION_DATA", "");
	}

	public void setPermissionNeverSee (int pop_type, int neverSee) {
		Editor ed = pref.edit();
		// Each popup type has its own key, so pop_type 2 writes
		// "KEY_PREFERENCES_PERMISSION_NEVER_SEE_2"; the getter returns 0 for a type never stored.
		ed.putInt("KEY_PREFERENCES_PERMISSION_NEVER_SEE_" + pop_type, neverSee);
		ed.commit();
	}

	public int getPermissionNeverSee (int pop_type) {
		return pref.getInt("KEY_PREFERENCES_PERMISSION_NEVER_SEE_" + pop_type, 0);
	}

	public void setReservationType(String reservationType) {
		Editor ed = pref.edit();
		ed.putString("KEY_PREFERENCES_RESERVATION_TYPE", reservationType);
		ed.commit();
	}

	public String getReservationType() {
		return pref.getString("KEY_PREFERENCES_RESERVATION_TYPE", "");
	}

	public Boolean getSelectUpdate(String key) {
		// The key ends with the given text, so each key string has its own flag, false when never
		// stored.
		return pref.getBoolean("KEY_PREFERENCES_SELECT_UPDATE_" + key, false);
	}

	public void setSelectUpdate(String key, Boolean isSelectUpdate) {
		Editor ed = pref.edit();
		// putBoolean takes a primitive, so a null isSelectUpdate throws NullPointerException on
		// unboxing.
		ed.putBoolean("KEY_PREFERENCES_SELECT_UPDATE_" + key, isSelectUpdate);
		ed.commit();
	}

	public String getSelectGrade() {
		return pref.getString("KEY_PREFERENCES_SELECT_GRADE", "");
	}

	public void setSelectGrade(String grade) {
		Editor ed = pref.edit();
		ed.putString("KEY_PREFERENCES_SELECT_GRADE", grade);
		ed.commit();
	}

	//mainmenu 개인설정용 메뉴
	public ArrayList<NaviHeaderItem> getEditMenuPersonal (String pop_type) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getEditMenuPersonal / version : " + pop_type);

		String prefString = pref.getString("KEY_PREFERENCES_EDIT_MENU_PERSONAL_" + pop_type, "");

		Gson gson                              = new Gson();
		Type listType                          = new TypeToken<ArrayList<NaviHeaderItem>>(){}.getType();
		ArrayList<NaviHeaderItem> menuList     = new ArrayList<NaviHeaderItem>();

		CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / getEditMenuPersonal / prefString : " + prefString);

		// Returns null rather than an empty list when nothing is stored for this pop_type;
		// otherwise Gson rebuilds the list from the JSON that setEditMenuPersonal wrote.
		if (prefString == null || "".equals(prefString)) {
			return null;
		} else {
			return (ArrayList<NaviHeaderItem>) gson.fromJson(prefString, listType);
		}
	}

	public void setEditMenuPersonal (ArrayList<NaviHeaderItem> menuList, String pop_type) {
		Gson gson                              = new Gson();
		// The whole list is serialized with Gson under a key ending in pop_type;
		// getEditMenuPersonal must receive the same pop_type string to read it back.
		String prefString                      = gson.toJson(menuList);

		CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / setEditMenuPersonal / json : " + prefString);

		Editor ed = pref.edit();
		ed.putString("KEY_PREFERENCES_EDIT_MENU_PERSONAL_" + pop_type, prefString);
		ed.commit();
	}

    public int getWatchMoviesCount() {
        return pref.getInt("KEY_PREFERENCES_WATCHMOVIES_COUNT", 0);
    }

    public void setWatchMoviesCount(int getWatchMoviesCount) {
        Editor ed = pref.edit();
		ed.putInt("KEY_PREFERENCES_WATCHMOVIES_COUNT", getWatchMoviesCount);
        ed.commit();
    }

    public String getMobileMainLogo() {
        return pref.getString("KEY_PREFERENCES_MOBILEMAINLOGO", "");
    }

    public void setMobileMainLogo(String strMobileMainLogo) {
        Editor ed = pref.edit();
		ed.putString("KEY_PREFERENCES_MOBILEMAINLOGO", strMobileMainLogo);
        ed.commit();
    }

	public String getSeatAgePopupUrl12() {
		return pref.getString("KEY_PREFERENCES_SEAT_AGE_POPUP_URL_12", "");
	}

	public void setSeatAgePopupUrl12(String str) {
		Editor ed = pref.edit();
		ed.putString("KEY_PREFERENCES_SEAT_AGE_POPUP_URL_12", str);
		ed.commit();
	}

	public String getSeatAgePopupUrl12Atl() {
		return pref.getString("KEY_PREFERENCES_SEAT_AGE_POPUP_URL_12_ATL", "");
	}

	public void setSeatAgePopupUrl12Atl(String str) {
		Editor ed = pref.edit();
		ed.putString("KEY_PREFERENCES_SEAT_AGE_POPUP_URL_12_ATL", str);
		ed.commit();
	}

	public String getSeatAgePopupUrl15() {
		return pref.getString("KEY_PREFERENCES_SEAT_AGE_POPUP_URL_15", "");
	}

	public void setSeatAgePopupUrl15(String str) {
		Editor ed = pref.edit();
		ed.putString("KEY_PREFERENCES_SEAT_AGE_POPUP_URL_15", str);
		ed.commit();
	}

	public String getSeatAgePopupUrl15Atl() {
		return pref.getString("KEY_PREFERENCES_SEAT_AGE_POPUP_URL_15_ATL", "");
	}

	public void setSeatAgePopupUrl15Atl(String str) {
		Editor ed = pref.edit();
		ed.putString("KEY_PREFERENCES_SEAT_AGE_POPUP_URL_15_ATL", str);
		ed.commit();
	}

	public String getSeatAgePopupUrl19() {
		return pref.getString("KEY_PREFERENCES_SEAT_AGE_POPUP_URL_19", "");
	}

	public void setSeatAgePopupUrl19(String str) {
		Editor ed = pref.edit();
		ed.putString("KEY_PREFERENCES_SEAT_AGE_POPUP_URL_19", str);
		ed.commit();
	}

	public String getSeatAgePopupUrl19Atl() {

		return pref.getString("KEY_PREFERENCES_SEAT_AGE_POPUP_URL_19_ATL", "");
	}

	public void setSeatAgePopupUrl19Atl(String str) {
		Editor ed = pref.edit();
		ed.putString("KEY_PREFERENCES_SEAT_AGE_POPUP_URL_19_ATL", str);
		ed.commit();
	}

	/**
	 * Shared static list, created on first use by either method below.
	 */
	private static ArrayList<Integer> svipSeatReserveLevelList = null;
	public static void setSvipSeatReserveLevelList(String allowUserLevel) {

		if(BuildConfig.DEBUG_MODE)CJLog.d("CommonDatas", "pjcLog / CommonDatas / setSvipSeatReserveLevelList / allowUserLevel : " + allowUserLevel);

		// Appends to the existing list rather than replacing it: "1/2/3" adds 1, 2 and 3, and a
		// later call with "2" makes it 1, 2, 3, 2. Null or empty input adds nothing.
		if(svipSeatReserveLevelList == null) {
			svipSeatReserveLevelList = new ArrayList<Integer>();
		}

		if(!StringUtil.isNullOrEmpty(allowUserLevel)) {
			String[] allowUserLevelArray = allowUserLevel.split("/");

			if(BuildConfig.DEBUG_MODE)CJLog.d("CommonDatas", "pjcLog / CommonDatas / setSvipSeatReserveLevelList / allowUserLevelArray length : " + allowUserLevelArray.length);
			if(BuildConfig.DEBUG_MODE)CJLog.d("CommonDatas", "pjcLog / CommonDatas / setSvipSeatReserveLevelList / allowUserLevelArray{} : " + allowUserLevelArray);

			for(int i = 0; i < allowUserLevelArray.length; i++) {
				// A part that is not an integer, as in "1/x", throws NumberFormatException after
				// the earlier parts were already added.
				svipSeatReserveLevelList.add(Integer.valueOf(allowUserLevelArray[i]));
			}

			if(BuildConfig.DEBUG_MODE)CJLog.d("CommonDatas", "pjcLog / CommonDatas / setSvipSeatReserveLevelList / svipSeatReserveLevelList size : " + svipSeatReserveLevelList.size());
		}
	}

	public static ArrayList<Integer> getSvipSeatReserveLevelList() {
		if(svipSeatReserveLevelList == null) {
			svipSeatReserveLevelList = new ArrayList<Integer>();
		}

		// Returns the list object itself, so changes a caller makes are seen by every later
		// reader.
		return svipSeatReserveLevelList;
	}

	public String getYnKeystore(String yn) {
		// Returns the marker for the key, or "" when none; the encrypted getters treat any
		// non-empty marker as an entry written by encryptKeyStore.
		return pref.getString("KEY_PREFERENCES_KEYSTORE_YN_"+ yn, "");
	}

	public void setYnKeystore(String keystoreOn) {
		CJLog.d(ServerSettingActivity.class.getSimpleName(), "pjcLog / ServerSettingActivity / setYnKeystore / data : " + keystoreOn);
		Editor ed = pref.edit();
		// The key name is stored as its own marker value, so "userId" writes
		// "KEY_PREFERENCES_KEYSTORE_YN_userId" with the value "userId", committed at once in a
		// separate editor.
		ed.putString("KEY_PREFERENCES_KEYSTORE_YN_"+ keystoreOn, keystoreOn);
		ed.commit();
	}

	/**
	 * Removes the marker of every encrypted preference. The banner URLs, join URL, agreement URL
	 * and key data keep their marker while a value is still stored for them. A field added with
	 * setYnKeystore needs its marker listed here too.
	 */
	public void deleteUserInfo() {
		CJLog.d(getClass().getSimpleName(), "pjcLog / CommonDatas / deleteUserInfo");

		Editor ed = pref.edit();
		ed.remove("KEY_PREFERENCES_KEYSTORE_YN_sha256Password");
		ed.remove("KEY_PREFERENCES_KEYSTORE_YN_md5sha256Password");
		ed.remove("KEY_PREFERENCES_KEYSTORE_YN_YearFlag");
		ed.remove("KEY_PREFERENCES_KEYSTORE_YN_userId");
		ed.remove("KEY_PREFERENCES_KEYSTORE_YN_userSsn");
		ed.remove("KEY_PREFERENCES_KEYSTORE_YN_userIpin");
		ed.remove("KEY_PREFERENCES_KEYSTORE_YN_userMobile");
		ed.remove("KEY_PREFERENCES_KEYSTORE_YN_userICode");
		ed.remove("KEY_PREFERENCES_KEYSTORE_YN_userName");
		ed.remove("KEY_PREFERENCES_KEYSTORE_YN_userSex");
		ed.remove("KEY_PREFERENCES_KEYSTORE_YN_USERLEVELNM");
		ed.remove("KEY_PREFERENCES_KEYSTORE_YN_USERPROFILENM");
		ed.remove("KEY_PREFERENCES_KEYSTORE_YN_USERLEVELNM");
		ed.remove("KEY_PREFERENCES_KEYSTORE_YN_USERPROFILEIMAGE");
		removeYnKeystoreIfEmpty(ed, "MOBILE_TICKET");
		removeYnKeystoreIfEmpty(ed, "URL_GNB");
		removeYnKeystoreIfEmpty(ed, "MYCGV");
		removeYnKeystoreIfEmpty(ed, "URL_SCHEDULE");
		removeYnKeystoreIfEmpty(ed, "URL_MOVIELIST");
		removeYnKeystoreIfEmpty(ed, "cjoneJoinUrl");
		removeYnKeystoreIfEmpty(ed, "agreementPopupUrl");
		removeYnKeystoreIfEmpty(ed, "KIDATA");

		ed.commit();
	}

	private void removeYnKeystoreIfEmpty(Editor ed, String key) {
		// Reads the committed value, not anything queued in ed, and drops the marker only when
		// that value is missing or empty.
		if (TextUtils.isEmpty(pref.getString(key, ""))) {
			ed.remove("KEY_PREFERENCES_KEYSTORE_YN_" + key);
		}
	}

	public String getDomainChange() {
		CJLog.d(ServerSettingActivity.class.getSimpleName(), "pjcLog / ServerSettingActivity / getDomainChange");
		return pref.getString("KEY_PREFERENCES_DOMAIN_CHANGE", "");
	}

	public void setDomainChange(String domainChange) {
		CJLog.d(ServerSettingActivity.class.getSimpleName(), "pjcLog / ServerSettingActivity / setDomainChange / domain : " + domainChange);

		Editor ed = pref.edit();
		ed.putString("KEY_PREFERENCES_DOMAIN_CHANGE", domainChange);
		ed.commit();
	}

	public boolean getIsShaking () {
		return pref.getBoolean("KEY_PREFERENCES_IS_Shaking", true);
	}

	public void setIsShaking (boolean isShaking) {
        Editor ed = pref.edit();
		ed.putBoolean("KEY_PREFERENCES_IS_Shaking", isShaking);
        ed.commit();
	}

	public boolean getUserProfileChanged () {
		return pref.getBoolean("KEY_PREFERENCES_IS_UserProfileChanged", false);
	}

	public void setUserProfileChanged (boolean isUserProfileChanged) {
		Editor ed = pref.edit();
		ed.putBoolean("KEY_PREFERENCES_IS_UserProfileChanged", isUserProfileChanged);
		ed.commit();
	}

	public boolean getLoginFromTotalMenu () {
		return pref.getBoolean("KEY_PREFERENCES_IS_LoginFromTotalMenu", false);
	}

	public void setLoginFromTotalMenu (boolean isLoginFromTotalMenu) {
		Editor ed = pref.edit();
		ed.putBoolean("KEY_PREFERENCES_IS_LoginFromTotalMenu", isLoginFromTotalMenu);
		ed.commit();
	}

	private void setDeleteUserInfo() {
		// Blanks every static cache of decrypted values, so the next getter reads from
		// preferences; preferences and markers are left untouched.
		mYearFlag = "";
		mUserId = "";
		mUserSsn = "";
		mUserIpin = "";
		mUserMobile = "";
		mUserICode = "";
		mUserName = "";
		mUserSex = "";
		setUserProfileNm = "";
		mUserLevelNM = "";
		mUserProfileNM = "";
		mUserProfileImage = "";
		mBannarMobileTicketURL = "";
		mBannarGnbURL = "";
		mBannarMyCgvURL = "";
		mBannarScheduleURL = "";
		mBannerMovieListURL = "";
		mCJOneJoinUrl = "";
		mAgreementPopupUrl = "";
		mKey = "";
	}

	/**
	 * Held only on this object, null until set, and not persisted.
	 */
	private EndAdvertiseData mEndAdvertiseData;

	public EndAdvertiseData getEndAdvertiseData() {
		return mEndAdvertiseData;
	}

	public void setEndAdvertiseData(EndAdvertiseData endAdvertiseData) {
		this.mEndAdvertiseData = endAdvertiseData;
	}


}
