package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * <pre>
 * 극장 위치 (위도, 경도) 도메인 객체
 * </pre>
 */
public class TheaterLocation extends CGVMovieAppModel implements Cloneable {
    private static final long serialVersionUID = 1L;

    private double latitude;
    private double longitude;

    public TheaterLocation() {
    }

    public TheaterLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public TheaterLocation clone() {
        return new TheaterLocation(latitude, longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "TheaterLocation [latitude=" + latitude + ", longitude=" + longitude + "]";
    }
}
