package com.syderel.cgv.movieapp.domain.phototicket;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

import java.util.ArrayList;
import java.util.List;

/**
 * An area of the photo-ticket theater list and its theaters.
 */
public class Area extends CGVMovieAppModel {

    private static final long serialVersionUID = 2290370569433640829L;

    private String code;
    private String name;
    private List<Theater> theaters = new ArrayList<Theater>();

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

    public List<Theater> getTheaters() {
        return theaters;
    }
}
