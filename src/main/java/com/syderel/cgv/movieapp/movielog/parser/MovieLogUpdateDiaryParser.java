/*
 * Saves an edited movie diary entry: getBody turns the diary object into form pairs, and load
 * builds the UpdateMovieDiary address, reads the XML reply and stores the general and home result
 * codes. setData must come before the body is built, and the getters hold the result after load.
 */
package com.syderel.cgv.movieapp.movielog.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.movielog.data.UpdateMovieDiary;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MovieLogUpdateDiaryParser extends DefaultMapper
{
    private String TAG = getClass().getSimpleName();

    private String mResCd;
    private String mResMsg;
    private String hm_rescd;
    private String hm_resmsg;
    /**
     * Diary entry whose fields fill the request body; getBody throws a NullPointerException if it
     * is still null.
     */
    private UpdateMovieDiary data;

    public UpdateMovieDiary getData()
    { return data;
    }

    public String getHm_rescd()
    { return hm_rescd;
    }

    public String getHm_resmsg()
    { return hm_resmsg;
    }

    public String getResCd()
    { return mResCd;
    }

    public String getResMsg()
    { return mResMsg;
    }

    @Override
    public List<BasicNameValuePair> getBody()
    {
        // The list is rebuilt on every call, so changes to data made after setData are reflected
        // in the next body.
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair("id",getId()));
        // The entry's own fields follow the caller id, in this order.
        postParams.add(new BasicNameValuePair("SEQ",data.getSeq()));
        postParams.add(new BasicNameValuePair("MovieIdx",data.getMovieidx()));
        postParams.add(new BasicNameValuePair("ViewDate",data.getViewdate()));
        postParams.add(new BasicNameValuePair("ViewHM",data.getViewhm()));
        postParams.add(new BasicNameValuePair("MovieGroupCode",data.getMoviegroupcode()));
        postParams.add(new BasicNameValuePair("MovieCode",data.getMoviecode()));
        postParams.add(new BasicNameValuePair("TheaterName",data.getTheatername()));
        postParams.add(new BasicNameValuePair("ScreenName",data.getScreenname()));
        postParams.add(new BasicNameValuePair("MovieType",data.getMovietype()));
        postParams.add(new BasicNameValuePair("SeatCount",data.getSeatcount()));
        postParams.add(new BasicNameValuePair("Friends",data.getFriends()));
        postParams.add(new BasicNameValuePair("Title",data.getTitle()));
        postParams.add(new BasicNameValuePair("Content",data.getContent()));
        postParams.add(new BasicNameValuePair("IsDisplay",data.getIsdisplay()));
        postParams.add(new BasicNameValuePair("ImageCount",data.getImagecount()));
        // Four image slots, each sending a type and a path; all eight pairs are sent even when the
        // entry has fewer images.
        postParams.add(new BasicNameValuePair("imageType1",data.getImagetype1()));
        postParams.add(new BasicNameValuePair("ImagePath1",data.getImagepath1()));
        postParams.add(new BasicNameValuePair("imageType2",data.getImagetype2()));
        postParams.add(new BasicNameValuePair("ImagePath2",data.getImagepath2()));
        postParams.add(new BasicNameValuePair("imageType3",data.getImagetype3()));
        postParams.add(new BasicNameValuePair("ImagePath3",data.getImagepath3()));
        postParams.add(new BasicNameValuePair("imageType4",data.getImagetype4()));
        postParams.add(new BasicNameValuePair("ImagePath4",data.getImagepath4()));

        return postParams;
    }

    @Override
    public void load() throws Exception
    {
        new UrlHelper.Builder();
        // The request address carries no query parameters; id and diary fields travel only in the
        // body pairs.
        UrlHelper.Builder builder = UrlHelper.Builder.path("/ws3/movieLog.asmx/UpdateMovieDiary");
        // Each parser in this package that overrides getBody also sets type 4 on its builder.
        builder.type(4);
        setUrl(builder.build());

        XMLNode node = getNode();

        try
        {
            // Reading stops at the first getValue that throws; the fields not reached keep their
            // previous values.
            setResCd(getValue(node,"RESULT/RESULT_CD/"));
            setResMsg(getValue(node,"RESULT/RESULT_MSG/"));
            setHm_rescd(getValue(node,"RESULT/HOME_RESULT/HM_RESULT_CD"));
            setHm_resmsg(getValue(node,"RESULT/HOME_RESULT/HM_RESULT_MSG"));
        }
        catch (Exception e)
        {
            // The failure is only logged, so callers must check the result codes to learn whether
            // the update succeeded.
            CJLog.d(TAG,e.getMessage());
            e.printStackTrace();
        }

    }

    public void setData(UpdateMovieDiary data)
    { this.data = data;
    }

    public void setHm_rescd(String hm_rescd)
    {this.hm_rescd = hm_rescd;
    }

    public void setHm_resmsg(String hm_resmsg)
    { this.hm_resmsg = hm_resmsg;
    }

    public void setResCd(String resCd)
    { this.mResCd = resCd;
    }

    public void setResMsg(String resMsg)
    { this.mResMsg = resMsg;
    }
}
