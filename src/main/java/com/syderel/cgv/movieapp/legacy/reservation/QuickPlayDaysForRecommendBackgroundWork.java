/*
 * Loads play days for recommendation as QuickPlayDaysForRecommend, with the same MovieGroupCd and
 * movieAttrType parameters as the QuickPlayDays request.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.dto.reservation.QuickPlayDaysForRecommend;

@HttpUrlPath(path = "/ws3/reserve.asmx/QuickPlayDaysForRecommend")
public class QuickPlayDaysForRecommendBackgroundWork extends HttpBackgroundWork<QuickPlayDaysForRecommend>
{	
	private String movieGroupCd;
	private String movieAttrType;
	
	public QuickPlayDaysForRecommendBackgroundWork(String movieGroupCd, String movieAttrType, Object... params)
	{
		// params is an Object array here. With no extra arguments it is empty, not null, unlike
		// the null passed by the shorter constructors of the other requests.
		super(QuickPlayDaysForRecommend.class, params);
		this.movieGroupCd = movieGroupCd;
		this.movieAttrType = movieAttrType;
	}
	
	@Override
	protected void preHttpTransaction()
	{
		addMemberParam();
		addEncodingParam("MovieGroupCd", movieGroupCd);
		addEncodingParam("movieAttrType", movieAttrType);
	}
}
