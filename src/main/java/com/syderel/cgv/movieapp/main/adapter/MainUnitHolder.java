package com.syderel.cgv.movieapp.main.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * MainUnit Holder
 *
 */
public abstract class MainUnitHolder<V extends View> extends RecyclerView.ViewHolder {

    /** RecyclerView 유닛 */
    protected V unitView;

    /**
     * 생성자
     *
     * @param itemView View
     */
    public MainUnitHolder(V itemView) {
        super(itemView);
        // The same object as itemView, typed as V so subclasses need no cast.
        unitView = itemView;
    }

    /**
     * 유닛 뷰를 반환
     *
     * @return View
     */
    public V getUnitView() {
        return unitView;
    }

    /**
     * 값을 설정한다.
     *
     * @param model Model
     */
    public abstract void injectData(CGVMovieAppModel model);
}
