/*
 * Applies the special-theater head count check to sweetbox seating, which is detected either by
 * the screen name or by the seat's rating; other seats pass. Nine theater codes are registered
 * with a SUCCESS fail result. The head count part reports HEAD_COUNT_ERROR_SWEETBOX for a ticket
 * total outside 1 to 8.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import static com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.ValidatorResult.HEAD_COUNT_ERROR_SWEETBOX;
import static com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.ValidatorResult.SUCCESS;

import com.braroza.android.movieapp.BuildConfig;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SpecialTheaterCode;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

public class SweetBoxTheaterValidator extends SpecialTheaterHeadCountValidator {
    public SweetBoxTheaterValidator(Theater theater, Screen screen, TicketPrices ticketPrices) {
        super(theater, screen, ticketPrices);
    }

    @Override
    protected void onInitHeadCountValidator(HeadCountValidator validator) {
        // With this set, a total of 8 passes and a total of 9 fails the head count part.
        validator.setFailResult(HEAD_COUNT_ERROR_SWEETBOX);
        validator.add(1,2,3,4,5,6,7,8);
    }

    @Override
    protected void onInitSpecialTheaterValidator(SpecialTheaterValidator validator) {
        // A failed theater match in this part comes back as SUCCESS.
        validator.setFailResult(SUCCESS);
        validator.add(SpecialTheaterCode.강남);
        validator.add(SpecialTheaterCode.명동);
        validator.add(SpecialTheaterCode.왕십리);
        validator.add(SpecialTheaterCode.수원);
        validator.add(SpecialTheaterCode.센텀시티);
        validator.add(SpecialTheaterCode.춘천);
        validator.add(SpecialTheaterCode.압구정);
        validator.add(SpecialTheaterCode.영등포);
        validator.add(SpecialTheaterCode.강변);
    }

    @Override
    public ValidatorResult validate(Object... params) {
        // This debug log also casts params[0], so a non-Seat param throws here when DEBUG_MODE is
        // on.
        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / SweetBoxTheaterValidator / validate / getRating : " + ((Seat)params[0]).getRating());
        Seat selectSeat = (Seat) params[0];
        // Seats that are not sweetbox seats keep this SUCCESS.
        ValidatorResult returnResult = SUCCESS;
        // This tests whether the screen name contains "SWEETBOX". The
        // seat rating alone can also trigger the check. The screen must be non-null.
        if (getScreen().getName().contains("SWEETBOX")
                || SeatRating.SWEETBOX.equals(selectSeat.getRating())) {
            // Passes the seat params through; the head count part ignores them and reads the
            // ticket total.
            returnResult = super.validate(params);
        }
        if(BuildConfig.DEBUG_MODE) CJLog.d(getClass().getSimpleName(), "pjcLog / SweetBoxTheaterValidator / validate / return result : " + returnResult);
        return returnResult;
    }

}
