package com.syderel.cgv.movieapp.reservation.newmain;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's location service for tests (no Google Play services run on this host): the fused client answers with
 * the GPS fix the device's location manager holds, as set by {@link #putDeviceAt}, and sends a move
 * ({@link #moveDeviceTo}) to the updates asked for.
 */
@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient {
	/**
	 * Logs the data's member in and waits until the login work has stored the member's settings (its location
	 * agreement among them), so that the agreement set next stays.
	 */
	public static void logInAgreeingToLocation() {
		com.syderel.cgv.movieapp.common.data.CommonDatas.getInstance().logout();
		com.braroza.android.movieapp.host.AppHost.logIn();
		// The app's settings file (each app start opens its own, as the host gives it a fresh process).
		android.content.SharedPreferences settings = RuntimeEnvironment.getApplication()
				.getSharedPreferences("CgvConfiguration", Context.MODE_PRIVATE);
		com.braroza.android.movieapp.host.Screen.waitFor("the member's settings", () -> settings.contains("isMemberLocationServiceAgree"), 20000);
	}

	/** The user's location agreement on (as the settings screen stores it), the GPS on, and the device at the position. */
	public static void putDeviceAt(double latitude, double longitude) {
		com.syderel.cgv.movieapp.common.data.CommonDatas.getInstance().setLocationServiceAgreeStatus(true);
		LocationManager manager = manager();
		Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		Shadows.shadowOf(manager).simulateLocation(fix);
	}

	/** The device moves to the position: the fused client sends the new fix to the updates the app asked for. */
	public static void moveDeviceTo(double latitude, double longitude) {
		putDeviceAt(latitude, longitude);
		LocationResult result = LocationResult.create(java.util.Collections.singletonList(manager().getLastKnownLocation(LocationManager.GPS_PROVIDER)));
		for (LocationCallback callback : new java.util.ArrayList<>(requested)) {
			new android.os.Handler(Looper.getMainLooper()).post(() -> callback.onLocationResult(result));
		}
	}

	/** The updates asked for and not removed. */
	private static final java.util.Set<LocationCallback> requested = new java.util.LinkedHashSet<>();

	private static LocationManager manager() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	@Implementation
	protected Task<Location> getLastLocation() {
		return Tasks.forResult(manager().getLastKnownLocation(LocationManager.GPS_PROVIDER));
	}

	@Implementation
	protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
		requested.add(callback);
		return Tasks.forResult(null);
	}

	@Implementation
	protected Task<Void> removeLocationUpdates(LocationCallback callback) {
		requested.remove(callback);
		return Tasks.forResult(null);
	}
}
