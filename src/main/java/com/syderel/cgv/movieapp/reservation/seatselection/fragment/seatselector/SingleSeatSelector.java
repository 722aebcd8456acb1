/*
 * Selects or deselects only the tapped seat, by its location on the seat map, and always reports
 * success, so the caller never rejects the change.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.fragment.seatselector;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMapView;

public class SingleSeatSelector implements SeatSelector {
	@Override
	public boolean selectSeat(SeatMapView seatMapView, Seat selectingSeat,
			boolean isSelect) {
		seatMapView.selectSeatView(selectingSeat.getLocation(), isSelect);
		return true;
	}
}
