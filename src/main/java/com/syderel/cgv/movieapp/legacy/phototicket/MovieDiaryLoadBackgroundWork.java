/*
 * Loads one page of the user's movie diary into a caller-owned MovieDiarys, with a year filter and
 * seq-based paging. The shorter constructors default year and lastSeq to "0". A lastSeq of "0" is
 * a first-page load: call clears the collection and resets its total count and year filter before
 * appending. Any other lastSeq appends the next page after the items already held. The empty-diary
 * result code is registered on the executor before the request runs.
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
import com.syderel.cgv.movieapp.domain.movielog.MovieDiarys;
import com.syderel.cgv.movieapp.dto.movielog.GetMovieDiaryList;

import java.util.concurrent.Callable;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class MovieDiaryLoadBackgroundWork implements Callable<MovieDiarys>
{

    /************************************************************************************************/
    /* Variables
     /***********************************************************************************************/
    private MovieDiarys movieDiarys;
    /**
     * Sent as-is in the body, and stored on the collection as its year filter on a first-page
     * load.
     */
    private String year;
    /**
     * Paging cursor sent as seq; the value "0" selects the reset path in call.
     */
    private String lastSeq;

    /************************************************************************************************/
    /* Constructor
     /***********************************************************************************************/
    public MovieDiaryLoadBackgroundWork(MovieDiarys movieDiarys)
    {

        this(movieDiarys, "0", "0");

    }

    public MovieDiaryLoadBackgroundWork(MovieDiarys movieDiarys, String year)
    {

        this(movieDiarys, year, "0");

    }

    public MovieDiaryLoadBackgroundWork(MovieDiarys movieDiarys, String year, String lastSeq)
    {

        this.movieDiarys = movieDiarys;
        this.year = year;
        this.lastSeq = lastSeq;
    }

    @Override
    public MovieDiarys call() throws Exception
    {

        HttpTransactionExecutor executor = new HttpTransactionExecutor(HttpTransactionRequest.Method.POST,
                this.getUrl(),
                HttpTransactionRequest.ContentType.XML);

        executor.setExistHttpHeader(true);
        // Registered before execute so that it applies to this request.
        executor.setResultCode(ResultCodes.EMPTY_DATA_MOVIE_DIARY_LIST);
        HttpResponseData data = executor.execute(GetMovieDiaryList.class,  this.getBody());

        // A null lastSeq would throw here, so callers must not pass one. Example: (list, "2020")
        // clears the list and loads a fresh first page, while (list, "2020", "57") keeps the
        // current items and appends the entries returned after seq 57.
        if(this.lastSeq.equals("0") == true)
        {

            this.movieDiarys.clear();

            this.movieDiarys.setTotalCount(NumericConverter.convertInteger(((GetMovieDiaryList)data.getResponseData()).getTotalCount()));
            this.movieDiarys.setYearFilter(this.year);

        }

        // Entries are converted after the optional reset, so on later pages they follow the items
        // already loaded.
        LegacyModelConverter.convert(((GetMovieDiaryList) data.getResponseData()).getDiaryList(), this.movieDiarys);

        return this.movieDiarys;

    }

    private String getUrl()
    {

        return new HttpUrlBuilder.Builder("/ws3/movieLog.asmx/MovieDiaryList").build();

    }

    private MultiValueMap<String, String> getBody()
    {

        MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();

        map.add("id", CommonDatas.getInstance().getUserId());
        map.add("year", this.year);
        map.add("seq", this.lastSeq);

        return map;

    }

}
