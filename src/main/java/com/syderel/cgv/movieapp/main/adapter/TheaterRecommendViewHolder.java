/*
 * Fills the theater recommendation unit by wrapping a MainUnitInfo's TheaterRecommends in
 * DefaultTheaterRecommendListViewModel and binding the unit view.
 */
package com.syderel.cgv.movieapp.main.adapter;

import android.content.Context;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfo;
import com.syderel.cgv.movieapp.domain.main.TheaterRecommends;
import com.syderel.cgv.movieapp.main.view.UnitTheaterRecommendView;
import com.syderel.cgv.movieapp.main.viewmodel.DefaultTheaterRecommendListViewModel;

public class TheaterRecommendViewHolder extends MainUnitHolder<UnitTheaterRecommendView> {
  public TheaterRecommendViewHolder(Context context) {
    super(new UnitTheaterRecommendView(context));
  }

  @Override
  public void injectData(CGVMovieAppModel model) {
    if(!(model instanceof MainUnitInfo)) return;
    MainUnitInfo unitModel = (MainUnitInfo)model;
    TheaterRecommends theaterRecommends = unitModel.getTheaterRecommends();
    // Any other model type, or null or empty recommendations, returns early without touching the
    // view, so it keeps whatever it last showed.
    if(theaterRecommends == null || theaterRecommends.isEmpty()) return;

    unitView.setViewModel(new DefaultTheaterRecommendListViewModel(theaterRecommends));
    unitView.bind(true);
  }
}
