/*
 * A container of TheaterNotice indexed by theater code. Two notices with the same code are both
 * kept in the list, but get returns the one added later.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

import java.util.HashMap;
import java.util.Map;

public class TheaterNotices extends CGVMovieAppModelContainer<TheaterNotice> {
    private static final long serialVersionUID = 1L;

    private Map<String, TheaterNotice> map;

    public TheaterNotices() {
        this.map = new HashMap<String, TheaterNotice>();
    }

    /**
     * Returns null when no notice was added for that code.
     */
    public TheaterNotice get(String theaterCode) {
        return this.map.get(theaterCode);
    }

    public void add(TheaterNotice attr) {
        super.add(attr);

        this.map.put(attr.getTheaterCode(), attr);
    }
}
