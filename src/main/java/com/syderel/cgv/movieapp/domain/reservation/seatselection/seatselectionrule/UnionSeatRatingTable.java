/*
 * Maps each seat rating to the one rule whose key it is; adding a second rule with the same key
 * replaces the first.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.seatselectionrule;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Union rules keyed by seat rating.
 */
public class UnionSeatRatingTable implements Serializable {
    private Map<SeatRating, UnionSeatRatingRule> unionSeatRatingRuleTable;

    public UnionSeatRatingTable() {
        unionSeatRatingRuleTable = new HashMap<>();
    }

    public void addRule(UnionSeatRatingRule rule) {
        unionSeatRatingRuleTable.put(rule.getSeatRating(), rule);
    }

    public UnionSeatRatingRule getRule(SeatRating key) {
        // Returns null for a rating with no rule; the union validator then accepts only an
        // identical rating for that seat.
        return unionSeatRatingRuleTable.get(key);
    }
}
