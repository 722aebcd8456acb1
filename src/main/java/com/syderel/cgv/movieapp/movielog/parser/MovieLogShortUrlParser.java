/*
 * Asks the server to shorten a long URL by passing it as the realUrl query parameter and reads the
 * result code, message and short URL from the XML reply. setLongurl must be called before load,
 * and getShortUrl is read after it.
 */
package com.syderel.cgv.movieapp.movielog.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;

public class MovieLogShortUrlParser extends DefaultMapper
{
    private String TAG = getClass().getSimpleName();

    private String mResCd;
    private String mResMsg;
    private String longurl;
    private String shortUrl;

    public String getLongurl()
    {
        return longurl;
    }

    public String getResCd()
    {
        return mResCd;
    }

    public String getResMsg()
    {
        return mResMsg;
    }

    public String getShortUrl()
    {
        return shortUrl;
    }

    @Override
    public void load() throws Exception
    {
        // If setLongurl was never called, getLongurl returns null for realUrl.
        setUrl(UrlHelper.Builder
                .path("/ws3/mycgv.asmx/GetShortURL")
                .id(getId())
                .param("realUrl",getLongurl())
                .build()
        );

        XMLNode node = getNode();

        try
        {
            // The result code and message are stored before the short URL, so a failure on
            // SHORT_URL still leaves them set.
            setResCd(getValue(node,"RESULT/RESULT_CD/"));
            setResMsg(getValue(node,"RESULT/RESULT_MSG/"));
            setShortUrl(getValue(node,"RESULT/SHORT_URL/"));
        }
        catch (Exception e)
        {
            // A read failure is logged and swallowed, and shortUrl keeps its earlier value.
            CJLog.d(TAG,e.getMessage());
            e.printStackTrace();
        }
    }

    public void setLongurl(String longurl)
    {
        this.longurl = longurl;
    }

    public void setResCd(String resCd)
    {
        mResCd = resCd;
    }

    public void setResMsg(String resMsg)
    {
        mResMsg = resMsg;
    }

    public void setShortUrl(String shortUrl)
    {
        this.shortUrl = shortUrl;
    }

}
