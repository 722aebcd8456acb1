/*
 * Contract exposing a weather recommendation as three domain parts: notice info, location info and
 * weather info. They are returned as domain types rather than as flattened view fields.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.main.WeatherRecommendLocationInfo;
import com.syderel.cgv.movieapp.domain.main.WeatherRecommendNoticeInfo;
import com.syderel.cgv.movieapp.domain.main.WeatherRecommendWeatherInfo;

public interface WeatherRecommendViewModel extends ViewModel {
    WeatherRecommendNoticeInfo getWeatherRecommendNoticeInfo();
    WeatherRecommendLocationInfo getWeatherRecommendLocationInfo();
    WeatherRecommendWeatherInfo getWeatherRecommendWeatherInfo();
}
