/*
 * Row model for one filter, giving the name and count texts, whether a type sign shows, and the
 * row view it binds.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.theaterlist;

import com.syderel.cgv.movieapp.common.viewmodel.ViewBindable;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface TheaterFilterListItemViewModel extends ViewModel{

    String getNameText();

    String getCountText();

    boolean hasAreaSign();

    void setViewBindable(ViewBindable viewBindable);
    ViewBindable getViewBindable();
}
