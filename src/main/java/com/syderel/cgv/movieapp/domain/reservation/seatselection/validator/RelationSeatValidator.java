/*
 * Blocks choosing a linked seat in a listed theater when fewer than two tickets remain unassigned.
 * The constructor fills a theater-code set that allowOnlyRelationSeatTheater scans.
 * checkSelectedRelationSeat combines that scan with the seat's relation code, and validate pairs
 * the result with the remaining ticket count; otherwise it keeps the result of the inherited
 * ComplexValidator.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import static com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.ValidatorResult.SELECT_RELATION_SEAT_ERROR;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SpecialTheaterCode;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

import java.util.HashSet;
import java.util.Set;

public class RelationSeatValidator extends ComplexValidator implements Validator {

    private Theater theater;
    private Seats selectedSeats;
    private TicketPrices ticketPrices;
    /**
     * Codes of theaters where the linked-seat rule applies; each is matched against the theater's
     * code string.
     */
    private Set<SpecialTheaterCode> specialTheaterValueSet;

    public RelationSeatValidator(Theater theater, Seats selectedSeats, TicketPrices ticketPrices) {
        this.theater = theater;
        this.selectedSeats = selectedSeats;
        this.ticketPrices = ticketPrices;
        // The set must exist before setSpecialTheaters runs, since that method adds nothing to a
        // null set.
        specialTheaterValueSet = new HashSet<SpecialTheaterCode>();
        setSpecialTheaters();
    }

    @Override
    public ValidatorResult validate(Object... params) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / RelationSeatValidator / validate");

        Seat s = (Seat) params[0];
        ValidatorResult res = super.validate(params);

        // Remaining is total minus selected: a total of 4 with 3 selected leaves 1 and errors,
        // while 2 selected leaves 2 and keeps the inherited result.
        if(checkSelectedRelationSeat(s) && ticketPrices.getTotalCount() - selectedSeats.count() < 2){
            res = SELECT_RELATION_SEAT_ERROR;
        }

        return res;
    }

    private void setSpecialTheaters() {
        if (specialTheaterValueSet != null) {
            specialTheaterValueSet.add(SpecialTheaterCode.구리);
        }
    }

    /**
     * A null theater yields false, so without a theater the linked-seat rule never applies.
     */
    private boolean allowOnlyRelationSeatTheater() {
        boolean b = false;
        for (SpecialTheaterCode specialTheaterCode : specialTheaterValueSet) {
            if (theater != null && theater.getCode().equals(specialTheaterCode.code)) {
                b = true;
                break;
            }
        }

        return b;
    }

    private boolean checkSelectedRelationSeat(Seat selectedSeat) {
        // A relation code that is null, empty or "000" counts as no link.
        return allowOnlyRelationSeatTheater()
                && !StringUtil.isNullOrEmpty(selectedSeat.getSeatRelationCode())
                && !selectedSeat.getSeatRelationCode().equals("000");
    }
}
