/*
 * Value holder for one step of seat assignment: a ticket grade, the seat rating it fills and an
 * order number. SeatPriceCalculator builds these and uses them as LinkedHashMap keys.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.diversification;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;

import java.io.Serializable;

/**
 * 금액대로 좌석등급 순번
 */
public class SeatPriority implements Serializable {
    /**
     * With no equals or hashCode override, map keys match only the same instance.
     */
    int order;
    TicketGrade ticketGrade;
    SeatRating seatRating;

    public SeatPriority() {
        super();
    }

    public SeatPriority(int order, TicketGrade ticketGrade, SeatRating seatRating) {
        super();
        this.order = order;
        this.ticketGrade = ticketGrade;
        this.seatRating = seatRating;
    }



    public int getOrder() {
        return order;
    }

    public SeatRating getSeatRating() {
        return seatRating;
    }

    public TicketGrade getTicketGrade() {
        return ticketGrade;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSeatRating(SeatRating seatRating) {
        this.seatRating = seatRating;
    }


    public void setTicketGrade(TicketGrade ticketGrade) {
        this.ticketGrade = ticketGrade;
    }


}
