/*
 * Groups three Movies lists (chart, art house and next) with an order value and a wish-update
 * flag. The constructor creates all three lists empty, and clear() later empties each one and
 * drops its reference.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.reservation.Movies;

/**
 * Movies 더미
 */
public class MainMovies extends CGVMovieAppModel {
    private static final long serialVersionUID = 8899478149058445981L;

    /**
     * Stays at -1 until setOrder supplies a value; no range is checked.
     */
    private int order = -1;
    private boolean updateWish = false;

    private Movies chartMovies;
    private Movies artHouseMovies;
    private Movies nextMovies;

    /**
     * The lists are created here, so the getters return non-null containers until clear() runs or
     * a setter stores something else.
     */
    public MainMovies() {
        this.chartMovies = new Movies();
        this.artHouseMovies = new Movies();
        this.nextMovies = new Movies();
    }

    /**
     * Each list is emptied before its reference is nulled. Afterwards every list getter returns
     * null, and a second clear() throws NullPointerException. The same happens after a setter has
     * stored null.
     */
    public void clear() {
        chartMovies.clear();
        chartMovies = null;

        artHouseMovies.clear();
        artHouseMovies = null;

        nextMovies.clear();
        nextMovies = null;
    }

    public Movies getChartMovies() {
        return chartMovies;
    }

    public void setChartMovies(Movies chartMovies) {
        this.chartMovies = chartMovies;
    }

    public Movies getArtHouseMovies() {
        return artHouseMovies;
    }

    public void setArtHouseMovies(Movies artHouseMovies) {
        this.artHouseMovies = artHouseMovies;
    }

    public Movies getNextMovies() {
        return nextMovies;
    }

    public void setNextMovies(Movies nextMovies) {
        this.nextMovies = nextMovies;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean getUpdateWish() {
        return updateWish;
    }

    public void setUpdateWish(boolean updateWish) {
        this.updateWish = updateWish;
    }

}
