/*
 * Contract that hands a view the whole GoodReviewerData domain object.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.main.GoodReviewerData;

public interface GoodReviewerViewModel extends ViewModel {
    GoodReviewerData getGoodReviewerData();
}
