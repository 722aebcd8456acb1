/*
 * Row-level contract for the theater filter list: display texts, recommend-type check, filter
 * code, icon visibility, and the view it binds.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import com.syderel.cgv.movieapp.common.viewmodel.ViewBindable;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface TheaterFilterListItemViewModel extends ViewModel{
    String getNameText();
    String getCountText();
    boolean isRecommendTheaterFilterType();
    String getCode();
    boolean hasAreaSign();

    void setViewBindable(ViewBindable viewBindable);

    ViewBindable getViewBindable();


}
