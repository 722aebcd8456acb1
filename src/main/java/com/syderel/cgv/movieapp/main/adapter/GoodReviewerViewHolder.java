/*
 * Holder for the good-reviewer unit: it wraps a UnitGoodReviewerView and forwards a comment-update
 * listener to it when one is given. For a MainUnitInfo, it builds a DefaultGoodReviewerViewModel
 * from that info's GoodReviewer and binds it.
 */
package com.syderel.cgv.movieapp.main.adapter;

import android.content.Context;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.main.GoodReviewer;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfo;
import com.syderel.cgv.movieapp.main.view.UnitGoodReviewerView;
import com.syderel.cgv.movieapp.main.viewmodel.DefaultGoodReviewerViewModel;

/**
 * 정말 잘 봤어 유닛
 *
 */
public class GoodReviewerViewHolder extends MainUnitHolder<UnitGoodReviewerView>{

    /** 코멘트 업데이트 리스너 */
	private UnitGoodReviewerView.OnUpdateCommentListener onUpdateCommentListener;
	
    /**
     * 생성자
     * @param context
     */
    public GoodReviewerViewHolder(Context context, UnitGoodReviewerView.OnUpdateCommentListener onUpdateCommentlistener) {
        super(new UnitGoodReviewerView(context));
        onUpdateCommentListener = onUpdateCommentlistener;
        // A null listener is not forwarded to the view.
        if(unitView != null && onUpdateCommentListener != null){
            unitView.setOnUpdateCommentListener(onUpdateCommentListener);
        }
    }
    
    @Override
    public UnitGoodReviewerView getUnitView() {
    	return this.unitView;
    }
    
    @Override
    public void injectData(CGVMovieAppModel model) {
    	//정말 잘 봤어... 유닛
        if(model instanceof MainUnitInfo){
            MainUnitInfo mainUnitInfo = (MainUnitInfo) model;
            GoodReviewer goodReviewer = mainUnitInfo.getGoodReviewer();
            // Unlike the event and magazine holders, there is no null or empty check here. The
            // GoodReviewer is wrapped as is, and the view is bound whenever the model is a
            // MainUnitInfo.
            unitView.setViewModel(new DefaultGoodReviewerViewModel(goodReviewer));
            unitView.bind(true);
        }
    }
}
