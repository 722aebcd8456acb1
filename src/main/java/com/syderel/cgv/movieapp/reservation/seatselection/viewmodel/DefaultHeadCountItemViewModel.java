/*
 * Exposes one ticket grade to the head count display: its grade name and selected count. Both are
 * read from the wrapped TicketPrice on each call, so later count changes show up.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.viewmodel;

import com.syderel.cgv.movieapp.payment.model.TicketPrice;
import com.syderel.cgv.movieapp.reservation.seatselection.view.headcount.HeadCountItemViewModel;

public class DefaultHeadCountItemViewModel implements HeadCountItemViewModel {

    private TicketPrice ticketPrice;

    public DefaultHeadCountItemViewModel(TicketPrice ticketPrice) {

        this.ticketPrice = ticketPrice;
    }

    @Override
    public String getGradeName() {
        return this.ticketPrice.getGrade().getGradeName();
    }

    @Override
    public int getGradeCount() {
        return this.ticketPrice.getCount();
    }
}
