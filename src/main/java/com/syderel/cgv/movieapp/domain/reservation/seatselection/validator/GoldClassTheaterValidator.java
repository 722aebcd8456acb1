/*
 * Runs the inherited checks only on screens whose rating is GOLD, whatever the seat; other screens
 * return SUCCESS. Both init hooks call the parent hook first and then apply their own settings.
 * The head-count check gets counts 1 to 8 with HEAD_COUNT_ERROR_GOLDCLASS, and the special-theater
 * check gets SUCCESS as its fail result.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenRating;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

/**
 * Gold class screens: head count of 1 to 8.
 */
public class GoldClassTheaterValidator extends SpecialTheaterHeadCountValidator implements Validator{
    public GoldClassTheaterValidator(Theater theater, Screen screen, TicketPrices ticketPrices) {
        super(theater, screen, ticketPrices);
    }

    @Override
    protected void onInitHeadCountValidator(HeadCountValidator headCountValidator) {
        // Parent configuration runs first, so the fail result and counts set below are applied
        // after it.
        super.onInitHeadCountValidator(headCountValidator);

        headCountValidator.setFailResult(ValidatorResult.HEAD_COUNT_ERROR_GOLDCLASS);
        headCountValidator.add(1, 2, 3, 4, 5, 6, 7, 8);
    }

    @Override
    protected void onInitSpecialTheaterValidator(SpecialTheaterValidator specialTheaterValidator) {
        super.onInitSpecialTheaterValidator(specialTheaterValidator);

        specialTheaterValidator.setFailResult(ValidatorResult.SUCCESS);
    }

    @Override
    public ValidatorResult validate(Object... params) {
        ValidatorResult result = ValidatorResult.SUCCESS;

        // The decision uses only the screen rating; params are not read here and go unchanged to
        // the parent checks.
        if (ScreenRating.GOLD.equals(getScreen().getRating())) {
            result = super.validate(params);
        }

        return result;
    }
}
