/*
 * Loads the quick play schedule for one movie group, attribute type, date, theater and screen
 * rating as QuickPlaySchedule. The five constructor strings are stored and sent in
 * preHttpTransaction after the member parameters, each under its own parameter name.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.dto.reservation.QuickPlaySchedule;

@HttpUrlPath(path = "/ws3/reserve.asmx/QuickPlayScheduleScreenRating")
public class QuickPlayScheduleScreenRatingBackgroundWork extends HttpBackgroundWork<QuickPlaySchedule>
{
	private String movieGroupCd;
	private String movieAttrType;
	private String playYMD;
	/**
	 * Holds the theaterCd constructor argument and is sent as the theaterCd parameter.
	 */
	private String theateCd;
	private String screenRatingCd;
	
	public QuickPlayScheduleScreenRatingBackgroundWork(String movieGroupCd, String movieAttrType, String playYMD, String theaterCd, String screenRatingCd)
	{
		// Passes a null params object to the full constructor.
		this(movieGroupCd, movieAttrType, playYMD, theaterCd, screenRatingCd, null);
	}
	
	public QuickPlayScheduleScreenRatingBackgroundWork(String movieGroupCd, String movieAttrType, String playYMD, String theaterCd, String screenRatingCd, Object params)
	{
		super(QuickPlaySchedule.class, params);
		this.movieGroupCd = movieGroupCd;
		this.movieAttrType = movieAttrType;
		this.playYMD = playYMD;
		this.theateCd = theaterCd;
		this.screenRatingCd = screenRatingCd;
	}
	
	@Override
	protected void preHttpTransaction()
	{
		// The superclass's preHttpTransaction is not called here.
		addMemberParam();
		addEncodingParam("MovieGroupCd", movieGroupCd);
		addEncodingParam("movieAttrType", movieAttrType);
		addEncodingParam("PlayYMD", playYMD);
		addEncodingParam("theaterCd", theateCd);
		addEncodingParam("ScreenRatingCd", screenRatingCd);
	}
}
