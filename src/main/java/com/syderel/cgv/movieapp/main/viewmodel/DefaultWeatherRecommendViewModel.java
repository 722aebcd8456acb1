/*
 * Exposes the notice, location and weather parts of one WeatherMovieRecommend. Each is handed back
 * as the domain object its getter returns, without being turned into view fields.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.domain.main.WeatherMovieRecommend;
import com.syderel.cgv.movieapp.domain.main.WeatherRecommendLocationInfo;
import com.syderel.cgv.movieapp.domain.main.WeatherRecommendNoticeInfo;
import com.syderel.cgv.movieapp.domain.main.WeatherRecommendWeatherInfo;

public class DefaultWeatherRecommendViewModel implements WeatherRecommendViewModel {


    /**
     * The single source for all three getters. Each call reads it again, so nothing is cached in
     * this class.
     */
    private WeatherMovieRecommend weatherMovieRecommend;

    public DefaultWeatherRecommendViewModel(WeatherMovieRecommend weatherMovieRecommend)
    {
        this.weatherMovieRecommend = weatherMovieRecommend;
    }

    /**
     * Returns whatever getNoticeInfo supplies, null included.
     */
    @Override
    public WeatherRecommendNoticeInfo getWeatherRecommendNoticeInfo() {
        return weatherMovieRecommend.getNoticeInfo();
    }

    @Override
    public WeatherRecommendLocationInfo getWeatherRecommendLocationInfo() {
        return weatherMovieRecommend.getLocationInfo();
    }

    @Override
    public WeatherRecommendWeatherInfo getWeatherRecommendWeatherInfo() {
        return weatherMovieRecommend.getWeatherInfo();
    }
}
