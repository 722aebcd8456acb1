/*
 * Read-only data for one watched-movie row, read by the item view's bind; setModel fills it from a
 * model of any type, left to implementations.
 */
package com.syderel.cgv.movieapp.movielog.watchmovie;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.dto.movielog.EggType;

public interface WatchMovieListItemViewModel extends ViewModel {
    String getPosterUrl();
    String getMovieTitleKor();
    String getMovieTitleEng();
    String getPlayDateText();
    String getTheaterNameAndViewerCount();

    EggType getEggType();
    boolean isExistMovieDiary();
    boolean isExistPhotoTicket();

    boolean isOfflineTicket();
    String getOfflineTicketText();
    <T> void setModel(T model);
}
