/*
 * Deletes one movie-diary entry by posting the current user id and the entry's seq to
 * DelMovieDiary. The reply is parsed with DeleteWatchMovie, the same type the watched-movie delete
 * uses, and is not otherwise read. call returns the MovieDiary passed in, unchanged, once execute
 * returns.
 */
package com.syderel.cgv.movieapp.legacy.phototicket;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.domain.movielog.MovieDiary;
import com.syderel.cgv.movieapp.dto.movielog.DeleteWatchMovie;

import java.util.concurrent.Callable;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class MovieDiaryDeleteBackgroundWork implements Callable<MovieDiary>
{

    /************************************************************************************************/
    /* Variables
     /***********************************************************************************************/
    private MovieDiary model;

    /************************************************************************************************/
    /* Constructor
     /***********************************************************************************************/
    public MovieDiaryDeleteBackgroundWork(MovieDiary model)
    {

        // The model is only stored here; it is read when call builds the body.
        this.model = model;

    }

    @Override
    public MovieDiary call() throws Exception
    {

        HttpTransactionExecutor executor = new HttpTransactionExecutor(HttpTransactionRequest.Method.POST,
                this.getUrl(),
                HttpTransactionRequest.ContentType.XML);

        executor.setExistHttpHeader(true);
        executor.execute(DeleteWatchMovie.class, this.getBody());

        return this.model;

    }

    private String getUrl()
    {

        return new HttpUrlBuilder.Builder("/ws3/movieLog.asmx/DelMovieDiary").build();

    }

    private MultiValueMap<String, String> getBody()
    {

        MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();

        map.add("id", CommonDatas.getInstance().getUserId());
        // seq is read from the model when the body is built, so the model must be non-null and
        // hold its seq before call runs. It is sent with no null-to-empty conversion.
        map.add("seq", this.model.getSeq());

        return map;

    }

}
