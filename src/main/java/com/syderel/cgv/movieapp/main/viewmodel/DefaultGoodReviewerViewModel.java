/*
 * Wraps a GoodReviewer model given at construction and returns its GoodReviewerData on request,
 * with no checks or conversion.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.domain.main.GoodReviewer;
import com.syderel.cgv.movieapp.domain.main.GoodReviewerData;

public class DefaultGoodReviewerViewModel implements GoodReviewerViewModel {

    private GoodReviewer goodReviewer;

    public DefaultGoodReviewerViewModel(GoodReviewer model) {
        goodReviewer = model;
    }

    @Override
    public GoodReviewerData getGoodReviewerData() {
        return goodReviewer.getGoodReviewerData();
    }
}
