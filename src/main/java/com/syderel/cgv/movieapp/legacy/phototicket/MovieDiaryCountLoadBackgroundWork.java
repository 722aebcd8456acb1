/*
 * Loads the current user's per-year movie-diary counts and refills a caller-owned CountByYears in
 * place. call posts the user id to GetDiaryYearList and then clears the list. Only when at least
 * one year comes back does it insert a leading entry keyed "0" holding the total, after which
 * LegacyModelConverter appends the per-year entries. The same object is returned, so any other
 * holder of the reference sees the update.
 */
package com.syderel.cgv.movieapp.legacy.phototicket;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.common.util.NumericConverter;
import com.syderel.cgv.movieapp.domain.movielog.CountByYear;
import com.syderel.cgv.movieapp.domain.movielog.CountByYears;
import com.syderel.cgv.movieapp.domain.movielog.LegacyModelConverter;
import com.syderel.cgv.movieapp.dto.movielog.GetMovieDiaryYearList;

import java.util.concurrent.Callable;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class MovieDiaryCountLoadBackgroundWork implements Callable<CountByYears>
{

    /************************************************************************************************/
    /* Variables
     /***********************************************************************************************/
    private CountByYears models;

    /************************************************************************************************/
    /* Constructor
     /***********************************************************************************************/
    public MovieDiaryCountLoadBackgroundWork(CountByYears models)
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
        HttpResponseData data = executor.execute(GetMovieDiaryYearList.class,  this.getBody());

        // The clear runs only after execute has returned, so a thrown exception leaves the
        // previous contents in place. An empty year list yields an empty CountByYears rather than
        // a lone total row.
        this.models.clear();

        if(((GetMovieDiaryYearList)data.getResponseData()).getMovieDiaryYears().size() > 0)
        {
            // The total string is turned into an integer by NumericConverter. For example, a total
            // of "12" with two year rows gives three entries: the "0" entry with 12 first, then
            // the two converted years.
            this.models.add(new CountByYear("0", NumericConverter.convertInteger(((GetMovieDiaryYearList)data.getResponseData()).getTotalCount())));
            LegacyModelConverter.convert(((GetMovieDiaryYearList)data.getResponseData()).getMovieDiaryYears(), this.models);

        }

        return this.models;

    }

    private String getUrl()
    {

        return new HttpUrlBuilder.Builder("/ws3/movieLog.asmx/GetDiaryYearList").build();

    }

    private MultiValueMap<String, String> getBody()
    {

        MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();

        map.add("id", CommonDatas.getInstance().getUserId());

        return map;

    }

}
