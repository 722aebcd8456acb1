/*
 * A Callable that posts the current user's id and ssn to checkAbleReserve as an XML-typed POST and
 * parses the reply as CheckAbleReserv. call builds the URL and body, runs the request and returns
 * the WishItem given to the constructor unchanged. The parsed response is not read here, so the
 * outcome visible to the caller is whether call returns or throws.
 */
package com.syderel.cgv.movieapp.legacy.phototicket;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.movielog.WishItem;
import com.syderel.cgv.movieapp.dto.movielog.CheckAbleReserv;

import java.util.concurrent.Callable;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class CheckAbleReserveBackgroundWork implements Callable<WishItem>
{

    /************************************************************************************************/
    /* Variables
     /***********************************************************************************************/
    private WishItem wishItem;

    /************************************************************************************************/
    /* Constructor
     /***********************************************************************************************/
    public CheckAbleReserveBackgroundWork(WishItem wishItem)
    {

        this.wishItem = wishItem;

    }

    @Override
    public WishItem call() throws Exception
    {

        // Anything thrown while building or executing the request propagates out of call, and the
        // caller then gets no WishItem.
        HttpTransactionExecutor executor = new HttpTransactionExecutor(HttpTransactionRequest.Method.POST,
                this.getUrl(),
                HttpTransactionRequest.ContentType.XML);

        // The header flag is set before execute, because execute is what sends the request.
        executor.setExistHttpHeader(true);
        executor.execute(CheckAbleReserv.class, this.getBody());

        return this.wishItem;

    }

    private String getUrl()
    {

        // The URL is built again from the fixed path on each call.
        return new HttpUrlBuilder.Builder("/ws3/reserve.asmx/checkAbleReserve").build();

    }

    private MultiValueMap<String, String> getBody()
    {

        MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();

        // The id here comes from getUserId, while the HttpBackgroundWork-based requests use getId.
        map.add("id", CommonDatas.getInstance().getUserId());
        map.add("ssn", StringUtil.NullOrEmptyToString(StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin()), ""));

        return map;

    }
}
