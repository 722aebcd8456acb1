/*
 * Fetches one page of the user's watched-movie list for a year: getBody sends id, year, seq and
 * ableDiary, and load posts them, stores the paging and result fields and fills mList with one
 * MovieLogWatchList per WatchList node. State carries over between loads: reqSeq from each reply
 * becomes the seq of the next request, and only the first load puts a placeholder item at the head
 * of the list.
 */
package com.syderel.cgv.movieapp.movielog.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.movielog.data.MovieLogWatchList;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MovieLogWatchListParser extends DefaultMapper
{
    private String TAG = getClass().getSimpleName();

    private String mResCd;
    private String mResMsg;
    /**
     * Starts at "0"; load replaces it with the reply's reqSeq, so calling load again sends the
     * server's value instead of the caller's.
     */
    private String mReqSeq;
    private String mTotalItemCnt;
    private String mWatchListCnt;
    private ArrayList<MovieLogWatchList> mList;
    private String ableDiary;
    private String hm_rescd;
    private String hm_resmsg;
    private String mYear;
    /**
     * True until the first load that gets past the header fields; setFirst(true) makes the next
     * load add a new placeholder.
     */
    private boolean isFirst;
    /**
     * Total item count taken from the first successful load only; later loads leave it unchanged.
     */
    private String mFirstTotalCount;

    /**
     * Defaults send year "0" and seq "0"; ableDiary stays null until setAbleDiary is called.
     */
    public MovieLogWatchListParser()
    {
        mReqSeq = "0";
        isFirst = true;
        mYear = "0";
        mList = new ArrayList<MovieLogWatchList>();
    }

    public String getAbleDiary()
    {
        return ableDiary;
    }

    public String getHm_rescd()
    {
        return hm_rescd;
    }

    public String getHm_resmsg()
    {
        return hm_resmsg;
    }

    /**
     * Returns the live list, which the next load clears and refills.
     */
    public ArrayList<MovieLogWatchList> getList()
    {
        return mList;
    }

    public String getReqSeq()
    {
        return mReqSeq;
    }

    public String getResCd()
    {
        return mResCd;
    }

    public String getResMsg()
    {
        return mResMsg;
    }

    public String getTotalItemCnt()
    {
        return mTotalItemCnt;
    }

    public String getWatchListCnt()
    {
        return mWatchListCnt;
    }

    public String getYear()
    {
        return mYear;
    }

    public boolean isFirst()
    { return isFirst;
    }

    public String getmFirstTotalCount()
    { return mFirstTotalCount;
    }

    @Override
    public List<BasicNameValuePair> getBody()
    {
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair("id",getId()));
        postParams.add(new BasicNameValuePair("year",getYear()));
        postParams.add(new BasicNameValuePair("seq",getReqSeq()));
        // getAbleDiary returns null here if setAbleDiary was never called.
        postParams.add(new BasicNameValuePair("ableDiary",getAbleDiary()));
        return postParams;
    }

    @Override
    public void load() throws Exception
    {
        new UrlHelper.Builder();
        // No query parameters; the paging values travel in the body from getBody.
        UrlHelper.Builder builder = UrlHelper.Builder.path("/ws3/movieLog.asmx/WatchMovieList");
        builder.type(4);
        setUrl(builder.build());

        XMLNode node = getNode();

        // Cleared before parsing, so the list holds only this load's page, plus the placeholder on
        // the first load.
        mList.clear();
        try
        {
            setResCd(getValue(node,"RESULT/RESULT_CD/"));
            setResMsg(getValue(node,"RESULT/RESULT_MSG/"));
            // Overwrites the seq that was just sent, for use by the next request.
            setReqSeq(getValue(node,"RESULT/HOME_RESULT/reqSeq/"));
            setTotalItemCnt(getValue(node,"RESULT/HOME_RESULT/totalItemCnt/"));
            setWatchListCnt(getValue(node,"RESULT/HOME_RESULT/WatchListCnt/"));
            setHm_rescd(getValue(node,"RESULT/HOME_RESULT/HM_RESULT_CD/"));
            setHm_resmsg(getValue(node,"RESULT/HOME_RESULT/HM_RESULT_MSG/"));

            // If a header read above throws, this block is skipped and isFirst stays true, so the
            // placeholder is added on a later load.
            if (isFirst == true) //-- 첫번째 리스트일때만!! 리스트 제일 첫번째에 빈값... 자동으로 삽입!!!
            {
                MovieLogWatchList first_item = new MovieLogWatchList();
                first_item.setFirst(true);
                mList.add(first_item);
                isFirst = false;
                // Copies the count just read from totalItemCnt, so a later page cannot change it.
                setmFirstTotalCount(getTotalItemCnt());
            }

            // Each WatchList node becomes one list entry, in reply order, after the placeholder
            // when one was added.
            List<XMLNode> list = getSubNodes(node,"RESULT/HOME_RESULT/WatchList");

            for(XMLNode subnode : list)
            {
                // "&" must be replaced first; otherwise the "&" in "&apos;" and "&quot;" would be
                // escaped again. Example: Tom & Jerry's becomes Tom &amp; Jerry&apos;s.
                String str = subnode.generateXML(); // creates inner xml
                str = str.replace("&","&amp;");
                str = str.replace("'","&apos;");
                str = str.replace("\"","&quot;");
                // The escaped text is parsed again by the xmlparser inherited from DefaultMapper,
                // and the fields below are read from that copy.
                XMLNode innernode = xmlparser.parse(str);
                MovieLogWatchList data = new MovieLogWatchList();
                // Every field is stored as the raw string value of its child element; no
                // conversion to numbers or dates is done.
                data.setSeq       (       getValue(innernode,"WatchList/SEQ/"           ));
                data.setIdx       (       getValue(innernode,"WatchList/IDX/"           ));
                data.setMovieidx  (       getValue(innernode,"WatchList/MovieIdx/"      ));
                data.setMoviegroupcd (    getValue(innernode,"WatchList/MovieGroupCd/"  ));
                data.setMoviecd (         getValue(innernode,"WatchList/MovieCd/"       ));
                data.setGenre     (       getValue(innernode,"WatchList/Genre/"         ));
                data.setPosterurl (       getValue(innernode,"WatchList/PosterUrl/"     ));
                data.setUserid    (       getValue(innernode,"WatchList/UserID/"        ));
                data.setRealopendate (    getValue(innernode,"WatchList/RealOpenDate/"  ));
                data.setViewdate (        getValue(innernode,"WatchList/ViewDate/"      ));
                data.setViewtime  (       getValue(innernode,"WatchList/ViewTime/"      ));
                data.setMoviename (       getValue(innernode,"WatchList/MovieName/"     ));
                data.setMoviename_eng(    getValue(innernode,"WatchList/MovieNameEng/"  ));
                data.setTheatername(      getValue(innernode,"WatchList/theaterName/"   ));
                data.setScreenname(       getValue(innernode,"WatchList/screenName/"    ));
                data.setSeatcount(        getValue(innernode,"WatchList/seatCount/"     ));
                data.setRunningtime(      getValue(innernode,"WatchList/runningTime/"   ));
                data.setMovietype(        getValue(innernode,"WatchList/MovieType/"     ));
                data.setMyeggpoint(       getValue(innernode,"WatchList/MyEggPoint/"    ));
                data.setIsDiaryYN(        getValue(innernode,"WatchList/IsDiaryYN/"     ));
                data.setReservno(         getValue(innernode,"WatchList/ReserveNo/"     ));

                // The diary sequence, sale number and booking number are read after IsDiaryYN and
                // ReserveNo.
                data.setDiarySeq(         getValue(innernode,"WatchList/DiarySeq/"      ));
                data.setSaleNo(getValue(innernode, "WatchList/SaleNo/"));
                data.setCustomerBookingNo(getValue(innernode, "WatchList/CustomerBookingNo/"));
                data.setDisplayDateTime(         getValue(innernode,"WatchList/DisplayDateTime/"      ));

                // An entry is added only after all its fields were read; a failure midway drops
                // that entry and the ones after it.
                mList.add(data);
            }
        }
        catch (Exception e)
        {
            // On failure mList keeps the entries added before the error and the result fields keep
            // what was read so far; load does not rethrow.
            CJLog.d(TAG,e.getMessage());
            e.printStackTrace();
        }
    }

    public void setAbleDiary(String ableDiary)
    {
        this.ableDiary = ableDiary;
    }

    public void setFirst(boolean isFirst)
    { this.isFirst = isFirst;
    }

    public void setHm_rescd(String hm_rescd)
    { this.hm_rescd = hm_rescd;
    }

    public void setHm_resmsg(String hm_resmsg)
    { this.hm_resmsg = hm_resmsg;
    }

    public void setList(ArrayList<MovieLogWatchList> mList)
    {
        this.mList = mList;
    }

    /**
     * Also called from load with the reply value, so a value set here is only used until the next
     * load completes the header read.
     */
    public void setReqSeq(String mReqSeq)
    {
        this.mReqSeq = mReqSeq;
    }

    public void setResCd(String mResCd)
    { this.mResCd = mResCd;
    }

    public void setResMsg(String mResMsg)
    { this.mResMsg = mResMsg;
    }

    public void setTotalItemCnt(String mTotalItemCnt)
    { this.mTotalItemCnt = mTotalItemCnt;
    }

    public void setWatchListCnt(String mWatchListCnt)
    { this.mWatchListCnt = mWatchListCnt;
    }

    public void setYear(String mYear)
    { this.mYear = mYear;
    }

    public void setmFirstTotalCount(String mFirstTotalCount)
    {
        this.mFirstTotalCount = mFirstTotalCount;
    }
}
