/*
 * Rejects a SWEETBOX seat with NOT_JOIN_COUPLING_CLUB when the CommonDatas instance reports the
 * user is not a coupling member. Every other seat, and a SWEETBOX seat for a member, returns
 * SUCCESS. The membership flag is read on each call, not cached.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Seat;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;

/**
 * Checks coupling club membership.
 */
public class ClubJoinValidator implements Validator {
    @Override
    public ValidatorResult validate(Object... params) {
        Seat seat = (Seat) params[0];

        ValidatorResult result = ValidatorResult.SUCCESS;

        // Sweet box seats require coupling club membership
        if (seat.getRating() == SeatRating.SWEETBOX && !CommonDatas.getInstance().getIsCouplingMember()) {
            result = ValidatorResult.NOT_JOIN_COUPLING_CLUB;
        }

        return result;
    }
}
