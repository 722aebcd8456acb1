/*
 * Re-prices tickets for the rating of a seat without going through the seat selector. invoke only
 * passes the seat's rating and the seat prices to TicketPrices.changePrice. The map view and the
 * isSelecting flag are stored but are not used by invoke.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.fragment.seatselectionprocess;

import android.content.Context;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatPrices;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMapView;

public class SelectRelationSeatProcess extends AlertProcessor implements
		SeatSelectionProcess {

	private SeatMapView seatMapView;
	private TicketPrices ticketPrices;
	private SeatPrices seatPrices;
	private Seat selectingSeat;
	private boolean isSelecting;

	public SelectRelationSeatProcess(Context context,
			SeatMapView seatMapView, TicketPrices ticketPrices,
			SeatPrices seatPrices, Seat selectingSeat, boolean isSelecting) {
		super(context);

		this.seatMapView = seatMapView;
		this.ticketPrices = ticketPrices;
		this.seatPrices = seatPrices;
		this.selectingSeat = selectingSeat;
		this.isSelecting = isSelecting;
	}

	@Override
	public void invoke() {

		ticketPrices.changePrice(this.selectingSeat.getRating(), seatPrices);
	}

}
