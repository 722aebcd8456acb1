/*
 * Contract for handling a seat tap: given the map view, the seat and the select flag, it reports
 * whether it handled the tap.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.fragment.seatselector;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMapView;

public interface SeatSelector
{
	public boolean selectSeat(SeatMapView seatMapView, Seat selectedSeat, boolean isSelect);
}
