/*
 * A marker type for the list header's view model, which declares no methods of its own.
 */
package com.syderel.cgv.movieapp.movielog.watchmovie;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface WatchMovieListHeaderViewModel extends ViewModel {
}
