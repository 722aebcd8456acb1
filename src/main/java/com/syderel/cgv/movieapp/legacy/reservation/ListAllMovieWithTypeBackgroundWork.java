/*
 * Loads all movies of a filtered type as ListAllMovieWithType. preHttpTransaction adds member
 * parameters, then the MovieFilter's code as movieType and its selected attribute code as
 * movieAttrType.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.domain.reservation.MovieFilter;
import com.syderel.cgv.movieapp.dto.reservation.ListAllMovieWithType;

@HttpUrlPath(path = "/ws3/reserve.asmx/ListAllMovieWithType")
public class ListAllMovieWithTypeBackgroundWork extends HttpBackgroundWork<ListAllMovieWithType>
{
	private MovieFilter movieFilter;
	
	public ListAllMovieWithTypeBackgroundWork(MovieFilter movieFilter)
	{
		this(movieFilter, null);
	}
	
	public ListAllMovieWithTypeBackgroundWork(MovieFilter movieFilter, Object params)
	{
		super(ListAllMovieWithType.class, params);
		this.movieFilter = movieFilter;
	}
	
	@Override
	protected void preHttpTransaction()
	{
		// The superclass's preHttpTransaction is not called here; only these three additions are
		// made by this override.
		addMemberParam();
		addEncodingParam("movieType", movieFilter.getCode());
		addEncodingParam("movieAttrType", movieFilter.getSelectedMovieAttribute().getCode());
	}
}
