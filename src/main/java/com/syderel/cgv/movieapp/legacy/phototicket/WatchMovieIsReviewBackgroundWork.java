/*
 * Checks whether the user has left a review point for a watched movie. It runs as a Callable that
 * returns the same WatchMovie it was given. The request goes to IsReviewPoint with the user id and
 * the movie's index, and the reply is parsed as IsReviewMovie.
 */
package com.syderel.cgv.movieapp.legacy.phototicket;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.domain.movielog.WatchMovie;
import com.syderel.cgv.movieapp.dto.movielog.IsReviewMovie;

import java.util.concurrent.Callable;

public class WatchMovieIsReviewBackgroundWork implements Callable<WatchMovie>
{
	private WatchMovie watchMovie;
	
	public WatchMovieIsReviewBackgroundWork(WatchMovie watchMovie)
	{
		this.watchMovie = watchMovie;
	}

	@Override
	public WatchMovie call() throws Exception 
	{
		HttpTransactionExecutor httpTransactionExecutor = new HttpTransactionExecutor(getUrl(), HttpTransactionRequest.ContentType.XML);
		httpTransactionExecutor.setExistHttpHeader(true);
		httpTransactionExecutor.execute(IsReviewMovie.class);
		
		// Reached only if execute does not throw; any exception from it propagates out of call.
		return watchMovie;
	}
	
	private String getUrl()
	{
		return new HttpUrlBuilder.Builder("/ws3/movieLog.asmx/IsReviewPoint")
				.addValue("id", CommonDatas.getInstance().getUserId())
				.addValue("movieIdx", watchMovie.getMovieidx())
				.build();
	}
}
