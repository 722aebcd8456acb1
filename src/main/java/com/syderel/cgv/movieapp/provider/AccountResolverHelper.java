/*
 * Caller-side helpers for stored login values. get, update and delete(ContentResolver) go through
 * the provider at AUTHORITY. The updatePref overloads and delete(Context) instead work directly on
 * the local default SharedPreferences, encrypting with KeyStoreSecureUtil and using the same
 * simplelogin.* keys as AccountProvider. The two-argument updatePref variant also stores a
 * useripin key, which only delete(Context) clears.
 */
package com.syderel.cgv.movieapp.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.movieapp.domain.AccountInfo;
import com.braroza.movieapp.service.provider.AccountConstant;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.KeyStoreSecureUtil;

public class AccountResolverHelper {
    public static final String TAG = "AccountResolverHelper";

    /**
     * Each URI is this authority plus the first path segment that AccountProvider checks for the
     * matching operation.
     */
    public static final String AUTHORITY = "kr.co.cgv.phototicket.account.provider";
    public static final Uri CONTENT_URI_AUTH_GET = Uri.parse("content://" + AUTHORITY + "/" + "AUTH_GET");
    public static final Uri CONTENT_URI_AUTH_UPDATE = Uri.parse("content://" + AUTHORITY + "/" + "AUTH_UPDATE");
    public static final Uri CONTENT_URI_AUTH_DELETE = Uri.parse("content://" + AUTHORITY + "/" + "AUTH_DELETE");

    public static AccountInfo get(ContentResolver resolver) {
        AccountInfo accountInfo = new AccountInfo();

        // A null projection is passed, so the columns are located by name below rather than by
        // position.
        Cursor cursor = resolver.query(CONTENT_URI_AUTH_GET, null, null, null, null);
        if (cursor != null) {
            // Only the first row is read; AccountProvider returns exactly one row for AUTH_GET.
            cursor.moveToFirst();
            accountInfo.setUserid(cursor.getString(cursor.getColumnIndex(AccountConstant.ACCOUNT_USERID)));
            accountInfo.setPassword(cursor.getString(cursor.getColumnIndex(AccountConstant.ACCOUNT_PASSWORD)));
            accountInfo.setPassword2(cursor.getString(cursor.getColumnIndex(AccountConstant.ACCOUNT_PASSWORD2)));

            cursor.close();

            return accountInfo;
        } else {
            // A null cursor, such as AccountProvider returns for a path other than AUTH_GET, gives
            // null rather than an empty AccountInfo.
            return null;
        }
    }

    public static void update(ContentResolver resolver, String userId, String password1, String password2) {
        // A null resolver is silently ignored.
        if (resolver == null) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put(AccountConstant.ACCOUNT_USERID, userId);
        values.put(AccountConstant.ACCOUNT_PASSWORD, password1);
        values.put(AccountConstant.ACCOUNT_PASSWORD2, password2);

        try {
            // The returned row count is ignored, and exceptions from the provider are printed
            // rather than passed to the caller.
            resolver.update(CONTENT_URI_AUTH_UPDATE, values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Key 값을 이용하여 정보를 저장
    public static void updatePref(Context context, String userId, String password1, String password2) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = pref.edit();
            
            // These keys and this encryption match AccountProvider.updatePref, so
            // AccountProvider.loadPref can decrypt these values when both use the same default
            // preferences.
            editor.putString("simplelogin.userid", KeyStoreSecureUtil.encryptKeyStore(context, userId));
            editor.putString("simplelogin.password", KeyStoreSecureUtil.encryptKeyStore(context, password1));
            editor.putString("simplelogin.password2", KeyStoreSecureUtil.encryptKeyStore(context, password2));

            editor.commit();
        } catch (Exception e) { if (BuildConfig.DEBUG_MODE) { CJLog.d(TAG, "pjcLog / AccountResolverHelper / updatePref / Exception / getMessage : " + e.getMessage()); } }
    }

    // Key 값을 이용하여 정보를 저장
    public static void updatePref(Context context, String userId, String userIpin) {
        // Stores only the user id and useripin; the password keys are left untouched.
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = pref.edit();
            
            editor.putString("simplelogin.userid", KeyStoreSecureUtil.encryptKeyStore(context, userId));
            editor.putString("simplelogin.useripin", KeyStoreSecureUtil.encryptKeyStore(context, userIpin));
            editor.commit();
        } catch (Exception e) { if (BuildConfig.DEBUG_MODE) { CJLog.d(TAG, "pjcLog / AccountResolverHelper / updatePref / Exception / getMessage : " + e.getMessage()); } }
    }

    public static void delete(ContentResolver resolver, String userId) {
        if (resolver == null) {
            return;
        }

        resolver.delete(Uri.parse(CONTENT_URI_AUTH_DELETE.toString() + "/" + userId), null, null);
    }

    public static void delete(Context context, String userId) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        // When no id is stored the default is used, decryption is skipped, and userIdDec stays
        // empty.
        String userIdEnc = pref.getString("simplelogin.userid", "");
        String userIdDec = "";

        try {
            if (BuildConfig.DEBUG_MODE) { CJLog.d(TAG, "pjcLog / AccountResolverHelper / delete / userId : " + userIdEnc); }
            if (!"".equals(userIdEnc)) {
                userIdDec = KeyStoreSecureUtil.decryptKeyStore(userIdEnc);
                if (BuildConfig.DEBUG_MODE) { CJLog.d(TAG, "pjcLog / AccountResolverHelper / delete / decUserId : " + userIdDec); }
            }
        } catch (Exception e) { if (BuildConfig.DEBUG_MODE) { CJLog.d(TAG, "pjcLog / AccountResolverHelper / delete / Exception / getMessage : " + e.getMessage()); } }

        // A decryption failure also leaves userIdDec empty, so the keys are cleared only when the
        // given id equals the decrypted stored id.
        if (TextUtils.equals(userId, userIdDec)) {

            // All four keys are cleared, including useripin, which AccountProvider.deletePref does
            // not remove.
            editor.remove("simplelogin.userid");
            editor.remove("simplelogin.useripin");
            editor.remove("simplelogin.password");
            editor.remove("simplelogin.password2");

            editor.commit();
        }
    }
}
