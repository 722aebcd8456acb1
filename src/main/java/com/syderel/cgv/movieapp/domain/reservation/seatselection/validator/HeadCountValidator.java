/*
 * Checks a head count against a set of allowed values, taking the count from the ticket total when
 * ticket prices are given.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import static com.syderel.cgv.movieapp.domain.reservation.seatselection.validator.ValidatorResult.HEAD_COUNT_ERROR;

import com.syderel.cgv.movieapp.payment.model.TicketPrices;

public class HeadCountValidator extends SetValidator<Integer> {
    private TicketPrices ticketPrices;
    /**
     * Fails with HEAD_COUNT_ERROR and starts with no allowed values, so every total fails until
     * values are added.
     */
    public HeadCountValidator(TicketPrices ticketPrices){
        super(HEAD_COUNT_ERROR);
        this.ticketPrices = ticketPrices;
    }

    /**
     * Leaves ticketPrices null, so validate checks params[0] against the given values.
     */
    public HeadCountValidator(ValidatorResult failResult, Integer... allowValues) {
        super(failResult, allowValues);
    }

    /**
     * Checks only the ticket total; when no ticket prices were given, checks params instead.
     */
    @Override
    public ValidatorResult validate(Object... params) {
        if (ticketPrices == null) {
            return super.validate(params);
        }
        return super.validate(ticketPrices.getTotalCount());
    }
}
