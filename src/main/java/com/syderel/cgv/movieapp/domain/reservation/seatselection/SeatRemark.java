/*
 * Wraps a Remark for display and sorting, passing on its order, drawable id and name, with
 * fallbacks when no remark is held.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

public class SeatRemark extends CGVMovieAppModel implements Comparable<SeatRemark> {
    private Remark remark;

    public SeatRemark(Remark r) {

        remark = r;
    }

    public int getNo() {
        if (remark != null) {
            return remark.getOrder();
        }
        // With no remark the order is 9999, so such entries sort after any remark with a lower
        // order.
        return 9999;
    }

    public int getDrawableId() {
        if (remark != null) {
            return remark.getDrawableId();
        }
        return 0;
    }

    public String getRemarkNm() {
        if (remark != null) {
            return remark.getRemarkNm();
        }
        return "";
    }

    @Override
    public int compareTo(SeatRemark another) {
        // Sorts ascending by order; Integer.compare avoids the overflow a subtraction could cause.
        return Integer.compare(getNo(), another.getNo());
    }
}
