/*
 * Callback taking a seat and a flag telling whether that seat is now selected.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.fragment;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;

public interface OnSelectedSeatEventListener {
    void onSelectedSeat(Seat seat, boolean selected);
}
