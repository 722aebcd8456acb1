/*
 * Display fields of one recommended movie: order, poster, link, title, star point and ticket rate,
 * all as strings.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface MovieRecommendViewModel extends ViewModel {
    String getOrder();
    String getPosterUrl();
    String getLinkUrl();
    String getTitle();
    String getStarPoint();
    String getTicketRate();

}
