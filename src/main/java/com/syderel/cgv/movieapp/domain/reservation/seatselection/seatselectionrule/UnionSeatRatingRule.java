/*
 * Holds one key seat rating and a set of other ratings, and answers whether a candidate rating is
 * permitted alongside the key. A candidate is permitted when it equals the key or is in the set.
 * The add methods return the same rule, so a rule can be built in one chained expression before it
 * is handed to a table.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.seatselectionrule;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Seat ratings that may be selected together with a given seat rating.
 */
public class UnionSeatRatingRule implements Serializable {
    /**
     * The table files the rule under this value when the rule is added, so changing it later
     * through the setter leaves the table entry under the old key.
     */
    private SeatRating seatRating;
    private Set<SeatRating> unionSeatRatingSet;


    public UnionSeatRatingRule(SeatRating seatRating) {
        this.seatRating = seatRating;

        unionSeatRatingSet = new HashSet<>();
    }

    public UnionSeatRatingRule addUnionSeatRating(SeatRating unionSeatRating) {
        this.unionSeatRatingSet.add(unionSeatRating);

        return this;
    }

    public UnionSeatRatingRule addUnionSeatRating(Set<SeatRating> unionSeatRatingSet) {
        // Duplicates are dropped because the backing store is a HashSet.
        this.unionSeatRatingSet.addAll(unionSeatRatingSet);

        return this;
    }

    public boolean isPermittedSeat(SeatRating seatRating) {
        // The key rating is always permitted, even though it is never added to the set.
        return isSelf(seatRating) || unionSeatRatingSet.contains(seatRating);
    }

    protected boolean isSelf(SeatRating seatRating) {
        return this.seatRating.equals(seatRating);
    }


    public SeatRating getSeatRating() {
        return seatRating;
    }

    public void setSeatRating(SeatRating seatRating) {
        this.seatRating = seatRating;
    }
}
