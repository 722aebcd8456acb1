// Stand-in for com.nhn.android.maps.maplib.NGeoPoint (Naver maps SDK, not served here): a point
// given by longitude, then latitude.
package com.nhn.android.maps.maplib;

public class NGeoPoint {
	private final double longitude;
	private final double latitude;

	public NGeoPoint(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	@Override
	public String toString() {
		return "NGeoPoint(" + longitude + ", " + latitude + ")";
	}
}
