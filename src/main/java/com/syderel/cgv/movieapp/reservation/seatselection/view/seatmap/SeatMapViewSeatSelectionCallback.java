/*
 * When set, SeatMapView hands seat clicks here instead of toggling them.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap;

public interface SeatMapViewSeatSelectionCallback {

	public void onSelectingSeatView(SeatMapView seatMapView, SeatView seatView);
}
