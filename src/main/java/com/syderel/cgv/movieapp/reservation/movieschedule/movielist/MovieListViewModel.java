/*
 * List view model type whose items are movie row view models.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface MovieListViewModel extends ViewModels<MovieListItemViewModel>{

}
