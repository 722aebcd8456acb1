/*
 * Groups the photo page models for one diary entry; the pager adapter reads its count and items by
 * position.
 */
package com.syderel.cgv.movieapp.movielog.moviediary;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface MovieDiaryPhotoViewPagerModel extends ViewModels<MovieDiaryPhotoViewModel> {
}
