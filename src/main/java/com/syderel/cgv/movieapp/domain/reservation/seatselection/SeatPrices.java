/*
 * Holds seat prices and looks them up by ticket grade, seat rating or both. Each query walks the
 * container in order and stops at the first match, so when two entries share a key the earlier one
 * wins and later duplicates are never returned.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;

import java.io.Serializable;
import java.util.Iterator;

public class SeatPrices extends CGVMovieAppModelContainer<SeatPrice> implements Serializable {
    private static final long serialVersionUID = -5742634333701259760L;

    /**
     * @param ticketGrade
     * @param rating
     * @return
     */
    public SeatPrice get(TicketGrade ticketGrade, SeatRating rating) {
        // Returns null when no entry has both the grade and the rating.
        return find(ticketGrade, rating);
    }

    /**
     * @param rating
     * @return
     */
    public boolean hasSeatRating(SeatRating rating) {
        // True when any entry has this rating, whatever its ticket grade.
        return find(rating) == null ? false : true;
    }

    /**
     * @param rating
     * @param ticketGrade
     * @return
     */
    public boolean hasSeatRating(SeatRating rating, TicketGrade ticketGrade) {
        return find(ticketGrade, rating) == null ? false : true;
    }

    /**
     * @param ticketGrade
     * @param rating
     * @return
     */
    private SeatPrice find(TicketGrade ticketGrade, SeatRating rating) {
        SeatPrice model = null;
        Iterator<SeatPrice> itr = iterator();
        while (itr.hasNext()) {
            model = itr.next();
            // Both keys must match, compared with equals on the stored entry's values.
            if (model.getTicketGrade().equals(ticketGrade) && model.getRating().equals(rating)) {
                return model;
            }
        }
        return null;
    }

    /**
     * @param ticketGrade
     * @return
     */
    public boolean hasTicketGrade(TicketGrade ticketGrade) {
        // True when any entry has this grade, whatever its seat rating.
        SeatPrice model;
        Iterator<SeatPrice> itr = iterator();
        while (itr.hasNext()) {
            model = itr.next();
            if (model.getTicketGrade().equals(ticketGrade)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param rating
     * @return
     */
    private SeatPrice find(SeatRating rating) {
        SeatPrice model = null;
        Iterator<SeatPrice> itr = iterator();
        while (itr.hasNext()) {
            model = itr.next();
            if (model.getRating().equals(rating)) {
                return model;
            }
        }
        return null;
    }

}
