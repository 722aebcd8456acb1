package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;

/**
 * Price for one seat rating and one ticket grade pair.
 */
public class SeatPrice extends CGVMovieAppModel {
    private static final long serialVersionUID = 199808272348865618L;
    private TicketGrade ticketGrade = TicketGrade.ALL;
    private SeatRating rating = SeatRating.ALL;
    private int price = 0;

    /**
     * Leaves rating ALL, ticket grade ALL and price 0.
     */
    public SeatPrice() {
        //Default 생성자
    }

    public SeatPrice(SeatRating rating, TicketGrade ticketGrade, int price) {
        super();
        this.rating = rating;
        this.ticketGrade = ticketGrade;
        this.price = price;
    }

    /**
     * @return the price
     */
    public int getPrice() {
        return price;
    }

    /**
     * @return the rating
     */
    public SeatRating getRating() {
        return rating;
    }

    /**
     * @return the ticketGrade
     */
    public TicketGrade getTicketGrade() {
        return ticketGrade;
    }

    /**
     * @param price the price to set
     */
    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * @param rating the rating to set
     */
    public void setRating(SeatRating rating) {
        this.rating = rating;
    }

    /**
     * @param ticketGrade the ticketGrade to set
     */
    public void setTicketGrade(TicketGrade ticketGrade) {
        this.ticketGrade = ticketGrade;
    }

}
