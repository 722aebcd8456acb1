package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

/**
 * Private cinema screens: head count of 1 to 8. Other screens pass.
 */
public class PrivateCinemaTheaterValidator extends SpecialTheaterHeadCountValidator {
    public PrivateCinemaTheaterValidator(Theater theater, Screen screen, TicketPrices ticketPrices) {
        super(theater, screen, ticketPrices);
    }

    @Override
    protected void onInitSpecialTheaterValidator(SpecialTheaterValidator specialTheaterValidator) {
        specialTheaterValidator.setFailResult(ValidatorResult.SUCCESS);
    }

    @Override
    protected void onInitHeadCountValidator(HeadCountValidator headCountValidator) {
        headCountValidator.setFailResult(ValidatorResult.HEAD_COUNT_ERROR_PRIVATE_CINEMA);
        headCountValidator.add(1, 2, 3, 4, 5, 6, 7, 8);
    }

    @Override
    public ValidatorResult validate(Object... params) {
        ValidatorResult result = ValidatorResult.SUCCESS;

        if (getScreen() != null && ScreenRating.PRIVATE_CINEMA == getScreen().getRating()) {
            result = super.validate(params);
        }

        return result;
    }
}
