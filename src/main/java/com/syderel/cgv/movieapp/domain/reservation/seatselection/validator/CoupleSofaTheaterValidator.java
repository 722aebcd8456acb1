/*
 * Runs the inherited special-theater and head-count checks only for seats rated COUPLE_SOFA, and
 * returns SUCCESS for every other seat. The head-count check gets counts 1 to 8 with
 * HEAD_COUNT_ERROR_COUPLE_SOFA as its fail result. The special-theater check gets SUCCESS as its
 * fail result, with no theater codes added here.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

/**
 * Couple sofa seats: head count of 1 to 8.
 */
public class CoupleSofaTheaterValidator extends SpecialTheaterHeadCountValidator {
    public CoupleSofaTheaterValidator(Theater theater, Screen screen, TicketPrices ticketPrices) {
        super(theater, screen, ticketPrices);
    }

    @Override
    protected void onInitSpecialTheaterValidator(SpecialTheaterValidator specialTheaterValidator) {
        specialTheaterValidator.setFailResult(ValidatorResult.SUCCESS);
    }

    @Override
    protected void onInitHeadCountValidator(HeadCountValidator headCountValidator) {
        headCountValidator.setFailResult(ValidatorResult.HEAD_COUNT_ERROR_COUPLE_SOFA);
        headCountValidator.add(1, 2, 3, 4, 5, 6, 7, 8);
    }

    @Override
    public ValidatorResult validate(Object... params) {
        // A non-Seat first argument throws ClassCastException before the rating test runs.
        Seat seat = (Seat) params[0];

        ValidatorResult result = ValidatorResult.SUCCESS;

        if (SeatRating.COUPLE_SOFA.equals(seat.getRating())) {
            result = super.validate(params);
        }

        return result;
    }
}
