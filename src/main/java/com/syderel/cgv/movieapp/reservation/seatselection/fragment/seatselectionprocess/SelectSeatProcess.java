/*
 * Carries out a normal pick or release of one seat. invoke first re-prices the tickets for the
 * tapped seat's rating, then asks the shared MultiSeatSelector to select or unselect that seat on
 * the map view. When the selector reports failure, an alert is shown only if whole-row selection
 * is enabled on it.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.fragment.seatselectionprocess;

import android.content.Context;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatPrices;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.reservation.seatselection.fragment.seatselector.MultiSeatSelector;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMapView;

public class SelectSeatProcess extends AlertProcessor implements
		SeatSelectionProcess {

	private SeatMapView seatMapView;
	private TicketPrices ticketPrices;
	private SeatPrices seatPrices;
	private Seat selectingSeat;
	private MultiSeatSelector seatSelector;
	private boolean isSelecting;

	public SelectSeatProcess(Context context, SeatMapView seatMapView,
			TicketPrices ticketPrices, SeatPrices seatPrices,
			Seat selectingSeat, MultiSeatSelector seatSelector, boolean isSelecting) {
		super(context);

		this.seatMapView = seatMapView;
		this.ticketPrices = ticketPrices;
		this.seatPrices = seatPrices;
		this.selectingSeat = selectingSeat;
		this.seatSelector = seatSelector;
		this.isSelecting = isSelecting;
	}

	@Override
	public void invoke() {

		// Prices change before the selector runs, and they stay changed even when the selection
		// then fails.
		this.ticketPrices.changePrice(this.selectingSeat.getRating(),
				this.seatPrices);

		if (!this.seatSelector.selectSeat(this.seatMapView,
				this.selectingSeat, this.isSelecting)) {
			// SeatSelectionProcessor.initSeatSelector sets this flag to false just before it calls
			// invoke.
			if (this.seatSelector.isAllRowSelectable()) {
				showAlertInfo(R.string.selection_fail_impossible_selection);
			}
		}
	}

}
