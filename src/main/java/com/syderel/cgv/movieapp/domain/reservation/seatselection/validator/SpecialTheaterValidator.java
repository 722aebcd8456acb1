package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SpecialTheaterCode;

/**
 * Passes when the theater's code is one of the added special theaters. Any other theater gives
 * the fail result, STOP_VALIDATE unless set, which ends a ComplexValidator run with SUCCESS.
 */
public class SpecialTheaterValidator extends SetValidator<SpecialTheaterCode> {
    private Theater theater;
    private Screen screen;

    public SpecialTheaterValidator() {
        super(ValidatorResult.STOP_VALIDATE);
    }

    @Override
    public ValidatorResult validate(Object... params) {
        return super.validate(SpecialTheaterCode.from(theater == null ? null : theater.getCode()));
    }

    public Theater getTheater() {
        return theater;
    }

    public void setTheater(Theater theater) {
        this.theater = theater;
    }

    public Screen getScreen() {
        return screen;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }
}
