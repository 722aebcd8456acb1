/*
 * Loads the play schedule of one theater for a chosen date as ListPlayScheduleDTO. buildUrl builds
 * the URL from the user id, the ssn value from CommonDatas, the date as PlayYMD and the theater
 * code. onInitHttpTransaction sets a schedule-specific empty-data result code on the executor.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.ResultCodes;
import com.syderel.cgv.movieapp.dto.reservation.ListPlayScheduleDTO;

public class ListPlayScheduleLoadBackgroundWork extends HttpBackgroundWork<ListPlayScheduleDTO>
{
	private String selectedDate;
	private String theaterCode;
	
	public ListPlayScheduleLoadBackgroundWork(String selectedDate, String theaterCode)
	{
		this(selectedDate, theaterCode, null);
	}
	
	public ListPlayScheduleLoadBackgroundWork(String selectedDate, String theaterCode, Object param)
	{
		super(ListPlayScheduleDTO.class, param);
		this.selectedDate = selectedDate;
		this.theaterCode = theaterCode;
	}
	
	@Override
	protected String buildUrl()
	{
		return new HttpUrlBuilder.Builder("/ws3/reserve.asmx/ListPlaySchedule")
					.addValue("id", CommonDatas.getInstance().getUserId())
					.addValue("ssn", CommonDatas.getInstance().getUserSsnIpin())
					.addValue("PlayYMD", selectedDate)
					.addValue("theaterCd", theaterCode)
					.build();
	}
	
	@Override
	protected void onInitHttpTransaction(HttpTransactionExecutor httpTransactionExecutor)
	{
		// Runs after the superclass hook, so EMPTY_DATA_RESERVATION_SCHEDULE is the value left set
		// when this method returns, whatever that hook assigned.
		super.onInitHttpTransaction(httpTransactionExecutor);
		
		httpTransactionExecutor.setResultCode(ResultCodes.EMPTY_DATA_RESERVATION_SCHEDULE);
	}
}
