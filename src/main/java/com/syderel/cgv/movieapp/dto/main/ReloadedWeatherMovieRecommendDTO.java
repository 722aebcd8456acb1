/*
 * Wraps a RESULT response: a result code and message, plus an optional nested unit parsed as
 * WeatherMovieRecommendDTO. Unknown children of RESULT are ignored.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class ReloadedWeatherMovieRecommendDTO implements Serializable {
	/**
	 * This annotation has no required=false, so the default is required. A RESULT without
	 * RESULT_CD makes Simple XML throw instead of leaving null. RESULT_MSG below follows the same
	 * rule.
	 */
	@Element(name = "RESULT_CD")
	private String resultCode;	
	
	@Element(name = "RESULT_MSG")
	private String resultMessage;
	   	   
	/**
	 * This element is optional. When WEATHER_MOVIE_RECOMMEND_UNIT is absent, the field stays null
	 * and the getter returns null.
	 */
	@Element(name = "WEATHER_MOVIE_RECOMMEND_UNIT", required = false, type = WeatherMovieRecommendDTO.class)
	private WeatherMovieRecommendDTO weatherMovieRecommendDTO;


	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public WeatherMovieRecommendDTO getWeatherMovieRecommendDTO() {
		return weatherMovieRecommendDTO;
	}

	public void setWeatherMovieRecommendDTO(
			WeatherMovieRecommendDTO weatherMovieRecommendDTO) {
		this.weatherMovieRecommendDTO = weatherMovieRecommendDTO;
	}

	@Override
	public String toString() {
		// String concatenation writes "null" for any unset field and calls the nested object's
		// toString when it is present.
		return "ReloadedWeatherMovieRecommendDTO [resultCode=" + resultCode
				+ ", resultMessage=" + resultMessage
				+ ", weatherMovieRecommendDTO=" + weatherMovieRecommendDTO
				+ "]";
	}
	

}
