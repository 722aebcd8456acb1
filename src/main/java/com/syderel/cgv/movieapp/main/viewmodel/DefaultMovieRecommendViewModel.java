/*
 * Read-only view of one MovieRecommend entry. It returns the order, poster URL, link, title, star
 * point and ticket rate exactly as stored. Instances are created lazily by
 * DefaultMovieRecommendListViewModel.get.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.domain.main.MovieRecommend;

public class DefaultMovieRecommendViewModel implements MovieRecommendViewModel {

    private MovieRecommend movieRecommend;

    public DefaultMovieRecommendViewModel(MovieRecommend model) {
        movieRecommend = model;
    }

    @Override
    public String getOrder() {
        return movieRecommend.getOrder();
    }

    @Override
    public String getPosterUrl() {
        return movieRecommend.getPosterUrl();
    }

    @Override
    public String getLinkUrl() {
        return movieRecommend.getLinkUrl();
    }

    @Override
    public String getTitle() {
        return movieRecommend.getTitle();
    }

    @Override
    public String getStarPoint() {
        return movieRecommend.getStarPoint();
    }

    @Override
    public String getTicketRate() {
        return movieRecommend.getTicketRate();
    }
}
