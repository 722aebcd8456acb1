/*
 * Applies the special-theater head count check only when the screen's rating is TEMPER_CINEMA,
 * whatever seat is passed. The head count part reports SELECT_RELATION_SEAT_ERROR2 for a ticket
 * total outside 1 to 8, and three theater codes are registered with a SUCCESS fail result.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import static com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.ValidatorResult.SELECT_RELATION_SEAT_ERROR2;
import static com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.ValidatorResult.SUCCESS;

import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SpecialTheaterCode;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

public class TemperCinemaValidator extends SpecialTheaterHeadCountValidator {
    public TemperCinemaValidator(Theater theater, Screen screen, TicketPrices ticketPrices) {
        super(theater, screen, ticketPrices);
    }

    @Override
    protected void onInitHeadCountValidator(HeadCountValidator validator) {
        // A relation-seat error is used as the head count failure, so callers see
        // SELECT_RELATION_SEAT_ERROR2 for a total of 0 or 9.
        validator.setFailResult(SELECT_RELATION_SEAT_ERROR2);
        validator.add(1,2,3,4,5,6,7,8);
    }

    @Override
    protected void onInitSpecialTheaterValidator(SpecialTheaterValidator validator) {
        validator.setFailResult(SUCCESS);
        validator.add(SpecialTheaterCode.압구정CINEdChef);
        validator.add(SpecialTheaterCode.센텀시티CINEdChef);
        validator.add(SpecialTheaterCode.용산CINEdChef);
    }

    @Override
    public ValidatorResult validate(Object... params) {
        ValidatorResult returnResult = SUCCESS;
        // params are never read here, so any value gets past this gate; the screen must be
        // non-null.
        if (ScreenRating.TEMPER_CINEMA.equals(getScreen().getRating())) {
            returnResult = super.validate(params);
        }
        return returnResult;
    }
}
