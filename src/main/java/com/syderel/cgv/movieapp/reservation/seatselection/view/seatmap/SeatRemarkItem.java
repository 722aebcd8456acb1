/*
 * Holds one seat-map remark: the drawable resource id for its icon and the text shown beside it,
 * both changeable through setters. SeatRemarkViewModelImpl creates these and SeatRemarkView
 * renders them.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap;

public class SeatRemarkItem {
    Integer drawableId;
    String remarkNm;

    public SeatRemarkItem(Integer drawableId, String remarkNm) {
        this.drawableId = drawableId;
        this.remarkNm = remarkNm;
    }

    public Integer getDrawableId() {
        return drawableId;
    }

    public String getRemarkNm() {
        return remarkNm;
    }

    public void setDrawableId(Integer drawableId) {
        this.drawableId = drawableId;
    }

    public void setRemarkNm(String remarkNm) {
        this.remarkNm = remarkNm;
    }
}
