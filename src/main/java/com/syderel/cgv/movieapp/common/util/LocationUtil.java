/*
 * Gets the device location through the fused location client and passes each result to the
 * registered listeners, while also tracking whether location can be used at all. The shared
 * instance from getInstance serves one-shot requests: requestLocationUpdate checks the service
 * agreement, GPS and permission, then starts updates. The callback stores the newest fix and stops
 * after the first non-empty result. When a check fails, listeners get null instead, and the GPS
 * and permission checks also clear the stored fix. The public constructor builds a separate
 * continuous tracker driven by start and stop.
 */
package com.syderel.cgv.movieapp.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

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

import java.util.List;

public class LocationUtil {

    /**
     * Static, so every instance reads and overwrites the same last fix; it is null until a result
     * arrives, and it is cleared when a GPS or permission check fails.
     */
    private static Location lastLocation;
	private SharedPreferences pref;
	private WeakCollection<LocationServiceEventListener> locationServiceEventListenerList;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest locationRequest;

    /**
     * Zero displacement with short intervals delivers a fix as soon as one exists. For the shared
     * instance, updates stop after the first non-empty result, so each request acts as one-shot.
     */
    private static final float LOCATION_UPDATE_DISTANCE = 0;
    private static final int LOCATION_FASTEST_UPDATE_INTERVAL_MILLIS = 500;
    private static final int LOCATION_UPDATE_INTERVAL_MILLIS = 1000;

    private static class LocationUtilHolder {
        public static final LocationUtil INSTANCE = new LocationUtil();
    }

    /**
     * Reads the CgvConfiguration preferences and creates the fused client from the application
     * context; the request uses the class constants.
     */
    private LocationUtil() {
        if(pref == null)
            pref = CGVApplication.getContext().getSharedPreferences("CgvConfiguration", 0);

        if(locationServiceEventListenerList == null) {
            locationServiceEventListenerList = new WeakCollection<>();
        }

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(CGVApplication.getContext());

        locationRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(LOCATION_UPDATE_INTERVAL_MILLIS)
                .setFastestInterval(LOCATION_FASTEST_UPDATE_INTERVAL_MILLIS)
                .setSmallestDisplacement(LOCATION_UPDATE_DISTANCE);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

    }

	public static LocationUtil getInstance() {
        return LocationUtilHolder.INSTANCE;
	}

	public void registerLocationEventListener(LocationServiceEventListener el) {
        CJLog.debug(false, "=============== registerLocationEventListener ===============");

        locationServiceEventListenerList.put(el);
	}

	public void removeLocationEventListener(LocationServiceEventListener el) {
        CJLog.debug(false, "=============== removeLocationEventListener ===============");
        locationServiceEventListenerList.remove(el);
	}

	public void requestLocationUpdate() {
		requestLocationUpdate(CGVApplication.getContext());
	}

	/**
	 * The availability check below uses the application context, while the permission check uses
	 * the given context.
	 */
	public void requestLocationUpdate(Context context) {
        CJLog.debug(false,"=============== requestLocationUpdate ===============");

        try {
            if (isOnAllLocation(CGVApplication.getContext())) {
                CJLog.debug(false,"Interval : " + LOCATION_UPDATE_INTERVAL_MILLIS);
                CJLog.debug(false,"FastestInterval : " + LOCATION_FASTEST_UPDATE_INTERVAL_MILLIS);
                CJLog.debug(false,"SmallestDisplacement : " + LOCATION_UPDATE_DISTANCE);

                // Permission is checked again with ActivityCompat right before
                // requestLocationUpdates; if neither fine nor coarse location is granted, the
                // method returns without notifying listeners.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // A null looper delivers callbacks on the calling thread's looper, so this must be
                // called from a thread that has one.
                mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            } else {
                // Sending null tells listeners that location is unavailable, so they do not wait
                // for a callback that will never come.
                if (locationServiceEventListenerList != null) {
                    for (LocationServiceEventListener el : locationServiceEventListenerList.get()) {
                        el.onChangeLocation(null);
                    }
                }
            }
        }catch(Exception e){
            CJLog.debug(false, "FusedLocationClient Exception");
            e.printStackTrace();
        }

        CJLog.debug(false, "=================================================");
	}

    /**
     * Handles every batch from the fused client; field initializers run before any constructor
     * body, so the callback exists before the first request.
     */
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);

            List<Location> locationList = locationResult.getLocations();

            if (locationList.size() > 0) {
                CJLog.debug(false, "=============== onLocationResult ===============");
                // The last entry in a batch is the newest.
                LocationUtil.lastLocation = locationList.get(locationList.size() -1);
                CJLog.debug(false, "Latitude : " +LocationUtil.lastLocation.getLatitude());
                CJLog.debug(false, "Longitude : " + LocationUtil.lastLocation.getLongitude());
                CJLog.debug(false, "Accuracy : " + LocationUtil.lastLocation.getAccuracy());
                CJLog.debug(false, "=================================================");

                // Only the shared instance stops here; a tracker from the public constructor has
                // continuousUpdates set and runs until stop().
                if (!continuousUpdates) {
                    locationUpdateStop();
                }
            }

            // Listeners are notified even for an empty batch, in which case they receive the
            // previous fix, which may be null.
            for (LocationServiceEventListener el : locationServiceEventListenerList.get()) {
                el.onChangeLocation(lastLocation);
            }
        }
    };

    public void locationUpdateStop() {
        CJLog.debug(false, "=============== locationUpdateStop ===============");
        mFusedLocationClient.removeLocationUpdates(locationCallback);
    }

	public boolean isOnAllLocation(Context context) {
		// Checks the agreement first, then GPS, then permission; because of short-circuiting, the
		// later checks, and their clearing of lastLocation, run only when the earlier ones pass.
		return isLocationServiceAgreementOn() && isDeviceGpsOn(context) && isLocationPermissionOn(context);
	}

	public boolean isLocationServiceAgreementOn() {
		return CommonDatas.getInstance().getLocationServiceAgreeStatus();
	}

	public boolean isDeviceGpsOn(Context context) {
		if(context == null)
			return false;

		LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

		// Only the GPS provider counts, so location from the network alone is treated as off.
		boolean isDeviceGpsOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if(!isDeviceGpsOn){
            lastLocation = null;
        }

		return isDeviceGpsOn;
	}

	public boolean isLocationPermissionOn(Context context) {
		if(context == null)
			return false;

		boolean isLocationPermissionOn = CGVPermissionTool.hasLocationPermission(context);

        if(!isLocationPermissionOn){
            lastLocation = null;
        }

		return isLocationPermissionOn;
	}
	
	/**
	 * commit writes synchronously, so a following isGPSUsable call sees the value; 0 is returned
	 * when nothing has been written.
	 */
	public void  setGPSUsable(int GPSUsable) {
		SharedPreferences.Editor edit = pref.edit();
		edit.putInt("isGPSUsable", GPSUsable);
		edit.commit();
	}
	
	public int isGPSUsable() {
		return pref.getInt("isGPSUsable", 0);
	}
	
	/**
	 * Each branch runs the checks again, and a check that finds its setting off also clears
	 * lastLocation.
	 */
	public String getGPSStatusCd(Context context) {
		/**
		 * 위치 권한 & 단말 GPS 상태에 따른 상태코드 <br>
		 *  - 00: 권한 On / GPS On <br>
		 *  - 10: 권한 Off / GPS On <br>
		 *  - 11: 권한 On / GPS Off <br>
		 *  - 99: 권한 Off / GPS Off <br>
		 */
		if (!isLocationPermissionOn(context) && !isDeviceGpsOn(context)) {
			return "99";
		}
		
		if (isLocationPermissionOn(context) && !isDeviceGpsOn(context)) {
			return "11";
		}
		
		if (!isLocationPermissionOn(context) && isDeviceGpsOn(context)) {
			return "10";
		}
		
		return "00";
	}

	public void goToCGVLocationServiceSetting(Activity context, int requestCode) {
		if (context == null)
			return;
		
		Intent loadIntent = new Intent();
		// The guide URL depends on the current agreement status, and the result comes back to the
		// activity under requestCode.
		loadIntent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder().setWeatherRecommendAgreementLocationGuide(CommonDatas.getInstance().getLocationServiceAgreeStatus()).build());
		
		PageLaunchHelper.moveToActivity(context, CGVPageData.CGVPage.WEB_CONTENT, loadIntent, requestCode);
	}

	public void goToDeviceGPSSetting(Activity context, int requestCode){
		if (context == null)
			return;
		
		// This action opens the system location settings screen; control returns to the activity's
		// onActivityResult with requestCode.
		Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
		intent.addCategory(Intent.CATEGORY_DEFAULT);

		context.startActivityForResult(intent, requestCode);
	}
	
	public Location getLastLocation() {
		return lastLocation;
	}

	public interface LocationServiceEventListener {
		public void onChangeLocation(Location location);
	}

	/**
	 * A tracker of its own (not the shared instance): updates every updateInterval ms once moved
	 * minDistance metres, no faster than fastestInterval ms, reported to the listener from start()
	 * until stop().
	 */
	public LocationUtil(Context context, int updateInterval, int minDistance, long fastestInterval) {
		// this() runs first and creates this instance's own fused client, preferences and listener
		// list; the request is replaced below.
		this();
		this.context = context;
		this.continuousUpdates = true;
		// Replaces the request built by this(); minDistance is widened to a float for
		// setSmallestDisplacement.
		locationRequest = new LocationRequest()
				.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
				.setInterval(updateInterval)
				.setFastestInterval(fastestInterval)
				.setSmallestDisplacement(minDistance);
	}

	private Context context;
	private boolean continuousUpdates;
	private OnLocationChangeListener onLocationChangeListener;
	/**
	 * Links the listener list to the single OnLocationChangeListener and drops null, so notices
	 * that location is unavailable never reach it.
	 */
	private final LocationServiceEventListener changeForwarder = new LocationServiceEventListener() {
		@Override
		public void onChangeLocation(Location location) {
			if (onLocationChangeListener != null && location != null) {
				onLocationChangeListener.OnLocationChange(location);
			}
		}
	};

	public interface OnLocationChangeListener {
		void OnLocationChange(Location location);
	}

	public void setOnLocationChangeListener(OnLocationChangeListener onLocationChangeListener) {
		this.onLocationChangeListener = onLocationChangeListener;
	}

	/**
	 * The forwarder is registered before the request, so the first result, or the immediate null
	 * when location is unavailable, already passes through it.
	 */
	public void start() {
		registerLocationEventListener(changeForwarder);
		requestLocationUpdate(context != null ? context : CGVApplication.getContext());
	}

	/**
	 * Both steps are needed: removing the forwarder alone would leave the fused client delivering
	 * updates.
	 */
	public void stop() {
		removeLocationEventListener(changeForwarder);
		locationUpdateStop();
	}
}
