/*
 * Holds one favorite theater. The code is fixed by the constructor and has no setter. The name
 * starts null and is filled later through setName, which FavoriteTheaters.setTheaterName calls for
 * a code already in its list.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

import java.io.Serializable;

/**
 * <pre>
 * 즐겨찾는 극장에 대한 도메인 객체
 * </pre>
 */
public class FavoriteTheater extends CGVMovieAppModel implements Serializable {

    private static final long serialVersionUID = 2558500099478007271L;

    private String            theaterCd;
    private String            theaterName;

    public FavoriteTheater(String theaterCd) {
        this.theaterCd = theaterCd;
    }

    public String getCode() {
        return theaterCd;
    }

    public String getName() {
        return theaterName;
    }

    public void setName(String name) {
        theaterName = name;
    }
}
