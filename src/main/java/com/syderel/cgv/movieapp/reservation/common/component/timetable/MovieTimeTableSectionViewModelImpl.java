/*
 * Supplies one movie's section of a theater timetable: the movie header data and one child item
 * per screen showing that movie. Both count and get ask the extractor for this movie's screens on
 * every call, so the list always reflects the extractor's current data. get builds a new item view
 * model each time and never caches it. getMovieRatingImage turns the movie's numeric rating code
 * into a rating badge drawable.
 */
package com.syderel.cgv.movieapp.reservation.common.component.timetable;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ArrayListViewModels;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.theaterschedule.MovieScreenTimeExtractor;

public class MovieTimeTableSectionViewModelImpl
        extends ArrayListViewModels<MovieTimeTableItemViewModel>
        implements TheaterSiteCardModel {

    private Movie movie;

    private MovieScreenTimeExtractor movieScreenTimeExtractor;

    public MovieTimeTableSectionViewModelImpl() {
    }

    public MovieTimeTableSectionViewModelImpl(Movie movie, MovieScreenTimeExtractor movieScreenTimeExtractor) {
        this.movie = movie;
        this.movieScreenTimeExtractor = movieScreenTimeExtractor;
    }

    @Override
    public int count() {
        // The screens lookup runs twice, once for the null check and once for the count; a null
        // result counts as 0 children.
        if (movieScreenTimeExtractor.getScreens(movie) != null) {
            return movieScreenTimeExtractor.getScreens(movie).count();
        }
        return 0;
    }

    @Override
    public MovieTimeTableItemViewModel get(int index) {
        // Each call builds a new item for the screen at this index. The item's movie is looked up
        // by the screen's group, movie and attribute codes, not taken from this section's movie.
        Screen screen = movieScreenTimeExtractor.getScreens(movie).get(index);
        return new MovieTimeTableItemViewModelImpl(
                movieScreenTimeExtractor.getMovie(screen.getMovieGroupCode(), screen.getMovieCode(), screen.getMovieAttributeCode()),
                screen, movieScreenTimeExtractor);
    }

    @Override
    public int getMovieRatingImage() {

        // Fallback badge, kept when the rating cannot be read.
        int image = R.drawable.type_none;

        try {
            // The same variable first holds the parsed rating code and is then replaced by a
            // drawable id; for example code "3" gives type_12. A null rating throws a
            // NullPointerException and a null or non-numeric code throws a NumberFormatException;
            // the catch turns either into type_none.
            image = Integer.parseInt(movie.getRating().code);

            switch (image) {
                case 1:
                    image = R.drawable.type_not;
                    break;
                case 2:
                    image = R.drawable.type_15;
                    break;
                case 3:
                    image = R.drawable.type_12;
                    break;
                case 4:
                    image = R.drawable.type_all;
                    break;
                // Code 99 and any code not listed get the empty badge.
                case 99:
                default:
                    image = R.drawable.type_none;
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            image = R.drawable.type_none;
        }

        return image;
    }

    /**
     * This getter and the ones below pass straight through to the movie given at construction.
     */
    @Override
    public String getMovieTitle() {
        return movie.getTitle();
    }

    @Override
    public String getMovieCode() {
        return movie.getCode();
    }

    @Override
    public String getPosterUrl() {
        return movie.getPoster();
    }

    @Override
    public MovieRating getMovieRating() {
        return movie.getRating();
    }

    @Override
    public String getMovieRatingName() {
        return movie.getRatingName();
    }

}
