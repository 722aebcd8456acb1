/*
 * Registers one of the user's bought movies as actually watched by sending its booking details as
 * query parameters and reading the result codes from the XML reply. The caller sets the user id
 * and the booking item, calls load, then reads the general and home result codes through the
 * getters.
 */
package com.syderel.cgv.movieapp.movielog.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.movielog.data.MovieLogGetRealWatch;

public class MovieLogRegRealWatchParser extends DefaultMapper
{
    private String TAG = getClass().getSimpleName();

    private String userId;
    private String mResCd;
    private String mResMsg;
    private String hm_rescd;
    private String hm_resmsg;

    /**
     * Booking item whose fields become the query parameters; setData must be called before load,
     * otherwise load throws a NullPointerException while building the URL, before any request is
     * made.
     */
    private MovieLogGetRealWatch.BuyMovieList data;

    public MovieLogGetRealWatch.BuyMovieList getData()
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

    public String getUserId()
    { return userId;
    }

    @Override
    public void load() throws Exception
    {
        // userId goes out as targetId, and the rest come from the booking item in a fixed order;
        // getId supplies the request id.
        setUrl(UrlHelper.Builder
                .path("/ws3/movieLog.asmx/RegRealWatch")
                .id(getId())
                .param("targetId",getUserId())
                .param("movieCode",data.getMoviecode())
                .param("theaterCode",data.getTheatercode())
                .param("screenCode",data.getScreencode())
                .param("viewDate",data.getViewdate())
                .param("viewTime",data.getViewtime())
                .param("ReserveNo",data.getReservationnum())
                .param("saleNum",data.getSalenum())
                .param("totalCnt",data.getTotalcnt())
                .build()
        );

        // The reply node is only read after setUrl has been given the address built above.
        XMLNode node = getNode();

        // If a getValue call throws, the setters before it have already stored their values and
        // the later fields keep whatever they held before this load.
        try
        {
            setResCd(getValue(node,"RESULT/RESULT_CD/"));
            setResMsg(getValue(node,"RESULT/RESULT_MSG/"));
            setHm_rescd(getValue(node,"RESULT/HOME_RESULT/HM_RESULT_CD/"));
            setHm_resmsg(getValue(node,"RESULT/HOME_RESULT/HM_RESULT_MSG/"));
        }
        catch (Exception e)
        {
            // Only failures while reading the reply are caught here and logged; failures from
            // setUrl or getNode propagate out of load.
            CJLog.d(TAG,e.getMessage());
            e.printStackTrace();
        }
    }

    public void setData(MovieLogGetRealWatch.BuyMovieList _newdata)
    {
        data = _newdata;
    }

    public void setHm_rescd(String hm_rescd)
    {this.hm_rescd = hm_rescd;
    }

    public void setHm_resmsg(String hm_resmsg)
    { this.hm_resmsg = hm_resmsg;
    }

    public void setResCd(String resCd)
    { mResCd = resCd;
    }

    public void setResMsg(String resMsg)
    { mResMsg = resMsg;
    }

    public void setUserId(String userId)
    { this.userId = userId;
    }
}
