/*
 * Loads all movies with type and poster data as ListAllMovieWithTypeAndPoster. preHttpTransaction
 * adds member parameters, a movieType, and the filter's selected attribute code. The movieType
 * comes from the explicit string when set, or else from the MovieFilter's code.
 */
package com.syderel.cgv.movieapp.legacy.reservation;

import android.text.TextUtils;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.domain.reservation.MovieFilter;
import com.syderel.cgv.movieapp.dto.reservation.ListAllMovieWithTypeAndPoster;

@HttpUrlPath(path = "/ws3/reserve.asmx/ListAllMovieWithTypeAndPoster")
public class ListAllMovieWithTypeAndPosterBackgroundWork extends HttpBackgroundWork<ListAllMovieWithTypeAndPoster>
{	
	private MovieFilter movieFilter;
	private String movieType;
	
	public ListAllMovieWithTypeAndPosterBackgroundWork(MovieFilter movieFilter)
	{
		// An empty movieType makes preHttpTransaction fall back to the filter's code.
		this(movieFilter, "", null);
	}
	
	public ListAllMovieWithTypeAndPosterBackgroundWork(MovieFilter movieFilter, String movieType)
	{
		this(movieFilter, movieType, null);
	}
	
	public ListAllMovieWithTypeAndPosterBackgroundWork(MovieFilter movieFilter, String movieType, Object params)
	{
		super(ListAllMovieWithTypeAndPoster.class, params);
		this.movieFilter = movieFilter;
		this.movieType = movieType;
	}
	
	@Override
	protected void preHttpTransaction()
	{
		addMemberParam();
		
		// TextUtils.isEmpty treats null and an empty string alike, so either one selects the
		// filter code, while any non-empty movieType overrides it.
		if (TextUtils.isEmpty(movieType))
		{
			addEncodingParam("movieType", movieFilter.getCode());
		}
		else
		{
			addEncodingParam("movieType", movieType);
		}
		
		// The attribute code always comes from the filter, so movieFilter is read on both
		// branches.
		addEncodingParam("movieAttrType", movieFilter.getSelectedMovieAttribute().getCode());
	}
}
