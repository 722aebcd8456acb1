/*
 * Binds the movie chart unit of the main screen. The constructor creates the UnitMovieChartView
 * and, when a listener is supplied, forwards it so chart events reach the caller. injectData then
 * wraps the unit's movies in a DefaultMovieChartViewModel and binds the view.
 */
package com.syderel.cgv.movieapp.main.adapter;

import android.content.Context;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.main.MainMovies;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfo;
import com.syderel.cgv.movieapp.main.view.UnitMovieChartView;
import com.syderel.cgv.movieapp.main.viewmodel.DefaultMovieChartViewModel;

public class MovieChartViewHolder extends MainUnitHolder<UnitMovieChartView> {

    private UnitMovieChartView.OnMovieChartEventListener onMovieChartEventListener;

    public MovieChartViewHolder(Context context, UnitMovieChartView.OnMovieChartEventListener onMovieChartEventListener) {
        super(new UnitMovieChartView(context));

        this.onMovieChartEventListener = onMovieChartEventListener;

        // A null listener is not forwarded to the view.
        if (unitView != null && this.onMovieChartEventListener != null) {
            unitView.setOnMovieChartEventListener(this.onMovieChartEventListener);
        }
    }

    @Override
    public void injectData(CGVMovieAppModel unitInfo) {

        // Unlike the ad and recommendation holders, this holder passes the movies on with no null
        // or empty check, so bind runs for any MainUnitInfo.
        if (unitInfo instanceof MainUnitInfo) {
            MainMovies movies = ((MainUnitInfo) unitInfo).getMainMovies();

            unitView.setViewModel(new DefaultMovieChartViewModel(movies));
            unitView.bind(true);
        }
    }

}
