package com.syderel.cgv.movieapp.movielog.starpoint;

import com.syderel.cgv.movieapp.domain.movielog.StarPoint;

/**
 * Reads the comment from the wrapped StarPoint on every call.
 */
public class StarPointContentsViewModelImpl implements StarPointContentsViewModel {

    private StarPoint starPoint;

    public StarPointContentsViewModelImpl(StarPoint starPoint) {
        this.starPoint = starPoint;
    }

    @Override
    public String getContents() {
        return starPoint.getContents();
    }
}
