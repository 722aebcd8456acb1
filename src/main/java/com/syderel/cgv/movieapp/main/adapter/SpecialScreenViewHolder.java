/*
 * Fills the special screen unit by wrapping a MainUnitInfo's SpecialScreens in
 * DefaultSpecialScreenViewModel and binding the unit view.
 */
package com.syderel.cgv.movieapp.main.adapter;

import android.content.Context;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfo;
import com.syderel.cgv.movieapp.domain.main.SpecialScreens;
import com.syderel.cgv.movieapp.main.view.UnitSpecialScreenView;
import com.syderel.cgv.movieapp.main.viewmodel.DefaultSpecialScreenViewModel;

public class SpecialScreenViewHolder extends MainUnitHolder<UnitSpecialScreenView> {
  public SpecialScreenViewHolder(Context context) {
    super(new UnitSpecialScreenView(context));
  }

  @Override
  public void injectData(CGVMovieAppModel model) {
    if(!(model instanceof MainUnitInfo)) return;
    MainUnitInfo unitModel = (MainUnitInfo)model;
    SpecialScreens specialScreens = unitModel.getSpecialScreens();
    // Any other model type, or null or empty special screens, returns early and leaves the view as
    // last bound.
    if(specialScreens == null || specialScreens.isEmpty()) return;

    unitView.setViewModel(new DefaultSpecialScreenViewModel(specialScreens));
    unitView.bind(true);
  }
}
