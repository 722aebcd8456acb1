/*
 * A list of MovieRecommendViewModel items, plus the section's native flag, unit title and load
 * URL.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface MovieRecommendListViewModel extends ViewModels<MovieRecommendViewModel> {

    boolean isNative();
    String getUnitTitle();
    String getLoadUrl();


}
