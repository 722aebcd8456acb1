package com.syderel.cgv.movieapp.domain.reservation.seatselection.seatselectionrule;

/**
 * Creates the table of seat rating union rules.
 */
public interface UnionSeatRatingRuleTableFactory {
    /**
     * A rating with no rule in the returned table matches only itself.
     */
    UnionSeatRatingTable create();
}
