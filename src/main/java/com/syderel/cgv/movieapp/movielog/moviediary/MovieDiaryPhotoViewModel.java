/*
 * Describes one photo page: the image path to load, and whether it is a trailer, which controls
 * the play button.
 */
package com.syderel.cgv.movieapp.movielog.moviediary;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;

public interface MovieDiaryPhotoViewModel extends ViewModel {
    boolean isMovieTrailer();
    String getImagePath();
}
