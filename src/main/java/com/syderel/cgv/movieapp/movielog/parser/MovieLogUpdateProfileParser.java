/*
 * Updates the user's nickname and profile image URL: the constructor fixes both values, getBody
 * sends them with the current user id, and load posts to the EditProfile address and stores the
 * result code and message from the XML reply.
 */
package com.syderel.cgv.movieapp.movielog.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MovieLogUpdateProfileParser extends DefaultMapper
{
    private String TAG = getClass().getSimpleName();

    private String mResCd;
    private String mResMsg;
    private String nickname;
    private String imgurl;

    /**
     * Both values are kept as given, null included, and are used unchanged by each later getBody
     * call.
     */
    public MovieLogUpdateProfileParser(String nic,String url)
    {
        nickname = nic;
        imgurl = url;
    }

    public String getImgurl()
    { return imgurl;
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
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

        // The id comes from the shared CommonDatas instance rather than from getId, unlike the
        // other parsers here.
        postParams.add(new BasicNameValuePair("id",CommonDatas.getInstance().getId()));
        postParams.add(new BasicNameValuePair("NickName",nickname));
        // setImgurl after construction changes the URL sent by later requests; the nickname cannot
        // be changed after construction.
        postParams.add(new BasicNameValuePair("ProfileImgUrl",imgurl));
        return postParams;
    }

    @Override
    public void load() throws Exception
    {
        new UrlHelper.Builder();
        // No query parameters are added; all data is in the body pairs.
        UrlHelper.Builder builder = UrlHelper.Builder.path("/ws3/movieLog.asmx/EditProfile");
        builder.type(4);
        setUrl(builder.build());

        XMLNode node = getNode();

        try
        {
            // Only the general result code and message are read; this reply has no home result
            // fields here.
            setResCd(getValue(node,"RESULT/RESULT_CD/"));
            setResMsg(getValue(node,"RESULT/RESULT_MSG/"));
        }
        catch (Exception e)
        {
            // Errors while reading the reply are logged and swallowed, leaving the previous result
            // values.
            CJLog.d(TAG,e.getMessage());
            e.printStackTrace();
        }
    }

    public void setImgurl(String imgurl)
    { this.imgurl = imgurl;
    }

    public void setResCd(String resCd)
    { mResCd = resCd;
    }

    public void setResMsg(String resMsg)
    {mResMsg = resMsg;
    }
}
