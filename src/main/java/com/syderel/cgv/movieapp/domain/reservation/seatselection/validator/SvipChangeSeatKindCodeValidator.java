/*
 * Rejects mixing SVIP seats with other seat kinds when more than one ticket is bought, comparing
 * the chosen seat with each seat already selected.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatKind;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

public class SvipChangeSeatKindCodeValidator implements Validator {
    private TicketPrices ticketPrices;
    Seats selectedSeats;

    public SvipChangeSeatKindCodeValidator(TicketPrices ticketPrices, Seats selectedSeats){
        this.ticketPrices = ticketPrices;
        this.selectedSeats = selectedSeats;
    }

    @Override
    public ValidatorResult validate(Object... params) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / HeadCountOverValidator / validate");

        Seat curSeat = (Seat) params[0];

        ValidatorResult res = ValidatorResult.SUCCESS;
        // A single ticket, a null seat or an empty selection skips the check and returns SUCCESS.
        if(ticketPrices.getTotalCount() > 1 && curSeat != null && selectedSeats.count() > 0){
            for(int idx=0; idx < selectedSeats.count(); idx++){
                Seat s = selectedSeats.get(idx);
                // A selected non-SVIP seat with a chosen SVIP seat fails, as does the reverse; two
                // SVIP seats pass, as do two seats of the same other kind.
                if((s.getKind() == SeatKind.SVIP || curSeat.getKind() == SeatKind.SVIP)
                        && s.getKind() != curSeat.getKind() ){
                    res = ValidatorResult.SVIP_CHANGE_SEAT_KIND_CODE;
                }
            }
        }

        return res;
    }
}
