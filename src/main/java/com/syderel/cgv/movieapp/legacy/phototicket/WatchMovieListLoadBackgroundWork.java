/*
 * Loads one page of the user's watched-movie list into a caller-owned WatchMovies, with the same
 * paging scheme as the diary list. year and lastSeq default to "0". A lastSeq of "0" clears the
 * collection and sets its total count and year filter; any other lastSeq appends to the loaded
 * items. Two empty-data result codes are registered on the executor before the request, and the
 * body also carries an ableDiary field that is always empty.
 */
package com.syderel.cgv.movieapp.legacy.phototicket;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.common.protocol.ResultCodes;
import com.syderel.cgv.movieapp.common.util.NumericConverter;
import com.syderel.cgv.movieapp.domain.movielog.LegacyModelConverter;
import com.syderel.cgv.movieapp.domain.movielog.WatchMovies;
import com.syderel.cgv.movieapp.dto.movielog.GetWatchMovieList;

import java.util.concurrent.Callable;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class WatchMovieListLoadBackgroundWork implements Callable<WatchMovies>
{

    /************************************************************************************************/
    /* Variables
     /***********************************************************************************************/
    private WatchMovies watchMovies;
    /**
     * Sent in the body, and stored as the collection's year filter on a first-page load.
     */
    private String year;
    /**
     * Paging cursor sent as seq; "0" means first page.
     */
    private String lastSeq;
    /************************************************************************************************/
    /* Constructor
     /***********************************************************************************************/

    public WatchMovieListLoadBackgroundWork(WatchMovies watchMovies)
    {

        this(watchMovies, "0", "0");

    }

    public WatchMovieListLoadBackgroundWork(WatchMovies watchMovies, String year)
    {

        this(watchMovies, year, "0");

    }

    public WatchMovieListLoadBackgroundWork(WatchMovies watchMovies, String year, String lastSeq)
    {

        this.watchMovies = watchMovies;
        this.year = year;
        this.lastSeq = lastSeq;

    }

    @Override
    public WatchMovies call() throws Exception
    {

        HttpTransactionExecutor executor = new HttpTransactionExecutor(HttpTransactionRequest.Method.POST,
                this.getUrl(),
                HttpTransactionRequest.ContentType.XML);

        executor.setExistHttpHeader(true);
        // Both empty-list result codes are registered, in this order, before execute runs.
        executor.setResultCode(ResultCodes.EMPTY_DATA_WATCH_MOVIE_LIST);
        executor.setResultCode(ResultCodes.EMPTY_DATA_WATCH_MOVIE_LIST_WITH_WISH_LIST);

        HttpResponseData data = executor.execute(GetWatchMovieList.class,  this.getBody());

        // A null lastSeq would throw here. Example: (list) resets and loads the first page for
        // year "0", while (list, "0", "31") appends the entries after seq 31 to the existing ones.
        if(this.lastSeq.equals("0") == true)
        {

            this.watchMovies.clear();

            this.watchMovies.setTotalCount(NumericConverter.convertInteger(((GetWatchMovieList)data.getResponseData()).getTotalCount()));
            this.watchMovies.setYearFilter(this.year);

        }

        // Runs after the optional reset, so later pages follow the items already loaded.
        LegacyModelConverter.convert(((GetWatchMovieList) data.getResponseData()).getWatchList(), this.watchMovies);

        return this.watchMovies;

    }

    private String getUrl()
    {

        return new HttpUrlBuilder.Builder("/ws3/movieLog.asmx/WatchMovieList").build();

    }

    /**
     * Unlike the other tasks, getBody is public, so callers can inspect the exact form fields. The
     * user id is read from CommonDatas each time it is called.
     */
    public MultiValueMap<String, String> getBody()
    {

        MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();

        map.add("id", CommonDatas.getInstance().getUserId());
        map.add("year",     this.year);
        map.add("seq",      this.lastSeq);
        map.add("ableDiary", "");

        return map;

    }
}
