/*
 * Fills the weather recommendation unit and wires the unit view's GPS refresh callback when the
 * holder is built. injectData wraps a MainUnitInfo's WeatherMovieRecommend in
 * DefaultWeatherRecommendViewModel and binds the view, and getUnitView lets callers reach the
 * view.
 */
package com.syderel.cgv.movieapp.main.adapter;

import android.content.Context;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfo;
import com.syderel.cgv.movieapp.domain.main.WeatherMovieRecommend;
import com.syderel.cgv.movieapp.main.view.UnitWeatherMovieRecommendView;
import com.syderel.cgv.movieapp.main.view.UnitWeatherMovieRecommendView.OnGPSRefreshListener;
import com.syderel.cgv.movieapp.main.viewmodel.DefaultWeatherRecommendViewModel;

public class WeatherMovieRecommendViewHolder extends MainUnitHolder<UnitWeatherMovieRecommendView> {
  private OnGPSRefreshListener onGPSRefreshListener;
  public WeatherMovieRecommendViewHolder(Context context, OnGPSRefreshListener listener) {
    super(new UnitWeatherMovieRecommendView(context));
    this.onGPSRefreshListener = listener;
    // The listener is registered once, and only when both the view and the listener are non-null.
    if(unitView != null && this.onGPSRefreshListener != null){
      unitView.setOnGPSRefreshListener(onGPSRefreshListener);
    }
  }

  public UnitWeatherMovieRecommendView getUnitView() {
    return unitView;
  }

  @Override
  public void injectData(CGVMovieAppModel model) {
    if(!(model instanceof MainUnitInfo)) return;
    MainUnitInfo unitModel = (MainUnitInfo)model;
    // Whatever getWeatherMovieRecommend returns, null included, is wrapped and bound without a
    // check.
    WeatherMovieRecommend weatherMovieRecommend = unitModel.getWeatherMovieRecommend();

    unitView.setViewModel(new DefaultWeatherRecommendViewModel(weatherMovieRecommend));
    unitView.bind(true);
  }
}
