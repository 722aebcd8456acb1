/*
 * Supplies one device location to a caller and reports the state of location settings.
 * requestLocationUpdate needs three switches on: the in-app agreement, the GPS provider and the
 * runtime permission; if any is off, the listener gets null at once. Otherwise it asks the fused
 * provider for the last known location and also starts high-accuracy updates through
 * locationCallback. That callback delivers the newest fix, stops updates and clears the stored
 * listener. A static SharedPreferences holds a GPS-usable flag; other helpers build a status code
 * and open the app's or the device's location settings.
 */
package com.syderel.cgv.movieapp.common.util;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.CGVApplication;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

public class ReservationLocationUtil {

    /**
     * Shared by every instance and by the static isGPSUsable. It stays null until the first
     * constructor call, so an instance must be created before isGPSUsable is used.
     */
    private static SharedPreferences pref = null;

    /**
     * Updates come every 1000 ms, or as often as every 500 ms. A smallest displacement of 0 means
     * fixes are not filtered by distance moved.
     */
    private static final int LOCATION_UPDATE_INTERVAL_MILLIS = 1000;
    private static final int LOCATION_FASTEST_UPDATE_INTERVAL_MILLIS = 500;
    private static final float LOCATION_UPDATE_DISTANCE = 0f;

    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest locationRequest;

    public ReservationLocationUtil() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / ReservationLocationUtil / ReservationLocationUtil");

        if (pref == null)
            pref = CGVApplication.getContext().getSharedPreferences("CgvConfiguration", Context.MODE_PRIVATE);

        // The client is built from the application context, so an instance does not hold on to an
        // Activity.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(CGVApplication.getContext());

        locationRequest = new LocationRequest();
        locationRequest.setPriority(locationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(LOCATION_UPDATE_INTERVAL_MILLIS)
                .setFastestInterval(LOCATION_FASTEST_UPDATE_INTERVAL_MILLIS)
                .setSmallestDisplacement(LOCATION_UPDATE_DISTANCE);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
    }

    /**
     * GPS 위치 요청
     *
     * @param listener 위치변경 이벤트 리스너
     */
    public void requestLocationUpdate(LocationServiceEventListener listener) {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / ReservationLocationUtil / requestLocationUpdate");

        try {
            if (!isOnAllLocation(CGVApplication.getContext())) { //  위치 동의 중 하나 OFF 상태
                if (listener != null) {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / ReservationLocationUtil / requestLocationUpdate / 위치 권한 off");
                    listener.onChangeLocation(null);
                }
            } else {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / ReservationLocationUtil / requestLocationUpdate / 위치 권한 on");

                // 위치 관리자 서비스
                LocationManager locationManager = (LocationManager) CGVApplication.getContext().getSystemService(Context.LOCATION_SERVICE);

                if (BuildConfig.DEBUG_MODE)
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / ReservationLocationUtil / requestLocationUpdate"
                            + " / LocationManager : " + ((locationManager == null) ? "null" : locationManager.toString()));

                try {
                    // The handler calls the listener passed as argument, not the field. A non-null
                    // fix is delivered, and the field is then cleared so results reaching
                    // locationCallback after that point are dropped. A null fix is reported as
                    // null with the field left set, so a later update from locationCallback can
                    // still reach the same listener.
                    mFusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (BuildConfig.DEBUG_MODE)
                                CJLog.d(this.getClass().getSimpleName(), "pjcLog / ReservationLocationUtil / requestLocationUpdate / onSuccess"
                                        + " / location : "
                                        + ((location == null) ? "null" : location.toString()));

                            if (location != null) {
                                if (listener != null) {
                                    listener.onChangeLocation(location);
                                    removeListener();
                                }
                                // Updates are requested here and again further below with the same
                                // callback, which removes itself on its first non-empty batch.
                                mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
                            } else {
                                if (BuildConfig.DEBUG_MODE)
                                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / ReservationLocationUtil / requestLocationUpdate / onSuccess"
                                            + " / 222 location : "
                                            + ((location == null) ? "null" : location.toString()));
                                if (listener != null) listener.onChangeLocation(null);
                            }
                        }
                    });
                } catch (SecurityException e) {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / ReservationLocationUtil / requestLocationUpdate / catch"
                            + " / getMessage : " + e.getMessage());
                    // After a SecurityException, null is reported but execution continues: the
                    // listener is still stored and updates may still be started.
                    if (listener != null) listener.onChangeLocation(null);
                }

                // locationCallback and removeListener act on this field, not on the argument.
                this.listener = listener;

                // Updates require fine or coarse permission. Without either, the method returns
                // with the listener stored but no updates started.
                if (ActivityCompat.checkSelfPermission(CGVApplication.getContext(), ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(CGVApplication.getContext(), ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / ReservationLocationUtil / requestLocationUpdate / 권한 - return2 / ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION");
                    return;
                }

                mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
            }
        } catch (Exception e) {
            // Any other exception in the request path also reports null.
            if (listener != null) {
                listener.onChangeLocation(null);
            }
        }
    }

    /**
     * Holds the pending listener until a fix is delivered; while null, callback results go
     * nowhere.
     */
    private LocationServiceEventListener listener;

    /**
     * locationUpdateStop passes this same object to removeLocationUpdates, so it must stay a
     * single instance per object.
     */
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);

            if (BuildConfig.DEBUG_MODE)
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / ReservationLocationUtil / onLocationResult"
                        + " / locationResult : "
                        + ((locationResult == null) ? "null" : locationResult.toString()));

            // A null result is ignored, and the listener is not told.
            if (locationResult == null) {
                CJLog.d(this.getClass().getSimpleName(), "pjcLog / ReservationLocationUtil / onLocationResult / return");
                return;
            }

            for (Location location : locationResult.getLocations()) {
                if (BuildConfig.DEBUG_MODE)
                    CJLog.d(this.getClass().getSimpleName(), "pjcLog / ReservationLocationUtil / onLocationResult"
                            + " / location : "
                            + ((location == null) ? "null" : location.toString()));
            }

            List<Location> lastLocations = locationResult.getLocations();

            // The last entry of the batch is used; for example, a batch of three fixes delivers
            // the third. Updates are stopped before notifying, so this path reports at most one
            // fix per request.
            if (lastLocations.size() > 0) {
                final Location lastLocation = lastLocations.get(lastLocations.size() - 1);
                locationUpdateStop();
                if (listener != null) {
                    listener.onChangeLocation(lastLocation);
                    removeListener();
                }
            } else {
                // 위치 관리자 서비스
                LocationManager locationManager = (LocationManager) CGVApplication.getContext().getSystemService(Context.LOCATION_SERVICE);

                // For an empty batch, this falls back to the system's last known GPS fix, and
                // reports null when there is none or access is refused. This branch neither stops
                // updates nor clears the listener.
                try {
                    if (locationManager != null) {
                        android.location.Location lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                        if (lastLocation != null) {
                            if (listener != null) listener.onChangeLocation(lastLocation);
                        } else {
                            if (listener != null) listener.onChangeLocation(null);
                        }
                    } else {
                        if (listener != null) listener.onChangeLocation(null);
                    }
                } catch (SecurityException e) {
                    if (listener != null) listener.onChangeLocation(null);
                }
            }
        }
    };

    /**
     * GPS 위치 요청 중단
     */
    public void locationUpdateStop() {
        CJLog.d(this.getClass().getSimpleName(), "pjcLog / ReservationLocationUtil / locationUpdateStop");
        // Only updates for this instance's callback are removed; the listener field is left
        // unchanged.
        mFusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * 위치서비스 이용동의 설정 상태 체크
     *
     * @return boolean
     */
    public static boolean isOnAllLocation(Context context) {
        // Evaluation short-circuits left to right, so the device checks run only when the in-app
        // agreement is on.
        return isLocationServiceAgreementOn() && isDeviceGpsOn(context) && isLocationPermissionOn(context);
    }

    /**
     * 위치서비스 이용동의 설정 상태 체크
     *
     * @return boolean
     */
    public static boolean isLocationServiceAgreementOn() {
        // The agreement comes from the app's CommonDatas, not from any system setting.
        return CommonDatas.getInstance().getLocationServiceAgreeStatus();
    }

    /**
     * 단말 위치 설정 상태 확인
     * 단말에서 `위치` 설정 상태를 조회한다
     *
     * @return GPS 설정상태 : on - true, off - false
     */
    public static boolean isDeviceGpsOn(Context context) {
        if (context == null) return false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so a device set to network-only location counts as
        // off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 위치서비스 앱 권한 상태 조회
     *
     * @return boolean : 권한 있음 - true, 권한 없음 - false
     */
    public static boolean isLocationPermissionOn(Context context) {
        if (context == null) return false;
        return CGVPermissionTool.hasLocationPermission(context);
    }

    /**
     * GPS 위치서비스 사용가능 여부 SharedPreferences 등록
     *
     * @param isUsable 사용 여부 : 사용 가능 - 1, 사용 불가 - 0
     */
    public void setGPSUsable(int isUsable) {
        // commit writes synchronously and returns only after the value is stored.
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("isGPSUsable", isUsable);
        editor.commit();
    }

    /**
     * GPS 위치서비스 사용 가능 여부 조회
     *
     * @return 사용가능 여부 : 사용 가능 - 1, 사용 안함 - 0
     */
    public static int isGPSUsable() {
        // Returns 0 when the flag was never stored.
        return pref.getInt("isGPSUsable", 0);
    }

    /**
     * 수집하는 기기 GPS 상태 코드 요청
     * <p>
     * AND : 00, 10, 11, 99
     */
    public String getGPSStatusCd(Context context) {
        // Only permission and GPS provider feed the code; the in-app agreement is not considered,
        // and each branch queries both again.
        if (!isLocationPermissionOn(context) && !isDeviceGpsOn(context)) {
            return "99"; // 모두 off
        } else if (isLocationPermissionOn(context) && !isDeviceGpsOn(context)) {
            return "11"; // 권한 on, gps off
        } else if (!isLocationPermissionOn(context) && isDeviceGpsOn(context)) {
            return "10"; // 권한 off, gps on
        } else {
            return "00"; // 권한 on, gps on
        }
    }

    /**
     * CGV 위치 서비스 설정 화면으로 이동
     */
    public void goToCGVLocationServiceSetting(Activity activity, int requestCode) {
        if (activity == null) return;

        Intent intent = new Intent();
        // The guide URL carries the current agreement status. The page opens in the WEB_CONTENT
        // screen under requestCode, so the activity receives a result when the user returns.
        String url = new WebContentsUrlBuilder().setWeatherRecommendAgreementLocationGuide(CommonDatas.getInstance().getLocationServiceAgreeStatus()).build();
        intent.putExtra("REQUEST_LOAD_WEB_URL", url);
        PageLaunchHelper.moveToActivity(activity, CGVPageData.CGVPage.WEB_CONTENT, intent, requestCode);
    }

    /**
     * 단말 GPS 설정 화면으로 이동
     */
    public void goToDeviceGPSSetting(Activity activity, int requestCode) {
        if (activity == null) return;

        // The result arrives in the activity's onActivityResult under requestCode, where callers
        // can call isDeviceGpsOn again.
        Intent gpsOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        gpsOptionsIntent.addCategory(Intent.CATEGORY_DEFAULT);
        activity.startActivityForResult(gpsOptionsIntent, requestCode);
    }

    private void removeListener() {
        // With the field null, later locationCallback results are not forwarded.
        this.listener = null;
    }

    // 위치변경 이벤트 리스너
    public interface LocationServiceEventListener {
        /**
         * location is null when no fix is available or any location switch is off.
         */
        public void onChangeLocation(Location location);
    }
}
