/*
 * Row-level contract for the special type list: display texts, the underlying model, icon
 * visibility, and a selection flag that the adapter sets.
 */
package com.syderel.cgv.movieapp.reservation.newmain.theaterlist.view;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

/**
 *
 * 특별관 안에 포함되어 있는 관테입 리스트
 *
 */
public interface SpecialTypeListItemViewModel extends ViewModel {
    String getTitleText();
    String getCountText();
    CGVMovieAppModel getModel();

    boolean hasAreaSign();
    boolean isSelectedItem();
    void setIsSelectedItem(boolean isSelectedItem);

}
