/*
 * Exposes a MovieTrailers list by position. Each getter returns one field of
 * movieTrailers.get(position), covering the poster and video images and links, the play image, two
 * text lines, the movie index, open date, rating name, ad count URL, and an outbound link with its
 * type.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.domain.main.MovieTrailers;

public class DefaultMovieSelectionViewModel implements MovieSelectionViewModel {

    private MovieTrailers movieTrailers;

    public DefaultMovieSelectionViewModel(MovieTrailers models){
        this.movieTrailers = models;
    }


    /**
     * Returns 0 when no MovieTrailers was passed in. The per-position getters have no such null
     * check, so callers should check size first and stay below it.
     */
    @Override
    public int size() {
        return movieTrailers == null ? 0 : movieTrailers.count();
    }

    /**
     * Like every per-position getter here, this passes the index to MovieTrailers.get unchanged,
     * so range handling is whatever that method does.
     */
    @Override
    public String getLoadUrl(int position) {
        return movieTrailers.get(position).getLoadUrl();
    }

    @Override
    public String getPosterImgUrl(int position) {
        return movieTrailers.get(position).getPosterImgUrl();
    }

    @Override
    public String getVideoImgUrl(int position) {
        return movieTrailers.get(position).getVideoImgUrl();
    }

    @Override
    public String getPlayImgUrl(int position) {
        return movieTrailers.get(position).getPlayImgUrl();
    }

    @Override
    public String getPosterImgLinkUrl(int position) {
        return movieTrailers.get(position).getPosterImgLinkUrl();
    }

    @Override
    public String getVideoLinkUrl(int position) {
        return movieTrailers.get(position).getVideoLinkUrl();
    }

    @Override
    public String getText01(int position) {
        return movieTrailers.get(position).getText01();
    }

    @Override
    public String getText02(int position) {
        return movieTrailers.get(position).getText02();
    }


    @Override
    public String getMovieIdx(int position) {
        return movieTrailers.get(position).getMovieIdx();
    }

    @Override
    public String getOpenDate(int position) {
        return movieTrailers.get(position).getOpenDate();
    }

    @Override
    public String getRatingName(int position) {
        return movieTrailers.get(position).getRatingName();
    }

    @Override
    public String getAdCntUrl(int position) {
        return movieTrailers.get(position).getAdCntUrl();
    }

    @Override
    public String getOutLinkUrl(int position) {
        return movieTrailers.get(position).getOutLinkUrl();
    }

    @Override
    public String getOutLinkType(int position) {
        return movieTrailers.get(position).getOutLinkType();
    }
}
