/*
 * Binds the movie recommendation unit of the main screen. Given a MainUnitInfo holding a non-empty
 * MovieRecommends, it wraps the list in a DefaultMovieRecommendListViewModel and binds the
 * UnitMovieRecommendView created in the constructor.
 */
package com.syderel.cgv.movieapp.main.adapter;

import android.content.Context;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfo;
import com.syderel.cgv.movieapp.domain.main.MovieRecommends;
import com.syderel.cgv.movieapp.main.view.UnitMovieRecommendView;
import com.syderel.cgv.movieapp.main.viewmodel.DefaultMovieRecommendListViewModel;

public class MovieRecommendViewHolder extends MainUnitHolder<UnitMovieRecommendView> {

    public MovieRecommendViewHolder(Context context) {
        super(new UnitMovieRecommendView(context));
    }

    @Override
    public void injectData(CGVMovieAppModel unitInfo) {

        if (unitInfo instanceof MainUnitInfo) {
            MovieRecommends movieRecommends = ((MainUnitInfo) unitInfo).getMovieRecommends();
            // A null or empty recommendation list sets no view-model and skips bind, as do model
            // types other than MainUnitInfo.
            if (movieRecommends != null && !movieRecommends.isEmpty()) {
                unitView.setViewModel(new DefaultMovieRecommendListViewModel(movieRecommends));
                unitView.bind(true);
            }
        }
    }

}
