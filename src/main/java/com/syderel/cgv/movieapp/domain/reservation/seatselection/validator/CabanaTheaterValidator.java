/*
 * Runs the checks inherited from SpecialTheaterHeadCountValidator only when the selected seat is
 * rated CABANA; every other seat returns SUCCESS without running them. The head-count check is
 * configured with counts 1 to 8 and HEAD_COUNT_ERROR_CABANA as its fail result. The
 * special-theater check gets SUCCESS as its fail result and no theater codes here.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

/**
 * Cabana seats: head count of 1 to 8.
 */
public class CabanaTheaterValidator extends SpecialTheaterHeadCountValidator {
    public CabanaTheaterValidator(Theater theater, Screen screen, TicketPrices ticketPrices) {
        super(theater, screen, ticketPrices);
    }

    @Override
    protected void onInitSpecialTheaterValidator(SpecialTheaterValidator specialTheaterValidator) {
        specialTheaterValidator.setFailResult(ValidatorResult.SUCCESS);
    }

    @Override
    protected void onInitHeadCountValidator(HeadCountValidator headCountValidator) {
        headCountValidator.setFailResult(ValidatorResult.HEAD_COUNT_ERROR_CABANA);
        headCountValidator.add(1, 2, 3, 4, 5, 6, 7, 8);
    }

    @Override
    public ValidatorResult validate(Object... params) {
        // params[0] must be the Seat being selected: another type throws ClassCastException, and
        // an empty call throws ArrayIndexOutOfBoundsException.
        Seat seat = (Seat) params[0];

        ValidatorResult result = ValidatorResult.SUCCESS;

        if (SeatRating.CABANA.equals(seat.getRating())) {
            result = super.validate(params);
        }

        return result;
    }
}
