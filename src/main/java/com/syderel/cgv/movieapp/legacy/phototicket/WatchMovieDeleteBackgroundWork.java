/*
 * Deletes one watched-movie record by posting the user id, the record's idx as seq, and its movie
 * idx to DelWatchMovie. The reply is parsed as DeleteWatchMovie and not read. call returns the
 * WatchMovie passed to the constructor, unchanged, once execute returns.
 */
package com.syderel.cgv.movieapp.legacy.phototicket;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.movielog.WatchMovie;
import com.syderel.cgv.movieapp.dto.movielog.DeleteWatchMovie;

import java.util.concurrent.Callable;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class WatchMovieDeleteBackgroundWork implements Callable<WatchMovie>
{

    /************************************************************************************************/
    /* Variables
     /***********************************************************************************************/
    private WatchMovie watchMovie;

    /************************************************************************************************/
    /* Constructor
     /***********************************************************************************************/
    public WatchMovieDeleteBackgroundWork(WatchMovie watchMovie)
    {

        // Only stored here; getBody reads it when call runs, so it must be non-null by then.
        this.watchMovie = watchMovie;

    }

    @Override
    public WatchMovie call() throws Exception
    {

        HttpTransactionExecutor executor = new HttpTransactionExecutor(HttpTransactionRequest.Method.POST,
                this.getUrl(),
                HttpTransactionRequest.ContentType.XML);

        executor.setExistHttpHeader(true);
        executor.execute(DeleteWatchMovie.class, this.getBody());

        return this.watchMovie;

    }

    private String getUrl()
    {

        return new HttpUrlBuilder.Builder("/ws3/movieLog.asmx/DelWatchMovie").build();

    }

    private MultiValueMap<String, String> getBody()
    {

        MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();

        map.add("id", CommonDatas.getInstance().getUserId());
        // The record's idx is sent under the key seq, with no null-to-empty conversion.
        map.add("seq", this.watchMovie.getIdx());
        // The movie idx is URL-encoded here, unlike the ssn values elsewhere, which are decoded. A
        // null or empty result is sent as "".
        map.add("movieIdx", StringUtil.NullOrEmptyToString(StringUtil.getURLEncodingString(this.watchMovie.getMovieidx()), ""));

        return map;

    }

}
