/*
 * Shares a stored simple-login identity with other apps through content URIs chosen by their first
 * path segment. An AUTH_GET query returns one row: the AES key, the AES-encrypted user id and
 * IPIN, and the app version. AUTH_UPDATE encrypts the given values with the keystore and stores
 * them in default shared preferences. AUTH_DELETE removes them when the second segment matches the
 * stored id. The userInfo field is rebuilt by loadPref before each read, and insert and getType
 * always return null.
 */
package com.syderel.cgv.movieapp.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.movieapp.domain.UserInfo;
import com.braroza.movieapp.service.provider.AccountConstant;
import com.syderel.cgv.movieapp.common.util.AES;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.KeyStoreSecureUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CGVServiceProvider extends ContentProvider {

	public static final String TAG = CGVServiceProvider.class.getSimpleName();

	/**
	 * Holds AES-encrypted values, not plaintext; loadPref replaces the whole object each time it
	 * runs.
	 */
	private UserInfo userInfo = new UserInfo();

	@Override
	public boolean onCreate() {
		return false;
	}

	/**
	 * Projection, selection and sort order are ignored; the columns always come from
	 * CGV_SERVICE_ACCOUNT_PROJECTION, and URIs other than AUTH_GET get null.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

		List<String> segments = uri.getPathSegments();

		if (segments.size() > 0 && segments.get(0).equals("AUTH_GET")) {

			loadPref(getContext()); // preference에서 userID, userIPIN  로드
			MatrixCursor _cursor = new MatrixCursor(AccountConstant.CGV_SERVICE_ACCOUNT_PROJECTION);

			loadPref(getContext()); // preference에서 USERID, USERIPIN 로드
			// Values must stay in the column order of CGV_SERVICE_ACCOUNT_PROJECTION. When nothing
			// is stored, the id and IPIN columns hold AES.encrypt of an empty string.
			_cursor.addRow(new Object[] {
					AES.getKey(),
					userInfo.getUserId(),
					userInfo.getUserIpin(),
					AppUtil.getCurrentVersion(getContext())
			}); // projection에 맞게 데이터 add

			return _cursor;
		}

		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	/**
	 * Returns 1 once both values are encrypted and committed. It returns 0 for other URIs or when
	 * encryption fails, which updatePref signals as IllegalStateException. values must be non-null
	 * for AUTH_UPDATE.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

		List<String> segments = uri.getPathSegments();

		if (segments.size() > 0 && segments.get(0).equals("AUTH_UPDATE")) {

			String userId = values.getAsString(AccountConstant.ACCOUNT_USERID);
			String userIpin = values.getAsString(AccountConstant.ACCOUNT_USERIPIN);

			try {
				updatePref(getContext(), userId, userIpin); // preference에 userID, userIPIN 등록하는 과정
			} catch (IllegalStateException e) {
				return 0;
			}

			return 1;
		}
		return 0;
	}

	/**
	 * Expects at least two segments, action then user id, such as AUTH_DELETE/<id>. The id segment
	 * is compared with loadPref's AES.encrypt output, the same form AUTH_GET returns, not with the
	 * plain id.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		CJLog.d(TAG, "delete => " + uri.toString());

		List<String> segments = uri.getPathSegments();
		if (segments.size() > 1) {
			String action = segments.get(0);
			String userId = segments.get(1);
			loadPref(getContext()); // preference에서 userID, userIPIN 로드

			if (TextUtils.equals(userInfo.getUserId(), userId) && action.equals("AUTH_DELETE")) {
				deletePref(getContext()); // preference에서 userID, userIPIN 삭제
				return 1;
			}
		}

		return 0;
	}

	/**
	 * Both values are encrypted before anything is written, and commit runs only after both
	 * succeed. A failure on either one leaves the stored preferences unchanged, because the editor
	 * is dropped without committing.
	 */
	private void updatePref(Context context, String userId, String userIpin) {

		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

		try {
			// ENC
			editor.putString("simplelogin.userid", KeyStoreSecureUtil.encryptKeyStore(context, userId));
			editor.putString("simplelogin.useripin", KeyStoreSecureUtil.encryptKeyStore(context, userIpin));
		} catch (Exception e) {
			if (BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / CGVServiceProvider / updatePref / Exception / getMessage : " + e.getMessage());
			}
			throw new IllegalStateException(e);
		}

		editor.commit();
	}

	/**
	 * Removes both keys in one synchronous commit.
	 */
	private void deletePref(Context context) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.remove("simplelogin.userid");
		editor.remove("simplelogin.useripin");
		editor.commit();
	}

	/**
	 * Reads both keys, keystore-decrypts the non-empty ones, then re-encrypts them with AES for
	 * callers. For example, an empty stored id gives decUserId "" and a user id of
	 * AES.encrypt(""). Cipher errors are only printed, leaving fields not yet set at UserInfo's
	 * defaults. Keystore, certificate and IO errors surface as RuntimeException.
	 */
	private void loadPref(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		userInfo = new UserInfo();

		try {

			// DEC
			String userId = pref.getString("simplelogin.userid", "");

			if (BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / CGVServiceProvider / loadPref / userId : " + userId);
			}

			String decUserId = "";
			if (!"".equals(userId)) {
				decUserId = KeyStoreSecureUtil.decryptKeyStore(userId);
				if (BuildConfig.DEBUG_MODE) {
					CJLog.d(getClass().getSimpleName(), "pjcLog / CGVServiceProvider / loadPref / decUserId : " + decUserId);
				}
			}

			userInfo.setUserId(AES.encrypt(decUserId));
			String userIpin = pref.getString("simplelogin.useripin", "");
			userInfo.setUserIpin(AES.encrypt("".equals(userIpin) ? "" : KeyStoreSecureUtil.decryptKeyStore(userIpin)));
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (UnrecoverableEntryException e) {
			throw new RuntimeException(e);
		} catch (CertificateException e) {
			throw new RuntimeException(e);
		} catch (KeyStoreException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
