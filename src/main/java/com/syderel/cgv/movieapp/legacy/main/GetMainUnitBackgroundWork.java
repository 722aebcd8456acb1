/*
 * Prepares the form body for the GetAppMain request by combining the signed-in user's details from
 * the CommonDatas singleton with location data fixed at construction. The constructor turns the
 * two consent flags and an optional Location into four strings. buildBodyParams adds these after
 * the user fields. The user data therefore reflects the singleton when the body is built, not when
 * the object was created.
 */
package com.syderel.cgv.movieapp.legacy.main;

import android.location.Location;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.main.AppMainDTO;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/movie.asmx/GetAppMain")
public class GetMainUnitBackgroundWork extends HttpBackgroundWork<AppMainDTO> {
    public GetMainUnitBackgroundWork(Location location, boolean isGPSAgree, boolean isDeviceAgree) {
        super(AppMainDTO.class, null);
        // Coordinates are kept only when both flags are true and a location exists; for example,
        // isGPSAgree true with isDeviceAgree false gives empty latitude and longitude, locationYN
        // Y and GPSYN N.
        if (isGPSAgree && isDeviceAgree) {
            if (location != null) {
                // String.valueOf on the double yields text such as 37.5, which is sent as it is.
                mLatitude = StringUtil.NullOrEmptyToString(String.valueOf(location.getLatitude()), "");
                mLongitude = StringUtil.NullOrEmptyToString(String.valueOf(location.getLongitude()), "");
            } else {
                mLatitude = "";
                mLongitude = "";
            }
            mLocationAgree = "Y";
            mDeviceGPSOn = "Y";
        } else {
            mLatitude = "";
            mLongitude = "";
            if (isGPSAgree) mLocationAgree = "Y";
            else mLocationAgree = "N";

            if (isDeviceAgree) mDeviceGPSOn = "Y";
            else mDeviceGPSOn = "N";
        }
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        MultiValueMap<String, String> paramsMap = new LinkedMultiValueMap<>();
        paramsMap.add("id", CommonDatas.getInstance().getUserId());
        paramsMap.add("ssn", CommonDatas.getInstance().getUserSsnIpin());
        paramsMap.add("UserName", StringUtil.NullOrEmptyToString(CommonDatas.getInstance().getUserName(), ""));
        paramsMap.add("UserNickName", StringUtil.NullOrEmptyToString(CommonDatas.getInstance().getUserProfileNM(), ""));
        paramsMap.add("latitude", StringUtil.NullOrEmptyToString(mLatitude, ""));
        paramsMap.add("longitude", StringUtil.NullOrEmptyToString(mLongitude, ""));
        paramsMap.add("locationYN", StringUtil.NullOrEmptyToString(mLocationAgree, ""));
        paramsMap.add("GPSYN", StringUtil.NullOrEmptyToString(mDeviceGPSOn, ""));

        return paramsMap;
    }

    /**
     * Set once by the constructor and left empty whenever coordinates are not sent.
     */
    private String mLatitude;
    private String mLongitude;
    private String mLocationAgree;
    private String mDeviceGPSOn;

}
