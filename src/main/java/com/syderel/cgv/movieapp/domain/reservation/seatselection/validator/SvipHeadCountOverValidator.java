/*
 * Rejects an SVIP seat when more than two tickets are being bought; other seat kinds always pass.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatKind;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

public class SvipHeadCountOverValidator implements Validator {
    private TicketPrices ticketPrices;
    public SvipHeadCountOverValidator(TicketPrices ticketPrices){
        this.ticketPrices = ticketPrices;
    }

    @Override
    public ValidatorResult validate(Object... params) {
        // params[0] must be a Seat, and it must be non-null whenever the total exceeds two,
        // because its kind is then read.
        Seat curSeat = (Seat) params[0];
        CJLog.d(getClass().getSimpleName(), "pjcLog / HeadCountOverValidator / validate");

        ValidatorResult res = ValidatorResult.SUCCESS;

        // Example: a total of 3 with an SVIP seat fails, while a total of 2 passes whatever the
        // seat.
        if(ticketPrices.getTotalCount() > 2 && curSeat.getKind() == SeatKind.SVIP){
            res = ValidatorResult.SVIP_HEAD_COUNT_OVER;
        }

        return res;
    }
}
