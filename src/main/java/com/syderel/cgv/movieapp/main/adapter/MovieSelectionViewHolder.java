/*
 * Fills the movie trailer unit: it takes the trailers from a MainUnitInfo, wraps them in
 * DefaultMovieSelectionViewModel, hands that to the unit view and binds it.
 */
package com.syderel.cgv.movieapp.main.adapter;

import android.content.Context;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfo;
import com.syderel.cgv.movieapp.domain.main.MovieTrailers;
import com.syderel.cgv.movieapp.main.view.UnitMovieSelectionView;
import com.syderel.cgv.movieapp.main.viewmodel.DefaultMovieSelectionViewModel;

public class MovieSelectionViewHolder extends MainUnitHolder<UnitMovieSelectionView> {
  public MovieSelectionViewHolder(Context context) {
    super(new UnitMovieSelectionView(context));
  }

  @Override
  public void injectData(CGVMovieAppModel model) {
    if(!(model instanceof MainUnitInfo)) return;
    MainUnitInfo unitModel = (MainUnitInfo)model;
    MovieTrailers movieTrailers = unitModel.getMovieTrailers();
    // Any other model type, or null or empty trailers, returns early and leaves the view as it was
    // last bound.
    if(movieTrailers == null || movieTrailers.isEmpty()) return;

    unitView.setViewModel(new DefaultMovieSelectionViewModel(movieTrailers));
    unitView.bind(true);
  }
}
