/*
 * Asks the user to confirm a seat that cannot be changed. On yes it applies the seat's rating
 * price to the ticket prices and selects the seat; on no it leaves the seat unselected. The
 * constructors store the seat-map collaborators and switch the inherited dialog to its two-button
 * form, so the inherited invoke sends the clicks into the two overrides below.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.fragment.seatselectionprocess;

import android.content.Context;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatPrices;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.reservation.seatselection.fragment.seatselector.SeatSelector;
import com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap.SeatMapView;

//수정 불가능한 좌석에 대한 알림 프로세서
//확인 시 결제 정보 가격을 수정하고 좌석을 선택하며, 취소 시 좌석을 선택하지 않는다.
public class ChangeSeatDisabledAlertProcess extends AlertProcessor {

    private SeatMapView seatMapView;
    private TicketPrices ticketPrices;
    private SeatPrices seatPrices;
    private Seat selectingSeat;
    private SeatSelector seatSelector;

    public ChangeSeatDisabledAlertProcess(Context context,
                                          int alertMessageResourceId,
                                          SeatMapView seatMapView,
                                          TicketPrices ticketPrices,
                                          SeatPrices seatPrices,
                                          Seat selectingSeat,
                                          SeatSelector seatSelector) {
        // The message resource is resolved here before delegating, so both constructors end in the
        // same state.
        this(context, context.getString(alertMessageResourceId), seatMapView, ticketPrices, seatPrices, selectingSeat, seatSelector);
    }

    public ChangeSeatDisabledAlertProcess(Context context,
                                          String alertMessage,
                                          SeatMapView seatMapView,
                                          TicketPrices ticketPrices,
                                          SeatPrices seatPrices,
                                          Seat selectingSeat,
                                          SeatSelector seatSelector) {
        super(context, alertMessage);

        this.seatMapView = seatMapView;
        this.ticketPrices = ticketPrices;
        this.seatPrices = seatPrices;
        this.selectingSeat = selectingSeat;
        this.seatSelector = seatSelector;

        // Without this flag the inherited invoke would show a one-button dialog, and neither
        // override below would ever run.
        this.setQueryAlert(true);
    }

    /**
     * The price change runs before selectSeat is called with true, the same order the special-seat
     * process uses.
     */
    @Override
    protected void onClickPositiveButton() {
        //결제정보가격 수정
        this.ticketPrices.changePrice(this.selectingSeat.getRating(), this.seatPrices);
        //좌석 선택
        this.seatSelector.selectSeat(this.seatMapView, this.selectingSeat, true);
    }

    @Override
    protected void onClickNegativeButton() {
        //좌석 미선택
        this.seatSelector.selectSeat(this.seatMapView, this.selectingSeat, false);
    }
}
