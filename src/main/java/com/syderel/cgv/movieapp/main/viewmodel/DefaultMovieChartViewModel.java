/*
 * Keeps three movie lists from MainMovies plus a current chart type that selects which list size()
 * and getMovie read. The list index is curMovieChart.code, so each type's code must match the
 * order the constructor adds the lists: chart movies, art-house movies, then next movies. The
 * model also carries the unit order and a settable update-wish flag.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.domain.main.MainMovies;
import com.syderel.cgv.movieapp.domain.main.MovieChartType;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Movies;

import java.util.ArrayList;

public class DefaultMovieChartViewModel implements MovieChartViewModel {

    private MovieChartType curMovieChart = MovieChartType.TYPE_MOVIE_CHART;
    private ArrayList<Movies> datas = new ArrayList<Movies>();
    /**
     * Stays -1 until the constructor copies the order from MainMovies.
     */
    private int unitOrder = -1;
    private boolean updateWish = false;



    public DefaultMovieChartViewModel(MainMovies mainMovies) {

        datas.clear();

        datas.add(mainMovies.getChartMovies());
        datas.add(mainMovies.getArtHouseMovies());
        datas.add(mainMovies.getNextMovies());

        unitOrder = mainMovies.getOrder();
        updateWish = mainMovies.getUpdateWish();
    }


    @Override
    public int getCurChartTap() {
        return curMovieChart.code;
    }

    @Override
    public void setCurChartType(MovieChartType chartType) {
        curMovieChart = chartType;
    }

    @Override
    public int size() {
        if(datas == null || datas.size() == 0)
            return 0;

        return datas.get(curMovieChart.code).count();
    }

    /**
     * Reads a list by explicit index, ignoring the current chart type, so tap must be 0, 1 or 2.
     */
    @Override
    public int size(int tap) {
        if(datas == null || datas.size() == 0)
            return 0;

        return datas.get(tap).count();
    }

    @Override
    public Movie getMovie(int pos) {
        // Unlike size(), this has no empty check, so pos must be below size() for the current
        // chart.
        return datas.get(curMovieChart.code).get(pos);
    }


    @Override
    public int getUnitOrder() {
        return unitOrder;
    }

    @Override
    public boolean getUpdateWish() {
        return updateWish;
    }

    @Override
    public void setUpdateWish(boolean updateWish) {
        this.updateWish = updateWish;
    }

}
