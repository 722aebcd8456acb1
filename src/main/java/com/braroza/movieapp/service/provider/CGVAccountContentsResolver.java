package com.braroza.movieapp.service.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.braroza.movieapp.domain.UserInfo;
import com.braroza.movieapp.util.Authorization;

public class CGVAccountContentsResolver {

    private static final String AUTHORITY = AccountConstant.AUTHORITY_CGV_SERVICE;

    private static final Uri CONTENT_URI_AUTH_GET = Uri.parse("content://"+AUTHORITY+"/"+AccountConstant.PATH_GET);

    private Context context;
    private ContentResolver contentResolver;

    public CGVAccountContentsResolver(Context context) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
    }

    public UserInfo get() throws Exception {
        UserInfo userInfo = new UserInfo();
        Cursor cursor = contentResolver.query(CONTENT_URI_AUTH_GET, null, null, null, null);
        if(cursor == null) return null;
        cursor.moveToFirst();
        String key = cursor.getString(cursor.getColumnIndex(AccountConstant.ACCOUNT_KEY));
        userInfo.setUserId(cursor.getString(cursor.getColumnIndex(AccountConstant.ACCOUNT_USERID)));
        userInfo.setUserIpin(cursor.getString(cursor.getColumnIndex(AccountConstant.ACCOUNT_USERIPIN)));
        userInfo.setUserAppVersion(cursor.getString(cursor.getColumnIndex(AccountConstant.ACCOUNT_USERAPPVERSION)));

        Authorization authorization = new Authorization(context);
        authorization.auth(key, userInfo);

        return userInfo;
    }
}
