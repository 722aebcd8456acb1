/*
 * Checks the seats linked to the chosen seat in the seat map. Every linked seat must still be
 * available, and the tickets left after the current selection must cover all of them. Otherwise it
 * returns the result of the inherited ComplexValidator's validate. The ticket and selection
 * objects are the ones given at construction and are read at each call.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.braroza.android.movieapp.BuildConfig;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatMap;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SpecialTheaterCode;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

public class RelationSeatValidator2 extends ComplexValidator implements Validator {

    private final Theater theater;
    private final Seats selectedSeats;
    private final TicketPrices ticketPrices;
    /**
     * Source of the linked seats for a given seat.
     */
    private final SeatMap seatMap;
    private final Screen screen;

    public RelationSeatValidator2(Theater theater, Seats selectedSeats, Screen screen,TicketPrices ticketPrices, SeatMap seatMap) {
        this.theater = theater;
        this.selectedSeats = selectedSeats;
        this.ticketPrices = ticketPrices;
        this.seatMap = seatMap;
        this.screen = screen;
    }

    @Override
    public ValidatorResult validate(Object... params) {
        // params[0] must be the Seat being chosen; its fields are only logged when DEBUG_MODE is
        // set.
        Seat s = (Seat) params[0];
        // The inherited result is kept unless one of the linked-seat rules below overrides it.
        ValidatorResult res = super.validate(params);
        if(BuildConfig.DEBUG_MODE)  CJLog.d(getClass().getSimpleName(), "pjcLog / RelationSeatValidator2 / validate");
        if(BuildConfig.DEBUG_MODE)  CJLog.d(getClass().getSimpleName(), "pjcLog / RelationSeatValidator2 / getRatingName : " + s.getRatingName());
        if(BuildConfig.DEBUG_MODE)  CJLog.d(getClass().getSimpleName(), "pjcLog / RelationSeatValidator2 / getSeatRelationCode : " + s.getSeatRelationCode());
        if(BuildConfig.DEBUG_MODE)  CJLog.d(getClass().getSimpleName(), "pjcLog / RelationSeatValidator2 / getDistanceCls : " + s.getDistanceCls());
        if(BuildConfig.DEBUG_MODE)  CJLog.d(getClass().getSimpleName(), "pjcLog / RelationSeatValidator2 / getCode : " + s.getCode());

        // Linked seats of the chosen seat; an empty result leaves the second rule out.
        Seats relationSeats = seatMap.getRelationSeats(s);

        // If any linked seat is not available, ERROR3 wins and the ticket check is never reached.
        if(relationSeats.count() != relationSeats.availableCount()){ // 선택된 좌석의 연결좌석이 이미 선택되었을 경우 오류
            res = ValidatorResult.SELECT_RELATION_SEAT_ERROR3;
        }else if(!relationSeats.isEmpty() && ticketPrices.getTotalCount() - selectedSeats.count() - relationSeats.count() < 0){ // 인원 - 선택좌석 - 연결좌석하였을때 값이 0보다 작으면 오류 발생
            res = ValidatorResult.SELECT_RELATION_SEAT_ERROR2;
        }

        return res;
    }

    private boolean checkSelectedRelationSeat() {

        return theater.getCode().equalsIgnoreCase(SpecialTheaterCode.연남.code)
            || theater.getCode().equalsIgnoreCase(SpecialTheaterCode.서면상상마당.code)
            || (theater.getCode().equalsIgnoreCase(SpecialTheaterCode.용산CINEdChef.code)
                && screen.getRating().code.equalsIgnoreCase(ScreenRating.CDC.code));
    }
}
