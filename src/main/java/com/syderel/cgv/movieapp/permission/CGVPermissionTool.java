/*
 * Wraps Android runtime permission checks and requests for camera, storage or media, calendar,
 * contacts, phone, location and notifications. Most kinds follow one pattern. A has* method tests
 * a permission set through hasPermissions. A get*CheckAndRequest method returns true when the set
 * is held, and otherwise calls ActivityCompat.requestPermissions and returns false, leaving the
 * answer to the activity's onRequestPermissionsResult. A checkRejected* method reports whether the
 * system would skip the rationale. The sets switch on SDK level. One static callback slot is
 * filled by the *Callback variants and consumed once by runRequestCallback.
 */
package com.syderel.cgv.movieapp.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;

public class CGVPermissionTool {
    /**
     * Single slot shared by all callers. A later *Callback call overwrites an earlier callback
     * that has not run yet.
     */
    private static PermissionRequestCallback permissionRequestCallback;

    /**
     * Request codes passed to requestPermissions or startActivityForResult. The activity receives
     * the same int back and must match on it to know which feature asked. The calendar and
     * contacts requests use their constants directly; the other request methods take the code from
     * the caller.
     */
    public static final int REQUEST_PERMISSION_PICTURE_STORAGE_FROM_MOVIE_DIARY                          = 2001;
    public static final int REQUEST_PERMISSION_PICTURE_STORAGE_FROM_FANPAGE                              = 2004;
    public static final int REQUEST_PERMISSION_PICTURE_STORAGE_FROM_PROFILE                              = 2003;
    public static final int REQUEST_PERMISSION_PICTURE_STORAGE_FROM_PLAYZONE                              = 2005;
    public static final int REQUEST_PERMISSION_PICTURE_STORAGE_FROM_GALLERY                              = 2006;
    public static final int REQUEST_PERMISSION_CAMERA_STORAGE_FROM_PROFILE                              = 3001;
    public static final int REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_REAL_WATCH                           = 4001;
    public static final int REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_CJ_ONEPOINT                          = 4002;
    public static final int REQUEST_PERMISSION_QR_CODE_CAMERA_FROM_WEB_EXCUTE_BARCODE_SCAN              = 4003;
    public static final int REQUEST_PERMISSION_CAMERA_FROM_EXCUTE_CARD_SCAN                            = 4004;
    public static final int REQUEST_PERMISSION_CALENDAR_FROM_WEB_ADD_TO_CALENDAR                        = 5001;
    public static final int REQUEST_PERMISSION_CONTACTS_FROM_WEB_ADD_ADDRESSBOOK                        = 6001;
    public static final int REQUEST_PERMISSION_STORAGE_FROM_WEB_POSTER_DOWNLOAD                         = 7001;
    public static final int REQUEST_PERMISSION_STORAGE_FROM_EXTERNAL_WEB_IMAGE_DOWNLOAD                 = 7002;
    public static final int REQUEST_PERMISSION_STORAGE_FROM_WEB_IMAGE_DOWNLOAD                          = 7003;
    public static final int REQUEST_PERMISSION_STORAGE_FROM_IMAGE_UPLOAD                                = 7004;
    public static final int REQUEST_PERMISSION_PICTURE_STORAGE_FROM_PHOTO_TICKET                        = 7005;
    public static final int REQUEST_PERMISSION_READ_PHONE_STATE_FROM_APP_START                           = 8001;
    public static final int REQUEST_PERMISSION_READ_PHONE_STATE_FROM_WEBVIEW                             = 9003;
    public static final int REQUEST_PERMISSION_READ_PHONE_STATE_FROM_SETTING                             = 8003;
    public static final int REQUEST_PERMISSION_READ_PHONE_STATE_FROM_FAST_ORDER                          = 8004;
    public static final int REQUEST_PERMISSION_READ_PHONE_STATE_FROM_NOTIFICATION                        = 8005;
    public static final int REQUEST_PERMISSION_LOCATION_FROM_MOVIE_SCHEDULE_ACTIVITY                     = 9001;
    public static final int REQUEST_PERMISSION_LOCATION_FROM_THEATER_LIST_ACTIVITY                       = 9002;
    public static final int REQUEST_PERMISSION_LOCATION_FROM_WEBVIEW                                     = 9003;
    public static final int REQUEST_PERMISSION_LOCATION_FROM_TODAY_SETTING_ACTIVITY                      = 9005;
    public static final int REQUEST_PERMISSION_LOCATION_FROM_APP_START                                   = 9006;
    public static final int REQUEST_PERMISSION_LOCATION_FROM_MOBILE_TICKET_ACTIVITY                      = 9007;
    public static final int REQUEST_PERMISSION_LOCATION_FROM_NOTIFICATIONS                               = 9008;

    public static void makePermissionRejectedDialog(Activity activity){
    }

    public static void makePermissionRejectedDialog(Activity activity, DialogInterface.OnClickListener listener){
    }

    /**
     * Fires the stored callback at most once, and does nothing when none is stored.
     */
    public static void runRequestCallback()
    {
        if(permissionRequestCallback != null)
        {
            permissionRequestCallback.onComplete();
            // Clearing happens after onComplete, so a callback registered from inside onComplete
            // is wiped here as well.
            permissionRequestCallback = null;
        }
    }

    public static boolean hasCameraStoragePermission(Context context){
        String[] permissions;
        // From API 33, broad storage access is replaced by per-media read permissions. On 33+ this
        // checks CAMERA, READ_MEDIA_IMAGES and READ_MEDIA_VIDEO; below that it checks CAMERA,
        // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            permissions = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return hasPermissions(context, permissions);
    }

    public static boolean getCameraStoragePermissionCheckAndRequest(Activity activity, int requestCode){
        return getCameraStoragePermissionCheckAndRequest(activity, requestCode, null);
    }

    /**
     * The callback is stored before the check. It stays stored even when true is returned and no
     * request is made, and it runs only when runRequestCallback is called.
     */
    public static boolean getCameraStoragePermissionCheckAndRequestCallback(Activity activity, int requestCode, PermissionRequestCallback callback)
    {
        permissionRequestCallback = callback;
        return getCameraStoragePermissionCheckAndRequest(activity, requestCode, null);
    }

    public static boolean getCameraStoragePermissionCheckAndRequestCallback(Activity activity, int requestCode, PermissionRequestCallback callback, String[] permission)
    {
        permissionRequestCallback = callback;
        return getCameraStoragePermissionCheckAndRequest(activity, requestCode, permission);
    }

    public static boolean getCameraStoragePermissionCheckAndRequest(Activity activity, int requestCode, String[] permission){
        Context applicationContext = activity.getApplicationContext();
        // When every permission is held, any non-zero never-see value stored in CommonDatas for
        // this requestCode is reset to 0 before true is returned.
        if(hasCameraStoragePermission(applicationContext)){
            CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / getStoragePermissionCheckAndRequest / hasStoragePermission true");
            CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / getStoragePermissionCheckAndRequest / getPermissionNeverSee : " + CommonDatas.getInstance().getPermissionNeverSee(REQUEST_PERMISSION_STORAGE_FROM_WEB_POSTER_DOWNLOAD));
            if(CommonDatas.getInstance().getPermissionNeverSee(requestCode)!=0){
                CommonDatas.getInstance().setPermissionNeverSee(requestCode, 0);
            }
            return true;
        }
        CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / getStoragePermissionCheckAndRequest / permission : " + (permission == null ?  "null" : permission) );
        CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / getStoragePermissionCheckAndRequest / new String permission");
        // The default camera/storage set is always requested; the passed permissions are only logged.
        String[] PERMISSIONS = Build.VERSION.SDK_INT >= 33 ?
                new String[] {android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO}
                : new String[] {android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / getStoragePermissionCheckAndRequest / camera_storage_PERMISSIONS : " + PERMISSIONS);
        // The request is asynchronous. A false return means only that the system dialog was
        // started; the result arrives in onRequestPermissionsResult under requestCode.
        ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode);
        return false;
    }

    public static boolean hasCameraPermission(Context context){
        return hasPermissions(context, new String[] {
                android.Manifest.permission.CAMERA
        });
    }

    /**
     * Checks and requests CAMERA alone, with no storage permissions, using the caller's request
     * code.
     */
    public static boolean getCameraPermissionCheckAndRequest(Activity activity, int requestCode){
        Context applicationContext = activity.getApplicationContext();
        if(hasCameraPermission(applicationContext)){
            return true;
        }

        ActivityCompat.requestPermissions(activity, new String[] {
                android.Manifest.permission.CAMERA
        }, requestCode);

        return false;
    }

    public static boolean checkRejectedCalendarPermission(Activity activity){

        // shouldShowRequestPermissionRationale is false both before a first request and after the
        // user chose not to be asked again, so true here covers both cases. The OR makes one such
        // permission in the pair enough.
        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.READ_CALENDAR) ||
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.WRITE_CALENDAR);
    }

    public static boolean checkRejectedCameraPermission(Activity activity){

        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA);
    }

    /**
     * Same test over the SDK-dependent storage set: the media pair on API 33+, the
     * external-storage pair below.
     */
    public static boolean checkRejectedStoragePermission(Activity activity){
        if(Build.VERSION.SDK_INT >= 33)
        {
            return !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.READ_MEDIA_IMAGES) ||
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.READ_MEDIA_VIDEO);
        }
        else
        {
            return !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Adds CAMERA to the storage rationale test. Any one of the three lacking a rationale yields
     * true.
     */
    public static boolean checkRejectedCameraStoragePermission(Activity activity){
        if(Build.VERSION.SDK_INT >= 33)
        {
            return !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA) ||
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.READ_MEDIA_IMAGES) ||
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.READ_MEDIA_VIDEO);
        }
        else
        {
            return !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA) ||
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Private, so outside code reaches the calendar check only through
     * getCalendarPermissionCheckAndRequest.
     */
    private static boolean hasCalendarPermission(Context context){
        return hasPermissions(context, new String[] {
                android.Manifest.permission.READ_CALENDAR,
                android.Manifest.permission.WRITE_CALENDAR
        });
    }

    public static boolean getCalendarPermissionCheckAndRequest(Activity activity){
        Context applicationContext = activity.getApplicationContext();
        if(hasCalendarPermission(applicationContext)){
            return true;
        }

        // Always uses REQUEST_PERMISSION_CALENDAR_FROM_WEB_ADD_TO_CALENDAR (5001), so the activity
        // must match 5001 in its result handler.
        ActivityCompat.requestPermissions(activity, new String[] {
                android.Manifest.permission.READ_CALENDAR,
                android.Manifest.permission.WRITE_CALENDAR
        }, REQUEST_PERMISSION_CALENDAR_FROM_WEB_ADD_TO_CALENDAR);

        return false;
    }

    private static boolean hasContactsPermission(Context context){
        return hasPermissions(context, new String[] {
                android.Manifest.permission.READ_CONTACTS
        });
    }

    public static boolean getContactsPermissionCheckAndRequest(Activity activity){
        Context applicationContext = activity.getApplicationContext();
        if(hasContactsPermission(applicationContext)){
            return true;
        }

        // Always uses REQUEST_PERMISSION_CONTACTS_FROM_WEB_ADD_ADDRESSBOOK (6001) as the request
        // code.
        ActivityCompat.requestPermissions(activity, new String[] {
                android.Manifest.permission.READ_CONTACTS
        }, REQUEST_PERMISSION_CONTACTS_FROM_WEB_ADD_ADDRESSBOOK);

        return false;
    }

    public static boolean checkRejectedContactsPermission(Activity activity){

        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.READ_CONTACTS);
    }

    /**
     *
     * 스토리지 권한체크
     *
     */
    public static boolean hasStoragePermission(Context context){
        // Same SDK split as hasCameraStoragePermission but without CAMERA. For example, on API 33
        // only READ_MEDIA_IMAGES and READ_MEDIA_VIDEO are checked.
        return hasPermissions(context, Build.VERSION.SDK_INT >= 33 ?
                new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }


    public static boolean getStoragePermissionCheckAndRequest(Activity activity, int requestCode){
        Context applicationContext = activity.getApplicationContext();
        CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / getStoragePermissionCheckAndRequest / requestCode : " + requestCode);
        if(hasStoragePermission(applicationContext)){
            CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / getStoragePermissionCheckAndRequest / hasStoragePermission true");
            CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / getStoragePermissionCheckAndRequest / getPermissionNeverSee : " + CommonDatas.getInstance().getPermissionNeverSee(REQUEST_PERMISSION_STORAGE_FROM_WEB_POSTER_DOWNLOAD));
            // Same never-see reset as the camera/storage path, keyed by this requestCode.
            if(CommonDatas.getInstance().getPermissionNeverSee(requestCode)!=0){
                CommonDatas.getInstance().setPermissionNeverSee(requestCode, 0);
            }
            return true;
        }
        CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / getStoragePermissionCheckAndRequest / hasStoragePermission false");
        ActivityCompat.requestPermissions(activity, Build.VERSION.SDK_INT >= 33 ?
                        new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO}
                        : new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                requestCode);

        return false;
    }

    /**
     * Stores the callback and then delegates. The callback remains pending whichever value is
     * returned.
     */
    public static boolean getStoragePermissionCheckAndRequestCallback(Activity activity, int requestCode, PermissionRequestCallback callback)
    {
        permissionRequestCallback = callback;
        return getStoragePermissionCheckAndRequest(activity, requestCode);
    }

    public static boolean hasReadPhoneStatePermission(Context context){
        CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / hasReadPhoneStatePermission / getPermissionPhoneState : " + getPermissionPhoneState());
        return hasPermissions(context, new String[] {
                getPermissionPhoneState()
        });
    }

    /**
     * From API 30 the phone check uses READ_PHONE_NUMBERS, below it READ_PHONE_STATE. Every phone
     * method here calls this, so the check, the request and the rationale test stay on the same
     * permission.
     */
    public static String getPermissionPhoneState(){
        if(Build.VERSION.SDK_INT >= 30){
            return android.Manifest.permission.READ_PHONE_NUMBERS;
        }else{
            return android.Manifest.permission.READ_PHONE_STATE;
        }
    }

    public static boolean getReadPhoneStatePermissionCheckAndRequest(Activity activity, int requestCode){
        Context applicationContext = activity.getApplicationContext();
        CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / getReadPhoneStatePermissionCheckAndRequest / requestCode : " + requestCode);
        // Returns true without touching the never-see value, unlike the storage paths.
        if(hasReadPhoneStatePermission(applicationContext)){
            CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / getReadPhoneStatePermissionCheckAndRequest / hasReadPhoneStatePermission == true");
            return true;
        }else{
            CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / getReadPhoneStatePermissionCheckAndRequest / hasReadPhoneStatePermission == false");
        }
        CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / getReadPhoneStatePermissionCheckAndRequest / getPermissionPhoneState : " + getPermissionPhoneState());

        ActivityCompat.requestPermissions(activity, new String[] {
                getPermissionPhoneState()
        }, requestCode);
        return false;
    }

    public static boolean checkRejectedReadPhoneStatePermission(Activity activity){
        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, getPermissionPhoneState());
    }

    /**
     * Chooses which rationale checks apply from what is already held. With phone granted, only
     * location is tested. With only location granted, only the phone permission is tested. With
     * neither, all three are tested. When both are held, the location branch runs.
     */
    public static boolean checkRejectedReadPhoneStateLocationPermission(Activity activity){
        if(hasReadPhoneStatePermission(activity))
        {
            return !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) || !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
        else
        {
            if(hasLocationPermission(activity))
            {
                return !ActivityCompat.shouldShowRequestPermissionRationale(activity, getPermissionPhoneState());
            }
            else
            {
                return !ActivityCompat.shouldShowRequestPermissionRationale(activity, getPermissionPhoneState()) || !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) || !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }
    }

    /**
     * Both coarse and fine location must be granted, so coarse-only access counts as not held.
     */
    public static boolean hasLocationPermission(Context context){
        return hasPermissions(context, new String[] {
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION
        });
    }

    /**
     * Checks the POST_NOTIFICATIONS runtime permission, unlike hasNotificationsPermission, which
     * asks whether notifications are enabled at all.
     */
    public static boolean hasNotificationPermission(Context context){
        return hasPermissions(context, new String[] {
                android.Manifest.permission.POST_NOTIFICATIONS
        });
    }

    /**
     * Requests coarse and fine together with the caller's code, which the alert popup passes
     * through unchanged.
     */
    public static boolean getLocationPermissionCheckAndRequest(Activity activity, int requestCode){
        Context applicationContext = activity.getApplicationContext();
        if(hasLocationPermission(applicationContext)){
            return true;
        }

        ActivityCompat.requestPermissions(activity, new String[] {
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION
        }, requestCode);

        return false;
    }

    public static boolean getNotificationsPermissionCheckAndRequest(Activity activity, int requestCode){
        Context applicationContext = activity.getApplicationContext();
        // Below API 33 there is no POST_NOTIFICATIONS runtime permission, so true is returned with
        // no check.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (hasNotificationPermission(applicationContext)) {
                CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / getNotificationsPermissionCheckAndRequest / 알림권한 허용 되어 있음");
                return true;
            } else {
                CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / getNotificationsPermissionCheckAndRequest / 알림권한 거부 되어 있음");
                ActivityCompat.requestPermissions(activity, new String[] {
                        android.Manifest.permission.POST_NOTIFICATIONS
                }, requestCode);
                return false;
            }
        }else{
            return true;
        }
    }

    public static boolean checkRejectedLocationPermission(Activity activity){

        // The OR means either location permission lacking a rationale is enough to report a
        // rejection.
        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) ||
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasNotificationsPermission(Context context){
        // Reflects the user's app-level notification switch and does not depend on SDK level.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void goToNotificationSettings(Context context) {
        try {
            String packageName = context.getPackageName();
            Intent intent = new Intent();
            // Above API 26 the intent also gets FLAG_ACTIVITY_NEW_TASK; at 26 it does not. Below
            // 26 the package and uid go in the "app_package" and "app_uid" extras instead of
            // EXTRA_APP_PACKAGE.
            if(Build.VERSION.SDK_INT > 26) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }else if(Build.VERSION.SDK_INT == 26){
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
            }else{
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", packageName);
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void goToPermissionSetting(Activity activity, int requestCode)
    {
        CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / goToPermissionSetting");
        Intent myAppSettings = new Intent();
        myAppSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        myAppSettings.setData(uri);
        // startActivityForResult hands requestCode to onActivityResult when the user comes back,
        // where the caller can check the permission again.
        activity.startActivityForResult(myAppSettings, requestCode);
    }

    /**
     * Lets callers see whether a callback is pending without consuming it.
     */
    public static PermissionRequestCallback getRequestCallback()
    {
        return permissionRequestCallback;
    }

    public static boolean hasPermissions(Context context, String[] permissions){
        CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / hasPermissions / permissions : " + permissions);
        // A null context or a null array skips the loop, so the method returns true. An empty
        // array does the same.
        if(context != null && permissions != null){
            for(String permission : permissions){
                // Stops at the first permission that is not granted. For example, with CAMERA
                // granted and READ_MEDIA_IMAGES denied, it returns false before checking
                // READ_MEDIA_VIDEO.
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / hasPermissions / checkSelfPermission == false");
                    return false;
                }
            }
        }
        CJLog.d("CGVPermissionTool", "pjcLog / CGVPermissionTool / hasPermissions / checkSelfPermission == true");
        return true;
    }

    /**
     * Meant for the grantResults of onRequestPermissionsResult. It is true only if every entry is
     * PERMISSION_GRANTED; an empty array also yields true. For example, {GRANTED, DENIED} gives
     * false.
     */
    public static boolean isPermissionsGranted(int[] grantResults)
    {
        boolean isEnable = true;
        if(grantResults.length > 0)
        {
            for(int i = 0; i < grantResults.length; i++)
            {
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED)
                {
                    isEnable = false;
                    break;
                }
            }
        }

        return isEnable;
    }

    /**
     * Completion hook stored by the *Callback variants and fired by runRequestCallback.
     */
    public interface PermissionRequestCallback {
        void onComplete();
    }
}
