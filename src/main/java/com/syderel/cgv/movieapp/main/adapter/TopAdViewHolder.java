/*
 * Fills the top ad unit by wrapping a MainUnitInfo's TopAd in DefaultTopADViewModel and binding
 * the unit view.
 */
package com.syderel.cgv.movieapp.main.adapter;

import android.content.Context;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfo;
import com.syderel.cgv.movieapp.domain.main.TopAd;
import com.syderel.cgv.movieapp.main.view.UnitTopADView;
import com.syderel.cgv.movieapp.main.viewmodel.DefaultTopADViewModel;

public class TopAdViewHolder extends MainUnitHolder<UnitTopADView> {
  public TopAdViewHolder(Context context) {
    super(new UnitTopADView(context));
  }

  @Override
  public void injectData(CGVMovieAppModel model) {
    if(!(model instanceof MainUnitInfo)) return;
    MainUnitInfo unitModel = (MainUnitInfo)model;
    TopAd topAd = unitModel.getTopAD();
    // A null ad, or one with size zero or less, skips binding.
    if(topAd == null || topAd.size() <= 0) return;

    unitView.setViewModel(new DefaultTopADViewModel(topAd));
    unitView.bind(true);
  }
}
