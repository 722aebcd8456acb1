/*
 * Asks the reserve service whether seats of a given rating can be taken. The URL is built from the
 * user id, the ssn value from CommonDatas, and the rating code and name given to the constructor.
 * The reply maps to CheckAbleSeatDTO.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.dto.reservation.CheckAbleSeatDTO;

public class CheckAbleSeatBackgroundWork extends HttpBackgroundWork<CheckAbleSeatDTO>
{
	private String ratingCode;
	private String ratingName;
  
	public CheckAbleSeatBackgroundWork(String ratingCode, String ratingName)
	{
		// Only the result class is passed up, with no param object.
		super(CheckAbleSeatDTO.class);
		this.ratingCode = ratingCode;
		this.ratingName = ratingName;
	}
	
	@Override
	protected String buildUrl()
	{
		return new HttpUrlBuilder.Builder("/ws3/reserve.asmx/CheckAbleSeat")
					.addValue("id", CommonDatas.getInstance().getUserId())
					.addValue("ssn", CommonDatas.getInstance().getUserSsnIpin())
					.addValue("ratingCd", ratingCode)
					.addValue("ratingNM", ratingName)
					.build();
	}
}
