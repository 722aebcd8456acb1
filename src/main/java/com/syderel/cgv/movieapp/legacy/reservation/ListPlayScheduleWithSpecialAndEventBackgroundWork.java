/*
 * Loads a theater's play schedule, including special and event screenings, as
 * ListPlaySchduleWithSpecialAndEventDTO. preHttpTransaction adds member parameters, then
 * TheaterCd, screenRatingCd and playYMD. onInitHttpTransaction sets the same empty-data result
 * code used by the plain schedule request.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.ResultCodes;
import com.syderel.cgv.movieapp.dto.reservation.ListPlaySchduleWithSpecialAndEventDTO;

@HttpUrlPath(path = "/ws3/reserve.asmx/ListPlayScheduleWithSpecialAndEvent")
public class ListPlayScheduleWithSpecialAndEventBackgroundWork extends HttpBackgroundWork<ListPlaySchduleWithSpecialAndEventDTO>
{	
	private String theaterCode;
	private String screenRatingCode;
	private String playDate;
	
	public ListPlayScheduleWithSpecialAndEventBackgroundWork(String theaterCode, String screenRatingCode, String playDate)
	{
		this(theaterCode, screenRatingCode, playDate, null);
	}
	
	public ListPlayScheduleWithSpecialAndEventBackgroundWork(String theaterCode, String screenRatingCode, String playDate, Object param)
	{
		super(ListPlaySchduleWithSpecialAndEventDTO.class, param);
		this.theaterCode = theaterCode;
		this.screenRatingCode = screenRatingCode;
		this.playDate = playDate;
	}
	
	@Override
	protected void preHttpTransaction()
	{
		// Parameters are added in this order after the member parameters; the superclass's
		// preHttpTransaction is not called.
		addMemberParam();
		addEncodingParam("TheaterCd", theaterCode);
		addEncodingParam("screenRatingCd", screenRatingCode);
		addEncodingParam("playYMD", playDate);
	}
	
	@Override
	protected void onInitHttpTransaction(HttpTransactionExecutor httpTransactionExecutor)
	{
		super.onInitHttpTransaction(httpTransactionExecutor);
		
		// Set after the superclass hook, so this result code is the one left on the executor.
		httpTransactionExecutor.setResultCode(ResultCodes.EMPTY_DATA_RESERVATION_SCHEDULE);
	}
}
