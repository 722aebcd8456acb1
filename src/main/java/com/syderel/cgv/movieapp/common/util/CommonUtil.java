/*
 * Static helpers used across the app: network and device queries, lenient number parsing, version
 * comparison, screen and density math, hashing, random keys, and bitmap cropping and resizing. The
 * class keeps no mutable state of its own and reads only constant tables and values held by
 * Constants and CommonDatas. Saving media starts at saveImage or saveImageCache, which hand the
 * URL to the image loader; its callback passes the bitmap to saveImageFile or saveImageCacheFile.
 * On Android 10 and later saveImageFile hands off to saveImageMedia, which writes a MediaStore
 * row. On older versions it writes under external storage and asks the media scanner to index the
 * file. URLs naming an mp4 go instead to a background task that streams the video to the public
 * Pictures directory and shows a toast with the result.
 */
package com.syderel.cgv.movieapp.common.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.listener.SimpleSaveImageListener;
import com.syderel.cgv.movieapp.env.Constants;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommonUtil {

    private static final String TAG = "CommonUtil";

    /**
     * Maps a value from 0 to 15 to its uppercase hex digit; toHexString indexes it once with each
     * half of a byte.
     */
    private static final char[] hexchar = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * @param context
     * @return 네트워크에 연결되어 있는지 여부 리턴 true : 네트워크 사용 가능, false : 네트워크 사용 불가
     */
    public static boolean IsConnectedToNetwork(Context context) {
        // Becomes true if any entry from getAllNetworkInfo is CONNECTED; the loop scans every
        // entry, and an empty array leaves the result false.
        boolean result = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
        for (int i = 0; i < networkInfo.length; i++) {
            if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                result = true;
            }
        }
        return result;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null input method service is skipped silently; otherwise the keyboard is hidden for
        // the window that owns the given view.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 단말의 GPS 사용 여부 (isDeviceAgree)
     */
    public static boolean checkGPS(Context context) {
        return LocationUtil.getInstance().isDeviceGpsOn(context);
    }

    public static boolean getWifi(Context context) {
        ConnectivityManager manager = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        // Only the Wi-Fi entry is checked, so a device connected through mobile data alone returns
        // false.
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info.isConnected();
    }

    /**
     * @return devicdID or androidID
     * @link Constants#devicdID
     * @link Constants#androidID
     */
    @SuppressLint("MissingPermission")
    public static String getIdentifierID() {
        String identifierID = "empty";
        try {
            // Nothing is queried here; the value comes from static fields in Constants, devicdID
            // before Android 10 and androidID from Android 10 on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                identifierID = Constants.devicdID;
            } else {
                identifierID = Constants.androidID;
            }
        } catch (SecurityException | NullPointerException e) {
            e.printStackTrace();
        }

        return identifierID;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        String deviceId = "empty";
        try {
            if (context != null) {
                // The telephony device id is read only when the phone-state permission check
                // passes; a null context, a failed check or a caught SecurityException or
                // NullPointerException leaves the result "empty".
                if (CGVPermissionTool.hasReadPhoneStatePermission(context)) {
                    TelephonyManager manager = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    deviceId = StringUtil.NullOrEmptyToString(manager.getDeviceId(), "empty");
                }
            }
        } catch (SecurityException | NullPointerException e) {
            e.printStackTrace();
        }

        return deviceId;
    }

    public static String getAndroidID(Context context) {
        String androidID = "empty";
        try {
            if (context != null) {
                // Reads Settings.Secure.ANDROID_ID through the application context and passes it
                // through StringUtil.NullOrEmptyToString with "empty" as the fallback.
                androidID = StringUtil.NullOrEmptyToString(Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID), "empty");
            }
        } catch (SecurityException | NullPointerException se) {
            se.printStackTrace();
        }
        return androidID;
    }

    public static String getNetworkOperatorName(Context context) {
        String networkOperatorName = "empty";
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // Uses the same "empty" fallback as the id getters; a null context also yields
            // "empty".
            networkOperatorName = StringUtil.NullOrEmptyToString(telephonyManager.getNetworkOperatorName(), "empty");
        }
        return networkOperatorName;
    }

    /**
     * Text that Double.parseDouble rejects as a number returns 0.0.
     */
    public static double parseDouble(String str) {
        double ret = 0.0;

        try {
            ret = Double.parseDouble(str);
        } catch (NumberFormatException e) {
        }

        return ret;
    }

    public static boolean parseBoolean(String value,
            boolean defalultValue) {
        boolean ret = defalultValue;

        try {
            // "true" or "false" in any letter case replaces the default. Null and any other text keep it.
            if (value != null && (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false"))) {
                ret = Boolean.parseBoolean(value);
            }
        } catch (NumberFormatException e) {
        }

        return ret;
    }

    /**
     * Every exception is caught, so any unparseable input, null included, gives 0.
     */
    public static float parseFloat(String str) {
        float ret = 0;

        try {
            ret = Float.parseFloat(str);
        } catch (Exception e) {
            ret = 0;
        }

        return ret;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, blank, decimal or out-of-range text,
     * and each of these returns 0: "12" gives 12, "1.5" gives 0.
     */
    public static int parseInt(String str) {
        int ret = 0;

        try {
            ret = Integer.parseInt(str);
        } catch (NumberFormatException e) {
        }

        return ret;
    }

    /**
     * Same as parseInt(String), but the caller chooses the fallback: parseInt("abc", -1) returns
     * -1.
     */
    public static int parseInt(String str, int defaultValue) {
        int ret = defaultValue;

        try {
            ret = Integer.parseInt(str);
        } catch (NumberFormatException e) {
        }

        return ret;
    }

    /**
     * @param fName : 파일 문자열
     * @return 확장자
     * @Description 파일에 대한 확장자 추출
     */
    public static String getFileExt(String fName) {
        // Takes everything after the last dot, so "poster.final.jpg" gives "jpg"; with no dot
        // lastIndexOf returns -1, the start becomes 0 and the whole name is returned.
        String fileName = fName.substring(fName.lastIndexOf(".") + 1);
        return fileName;
    }

    public static String getMimeType(String fName) {
        // MimeTypeMap pulls the extension from URL-style text and maps it to a MIME type; an
        // unknown or missing extension gives null.
        String extension = MimeTypeMap.getFileExtensionFromUrl(fName);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * @param ctx
     * @param program
     * @return
     * @Description : 해당 앱 설치 유무 체크
     */
    public static boolean getInstallCheck(Context ctx, String program) {
        CJLog.d(TAG, "CommonUtil / getInstallCheck / Install Check : " + program);
        PackageInfo pi = null;
        try {
            // GET_ACTIVITIES fills pi.activities, and the app counts as installed only if one of
            // its activities reports the same package name. A missing package throws
            // NameNotFoundException and a null activities array throws in the loop; both reach the
            // catch and return false.
            pi = ctx.getPackageManager().getPackageInfo(program,
                    PackageManager.GET_ACTIVITIES);
            ActivityInfo[] act = pi.activities;
            for (ActivityInfo info : act) {
                if (info.packageName.equals(program)) {
                    CJLog.d(TAG,
                            "CommonUtil / getInstallCheck / Install Check == true 설치 되어 있음");
                    return true;
                }
            }

        } catch (Exception e) {
            CJLog.d(TAG,
                    "CommonUtil / getInstallCheck / Install Check == false 설치 안되어 있음");
            return false;
        }
        return false;
    }

    public static Intent getMarket(String packageName) {
        Intent install = new Intent();
        install.setAction(Intent.ACTION_VIEW);
        // The market: scheme opens the store details page for this package id in whichever
        // installed app handles it.
        install.setData(Uri.parse("market://details?id=" + packageName));

        return install;
    }

    public static Intent getAppLaunch(Context ctx, String packageName) {
        // PackageManager returns null when the package is absent or has no launcher activity, so
        // callers must check the result before starting it.
        return ctx.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    // 앱 버전 구하기 Application's version name from the context
    public static String getProgramVer(Context context) {
        // Returned when the package lookup or the versionName read throws.
        String versionName = "2.0";
        try {
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName.toString();
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     *
     * @param serverVersion
     * @return 신규 업데이트 true : 업그레이드 해야됨, false: 버전 동일
     */
    public static boolean isNewAppVersion(Context context, String serverVersion) {
        boolean isNewAppVersion = false;
        // The installed version name; it is "2.0" when the lookup fails.
        String appVersion = getProgramVer(context);

        if (serverVersion == null || serverVersion.trim().equals("") ) {
            return isNewAppVersion;	// 버전을 받지 못한 경우 현재 버전으로 설정(신규 업데이트 여부 false)
        }

        // 같은 버전인 경우 업데이트 하지 않음.
        if ( appVersion.trim().equals(serverVersion.trim()) ) {
            return isNewAppVersion;
        }

        // Both versions are split on dots and compared numerically part by part; a non-numeric
        // part such as "2a" makes Integer.parseInt throw NumberFormatException, which reaches the
        // caller.
        String[] appVersionNum = appVersion.split("\\.");
        String[] serverVersionNum = serverVersion.split("\\.");

        int appVersionNumLength = appVersionNum.length ;
        int serverVersionNumLength = serverVersionNum.length ;

        int minVersionNumLength = (appVersionNumLength < serverVersionNumLength)? appVersionNumLength : serverVersionNumLength ;

        for ( int i=0 ; i < minVersionNumLength ; i++ ) {
            int appVer = Integer.parseInt(appVersionNum[i]) ;
            int serverVer = Integer.parseInt(serverVersionNum[i]) ;
            if ( appVer == serverVer ) continue ;
            // Equal parts were skipped, so this is true only when the app part is smaller: app
            // "1.9.3" against server "1.10.0" compares 1 = 1, then 9 < 10, giving true, while app
            // "2.1" against server "2.0" gives false.
            return (appVer <= serverVer) ? true : false ;
        }

        // All shared parts matched, so the server counts as newer when it has at least as many
        // parts: app "1.2" against server "1.2.1" gives true, "1.2.1" against "1.2" gives false,
        // and text that differs only in leading zeros, like "1.02" against "1.2", gives true.
        return (appVersionNumLength <= serverVersionNumLength) ? true : false ;
    }

    /**
     *
     * @param appVersion
     * @param serverVersion
     * @return 신규 업데이트 true : 업그레이드 해야됨, false: 버전 동일
     */
    public static boolean isNewAppVersion(String appVersion, String serverVersion) {
        boolean isNewAppVersion = false;

        if (serverVersion == null || serverVersion.trim().equals("") ) {
            return isNewAppVersion;	// 버전을 받지 못한 경우 현재 버전으로 설정(신규 업데이트 여부 false)
        }

        // 같은 버전인 경우 업데이트 하지 않음.
        if ( appVersion.trim().equals(serverVersion.trim()) ) {
            return isNewAppVersion;
        }

        // Same part-by-part comparison as the Context overload, with the app version supplied by
        // the caller; appVersion must be non-null because it is trimmed without a check.
        String[] appVersionNum = appVersion.split("\\.");
        String[] serverVersionNum = serverVersion.split("\\.");

        int appVersionNumLength = appVersionNum.length ;
        int serverVersionNumLength = serverVersionNum.length ;

        int minVersionNumLength = (appVersionNumLength < serverVersionNumLength)? appVersionNumLength : serverVersionNumLength ;

        for ( int i=0 ; i < minVersionNumLength ; i++ ) {
            int appVer = Integer.parseInt(appVersionNum[i]) ;
            int serverVer = Integer.parseInt(serverVersionNum[i]) ;
            if ( appVer == serverVer ) continue ;
            return (appVer <= serverVer) ? true : false ;
        }

        return (appVersionNumLength <= serverVersionNumLength) ? true : false ;
    }

    /**
     * 앱이 사용자에게 보여지고 있는지 체크
     */
    public static boolean isBackground(Context contxet) {
        ActivityManager am = (ActivityManager) contxet.getSystemService(Context.ACTIVITY_SERVICE);
        // Fetches only the single most recent task and reports the app as in the background when
        // that task's top activity belongs to another package.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        String topActivity = taskInfo.get(0).topActivity.getPackageName();

        CJLog.d(TAG,"topActivity name : " + topActivity);
        return (!topActivity.equals(contxet.getPackageName()));

    }

    /**
     * 화면 캡처
     */
    public static boolean captureScreen(View v, File capFile) {

        ByteArrayOutputStream bao = null;
        FileOutputStream fos = null;

        try{
            // The drawing cache must be enabled before getDrawingCache returns the view's rendered
            // bitmap.
            v.setDrawingCacheEnabled(true);
            bao = new ByteArrayOutputStream();
            Bitmap screenBitmap = v.getDrawingCache();
            // The PNG is encoded into memory first and then written in one call; PNG is lossless,
            // so the quality value has no effect.
            screenBitmap.compress(Bitmap.CompressFormat.PNG, 100, bao);
            fos = new FileOutputStream(capFile);
            fos.write(bao.toByteArray());

            return true;
        } catch (Exception e) {

            // A partly written capture is removed so a failure leaves no file, and control falls
            // through to return false.
            if (capFile.exists()) {
                capFile.delete();
            }
        } finally {

            try {
                if (bao != null) {
                    bao.close();
                }
            } catch (Exception ex) {

            }

            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception ex) {

            }

        }

        return false;
    }

    /**
     * 전체 디바이스 가로 사이즈 구함 ( ex: 720 )
     * @param context
     * @return
     */
    public static int getRealDeviceWidth (Context context) {

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics includes system decorations such as the navigation bar, so the full panel
        // width is returned even when the app area is smaller.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);

        return metrics.widthPixels;
    }

    /**
     * 전체 디바이스 세로 사이즈 구함 ( ex: 1280 )
     * @param context
     * @return
     */
    public static int getRealDeviceHeight(Context context) {

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(metrics);

        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context){
        // Masks the size bits out of screenLayout; on XLARGE screens the status bar height is
        // reported as 0.
        int screenSizeType = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
        int statusBarHeight = 0;

        if (screenSizeType != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            // Looks up the framework dimension by name; an id of 0 means it does not exist, and
            // the height stays 0.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }

    /**
     * 기기에 소프트메뉴 (하단에 가려지는 메뉴) 가 있는지 최신 방식으로 처리.
     * @param context
     * @return
     */
    public static int getSoftMenuHeight(Context context){
        int softMenuHeight = 0;

        // Finds the framework boolean that says whether a navigation bar is shown; its height is
        // read only when that value is true.
        int hasMenuKey = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");

        if(context.getResources().getBoolean(hasMenuKey)){

            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");

            if(resourceId > 0){
                softMenuHeight = context.getResources().getDimensionPixelSize(resourceId);
            }

        }

        return softMenuHeight;
    }

    /**
     * Density 와 Pixcel 변환 extensionW = 1.5 는 이미지 사이즈 크기 비율값
     *
     * @param context
     * @param pixel
     * @return
     */
    public static int pixelToDip(Context context, int pixel) {
        // Divides by the 1.5 base scale, multiplies by the device density and truncates: at
        // density 3.0, 30 px gives 30 / 1.5 * 3.0 = 60.
        return (int) (pixel / DEFAULT_HDIP_DENSITY_SCALE * context.getResources().getDisplayMetrics().density);
    }

    public static int dipToPixel(Context context, int dip) {
        // Inverse of pixelToDip: 60 at density 3.0 gives 60 / 3.0 * 1.5 = 30, truncated toward
        // zero.
        return (int) (dip / context.getResources().getDisplayMetrics().density * DEFAULT_HDIP_DENSITY_SCALE);
    }

    public static int dipToDensityPixel(Context context,int dip){
        float density = 1.0f;

        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
        }

        // Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.625 is
        // 26.25, giving 26. A null context assumes density 1.
        float value = (float)dip * density;
        return (int)(value + 0.5f);
    }

    public static int dipToDensityPixel(Context context,float dip){
        float density = 1.0f;

        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
        }

        // Same rounding as the int overload for fractional dp: 1.5 dp at density 3.0 is 4.5, and
        // 4.5 + 0.5 truncates to 5.
        float value = dip * density;
        return (int)(value + 0.5f);
    }

    /**
     * Base density used by pixelToDip and dipToPixel, the hdpi scale factor.
     */
    private static final float DEFAULT_HDIP_DENSITY_SCALE = 1.5f;

    public static int getSize(int size, int originW, int makeW) {
        // A zero in any argument returns 0 before the division, which also keeps originW from
        // being a zero divisor.
        if (size == 0 || originW == 0 || makeW == 0) {
            return 0;
        }

        // Scales size by makeW / originW in integer math, multiplying first to keep precision: 100
        // at 720 scaled to 1080 gives 100 * 1080 / 720 = 150.
        return (size * makeW /originW);
    }
    /**
     * Tolerance for compareValue; values closer than this count as equal.
     */
    private static final float ERROR_RANGE = 0.02f;
    public static boolean compareValue(float f1, float f2) {
        // Subtracts the smaller value from the larger so the difference is never negative: 0.50
        // and 0.515 differ by 0.015 and match, 0.50 and 0.53 do not. Equal values take the else
        // branch with a difference of 0 and match.
        if(f1 > f2) {
            if(f1 - f2 < ERROR_RANGE)
                return true;

        } else {
            if(f2 - f1 < ERROR_RANGE)
                return true;
        }

        return false;
    }

    public static float getRatio(int originW, int originH) {
        // Divides the shorter side by the longer, so for positive sizes the result is at most 1:
        // 720x1280 and 1280x720 both give 0.5625.
        if(originW < originH)
            return (float) originW /originH;
        else
            return (float) originH /originW;
    }

    /**
     * 외부 이미지 url 저장
     * @param strUrl 이미지 url
     * @param saveFilePath 저장 경로
     * @param saveFileName 저장 파일 명 (경로제외)
     * @throws Exception
     */
    public static void saveFile(String strUrl, String saveFilePath,String saveFileName) throws Exception {
        CJLog.d(TAG, "saveFile start : " + strUrl);
        BufferedInputStream in = null;
        RandomAccessFile fout = null;
        // 10 KB copy buffer, filled on each read from the URL stream.
        byte[] buffer = new byte[10240];
        File dir = new File(saveFilePath);
        File tmp = new File(dir, saveFileName);
        // The download goes into a "_tmp" sibling that is renamed only after the copy finishes, so
        // the final name never holds a partial file; a leftover temp file from an earlier run is
        // removed first.
        File dest = new File(dir, saveFileName + "_tmp");
        try {
            if (dest.exists()) {
                dest.delete();
            }

            // 인터넷으로 연결위한 스트림 생성
            in = new BufferedInputStream(new URL(strUrl).openStream());

            fout = new RandomAccessFile(dest, "rw");
            int d;
            // read()로 가져오면서 읽히면 읽힌만큼 file write
            while ((d = in.read(buffer, 0, buffer.length)) != -1) {
                fout.write(buffer, 0, d);
            }

            in.close();
            fout.close();

            // Any earlier file at the final name is removed before the temp file is renamed onto
            // it.
            if (tmp.exists()) {
                tmp.delete();
            }
            dest.renameTo(tmp);
        } catch (FileNotFoundException e) {
            // Each failure is logged and rethrown unchanged, so callers see the original exception
            // type.
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                // Closing again here covers the failure paths; when the URL could not be opened,
                // in is still null and the resulting exception is swallowed by this inner catch.
                in.close();
            } catch (Exception ex) {

            }
            try {
                fout.close();
            } catch (Exception ex) {

            }
            CJLog.d(TAG, "saveFile end : " + strUrl);
        }
        return;
    }

    public static Bitmap cropCenterBitmap(Bitmap src, int w, int h) {
        if(src == null)
            return null;

        int width = src.getWidth();
        int height = src.getHeight();

        // The source is returned unchanged only when both sides are strictly smaller than the
        // target; if just one side is smaller, that side is kept whole and the other is cropped.
        if(width < w && height < h)
            return src;

        int x = 0;
        int y = 0;

        if(width > w)
            x = (width - w)/2;

        if(height > h)
            y = (height - h)/2;

        // The offsets centre the crop: a 1000x800 source cropped to 600x600 starts at (200, 100).
        // A side smaller than the target is clamped to the source size so the region stays in
        // bounds.
        return Bitmap.createBitmap(src, x, y, (w > width)?width:w, (h > height)?height:h);
    }
    public static int[] getSizeFromImage(Context context, int resourceId) {
        Bitmap bm = null;
        try {
            // Decodes the whole resource only to read its size; a null bitmap or a thrown
            // exception returns null.
            bm = BitmapFactory.decodeResource(context.getResources(), resourceId);

            if(bm != null)
                return new int[] {bm.getWidth(), bm.getHeight()};
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getSha256Str(String msg) {
        // getBytes uses the platform default charset, which is UTF-8 on Android, so the digest is
        // that of the UTF-8 text.
        byte[] mBytes = msg.getBytes();
        String ret = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // digest 등록.

            md.update(mBytes);
            // 해쉬 값 벹트로 얻음.
            byte[] hash = md.digest();

            for(int i=0; i<hash.length; i++) {
                // Each byte adds two uppercase hex digits, and the result is lowercased at the end
                // into 64 characters; if SHA-256 is unavailable, the catch returns the empty
                // string.
                ret = ret + toHexString( hash[i] );
            }

        } catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
            return ret;
        }

        return ret.toLowerCase();
    }

    public static String getMd5Str(String msg) {
        byte[] mBytes = msg.getBytes();
        String ret;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(mBytes);
            byte[] hash = md.digest();

            StringBuffer sb = new StringBuffer();
            for(int i=0; i<hash.length; i++) {
                // Masking with 0xff turns the signed byte into 0 to 255, so -1 becomes "ff"
                // instead of a sign-extended value.
                String hex = Integer.toHexString(hash[i] & 0xff);
                // 두 자리가 되도록 앞을 0으로 채움
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            ret = sb.toString();

        } catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
            ret = "";
        }

        return ret.toLowerCase();
    }

    private static String toHexString(byte b) {
        StringBuffer sb = new StringBuffer();
        // The unsigned shift plus mask selects the high nibble and the mask alone the low one:
        // byte 0x3C gives hexchar[3] and hexchar[12], that is "3C".
        sb.append(hexchar[(b >>> 4) & 0x0f]).append(hexchar[(b & 0x0f)]);

        return sb.toString();
    }

    public static boolean saveImage(final Context context, final String url) {
        // Saves as JPEG (type 0).
        return saveImage(context, url, 0);
    }

    /**
     * 이미지 url 다운로드
     * @param context
     * @param url
     * @param type jpg 0, png 1 이미지 타입
     * @return
     */
    public static boolean saveImage(final Context context, final String url, final int type) {
        CJLog.d(TAG, "pjcLog / CommonUtil / saveImage / url : " + url);

        // URLs containing ".mp4" in any letter case go to the background video download; all
        // others go through the image loader.
        if(url.toLowerCase().contains(".mp4")) {
            AsyncTaskDownloadMp4Files mp4 = new AsyncTaskDownloadMp4Files(context);
            mp4.execute(url);
        }else {
            AndroidUniversalImageLoader.getInstance()
                .downloadImage(url, context, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        CJLog.d(TAG, "pjcLog / CommonUtil / saveImage / onLoadingComplete / url : " + url);

                        // Runs once the loader delivers the bitmap; "CGV_" plus the current
                        // milliseconds names the file, and "CGV" is the folder.
                        boolean result = saveImageFile(context, "CGV",
                                "CGV_" + System.currentTimeMillis(), loadedImage, type);

                        AppUtil.ToastShort(context,
                                result ? R.string.download_image_message : R.string.download_failed_message);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);

                        CJLog.d(TAG, "pjcLog / CommonUtil / saveImage / onLoadingFailed / url : " + url);
                        AppUtil.ToastShort(context, R.string.download_failed_message);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        super.onLoadingCancelled(imageUri, view);

                        CJLog.d(TAG, "pjcLog / CommonUtil / saveImage / onLoadingCancelled / url : " + url);
                    }

                });
        }
        // Returns false at once on both branches; the real outcome arrives later through the
        // callbacks and is shown only as a toast.
        return false;
    }

    public static boolean saveImageCache(final Context context, final String url,
            final int type, final SimpleSaveImageListener listener) {
        CJLog.d(TAG, "pjcLog / CommonUtil / saveImageCache / url : " + url);

        AndroidUniversalImageLoader.getInstance()
                .downloadImage(url, context, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                            Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);

                        CJLog.d(TAG, "pjcLog / CommonUtil / saveImageCache / onLoadingComplete / url : " + url);

                        // Writes the bitmap into the app cache directory; an empty path means the
                        // save failed.
                        String filePath = CommonUtil.saveImageCacheFile(context, "CGV", "CGV_" + System.currentTimeMillis(), loadedImage, type);
                        boolean result = StringUtil.isNullOrEmpty(filePath) ? false : true;
                        // The chosen message id is only logged; on this path no toast is shown,
                        // and the listener alone reports the result.
                        int toastMsgId = result ? R.string.download_image_cache_message : R.string
                                .download_failed_message;

                        CJLog.d(TAG, "pjcLog / CommonUtil / saveImageCache / onLoadingComplete / toastMessageId : " + context.getString(toastMsgId));
                        CJLog.d(TAG, "pjcLog / CommonUtil / saveImageCache / onLoadingComplete / filePath : " + filePath);

                        if(listener != null) {

                            if(result) {
                                listener.onSaveImageComplete(filePath);
                            }else {
                                listener.onSaveImageFailed();
                            }
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                            FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);

                        CJLog.d(TAG, "pjcLog / CommonUtil / saveImageCache / onLoadingFailed / url : " + url);

                        try {
                            AppUtil.ToastShort(context, R.string.download_failed_message);

                            if(listener != null) {
                                listener.onSaveImageFailed();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        super.onLoadingCancelled(imageUri, view);

                        CJLog.d(TAG, "pjcLog / CommonUtil / saveImageCache / onLoadingCancelled / url : " + url);

                        try {
                            // Cancellation is handled like a failure: a failure toast, then
                            // onSaveImageFailed if a listener was given.
                            AppUtil.ToastShort(context, R.string.download_failed_message);

                            if(listener != null) {
                                listener.onSaveImageFailed();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

        // As with saveImage, the result reaches the caller through the listener, not through this
        // return value.
        return false;
    }

    public static boolean saveImageFile(Context context, String path, String fileName, Bitmap bm) {
        // Defaults to JPEG (type 0).
        return saveImageFile(context, path, fileName, bm, 0);
    }
    /**
     * 이미지 저장
     * @param context
     * @param path 저장 경로
     * @param fileName 저장 파일 명 (경로 제외)
     * @param bm 이미지 비트맵
     * @param type jpg 0, png 1 이미지 타입
     * @return
     */
    public static boolean saveImageFile(Context context, String path, String fileName, Bitmap bm, int type) {
        CJLog.d(TAG, "pjcLog / CommonUtil / saveImageFile / path : " + path + " / fileName : " + fileName);

        // From Android 10 on, the file is written through MediaStore instead of a direct path.
        // Only a ".png" suffix is added here, and saveImageMedia picks the format from that
        // suffix, so a type 0 name without an extension is encoded as JPEG under the bare name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveImageMedia(context, path,
                    (type == 1 && !fileName.toLowerCase().endsWith(".png")) ? fileName + ".png" : fileName, bm);
        }

        File dirPath = Environment.getExternalStorageDirectory();
        // Below Android 10 the file goes in the named folder under the external storage root; the
        // folder is created on first use even when the bitmap turns out to be null.
        File myDir = new File(dirPath + "/" + path);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        boolean result = false;
        if (bm != null) {

            // Chooses the extension: type 1 adds ".png" unless the name already contains it, and
            // otherwise a name without ".jpg" or ".jpeg" gets ".jpg", so "CGV_1700" becomes
            // "CGV_1700.jpg". The encoding format still follows type, not the name.
            if (type == 1 && !fileName.toLowerCase().contains(".png")) {
                fileName = fileName + ".png";

            } else if ((!fileName.toLowerCase().contains(".jpg")) && !fileName.toLowerCase()
                    .contains(".jpeg")) {
                fileName = fileName + ".jpg";

                //이미지 파일만 아니라 비디오파일도 저장할 수 있도록 처리
            }else if (!fileName.toLowerCase().endsWith(".jpg") && !fileName.toLowerCase().endsWith(".jpeg")
                    && !fileName.toLowerCase().contains(".mp4")){
                fileName = fileName + ".mp4";
            }

            String fpath = myDir + "/" + fileName;
            File saveFile = new File(fpath);

            OutputStream fOut = null;

            CJLog.d(TAG, "download start ");
            CJLog.d(TAG, "download saveFile : " + saveFile);
            try {
                fOut = new FileOutputStream(saveFile);
                if (type == 1) {
                    // Quality is 75 for both formats; PNG ignores the value because it is
                    // lossless.
                    result = bm.compress(Bitmap.CompressFormat.PNG, 75, fOut);
                } else {
                    result = bm.compress(Bitmap.CompressFormat.JPEG, 75, fOut);
                }

                fOut.flush();
                fOut.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (result) {
                // Only a successful encode is passed to the media scanner, so gallery apps can
                // find the file.
                scanMediaFile(context, saveFile.toString());
            }
        }

        return result;
    }

    /**
     * insert API를 이용 해서 파일을 생성한다.
     * @param path        저장 경로
     * @param fileName    파일명
     * @param bm        이미지 비트맵
     * @return
     */
    private static boolean saveImageMedia(Context context,String path, String fileName,Bitmap bm) {
        CJLog.d(TAG, "pjcLog / CommonUtil / saveImageMedia / path : " + path + " / fileName : " + fileName);
        ContentResolver resolver = context.getContentResolver();

        // This starts as the in-memory size of the bitmap and is replaced by the encoded file size
        // after writing. For example, a 1000x800 ARGB_8888 bitmap starts at 1000 * 800 * 4 =
        // 3,200,000 bytes.
        int size = bm.getByteCount();
        ContentValues values = new ContentValues();

        // saveImageFile calls this only on Android 10 and later; RELATIVE_PATH places the item
        // under Pictures/ followed by the given folder name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES+"/"+path);

            //   IS_PENDING 플래그의 값을 1로 설정하여 저장된다
            //   다른 외부 앱이 파일의 콘텐츠를 읽을 수 없습니다.
            //   IS_PENDING 플래그를 0으로 설정하면 사용할 수 있게 됩니다.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);

        }

        boolean isPng = fileName.toLowerCase().endsWith(".png");
        // The target collection is chosen only by whether the path text contains "mp4". An image
        // name ending in ".png" selects image/png.
        if(!path.contains("mp4")) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, isPng ? "image/png" : "image/jpeg");
        } else {
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        }
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);

        // IMAGE를 저장하는 공간을 만들어 준다.
        Uri uri = null;

        // Images are inserted into the image collection and paths containing "mp4" into the video
        // collection; a null uri means the insert was refused, and the method returns false.
        if(!path.contains("mp4")) {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    , values);
        } else {
            uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    , values);
        }

        if (uri != null){
            ParcelFileDescriptor pfd = null;
            FileOutputStream fos = null;
            try {
                // Get the file output stream
                pfd = resolver.openFileDescriptor(uri, "w");
                // Writes through the file descriptor that MediaStore opened for the new row.
                fos = new FileOutputStream(pfd.getFileDescriptor());

                // Compress the bitmap and write to file
                bm.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fos);

                // The encoded size is read from the descriptor before closing, so the row can be
                // updated with the real byte count.
                size = (int) pfd.getStatSize();
                fos.close();

            } catch (IOException e) {
                e.printStackTrace();
                // Removes the pending row created by the insert, so no empty entry stays in the
                // collection.
                resolver.delete(uri, null, null);

                return false;
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException ignored) {
                }
                try {
                    if (pfd != null) {
                        pfd.close();
                    }
                } catch (IOException ignored) {
                }
            }
        } else{
            return false;
        }


        // IMAGE를 MediaStore에 Update한다.
        values.clear();
        // Second step of the two-step insert: the row gets the written byte count, and without
        // this update the item would stay pending.
        values.put(MediaStore.MediaColumns.SIZE,size);

        //   IS_PENDING 플래그를 0으로 설정하면 사용할 수 있게 됩니다.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
        }

        resolver.update(uri,values,null,null);

        return true;
    }



    /**
     * 해당 경로에 파일 만들기
     * @param context
     * @param path 파일 이름 (저장 경로
     * @param fileName 파일 명
     * @param bm 파일 비트맵
     * @param type jpg 0, png 1 이미지 타입
     * @return
     */
    public static String saveImageCacheFile(Context context, String path, String fileName, Bitmap bm, int type) {
        CJLog.d(TAG, "pjcLog / CommonUtil / saveImageCacheFile / path : " + path + " / fileName : " + fileName);

        // The empty string is the failure signal that saveImageCache checks.
        String filePath = "";
        if (bm != null) {

            String fileFormat = "";
            // fileFormat becomes the temp-file suffix; a name that already carries an image
            // extension gets ".tmp".
            if (type == 1 && !fileName.toLowerCase().contains(".png")) {
                fileName = fileName + ".png";
                fileFormat = ".png";

            } else if ((!fileName.toLowerCase().contains(".jpg")) && !fileName.toLowerCase()
                    .contains(".jpeg")) {
                fileName = fileName + ".jpg";
                fileFormat = ".jpg";
            } else {
                fileFormat = ".tmp";
            }

            CJLog.d(TAG, "CommonUtil / saveImageCacheFile / download fileName : " + fileName);

            File saveFile = null;
            OutputStream fOut = null;
            try {
                // createTempFile inserts a generated number between prefix and suffix in the app
                // cache directory: "CGV_1700.jpg" with ".jpg" yields a name such as
                // "CGV_1700.jpg123456.jpg". The prefix must be at least three characters long.
                saveFile = File.createTempFile(fileName, fileFormat, context.getCacheDir());

                CJLog.d(TAG, "CommonUtil / saveImageCacheFile / download start ");
                CJLog.d(TAG, "CommonUtil / saveImageCacheFile / download saveFile : " + saveFile);

                fOut = new FileOutputStream(saveFile);

                boolean result = false;
                if (type == 1) {
                    result = bm.compress(Bitmap.CompressFormat.PNG, 75, fOut);
                } else {
                    result = bm.compress(Bitmap.CompressFormat.JPEG, 75, fOut);
                }

                fOut.flush();
                fOut.close();

                // The path is returned only when compress reports success.
                if (result) {
                    filePath = saveFile.toString();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // On a write error the stream is closed and the temp file removed, so no partial
                // cache file is handed back.
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException ignored) {
                    }
                }
                if (saveFile != null) {
                    saveFile.delete();
                }
            }
        }

        return filePath;
    }

    /**
     * 미디어 파일 스캔
     * @param context
     * @param path
     */
    private static void scanMediaFile(Context context, String path) {
        // Asks the platform media scanner to index this single path; a null MIME type lets the
        // scanner infer it from the file, and the completion callback does nothing.
        MediaScannerConnection.scanFile(context,
                new String[] { path }, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    /**
     * 로컬 이미지 삭제
     * @param context
     * @param deleteFilePath
     * @return
     */
    public static boolean deleteImageFile (Context context, String deleteFilePath) {
        // True when the file was absent or a delete was attempted; false only when an exception is
        // thrown, such as a null path passed to new File.
        boolean result = true;
        try {
            File deleteFile = new File(deleteFilePath);
            if(deleteFile.exists()) {
                deleteFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }


    /**
     * 랜덤한 숫자 하나 구함
     * @param value
     * @return
     */
    public static int getRandomNumeric(int value) {
        // SecureRandom.nextInt returns 0 through value - 1; value must be positive or it throws
        // IllegalArgumentException.
        SecureRandom rand = new SecureRandom();
        return rand.nextInt(value);
    }

    /**
     * 지정된 길이의 숫자 패턴 키 생성
     * @param value
     * @return
     */
    public  static String  createRandomNumericKey(int value){
        StringBuffer randomNumericKey = new StringBuffer() ;

        SecureRandom rand = new SecureRandom();
        for (int i = 0; i < value; i++) {
            int randomNum = rand.nextInt(10);
            // Draws again while the first digit would be 0, so the key has exactly value digits
            // with no leading zero: 6 gives 100000 to 999999. A value of 0 or less gives an empty
            // string.
            while (randomNumericKey.length() == 0
                    && randomNum == 0) {
                randomNum = rand.nextInt(10);
            }
            randomNumericKey.append(randomNum);
        }
        return randomNumericKey.toString() ;
    }

    /**
     * back 00 이하의 값 전부 0으로 처리
     * @param value
     * @param back
     * @return
     */
    public static int getRoundDownNumber(int value, int back) {
        int ret = 0;
        // Clears the last back digits by integer division: 12345 with back 2 uses mul 100 and
        // gives 12300. Negative values truncate toward zero, so -1234 gives -1200.
        int mul = (int)Math.pow(10, back);

        ret = (value / mul) * mul;

        return ret;
    }

    /**
     * 입력한 값 중 최소값 구함
     * @param values
     * @return
     */
    public static int getMinValue( int... values ) {
        int ret = 0;

        if (values != null) {
            if (values.length >= 1) {
                if (values.length < 2) {
                    ret = values[0];
                } else {
                    ret = values[0];

                    for (int i = 1; i < values.length; i++) {
                        // With >=, a tie only overwrites the value with an equal one; a null or
                        // empty argument list returns 0.
                        if (ret >= values[i]) {
                            ret = values[i];
                        }
                    }
                }
            }
        }

        return ret;
    }

    /**
     * point 문자열에서 숫자만 추출
     *
     * @param value
     * @return
     */
    public static int getPointFromString(String value) {
        int ret = 0;
        try {
            String num = "";

            // Keeps only the ASCII digits and joins them: "1,250 P" gives 1250. Text with no
            // digits leaves an empty string, which parseInt rejects, so the result is 0; a digit
            // run above Integer.MAX_VALUE also gives 0.
            for (char ch : value.toCharArray()) {
                if ('0' <= ch && ch <= '9') {
                    num = num + ch;
                }
            }
            return Integer.parseInt(num);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Drawble 리소스를 Bitmap으로 변환
     * @param drawble
     * @return
     */
    public static Bitmap drawableToBitmap (Drawable drawble) {

        if (drawble instanceof BitmapDrawable) {
            // A BitmapDrawable returns the bitmap it already holds, so that bitmap is shared with
            // the drawable.
            return ((BitmapDrawable) drawble).getBitmap();
        }

        // Any other drawable is drawn onto a new ARGB_8888 bitmap at its intrinsic size, with its
        // bounds set to the whole canvas.
        final Bitmap bitmap = Bitmap.createBitmap(drawble.getIntrinsicWidth(), drawble.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawble.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawble.draw(canvas);

        return bitmap;
    }

    /**
     * 비트맵 bounding resize
     * @param bitmap src image
     * @param size 가장 긴 축의 크기를 size로 resize
     * @param isMain 가장 긴 축 결정 여부
     * @return
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int size, boolean isMain) {

        Bitmap bm = null;

        try {

            // isMain picks which side is scaled to size, and both sides use the same factor:
            // 800x600 with size 400 becomes 400x300 (factor 0.5) when isMain is true, or 533x400
            // (factor 400/600) when false.
            int width = (isMain) ? bitmap.getWidth() : bitmap.getHeight();

            float scale = ((float) size / width);

            int resizeWidth = (int) ( (float) bitmap.getWidth() * scale);
            int resizeHeight = (int) ( (float) bitmap.getHeight() * scale);

            bm = resizeBitmap(bitmap, resizeWidth, resizeHeight);

        } catch (Exception e) {

            e.printStackTrace();
        }

        return bm;
    }

    /**
     * 비트맵 resize
     * @param bitmap source
     * @param width target width size
     * @param height targe height size
     * @return
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {

        Bitmap bm = null;

        try {

            // Filtering is on for smoother scaling; any exception, such as a zero or negative
            // size, yields null.
            bm = Bitmap.createScaledBitmap(bitmap, width, height, true);

        } catch (Exception e) {

            e.printStackTrace();
        }

        return bm;
    }

    /**
     * 문자열로 부터 RGB 값 추출
     * @param colorStr
     * @return
     */
    public static int getColorFromString(String colorStr) {
        int color = 0;
        if(colorStr != null) {
            // Removes "#", lowercases, trims and then drops "0x", so "#FF8800", "0xff8800" and
            // "ff8800" parse alike; null input gives 0.
            colorStr = colorStr.replace("#", "").toLowerCase().trim();
            if(colorStr.startsWith("0x"))
                colorStr = colorStr.replace("0x", "");

            try {
                // Alpha is always forced to 0xff, so "#FF0000" gives 0xFFFF0000. Parsed as a long,
                // so eight digits starting at 8 or above do not overflow; non-hex text yields 0.
                color = 0xff000000 | (int) Long.parseLong(colorStr, 16);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return color;
    }

    /**
     * url로 부터 Bitmap image 획득
     * @param url
     * @return
     */
    public static Bitmap getBitmap(String url) {

        HttpURLConnection conn = null;
        // Blocks the calling thread for the whole download and decode; any failure returns null,
        // and the connection is disconnected in finally either way.
        try {
            URL imgUrl = new URL(url);
            conn = (HttpURLConnection) imgUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();

            InputStream is = conn.getInputStream();
            Bitmap bm = BitmapFactory.decodeStream(is);

            return bm;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static void setLayoutNaviPadding(Context context, FrameLayout frameLayout, boolean isPadding) {
        CJLog.d(TAG, "pjcLog / CommonUtil / setLayoutNaviPadding / isPadding : " + isPadding);
        int naviPadding = 0;

        int hasMenuKey = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        // Reads whether the system shows a navigation bar; when it does not, the layout is left
        // untouched.
        boolean hasNavigationBar = context.getResources().getBoolean(hasMenuKey);

        if(isPadding && hasNavigationBar) {
            naviPadding = CommonUtil.getNavigationBarSize(context);
        }

        if(hasNavigationBar) {
            // With padding, the bottom inset equals the navigation bar height on a black
            // background; without it, the padding is zero on white.
            frameLayout.setBackgroundColor((isPadding) ? Color.BLACK : Color.WHITE);
            frameLayout.setPadding(0, 0, 0, naviPadding);
        }
    }


    /**
     * navigation bar size 구함
     * @param context
     * @return
     */
    public static int getNavigationBarSize(Context context) {
        Point appUsableSize = getAppUsableScreenSize(context);
        Point realScreenSize = getRealScreenSize(context);

        // navigation bar on the right
        Point navigationBarSize = null;
        // A real screen wider than the usable area means a bar on the right; that case sets only a
        // width, so the method returns 0 for it.
        if (appUsableSize.x < realScreenSize.x) {
            navigationBarSize = new Point(realScreenSize.x - appUsableSize.x, 0);
        }

        // navigation bar at the bottom
        if (appUsableSize.y < realScreenSize.y) {
            // A real screen taller than the usable area means a bottom bar: 2340 real against 2214
            // usable height gives 126. When both sides differ, this result replaces the right-side
            // one.
            navigationBarSize = new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y);
        }

        return (navigationBarSize != null) ? navigationBarSize.y : 0;
    }

    private static Point getAppUsableScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();

        // getSize leaves out system decorations, while getRealSize includes them;
        // getNavigationBarSize takes the difference.
        display.getSize(size);

        return size;
    }

    private static Point getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();

        display.getRealSize(size);

        return size;
    }

    /**
     * 현재 유저의 등급이 SVIP 좌석 예약권한이 있는지 체크한다.
     * @return true : 예약가능 false : 예약불가
     */
    public static boolean isSvipSeatAllowUser() {
        boolean result = false;

        String userVIP = CommonDatas.getInstance().getUserVIPLevel();
        // A missing or non-numeric level parses to 0, which matches only if 0 is itself in the
        // allowed list.
        int userVIPCode = parseInt(userVIP);

        ArrayList<Integer> svipSeatAllowList = CommonDatas.getSvipSeatReserveLevelList();

        if(svipSeatAllowList.size() == 0) {
            return false;
        }

        // The user is allowed when the parsed level equals any entry in the list.
        for (Integer integer : svipSeatAllowList) {
            if(userVIPCode == integer) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * mp4 동영상 다운로드 클래스
     */
    private static class AsyncTaskDownloadMp4Files extends AsyncTask<String, String, Integer> {

        /**
         * Kept so onPostExecute can show its toast after the background work ends.
         */
        private Context context;
        public AsyncTaskDownloadMp4Files(Context context) {
            this.context = context;
        }

        /**
         * Stays -1 until the whole copy succeeds; finally uses a negative value to delete the
         * partial file, and onPostExecute treats any value not above 0 as failure.
         */
        int result = -1;
        /**
         * -1 when the server sends no length, in which case the size check after the copy is
         * skipped.
         */
        int contentLength;
        int readCount;
        byte[] buffer = new byte[4096];
        int totalRead = 0;

        /**
         * Held as fields so the finally block can close whatever was opened before a failure; each
         * is set to null after a normal close so it is not closed twice.
         */
        URL url = null;
        HttpURLConnection con = null;
        InputStream is = null;

        File outFile= null;
        FileOutputStream fo = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... str_url) {
            CJLog.d(TAG, "pjcLog / AsyncTaskDownloadMp4Files / doInBackground / string_url : " + str_url[0]);

            try {
                url = new URL(str_url[0]);
                con = (HttpURLConnection) url.openConnection();

                // Any status other than 200 jumps to the catch and leaves result at -1.
                if (HttpURLConnection.HTTP_OK != con.getResponseCode()) {
                    throw new Exception("Not Ok : "+con.getResponseCode());
                }

                contentLength = con.getContentLength();
                CJLog.d(TAG, "pjcLog / AsyncTaskDownloadMp4Files / doInBackground / getContentLength : " + con.getContentLength());

                is = new BufferedInputStream(con.getInputStream());

                File downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                // The video is named "CGV_" plus a local yyyyMMdd_HHmmss timestamp and stored in
                // the public Pictures directory.
                outFile = new File(String.valueOf(downloadDirectory), "CGV_" + df.format(new Date()) + ".mp4");
                fo = new FileOutputStream(outFile);

                totalRead = 0;
                // Reads until the stream ends, counting bytes for the length check.
                while( (readCount=is.read(buffer)) > 0) {
                    fo.write(buffer, 0, readCount);
                    totalRead += readCount;
                }

                // file length 다운로드 전체 크기와 수신된 바이트가 일치하는지 체크
                // 서버로부터 데이터를 받다가 끊기면 content-length와 받은 byte가 달라진다.
                if(contentLength >= 0) {
                    if(contentLength != totalRead) {
                        throw new Exception("read size mismatch to content Length readsize="+totalRead+" content-length="+contentLength);
                    }
                }

                if (is != null) {
                    is.close();
                    is = null;
                }

                if (fo != null) {
                    fo.close();
                    fo = null;
                }

                if (con != null) {
                    con.disconnect();
                    con = null;
                }

                // A full download returns its byte count; an empty response returns 0.
                result = totalRead;

                CJLog.error(TAG, "pjcLog / AsyncTaskDownloadMp4Files / doInBackground / ret : " + result);
            } catch (Exception e) {
                CJLog.error(TAG, "pjcLog / AsyncTaskDownloadMp4Files / doInBackground / catch / getMessage : " + e.getMessage());
            } finally {
                try {
                    if (fo != null) {
                        fo.close();
                    }
                } catch (Exception e2) {
                    CJLog.error(TAG, "pjcLog / AsyncTaskDownloadMp4Files / doInBackground / catch / FileOutputStream / getMessage : " + e2.getMessage());
                }

                // A partly written file is deleted whenever result is still negative, which is the
                // case after any exception.
                if (result < 0 && outFile != null) {
                    outFile.delete();
                }

                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception e2) {
                    CJLog.error(TAG, "pjcLog / AsyncTaskDownloadMp4Files / doInBackground / catch / InputStream / getMessage : " + e2.getMessage());
                }


                try {
                    if (con != null) {
                        con.disconnect();
                    }
                } catch (Exception e2) {
                    CJLog.error(TAG, "pjcLog / AsyncTaskDownloadMp4Files / doInBackground / catch / HttpURLConnection / getMessage : " + e2.getMessage());
                }
            }

            return result;
        }

        @Override
        protected void onProgressUpdate(String... str) {
            super.onProgressUpdate(str);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            int resId = -1;
            // Only a positive byte count shows the success toast, so an empty download is reported
            // as failed.
            if (result > 0) {
                resId = R.string.download_video_success_message;
            }else {
                resId = R.string.download_video_failed_message;
            }


            if(resId != -1) {
                AppUtil.ToastLong(context, resId);
            }

        }
    }

}
