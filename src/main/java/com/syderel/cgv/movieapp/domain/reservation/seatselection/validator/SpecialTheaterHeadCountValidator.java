/*
 * Combines a theater check and a head count check into one ComplexValidator and exposes it through
 * validate. Subclasses shape both checks through the two hook methods, which the constructor calls
 * before each check is added. The add and setter methods can adjust the checks later.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SpecialTheaterCode;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

public class SpecialTheaterHeadCountValidator implements Validator {
    private ComplexValidator validator;
    private SpecialTheaterValidator specialTheaterValidator;
    private HeadCountValidator headCountValidator;

    public SpecialTheaterHeadCountValidator(Theater theater, Screen screen, TicketPrices ticketPrices) {
        validator = new ComplexValidator();

        // Theater and screen are set before the hook runs, so a hook can read them.
        specialTheaterValidator = new SpecialTheaterValidator();
        specialTheaterValidator.setTheater(theater);
        specialTheaterValidator.setScreen(screen);
        // Hooks run inside the constructor, before any subclass constructor body or field
        // initializer, so overrides must only touch the validator they are passed.
        onInitSpecialTheaterValidator(specialTheaterValidator);
        validator.add(specialTheaterValidator);

        headCountValidator = new HeadCountValidator(ticketPrices);
        onInitHeadCountValidator(headCountValidator);
        validator.add(headCountValidator);
    }

    public void addSpecialTeaterCode(SpecialTheaterCode... specialTheaterCodes) {
        specialTheaterValidator.add(specialTheaterCodes);
    }

    public void addAllowHeadCount(Integer... allowHeadCounts) {
        headCountValidator.add(allowHeadCounts);
    }
    public void setHeadCountFailResult(ValidatorResult result) {
        headCountValidator.setFailResult(result);
    }

    protected void onInitHeadCountValidator(HeadCountValidator validator) {
    }

    protected void onInitSpecialTheaterValidator(SpecialTheaterValidator validator) {
    }

    /**
     * Theater and screen are kept only in the theater check; subclasses read the screen through
     * this getter in validate.
     */
    public Theater getTheater() {
        return specialTheaterValidator.getTheater();
    }

    public Screen getScreen() {
        return specialTheaterValidator.getScreen();
    }

    @Override
    public ValidatorResult validate(Object... params) {
        return validator.validate(params);
    }
}
