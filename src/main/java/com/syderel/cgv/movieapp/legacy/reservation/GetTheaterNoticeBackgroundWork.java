/*
 * Fetches a theater's notice as a GetTheaterNoticeDTO, adding the theater code as the theaterCd
 * parameter in preHttpTransaction.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.dto.reservation.GetTheaterNoticeDTO;

@HttpUrlPath(path = "/ws3/theater.asmx/GetTheaterNotice")
public class GetTheaterNoticeBackgroundWork extends HttpBackgroundWork<GetTheaterNoticeDTO>
{
	private String theaterCode;
	
	public GetTheaterNoticeBackgroundWork(String theaterCode)
	{
		// The one-argument form passes a null params object.
		this(theaterCode, null);
	}
	
	public GetTheaterNoticeBackgroundWork(String theaterCode, Object params)
	{
		super(GetTheaterNoticeDTO.class, params);
		this.theaterCode = theaterCode;
	}
	
	@Override
	protected void preHttpTransaction()
	{
		// The superclass step runs first, then the single theaterCd parameter is added.
		super.preHttpTransaction();
		
		addEncodingParam("theaterCd", theaterCode);
	}
}
