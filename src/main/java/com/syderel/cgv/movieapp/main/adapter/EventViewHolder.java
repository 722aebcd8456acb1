/*
 * Holder for the event unit: it wraps a UnitEventView. When given a MainUnitInfo with a non-empty
 * Events list, it wraps the events in a DefaultEventViewModel and binds the view.
 */
package com.syderel.cgv.movieapp.main.adapter;

import android.content.Context;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.main.Events;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfo;
import com.syderel.cgv.movieapp.main.view.UnitEventView;
import com.syderel.cgv.movieapp.main.viewmodel.DefaultEventViewModel;

/**
 * 이벤트 유닛
 *
 */
public class EventViewHolder extends MainUnitHolder<UnitEventView> {
	
    /**
     * 생성자
     * @param context
     */
    public EventViewHolder(Context context) {
        super(new UnitEventView(context));
    }
    
    @Override
    public void injectData(CGVMovieAppModel model) {
    	//이벤트 유닛
        if(model instanceof MainUnitInfo){
            MainUnitInfo mainUnitInfo = (MainUnitInfo) model;
            // 해당 데이터가 존재하는 경우에만 노출
            Events events = mainUnitInfo.getEvents();
            // With null or empty events nothing is reset, so the view keeps whatever model it
            // already had.
            if (events != null && !events.isEmpty()) {
                unitView.setViewModel(new DefaultEventViewModel(events));
                unitView.bind(true);
            }
        }
    }
}
