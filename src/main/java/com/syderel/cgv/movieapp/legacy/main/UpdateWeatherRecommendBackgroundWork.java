/*
 * Requests a weather-based movie recommendation from GetWeatherRecommend, sending the user id plus
 * location and consent fields. The constructor applies the same consent rules as
 * GetMainUnitBackgroundWork, fixing latitude, longitude and two Y/N flags. buildBodyParams adds
 * them after the id taken from CommonDatas at build time. Unlike that request, no ssn or name
 * fields are sent.
 */
package com.syderel.cgv.movieapp.legacy.main;

import android.location.Location;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.main.ReloadedWeatherMovieRecommendDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/movie.asmx/GetWeatherRecommend")
public class UpdateWeatherRecommendBackgroundWork
        extends HttpBackgroundWork<ReloadedWeatherMovieRecommendDTO> {
    public UpdateWeatherRecommendBackgroundWork(Location location, boolean isGpsAgree, boolean isDeviceAgree) {
        super(ReloadedWeatherMovieRecommendDTO.class, null);
        // With both flags true and a null location, the coordinates are empty but the body still
        // reports both flags as Y.
        if (isGpsAgree && isDeviceAgree) {
            if (location != null) {
                mLatitude = StringUtil.NullOrEmptyToString(String.valueOf(location.getLatitude()), "");
                mLongitude = StringUtil.NullOrEmptyToString(String.valueOf(location.getLongitude()), "");
            } else {
                mLatitude = "";
                mLongitude = "";
            }
            mLocationAgree = "Y";
            mDeviceGPSOn = "Y";
        } else {
            // Any missing consent clears the coordinates, and each flag then reflects only its own
            // argument.
            mLatitude = "";
            mLongitude = "";
            if (isGpsAgree) mLocationAgree = "Y";
            else mLocationAgree = "N";
            if (isDeviceAgree) mDeviceGPSOn = "Y";
            else mDeviceGPSOn = "N";
        }

    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> paramsMap = new LinkedMultiValueMap<>();
        paramsMap.add("id", CommonDatas.getInstance().getUserId());
        paramsMap.add("latitude", StringUtil.NullOrEmptyToString(mLatitude, ""));
        paramsMap.add("longitude", StringUtil.NullOrEmptyToString(mLongitude, ""));
        paramsMap.add("locationYN", StringUtil.NullOrEmptyToString(mLocationAgree, ""));
        paramsMap.add("GPSYN", StringUtil.NullOrEmptyToString(mDeviceGPSOn, ""));

        return paramsMap;
    }

    private String mLatitude;
    private String mLongitude;
    private String mLocationAgree;
    private String mDeviceGPSOn;
}
