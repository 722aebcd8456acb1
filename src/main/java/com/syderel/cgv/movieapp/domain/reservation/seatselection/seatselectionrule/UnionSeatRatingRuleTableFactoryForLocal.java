/*
 * Builds a rule table for three ratings, PRIME, STANDARD and ECONOMY, where each permits the other
 * two. Any mix of those three passes the union check. A rating with no rule here, such as
 * SWEETBOX, falls back in UnionSeatRatingValidator to an exact match with each seat already
 * selected.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.seatselectionrule;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;

/**
 * Local rule table: PRIME, STANDARD and ECONOMY seats may be mixed freely.
 */
public class UnionSeatRatingRuleTableFactoryForLocal implements UnionSeatRatingRuleTableFactory {
    @Override
    public UnionSeatRatingTable create() {
        UnionSeatRatingTable ruleTable = new UnionSeatRatingTable();
        // A rule permits only its key and its own set, so each rule must list the other two
        // ratings; adding a fourth rating means updating every rule by hand.
        ruleTable.addRule(
                new UnionSeatRatingRule(SeatRating.PRIME)
                        .addUnionSeatRating(SeatRating.STANDARD)
                        .addUnionSeatRating(SeatRating.ECONOMY)
        );
        ruleTable.addRule(
                new UnionSeatRatingRule(SeatRating.STANDARD)
                        .addUnionSeatRating(SeatRating.PRIME)
                        .addUnionSeatRating(SeatRating.ECONOMY)
        );
        ruleTable.addRule(
                new UnionSeatRatingRule(SeatRating.ECONOMY)
                        .addUnionSeatRating(SeatRating.PRIME)
                        .addUnionSeatRating(SeatRating.STANDARD)
        );

        return ruleTable;
    }
}
