/*
 * Loads the theater list as ListTheaterDTO. buildUrl builds the URL from the user id and the ssn
 * value, both read from CommonDatas each time it runs. The no-argument constructor passes a null
 * param.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.dto.reservation.ListTheaterDTO;

public class ListTheaterLoadBackgroundWork extends HttpBackgroundWork<ListTheaterDTO>
{
	public ListTheaterLoadBackgroundWork()
	{
		this(null);
	}
	
	public ListTheaterLoadBackgroundWork(Object param)
	{
		super(ListTheaterDTO.class, param);
	}
	
	@Override
	protected String buildUrl()
	{
		return new HttpUrlBuilder.Builder("/ws3/theater.asmx/ListTheater")
					.addValue("id", CommonDatas.getInstance().getUserId())
					.addValue("ssn", CommonDatas.getInstance().getUserSsnIpin())
					.build();
	}
}
