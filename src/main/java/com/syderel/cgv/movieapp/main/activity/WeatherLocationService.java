package com.syderel.cgv.movieapp.main.activity;

import android.content.Context;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.domain.reservation.LocationService;

/**
 * 날씨추천 서비스
 * 
 */
public class WeatherLocationService extends LocationService {

    /**
     * 생성자
     * @param context
     */
    public WeatherLocationService(Context context) {
        super(context);
    }

    /**
     * 동의서 확인
     * @return TRUE if 동의함
     */
    public boolean isAgreedWeather() {
        // Only reads the stored agreement flag; no location is queried.
        return CommonDatas.getInstance().getWeatherAgreementStatus();
    }
    
    /**
     * GPS 사용가능 여부
     * @return TRUE if 사용가능
     */
    @Override
    public boolean isAvailableGPS() {
    	// Depends on nothing but whether device GPS is switched on.
    	return isOnDeviceGPS();
    }
}
