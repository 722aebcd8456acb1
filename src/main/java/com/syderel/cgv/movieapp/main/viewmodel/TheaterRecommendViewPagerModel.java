/*
 * A list of TheaterRecommendViewModel items, plus the section's native flag, unit title and load
 * URL.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface TheaterRecommendViewPagerModel extends ViewModels<TheaterRecommendViewModel>
{
    boolean isNative();
    String getUnitTitle();
    String getLoadUrl();
}
