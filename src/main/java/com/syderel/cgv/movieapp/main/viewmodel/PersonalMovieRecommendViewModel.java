/*
 * Contract giving a personal message, a notice message and the item view models for one
 * recommendation list.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

import java.util.List;

public interface PersonalMovieRecommendViewModel extends ViewModel {
    String getPersonalMessage();
    String getNoticeMessage();
    List<PersonalMovieRecommendItemViewModel> getListItemViewModel();
}
