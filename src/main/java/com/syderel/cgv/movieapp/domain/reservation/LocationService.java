/*
 * Reports whether location can be used, which needs both the device GPS provider and the app's own
 * GPS setting to be on. When both are on, it fetches one fresh location for a registered listener
 * or returns the last known one. Each call builds its own LocationUtil, so requests made one after
 * another do not share state.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.LocationUtil;

public class LocationService {

	public interface LocationServiceEventListener {
		void onChangeLocation(Location location);
	}

	private LocationServiceEventListener eventListener;
	private Context context;

	public LocationService(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setEventListener(LocationServiceEventListener eventListener) {
		this.eventListener = eventListener;
	}

	public boolean isOnDeviceGPS() {
		return ((LocationManager)context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public boolean isOffDeviceGPS() {
		return !this.isOnDeviceGPS();
	}

	public boolean isOnAppGPS() {
		return (CommonDatas.getInstance().isGPSUsable() == 1);
	}

	public boolean isOffAppGPS() {
		return !this.isOnAppGPS();
	}

	/**
	 * Both requestMyLocation and getLastLocation test this first and do nothing useful when it is
	 * false.
	 */
	public boolean isAvailableGPS() {
		return (this.isOnDeviceGPS() && this.isOnAppGPS());
	}

	/**
	 * Gives no callback at all when GPS is unavailable, so a listener cannot tell a refusal from a
	 * wait.
	 */
	public void requestMyLocation() {
		if (this.isAvailableGPS()) {
			final LocationUtil locationUtil = new LocationUtil(this.context, 10000, 100, 10000L);
			locationUtil.setOnLocationChangeListener(new LocationUtil.OnLocationChangeListener() {
				@Override
				public void OnLocationChange(Location location) {
					// The listener is read when the fix arrives, so one set after the request
					// still receives it.
					if ( LocationService.this.eventListener != null ) {
						LocationService.this.eventListener.onChangeLocation(location);
					}

					// only a single location update is needed
					locationUtil.stop();
				}
			});
			locationUtil.start();
		}
	}

	/**
	 * Returns null whenever isAvailableGPS is false; otherwise it returns what
	 * LocationUtil.getLastLocation gives.
	 */
	public Location getLastLocation() {
		Location lastLocation = null;

		if (this.isAvailableGPS()) {
			final LocationUtil locationUtil = new LocationUtil(this.context, 10000, 100, 10000L);
			lastLocation = locationUtil.getLastLocation();
		}

		return lastLocation;
	}

}
