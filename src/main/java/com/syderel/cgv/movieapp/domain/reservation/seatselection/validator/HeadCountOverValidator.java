/*
 * Rejects picking another seat once the selected seats already match the number of tickets bought;
 * it reads both from the objects given at construction and ignores the validate params.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;

public class HeadCountOverValidator implements Validator {

    private TicketPrices ticketPrices;
    private Seats selectedSeats;
    public HeadCountOverValidator(TicketPrices ticketPrices, Seats selectedSeats){
        this.ticketPrices = ticketPrices;
        this.selectedSeats = selectedSeats;
    }

    @Override
    public ValidatorResult validate(Object... params) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / HeadCountOverValidator / validate");

        ValidatorResult res = ValidatorResult.SUCCESS;

        // 발권수들의 총합이 0보다 크고, 선택된 좌석수가 발권 수랑 같을경우 오류
        if(ticketPrices.getTotalCount() > 0 && ticketPrices.getTotalCount() == selectedSeats.count()){
            res = ValidatorResult.HEAD_COUNT_OVER;
        }

        return res;
    }
}
