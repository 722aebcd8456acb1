/*
 * Fetches the current user's profile from GetProfile and copies it into a Profile object. The
 * no-argument constructor creates a fresh Profile, and the other fills one supplied by the caller.
 * In both cases call returns that same object after LegacyModelConverter has written the parsed
 * GetProfile data into it.
 */
package com.syderel.cgv.movieapp.legacy.phototicket;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.domain.movielog.LegacyModelConverter;
import com.syderel.cgv.movieapp.domain.movielog.Profile;
import com.syderel.cgv.movieapp.dto.movielog.GetProfile;

import java.util.concurrent.Callable;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ProfileLoadBackgroundWork implements Callable<Profile>
{

    /************************************************************************************************/
    /* Variables
     /***********************************************************************************************/
    private Profile profile;

    /************************************************************************************************/
    /* Constructor
     /***********************************************************************************************/
    public ProfileLoadBackgroundWork(Profile profile)
    {

        this.profile = profile;

    }

    public ProfileLoadBackgroundWork()
    {

        this.profile = new Profile();

    }

    @Override
    public Profile call() throws Exception
    {

        HttpTransactionExecutor executor = new HttpTransactionExecutor(HttpTransactionRequest.Method.POST,
                this.getUrl(),
                HttpTransactionRequest.ContentType.XML);

        executor.setExistHttpHeader(true);
        HttpResponseData responseData = executor.execute(GetProfile.class, this.getBody());
        // The response data is cast to GetProfile, matching the type passed to execute.
        GetProfile data = (GetProfile) responseData.getResponseData();

        // Conversion writes into the existing profile instead of replacing it, so other holders of
        // this reference see the new values.
        LegacyModelConverter.convert(data, this.profile);
        return this.profile;

    }

    private String getUrl()
    {

        return new HttpUrlBuilder.Builder("/ws3/movieLog.asmx/GetProfile").build();

    }

    private MultiValueMap<String, String> getBody()
    {

        MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();

        // Only the user id is sent, read from CommonDatas when call runs.
        map.add("id", CommonDatas.getInstance().getUserId());

        return map;

    }

}
