/*
 * Runs the inherited special-theater and head-count checks only for seats rated CLR_COUPLE_SOFA;
 * any other seat is passed with SUCCESS. The head-count check gets counts 1 to 8 and
 * HEAD_COUNT_ERROR_CLR_COUPLE_SOFA as its fail result. The special-theater check gets SUCCESS as
 * its fail result and registers no theater codes here.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

/**
 * Cine living room couple sofa seats: head count of 1 to 8.
 */
public class CineLivingRoomTheaterValidator extends SpecialTheaterHeadCountValidator {
    public CineLivingRoomTheaterValidator(Theater theater, Screen screen, TicketPrices ticketPrices) {
        super(theater, screen, ticketPrices);
    }

    @Override
    protected void onInitSpecialTheaterValidator(SpecialTheaterValidator specialTheaterValidator) {
        specialTheaterValidator.setFailResult(ValidatorResult.SUCCESS);
    }

    @Override
    protected void onInitHeadCountValidator(HeadCountValidator headCountValidator) {
        headCountValidator.setFailResult(ValidatorResult.HEAD_COUNT_ERROR_CLR_COUPLE_SOFA);
        headCountValidator.add(1, 2, 3, 4, 5, 6, 7, 8);
    }

    @Override
    public ValidatorResult validate(Object... params) {
        // The seat is the first argument; the same params array is then passed unchanged to the
        // parent checks.
        Seat seat = (Seat) params[0];

        ValidatorResult result = ValidatorResult.SUCCESS;

        if (SeatRating.CLR_COUPLE_SOFA.equals(seat.getRating())) {
            result = super.validate(params);
        }

        return result;
    }
}
