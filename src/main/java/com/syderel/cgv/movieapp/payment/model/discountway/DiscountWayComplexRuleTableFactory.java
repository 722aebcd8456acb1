/*
 * Contract for building a combination-rule table from a ticket.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.domain.reservation.Ticket;

public interface DiscountWayComplexRuleTableFactory {
    DiscountWayComplexRuleTable create(Ticket ticket);
}
