/*
 * Wraps one GoodReviewerData value, which stays null until it is set, so MainUnitInfo can hold the
 * good reviewer unit as a model.
 */
package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

public class GoodReviewer extends CGVMovieAppModel {
    private GoodReviewerData goodReviewerData;

    public GoodReviewerData getGoodReviewerData() {
        return goodReviewerData;
    }

    public void setGoodReviewerData(GoodReviewerData goodReviewerData) {
        this.goodReviewerData = goodReviewerData;
    }
}
