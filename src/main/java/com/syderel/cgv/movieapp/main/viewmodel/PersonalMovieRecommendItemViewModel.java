/*
 * Contract for one personal recommendation row: type code, order, type-title flag and text,
 * poster, movie title, score text and movie index.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface PersonalMovieRecommendItemViewModel extends ViewModel {
    String type();
    String getOrder();
    boolean showTypeTitle();
    String getTypeTitle();
    String getPosterUrl();
    String getMovieTitle();
    String getRecommendPointText();
    String getMovieIdx();
}
