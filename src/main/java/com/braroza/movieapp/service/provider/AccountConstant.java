package com.braroza.movieapp.service.provider;

public class AccountConstant {

    public static final String AUTHORITY_CGV = "com.braroza.android.movieapp.account.provider";
    public static final String AUTHORITY_PHOTOTICKET = "kr.co.cgv.phototicket.account.provider";
    public static final String AUTHORITY_LGESMARTWATCH = "kr.co.lge.smartwatch.account.provider";
    public static final String AUTHORITY_CGV_SERVICE = "com.braroza.android.movieapp.service.provider";

    /**
     * CGV Simple Login Password Key
     */
    public static final String KEY_SIMPLELOGIN_PASSWORD = "simplelogin.password";

    /**
     * CGV Simple Login Password2 Key
     */
    public static final String KEY_SIMPLELOGIN_PASSWORD2 = "simplelogin.password2";

    /**
     * CGV Simple Login UserId Key
     */
    public static final String KEY_SIMPLELOGIN_USER_ID = "simplelogin.userid";

    /**
     * CGV Simple Login Useripin Key
     */
    public static final String KEY_SIMPLELOGIN_USER_IPIN = "simplelogin.useripin";

    public static final String PATH_GET = "AUTH_GET";
    public static final String PATH_UPDATE = "AUTH_UPDATE";
    public static final String PATH_DELETE = "AUTH_DELETE";

    public static String ACCOUNT_KEY = "key";
    public static String ACCOUNT_USERID = "userid";
    public static String ACCOUNT_PASSWORD = "password";
    public static String ACCOUNT_PASSWORD2 = "password2";
    public static String ACCOUNT_USERIPIN = "useripin";
    public static String ACCOUNT_USERAPPVERSION = "userappversion";
    public static String[] ACCOUNT_PROJECTION = new String[] {
            ACCOUNT_USERID, ACCOUNT_PASSWORD, ACCOUNT_PASSWORD2
    };

    public static String[] CGV_SERVICE_ACCOUNT_PROJECTION = new String[] {
            ACCOUNT_KEY, ACCOUNT_USERID, ACCOUNT_USERIPIN, ACCOUNT_USERAPPVERSION
    };

    public static final String TAG = "AccountConstant";

    public AccountConstant() {
    }
}
