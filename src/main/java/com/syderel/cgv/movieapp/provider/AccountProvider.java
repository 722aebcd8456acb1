/*
 * Serves the stored login values through URIs whose first path segment selects the operation. An
 * AUTH_GET query returns a one-row cursor with the user id and both passwords, decrypted from
 * default SharedPreferences. An AUTH_UPDATE update encrypts and stores the supplied values. A
 * delete of AUTH_DELETE/<userId> removes them only when the id matches the stored one. query and
 * delete refill the shared accountInfo field through loadPref before they read it.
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
import com.braroza.movieapp.domain.AccountInfo;
import com.braroza.movieapp.service.provider.AccountConstant;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.KeyStoreSecureUtil;

import java.util.List;

public class AccountProvider extends ContentProvider {
	public static final String TAG = "AccountProvider";

	@Override
	public boolean onCreate() {
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<String> pathSegments = uri.getPathSegments();
		// Any URI whose first segment is not exactly "AUTH_GET", or that has no segments, gets a
		// null cursor.
		if (pathSegments.size() <= 0 || !pathSegments.get(0).equals("AUTH_GET")) {
			return null;
		}

		loadPref(getContext());

		// Columns come from AccountConstant.ACCOUNT_PROJECTION, and the row added below must
		// follow that column order.
		MatrixCursor cursor = new MatrixCursor(AccountConstant.ACCOUNT_PROJECTION);

		// Load preference accountInfo
		loadPref(getContext());

		// If decryption failed part way in loadPref, the fields after the failing one keep a fresh
		// AccountInfo's defaults.
		cursor.addRow(new Object[] { accountInfo.getUserid(), accountInfo.getPassword(), accountInfo.getPassword2() });

		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
		List<String> pathSegments = uri.getPathSegments();
		// Any path other than AUTH_UPDATE changes nothing and reports 0 rows.
		if (pathSegments.size() <= 0 || !pathSegments.get(0).equals("AUTH_UPDATE")) {
			return 0;
		}

		// getAsString returns null for an absent key, and that null is passed on to encryption.
		String userId = values.getAsString(AccountConstant.ACCOUNT_USERID);
		String password1 = values.getAsString(AccountConstant.ACCOUNT_PASSWORD);
		String password2 = values.getAsString(AccountConstant.ACCOUNT_PASSWORD2);

		// The result is 1 when storing succeeds and 0 when updatePref caught an exception.
		return updatePref(getContext(), userId, password1, password2) ? 1 : 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		CJLog.d(TAG, "delete => " + uri.toString());
		List<String> pathSegments = uri.getPathSegments();
		if (pathSegments.size() <= 1) {
			return 0;
		}

		String action = pathSegments.get(0);
		String userId = pathSegments.get(1);

		// Load preference accountInfo
		loadPref(getContext());

		// Both the stored id and the action must match; TextUtils.equals also counts two nulls as
		// equal.
		if (TextUtils.equals(accountInfo.getUserid(), userId) && action.equals("AUTH_DELETE")) {
			deletePref(getContext());
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Overwritten by each loadPref call, so it holds whatever the most recent query or delete
	 * loaded.
	 */
	private AccountInfo accountInfo = new AccountInfo();

	// Key 값을 이용하여 정보를 저장
	// Returns false when storing fails.
	private boolean updatePref(Context context, String userId, String password1, String password2) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = pref.edit();
            
            // Each value is encrypted separately, under the same simplelogin.* keys that
            // AccountResolverHelper uses.
            editor.putString("simplelogin.userid", KeyStoreSecureUtil.encryptKeyStore(context, userId));
            editor.putString("simplelogin.password", KeyStoreSecureUtil.encryptKeyStore(context, password1));
            editor.putString("simplelogin.password2", KeyStoreSecureUtil.encryptKeyStore(context, password2));

            // commit writes synchronously before returning; its boolean result is not used for the
            // returned value.
            editor.commit();
            return true;
        } catch (Exception e) {
            // Any exception, including one from encryption, is logged only in debug builds and
            // then reported as false.
            if (BuildConfig.DEBUG_MODE) { CJLog.d(getClass().getSimpleName(), "pjcLog / AccountProvider / updatePref / Exception / getMessage : " + e.getMessage()); }
            return false;
        }
	}

	private void deletePref(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = pref.edit();

		// Removes the three keys written by updatePref.
		editor.remove("simplelogin.userid");
		editor.remove("simplelogin.password");
		editor.remove("simplelogin.password2");

		editor.commit();
	}

	private void loadPref(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// A fresh instance keeps values from an earlier load from surviving when decryption fails
		// part way through this one.
		accountInfo = new AccountInfo();

        try {
            // A missing key is read as an empty string and still passed to decryptKeyStore; the
            // first exception skips the remaining setters.
            accountInfo.setUserid(KeyStoreSecureUtil.decryptKeyStore(pref.getString("simplelogin.userid", "")));
            accountInfo.setPassword(KeyStoreSecureUtil.decryptKeyStore(pref.getString("simplelogin.password", "")));
            accountInfo.setPassword2(KeyStoreSecureUtil.decryptKeyStore(pref.getString("simplelogin.password2", "")));
        } catch (Exception e) { if (BuildConfig.DEBUG_MODE) { CJLog.d(getClass().getSimpleName(), "pjcLog / AccountProvider / loadPref / Exception / getMessage : " + e.getMessage()); } }
	}
}
