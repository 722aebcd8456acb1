/*
 * Contract for a movie selection section indexed by item position. Each item carries poster and
 * video images with their links, a getAdCntUrl value, an out-link type and URL, two text lines, a
 * movie index, rating name, open date and play image.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface MovieSelectionViewModel extends ViewModel {

    String getLoadUrl(int itemPosition);
    int size();

    String getPosterImgLinkUrl(int itemPosition);
    String getPosterImgUrl(int itemPosition);
    String getVideoLinkUrl(int itemPosition);
    String getVideoImgUrl(int itemPosition);
    String getAdCntUrl(int itemPosition);

    String getOutLinkType(int itemPosition);
    String getOutLinkUrl(int itemPosition);

    String getText01(int itemPosition);
    String getText02(int itemPosition);

    String getMovieIdx(int itemPosition);
    String getRatingName(int itemPosition);
    String getOpenDate(int itemPosition);

    String getPlayImgUrl(int itemPosition);
}
