/*
 * Runs the inherited checks only when the fixed literal in validate contains the screen name;
 * otherwise it returns SUCCESS. It never reads params itself and only passes them on. The
 * special-theater check gets one theater code with SUCCESS as its fail result. The head-count
 * check gets counts 1 to 8 with HEAD_COUNT_ERROR_EUROCLASS.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SpecialTheaterCode;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

/**
 * Euro class screens: head count of 1 to 8.
 */
public class EuroClassTheaterValidator extends SpecialTheaterHeadCountValidator {
    public EuroClassTheaterValidator(Theater theater, Screen screen, TicketPrices ticketPrices) {
        super(theater, screen, ticketPrices);
    }

    @Override
    protected void onInitSpecialTheaterValidator(SpecialTheaterValidator specialTheaterValidator) {
        specialTheaterValidator.setFailResult(ValidatorResult.SUCCESS);
        specialTheaterValidator.add(SpecialTheaterCode.인천터미널);
    }

    @Override
    protected void onInitHeadCountValidator(HeadCountValidator headCountValidator) {
        headCountValidator.setFailResult(ValidatorResult.HEAD_COUNT_ERROR_EUROCLASS);
        headCountValidator.add(1, 2, 3, 4, 5, 6, 7, 8);
    }

    @Override
    public ValidatorResult validate(Object... params) {
        ValidatorResult result = ValidatorResult.SUCCESS;

        // The literal is the receiver and the screen name is the argument, so the test asks
        // whether the name appears inside the literal.
        if ("유로클래스".contains(getScreen().getName())) {
            result = super.validate(params);
        }

        return result;
    }
}
