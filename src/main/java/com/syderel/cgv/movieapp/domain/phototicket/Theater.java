package com.syderel.cgv.movieapp.domain.phototicket;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * A theater that takes photo tickets, with the area it belongs to.
 */
public class Theater extends CGVMovieAppModel {

    private static final long serialVersionUID = -1859373418867286614L;

    private String code;
    private String name;
    private Area area;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }
}
