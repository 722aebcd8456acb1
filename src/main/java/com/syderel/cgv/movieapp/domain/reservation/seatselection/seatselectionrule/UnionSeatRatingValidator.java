package com.syderel.cgv.movieapp.domain.reservation.seatselection.seatselectionrule;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seats;

import java.io.Serializable;

/**
 * Checks whether a seat rating may be selected together with already selected seats.
 */
public class UnionSeatRatingValidator implements Serializable {

    private UnionSeatRatingTable unionSeatRatingTable;

    /**
     * With an empty table, every check falls back to requiring the same rating as the selected
     * seat.
     */
    public UnionSeatRatingValidator() {
        this.unionSeatRatingTable = new UnionSeatRatingTable();
    }

    public UnionSeatRatingValidator(UnionSeatRatingTable unionSeatRatingTable) {
        this.unionSeatRatingTable = unionSeatRatingTable;
    }

    /**
     * Checks the rating of the seat to select against the already selected seats.
     * The rating must be permitted for every selected seat checked.
     *
     * @param selectedSeatRating     rating of the seat to select
     * @param alreadySelectedSeatSet seats already selected
     * @return true if the rating may be selected
     */
    public boolean isValidUnionSeat(SeatRating selectedSeatRating, Seats alreadySelectedSeatSet) {
        boolean isValmodifySeatArray=false;
        // With the local table and ECONOMY to select, selected seats [PRIME, SWEETBOX] give false,
        // and [SWEETBOX, PRIME] give false as well.
        if (alreadySelectedSeatSet != null && alreadySelectedSeatSet.count() > 0) {
            SeatRating alreadySelectedSeatRating;
            for ( Seat seatAirray:alreadySelectedSeatSet) {
                alreadySelectedSeatRating = seatAirray.getRating();
                UnionSeatRatingRule unionSeatRatingRule = unionSeatRatingTable.getRule(alreadySelectedSeatRating);
                // If the selected seat's rating has no rule, only an identical rating is allowed.
                if (unionSeatRatingRule != null) {
                    isValmodifySeatArray= unionSeatRatingRule.isPermittedSeat(selectedSeatRating);
                } else {
                    isValmodifySeatArray=alreadySelectedSeatRating.equals(selectedSeatRating);
                }
                if (!isValmodifySeatArray) {
                    break;
                }
            }
        }else if(alreadySelectedSeatSet.count()==0){
            isValmodifySeatArray=true;
        }
        return isValmodifySeatArray;
    }
}
