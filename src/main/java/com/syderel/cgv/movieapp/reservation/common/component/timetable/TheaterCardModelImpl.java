/*
 * Top-level model for the theater timetable: one section per movie in the extractor's movie group.
 * get builds a new section model on each call. getItemCount and getItemViewModel both go through
 * get, so each child lookup first builds a section and then an item.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.reservation.theaterschedule.MovieScreenTimeExtractor;

public class TheaterCardModelImpl extends ArrayListViewModels<TheaterSiteCardModel>
        implements MovieTimeTableViewModel {

    private Movies movies;

    private MovieScreenTimeExtractor movieScreenTimeExtractor;

    public TheaterCardModelImpl(MovieScreenTimeExtractor movieScreenTimeExtractor) {
        this.movieScreenTimeExtractor = movieScreenTimeExtractor;
        // The movie group is fetched once here; count and get use this reference from then on.
        this.movies = movieScreenTimeExtractor.getMovieGroup();
    }

    @Override
    public TheaterSiteCardModel get(int position) {
        return new MovieTimeTableSectionViewModelImpl(movies.get(position), movieScreenTimeExtractor);
    }

    @Override
    public int count() {
        return movies.count();
    }

    @Override
    public int getItemCount(int position) {
        // Builds a section just to ask it for its screen count.
        return get(position).count();
    }

    @Override
    public MovieTimeTableItemViewModel getItemViewModel(int groupPosition, int childPosition) {
        // Builds the section, then the item for that child.
        return get(groupPosition).get(childPosition);
    }

}
