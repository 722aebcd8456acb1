/*
 * Fills the personal recommendation unit by wrapping a MainUnitInfo's PersonalMovieRecommends in
 * DefaultPersonalMovieRecommendViewModel and binding the unit view.
 */
package com.syderel.cgv.movieapp.main.adapter;

import android.content.Context;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfo;
import com.syderel.cgv.movieapp.domain.main.PersonalMovieRecommends;
import com.syderel.cgv.movieapp.main.view.UnitPersonalMovieRecommendView;
import com.syderel.cgv.movieapp.main.viewmodel.DefaultPersonalMovieRecommendViewModel;

public class PersonalMovieRecommendViewHolder extends MainUnitHolder<UnitPersonalMovieRecommendView> {
  public PersonalMovieRecommendViewHolder(Context context) {
    super(new UnitPersonalMovieRecommendView(context));
  }

  @Override
  public void injectData(CGVMovieAppModel model) {
    if(!(model instanceof MainUnitInfo)) return;
    MainUnitInfo unitModel = (MainUnitInfo)model;
    // The value is passed on unchecked, so null or empty recommendations still reach the view
    // model and bind.
    PersonalMovieRecommends movieRecommends = unitModel.getPersonalMovieRecommends();

    unitView.setViewModel(new DefaultPersonalMovieRecommendViewModel(movieRecommends));
    unitView.bind(true);
  }
}
