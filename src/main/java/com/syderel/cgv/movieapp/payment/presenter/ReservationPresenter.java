/*
 * Copies one Ticket's details into a ReservationInfoView in a single bind call: poster, title,
 * showing times, theater and screen, counts per ticket grade and the total price.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.view.View;

import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;
import com.syderel.cgv.movieapp.payment.view.ReservationInfoView;

public class ReservationPresenter {

    private ReservationInfoView view;
    private Ticket ticket;

    /**
     * Casts the View, so a View that does not implement ReservationInfoView throws
     * ClassCastException here rather than in bind.
     */
    public ReservationPresenter(View view, Ticket ticket) {
        this.view = (ReservationInfoView) view;
        this.ticket = ticket;
    }

    public ReservationPresenter(Ticket ticket, ReservationInfoView view) {
        this.ticket = ticket;
        this.view = view;
    }

    /**
     * Every getter chain is dereferenced without checks, so the ticket and all its parts must be
     * set.
     */
    public void bind() {
        view.setBackground(ticket.getPosterUrl());
        view.setMovieTitle(ticket.getMovie().getTitle());
        view.setReserveDate(ticket.getScreenTime().getPlayDate(), ticket.getScreenTime().getPlayStartTime(), ticket.getScreenTime().getPlayEndTime());
        view.setScreenInfo(ticket.getTheater().getName() + " " + ticket.getScreen().getName());
        // The seven counts go in a fixed order, adult through special, matching
        // setReserveTicketCount's parameters.
        view.setReserveTicketCount(
                ticket.getPrices().getCount(TicketGrade.ADULT), ticket.getPrices().getCount(TicketGrade.STUDENT),
                ticket.getPrices().getCount(TicketGrade.SOLDIER), ticket.getPrices().getCount(TicketGrade.KID),
                ticket.getPrices().getCount(TicketGrade.SILVER), ticket.getPrices().getCount(TicketGrade.PREFERENCE),
                ticket.getPrices().getCount(TicketGrade.SPECIAL));
        // The total is sent as plain String.valueOf text, with no currency formatting.
        view.setTotalCost(String.valueOf(ticket.getOrders().getTotalPrice()));
    }
}
