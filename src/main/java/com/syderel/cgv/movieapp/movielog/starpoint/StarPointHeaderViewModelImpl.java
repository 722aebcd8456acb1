/*
 * Adapts a StarPoint to the header view model by passing each getter straight through; nothing is
 * cached, so results follow the StarPoint's current state.
 */
package com.syderel.cgv.movieapp.movielog.starpoint;

import com.syderel.cgv.movieapp.domain.movielog.StarPoint;

public class StarPointHeaderViewModelImpl implements StarPointHeaderViewModel {

    private StarPoint starPoint;

    public StarPointHeaderViewModelImpl(StarPoint starPoint) {
        this.starPoint = starPoint;
    }

    @Override
    public String getTitle() {
        return starPoint.getMovieTitle();
    }

    @Override
    public boolean isShowView() {
        return starPoint.isShowView();
    }

    @Override
    public boolean isRealWatch() {
        return starPoint.isRealWatch();
    }

}
