/*
 * Holds one theater's notice texts keyed by TheaterNoticeType, at most one text per type, plus the
 * theater code that TheaterNotices indexes by. put replaces any text already stored for that type.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

import java.util.HashMap;
import java.util.Map;

public class TheaterNotice extends CGVMovieAppModel implements Cloneable {
    private static final long serialVersionUID = 261670056030854821L;

    private String theaterCode;
    private Map<TheaterNoticeType, String> notices;

    public TheaterNotice() {
        this.notices = new HashMap<TheaterNoticeType, String>();
    }

    public void put(TheaterNoticeType type, String notice) {
        this.notices.put(type, notice);
    }

    public String get(TheaterNoticeType type) {
        return this.notices.get(type);
    }

    public String toString() {
        return "TheaterNotice [theaterCode=" + theaterCode + ", notices=" + notices + "]";
    }

    /**
     * The copy refers to the same notices map as the original, so a put on either one is seen by
     * both.
     */
    public TheaterNotice clone() {
        TheaterNotice c = null;

        try {
            c = (TheaterNotice) super.clone();
        } catch (Exception e) {
        }

        return c;
    }

    public String getTheaterCode() {
        return theaterCode;
    }

    public void setTheaterCode(String theaterCode) {
        this.theaterCode = theaterCode;
    }

}
