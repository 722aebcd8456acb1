/*
 * Holder for the magazine unit: it wraps a UnitMagazineView. For a MainUnitInfo carrying a
 * non-empty Magazines list, it sets a DefaultMagazineListViewModel and binds the view. Other
 * models, or a null or empty list, leave the view as it was.
 */
package com.syderel.cgv.movieapp.main.adapter;

import android.content.Context;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.main.Magazines;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfo;
import com.syderel.cgv.movieapp.main.view.UnitMagazineView;
import com.syderel.cgv.movieapp.main.viewmodel.DefaultMagazineListViewModel;

/**
 * 매거진 유닛
 *
 */
public class MagazineViewHolder extends MainUnitHolder<UnitMagazineView>{
	
    /**
     * 생성자
     * @param context
     */
    public MagazineViewHolder(Context context) {
        super(new UnitMagazineView(context));
    }
    
    @Override
    public UnitMagazineView getUnitView() {
    	return this.unitView;
    }
    
    @Override
    public void injectData(CGVMovieAppModel model) {
    	//매거진 유닛
        if(model instanceof MainUnitInfo){
            // Any model that is not a MainUnitInfo is ignored without error.
            MainUnitInfo mainUnitInfo = (MainUnitInfo) model;
            // 해당 데이터가 존재하는 경우에만 노출
            Magazines magazines = mainUnitInfo.getMagazines();
            if (magazines != null && !magazines.isEmpty()) {
                unitView.setViewModel(new DefaultMagazineListViewModel(magazines));
                unitView.bind(true);
            }
        }
    }
}
