/*
 * Loads the play days for a movie group and attribute type as QuickPlayDays. It sends member
 * parameters, then MovieGroupCd and movieAttrType from the constructor arguments.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.dto.reservation.QuickPlayDays;

@HttpUrlPath(path = "/ws3/reserve.asmx/QuickPlayDays")
public class QuickPlayDaysBackgroundWork extends HttpBackgroundWork<QuickPlayDays>
{	
	private String movieGroupCd;
	private String movieAttrType;
	
	public QuickPlayDaysBackgroundWork(String movieGroupCd, String movieAttrType)
	{
		this(movieGroupCd, movieAttrType, null);
	}
	
	public QuickPlayDaysBackgroundWork(String movieGroupCd, String movieAttrType, Object params)
	{
		super(QuickPlayDays.class, params);
		this.movieGroupCd = movieGroupCd;
		this.movieAttrType = movieAttrType;
	}
	
	@Override
	protected void preHttpTransaction()
	{
		// No superclass preHttpTransaction call is made, so only these additions come from this
		// override.
		addMemberParam();
		addEncodingParam("MovieGroupCd", movieGroupCd);
		addEncodingParam("movieAttrType", movieAttrType);
	}
}
