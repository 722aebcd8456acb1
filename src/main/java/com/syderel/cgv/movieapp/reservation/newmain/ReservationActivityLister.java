/*
 * Contract a reservation host activity offers its screens: a clear-history flag, location requests
 * and lookup, and the shared web bridge.
 */
package com.syderel.cgv.movieapp.reservation.newmain;

import android.location.Location;

import com.syderel.cgv.movieapp.webcontents.CGVAndroidBridge;

public interface ReservationActivityLister {
    boolean getIsClearHistory();

    void setIsClearHistory(boolean isClearHistory);

    void requestCurrentLocation(boolean isRequest);

    Location getLocation();

    CGVAndroidBridge getCGVAndroidBridge();
}
