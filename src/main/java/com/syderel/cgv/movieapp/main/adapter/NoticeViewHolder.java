/*
 * Fills the notice unit by wrapping a MainUnitInfo's Notice in DefaultNoticeViewModel and binding
 * the unit view.
 */
package com.syderel.cgv.movieapp.main.adapter;

import android.content.Context;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfo;
import com.syderel.cgv.movieapp.domain.main.Notice;
import com.syderel.cgv.movieapp.main.view.UnitNoticeView;
import com.syderel.cgv.movieapp.main.viewmodel.DefaultNoticeViewModel;

public class NoticeViewHolder extends MainUnitHolder<UnitNoticeView> {
  public NoticeViewHolder(Context context) {
    super(new UnitNoticeView(context));
  }

  /**
   * Exposes the unit view so callers can reach it directly.
   */
  public UnitNoticeView getUnitView() {
    return unitView;
  }

  @Override
  public void injectData(CGVMovieAppModel model) {
    if(!(model instanceof MainUnitInfo)) return;
    MainUnitInfo unitModel = (MainUnitInfo)model;
    Notice notice = unitModel.getNotice();
    // A null notice, or one with size zero or less, skips binding and leaves the previous content.
    if(notice == null || notice.size() <= 0) return;

    unitView.setViewModel(new DefaultNoticeViewModel(notice));
    unitView.bind(true);
  }
}
