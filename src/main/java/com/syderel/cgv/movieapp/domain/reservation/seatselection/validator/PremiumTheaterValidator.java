/*
 * Runs the special-theater head count check only for seats rated PRIMIUM and lets other seats
 * pass. The head count part accepts ticket totals 1 to 8 and otherwise reports
 * HEAD_COUNT_ERROR_PREMIUM.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import static com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.ValidatorResult.HEAD_COUNT_ERROR_PREMIUM;
import static com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.ValidatorResult.SUCCESS;

import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SpecialTheaterCode;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

public class PremiumTheaterValidator extends SpecialTheaterHeadCountValidator {
    public PremiumTheaterValidator(Theater theater, Screen screen, TicketPrices ticketPrices) {
        super(theater, screen, ticketPrices);
    }

    @Override
    protected void onInitHeadCountValidator(HeadCountValidator validator) {
        validator.setFailResult(HEAD_COUNT_ERROR_PREMIUM);
        validator.add(1,2,3,4,5,6,7,8);
    }

    @Override
    protected void onInitSpecialTheaterValidator(SpecialTheaterValidator validator) {
        validator.setFailResult(SUCCESS);
        validator.add(SpecialTheaterCode.정관);
    }

    @Override
    public ValidatorResult validate(Object... params) {
        // A non-Seat first param throws ClassCastException, and an empty params array throws
        // before any check.
        Seat selectSeat = (Seat) params[0];
        ValidatorResult returnResult = SUCCESS;
        if (SeatRating.PRIMIUM.equals(selectSeat.getRating())) {
            returnResult = super.validate(params);
        }

        return returnResult;
    }
}
