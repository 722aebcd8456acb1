/*
 * Runs the inherited checks when either the screen or the seat marks egg box. That covers every
 * seat on a screen whose name contains EGGBOX, not only seats rated EGGBOX, and also an EGGBOX
 * seat on any screen. The special-theater check is set up with one theater code and SUCCESS as its
 * fail result. The head-count check gets counts 1 to 8 and HEAD_COUNT_ERROR_EGGBOX.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SpecialTheaterCode;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

/**
 * Egg box screens and seats: head count of 1 to 8.
 */
public class EggBoxTheaterValidator extends SpecialTheaterHeadCountValidator {
    public EggBoxTheaterValidator(Theater theater, Screen screen, TicketPrices ticketPrices) {
        super(theater, screen, ticketPrices);
    }

    @Override
    protected void onInitSpecialTheaterValidator(SpecialTheaterValidator specialTheaterValidator) {
        specialTheaterValidator.setFailResult(ValidatorResult.SUCCESS);
        specialTheaterValidator.add(SpecialTheaterCode.용산);
    }

    @Override
    protected void onInitHeadCountValidator(HeadCountValidator headCountValidator) {
        headCountValidator.setFailResult(ValidatorResult.HEAD_COUNT_ERROR_EGGBOX);
        headCountValidator.add(1, 2, 3, 4, 5, 6, 7, 8);
    }

    @Override
    public ValidatorResult validate(Object... params) {
        // The cast runs before the screen-name test, so params[0] must be a Seat even when the
        // screen name alone would decide the outcome.
        Seat seat = (Seat) params[0];

        ValidatorResult result = ValidatorResult.SUCCESS;

        // Either condition triggers the inherited checks. The name test holds when the screen name
        // contains "EGGBOX".
        if(getScreen().getName().contains("EGGBOX") || SeatRating.EGGBOX.equals(seat.getRating())){
            // Example: a STANDARD seat on a screen named with EGGBOX reaches the parent checks;
            // the same seat on another screen returns SUCCESS.
            result = super.validate(params);
        }

        return result;
    }
}
