/*
 * Applies the special-theater head count check only to seats rated MAT and lets every other seat
 * pass with SUCCESS. The head count part fails with HEAD_COUNT_ERROR_MAT when the ticket total is
 * outside 1 to 8.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import static com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.ValidatorResult.HEAD_COUNT_ERROR_MAT;
import static com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.ValidatorResult.SUCCESS;

import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

public class MatTheaterValidator extends SpecialTheaterHeadCountValidator {
    public MatTheaterValidator(Theater theater, Screen screen, TicketPrices ticketPrices) {
        super(theater, screen, ticketPrices);
    }

    @Override
    protected void onInitHeadCountValidator(HeadCountValidator validator) {
        validator.setFailResult(HEAD_COUNT_ERROR_MAT);
        validator.add(1,2,3,4,5,6,7,8);
    }

    @Override
    protected void onInitSpecialTheaterValidator(SpecialTheaterValidator validator) {
        validator.setFailResult(SUCCESS);
    }

    @Override
    public ValidatorResult validate(Object... params) {
        // params[0] must be a Seat, but the base check itself reads the ticket total, not the
        // seat.
        Seat selectSeat = (Seat) params[0];
        ValidatorResult returnResult = SUCCESS;
        if (SeatRating.MAT.equals(selectSeat.getRating())) {
            returnResult = super.validate(params);
        }

        return returnResult;
    }
}
