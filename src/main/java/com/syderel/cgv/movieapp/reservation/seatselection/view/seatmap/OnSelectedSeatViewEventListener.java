/*
 * Callback for a change in seat selection, given the seat's location and whether it was removed.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Location;

public interface OnSelectedSeatViewEventListener {
    void onSelectedSeat(Location location, boolean isRemoved);
}
