/*
 * Sends the device location with the user's id and ssn to GetNearTheaterSuggestedSchedule.
 * HttpBackgroundWork parses the suggested schedule into GetNearRecommendSchedule.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import android.location.Location;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.reservation.GetNearRecommendSchedule;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/reserve.asmx/GetNearTheaterSuggestedSchedule")
public class GetNearRecommendScheduleBackgroundWork extends HttpBackgroundWork<GetNearRecommendSchedule> {

	/**
	 * Held by reference and must not be null; its coordinates are read only when the body is
	 * built, not at construction.
	 */
	private Location location;

	public GetNearRecommendScheduleBackgroundWork(Location currentLocation){
		this(currentLocation,null);
	}

	public GetNearRecommendScheduleBackgroundWork(Location currentLocation,Object params) {
		super(GetNearRecommendSchedule.class, params);
		this.location = currentLocation;
	}

	@Override
	protected MultiValueMap<String, String> buildBodyParams() {
		MultiValueMap<String, String> map = new LinkedMultiValueMap<>();

		map.add("ssn",StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()),""));
		map.add("UserId",CommonDatas.getInstance().getId());
		// Coordinates are decimal degrees written with String.valueOf(double), so a latitude of
		// 37.5665 is sent as "37.5665".
		map.add("Latitude",String.valueOf(location.getLatitude()));
		map.add("Longitude",String.valueOf(location.getLongitude()));
		return map;
	}

}
