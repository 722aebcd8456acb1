/*
 * Loads the current user's per-year watched-movie counts and refills a caller-owned CountByYears
 * in place. It follows the diary-count task but uses GetWatchYearList and registers
 * EMPTY_DATA_COUNT_BY_YEAR_LIST on the executor. After the request the list is cleared. If any
 * year rows came back, a leading entry keyed "0" carries the overall total and
 * LegacyModelConverter appends the per-year rows. The same object is returned.
 */
package com.syderel.cgv.movieapp.legacy.phototicket;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.common.protocol.ResultCodes;
import com.syderel.cgv.movieapp.common.util.NumericConverter;
import com.syderel.cgv.movieapp.domain.movielog.CountByYear;
import com.syderel.cgv.movieapp.domain.movielog.CountByYears;
import com.syderel.cgv.movieapp.domain.movielog.LegacyModelConverter;
import com.syderel.cgv.movieapp.dto.movielog.GetWatchMovieYearList;

import java.util.concurrent.Callable;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class WatchMovieCountLoadBackgroundWork implements Callable<CountByYears>
{

    /************************************************************************************************/
    /* Variables
     /***********************************************************************************************/
    private CountByYears models;

    /************************************************************************************************/
    /* Constructor
     /***********************************************************************************************/
    public WatchMovieCountLoadBackgroundWork(CountByYears models)
    {

        this.models = models;

    }

    @Override
    public CountByYears call() throws Exception
    {

        HttpTransactionExecutor executor = new HttpTransactionExecutor(HttpTransactionRequest.Method.POST,
                this.getUrl(),
                HttpTransactionRequest.ContentType.XML);

        executor.setExistHttpHeader(true);
        // Registered before execute so that it applies to this request.
        executor.setResultCode(ResultCodes.EMPTY_DATA_COUNT_BY_YEAR_LIST);
        HttpResponseData data = executor.execute(GetWatchMovieYearList.class,  this.getBody());

        // The clear runs only after execute has returned, so a thrown exception leaves the
        // previous counts intact.
        this.models.clear();

        // With zero year rows nothing is added, so the caller gets an empty list and no total,
        // even if the server sent one.
        if(((GetWatchMovieYearList)data.getResponseData()).getMovieLogWatchYears().size() > 0)
        {

            // Example: a total of "7" with rows for two years gives three entries, the "0" total
            // of 7 first, then the two converted year rows.
            this.models.add(new CountByYear("0", NumericConverter.convertInteger(((GetWatchMovieYearList)data.getResponseData()).getTotalCount())));
            LegacyModelConverter.convert(((GetWatchMovieYearList)data.getResponseData()).getMovieLogWatchYears(), this.models);
        }

        return this.models;

    }

    private String getUrl()
    {

        return new HttpUrlBuilder.Builder("/ws3/movieLog.asmx/GetWatchYearList").build();

    }

    private MultiValueMap<String, String> getBody()
    {

        MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();

        map.add("id", CommonDatas.getInstance().getUserId());

        return map;

    }

}
