/*
 * Contract for one recommended theater card: order, poster, link, area and theater titles, badge
 * text and a badge background color as an int.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface TheaterRecommendViewModel extends ViewModel {

    String getOrder();
    String getPosterUrl();
    String getLinkUrl();
    String getAreaTitle();
    String getTheaterTitle();
    String getBadgeTitle();
    int getBadgeBacgroundColor();

}
