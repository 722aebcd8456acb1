/*
 * Fetches a member's movie money entries from a web service at a path given to the constructor. It
 * parses each MOVIE_MONEY element into a MovieMoney object, keeps them in a list, and indexes them
 * by number and by name. The response has three result codes at three levels. Entries are read
 * only when all three equal "00000". Otherwise the message comes from the outermost level that
 * failed. A caller gets the parameter object from getListParameter(), fills its map, and calls
 * load(). Unlike the sibling mappers, load() catches failures itself and records a code and
 * message, then isErr() reports the outcome.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.dto.ListParameter;
import com.syderel.cgv.movieapp.payment.dto.MovieMoney;

import java.util.ArrayList;
import java.util.HashMap;

public class ListMovieMoney extends DefaultMapper {

    /**
     * Tag passed to CJLog for this class's debug output.
     */
    private String TAG = "ListMovieMoney";
    /**
     * Holds the "&key=value" text added to the URL. setParamAll() rebuilds it on each load().
     */
    private StringBuffer params = null;
    private String path;

    // 요청 URL 에 붙일 파라미터 목록
    private ListParameter getListParameter;
    /**
     * Refers to the parameter object's own map once setParamAll() has run.
     */
    private HashMap<String, String> listParameterArray;

    /**
     * These three codes come from the SMS_RESULT, BUYMOVIE_RESULT and RESULT levels. mResMsg holds
     * the message chosen from the first failing level, or the one set by the catch block.
     */
    private String mSMSResCd;
    private String mBMResCd;
    private String mResCd;
    private String mResMsg;

    /**
     * Both lists and the map hold the same MovieMoney objects. load() recreates all three, so
     * nothing carries over between calls.
     */
    private ArrayList<MovieMoney> listMovieMoney;
    private ArrayList<MovieMoney> listMovieMoneyForUse;
    private HashMap<String, MovieMoney> hashMovieMoney;

    private String xmlString;

    /**
     * 생성자 params 를 초기화 하며, 사용할 path 를 설정
     * 
     * @param path
     */
    public ListMovieMoney(String path) {
        this.path = path;
        this.params = new StringBuffer();
        // Gives load() a parameter object even when getListParameter() is never called.
        getListParameter = new ListParameter();
    }

    @Override
    public void load() throws Exception {
        // These are fresh collections for each load(). If parsing fails partway, they keep only
        // the entries added before the failure.
        listMovieMoney = new ArrayList<MovieMoney>();
        listMovieMoneyForUse = new ArrayList<MovieMoney>();
        hashMovieMoney = new HashMap<String, MovieMoney>();

        UrlHelper.Builder urlbuilder = UrlHelper.Builder.path(path)
                .id(getId())
                .ssn(getSsn());

        setParamAll();
        // The parameter text starts with "&" and follows the built URL directly.
        setUrl(urlbuilder.build() + params.toString());

        try {
            XMLNode node = getNode();
            xmlString = node.generateXML();

            setResCd(getValue(node, "RESULT/RESULT_CD/"));
            setBMResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"));
            setSMSResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"));

            // These debug lines call getValue a second time for each code. They only log and
            // change no state.
            CJLog.d(TAG, "load getValue(node, PaymentCons.TAG_RELAY_RESULT_CD) = " + " " + getValue(node, "RESULT/RESULT_CD/"));
            CJLog.d(TAG, "load getResCd() = " + " " + getResCd());
            CJLog.d(TAG, "load getValue(node, PaymentCons.TAG_BM_RESULT_CD) = " + " " + getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"));
            CJLog.d(TAG, "load getBMResCd() = " + " " + getBMResCd());
            CJLog.d(TAG, "load getValue(node, PaymentCons.TAG_SMS_RESULT_CD) = " + " " + getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"));
            CJLog.d(TAG, "load getSMSResCd() = " + " " + getSMSResCd());

            // Entries are read only when all three codes are non-empty and exactly "00000". Any
            // other mix falls through to the message branches below, which check the outer RESULT
            // code first, then BUYMOVIE_RESULT, then SMS_RESULT.
            if (mResCd != null && mResCd.length() > 0 && mResCd.equals("00000") && mBMResCd != null && mBMResCd.length() > 0
                    && mBMResCd.equals("00000") && mSMSResCd != null && mSMSResCd.length() > 0
                    && mSMSResCd.equals("00000")) {

                // Each MOVIE_MONEY child gives one MovieMoney in response order, with its number,
                // approval number, name, expiry date and state name.
                for (XMLNode child : getSubNodes(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/MOVIE_MONEY"))
                {
                    MovieMoney movieMoney = new MovieMoney();
    
                    movieMoney.setMvmno(getValue(child, "MMONEY_NO/"));
                    movieMoney.setMvmApprovalNo(getValue(child, "APPROVAL_NO/"));
                    movieMoney.setMvmname(getValue(child, "MVMNAME/"));
                    movieMoney.setExpireDate(getValue(child, "EXPIRY_YMD/"));
                    movieMoney.setMvnState(getValue(child, "STATE_NM/"));
                    listMovieMoney.add(movieMoney);
                }

                // 영화권 번호와 이름 양쪽으로 찾을 수 있도록 등록
                for (int i = 0; i < listMovieMoney.size(); i++)
                {
                    listMovieMoneyForUse.add(listMovieMoney.get(i));
                    // The number and the name share one map. A duplicate name, or a name equal to
                    // another entry's number, is overwritten by the later entry.
                    hashMovieMoney.put(listMovieMoney.get(i).getMvmno(), listMovieMoney.get(i));
                    hashMovieMoney.put(listMovieMoney.get(i).getMvmname(), listMovieMoney.get(i));
                }

                CJLog.d(TAG, "listMovieMoneyForUse.size() = " + " " + listMovieMoneyForUse.size());

                setListMovieMoneyForUse(listMovieMoneyForUse);


            } else if (mResCd != null && mResCd.length() > 0 && !mResCd.equals("00000"))
            {
                // For example, RESULT_CD "00000" with BM_RESULT_CD "12345" skips this branch and
                // takes the message from BM_RESULT_MSG.
                setResMsg(getValue(node, "RESULT/RESULT_MSG/"));
            }else if (mBMResCd != null && mBMResCd.length() > 0 && !mBMResCd.equals("00000"))
            {
                setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/"));
            }else if (mSMSResCd != null && mSMSResCd.length() > 0 && !mSMSResCd.equals("00000"))
            {
                setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));
            } else
            {
                // 결과 코드가 비어 있으면 메시지도 비움
                setResMsg("");
            }

        } catch (Exception e) {
            // If the base class reports an error message, the code becomes "11" and mResMsg is
            // set to that message. Otherwise the code becomes "99999" and the message becomes "조회실패".
            String reVal = getErrorMsg();
            // A null or empty error message from getErrorMsg() takes the "99999" branch.
            if(!(reVal == null || reVal.equals("")))
            {
                mResCd = "11";
                mResMsg = reVal;
            }else {
                mResCd = "99999";
                mResMsg = "조회실패";
            }
            // The exception is printed and not rethrown, so callers must use isErr() or getResCd()
            // to detect a failed load().
            e.printStackTrace();
        }

    }

    /**
     * Each call replaces the parameter object. Entries put into an earlier one are not sent, so
     * fill the one from the last call before load().
     */
    public ListParameter getListParameter() {
        getListParameter = new ListParameter();
        return getListParameter;
    }

    public void setParamAll()
    {
        listParameterArray = new HashMap<String, String>();
        // A new buffer on each call keeps repeated loads from piling up old pairs.
        params = new StringBuffer();
        listParameterArray = getListParameter.hashMapParameterList;
        for (String keyMap : listParameterArray.keySet()) {
            setParam(keyMap, listParameterArray.get(keyMap));
        }
    }

    /**
     * The value goes through StringUtil.NullOrEmptyToString with "" as the default and loses every
     * space. For example, "A B" becomes "&key=AB".
     */
    private void setParam(String key, String value)
    {
        StringBuffer resultSB = new StringBuffer("&");

        resultSB.append(key)
                .append("=")
                .append(StringUtil.NullOrEmptyToString(value, "").replace(" ", ""));
        params.append(resultSB.toString());
    }

    /**
     * Success needs all three codes non-null and ending in "00000". Anything else returns mResMsg.
     * That is "" when a code was empty, and "조회실패" with code "99999" after a failure whose error
     * message was empty.
     */
    public String isErr() {
        if(getSMSResCd() != null && getSMSResCd().endsWith("00000") && getBMResCd() != null && getBMResCd().endsWith("00000")
                && getResCd() != null && getResCd().endsWith("00000"))
        {
            return null;
        }
        return getResMsg();
    }

    public String getBMResCd() {
        return mBMResCd;
    }

    public HashMap<String, MovieMoney> getHashMovieMoney() {
        return hashMovieMoney;
    }

    public ArrayList<MovieMoney> getListMovieMoney() {
        return listMovieMoney;
    }

    public ArrayList<MovieMoney> getListMovieMoneyForUse() {
        return listMovieMoneyForUse;
    }

    public String getResCd() {
        return mResCd;
    }

    public String getResMsg() {
        return mResMsg;
    }

    public String getSMSResCd() {
        return mSMSResCd;
    }

    public String getXmlString() {
        return xmlString;
    }

    public void setBMResCd(String bMResCd) {
        mBMResCd = bMResCd;
    }

    public void setHashMovieMoney(HashMap<String, MovieMoney> hashMovieMoney) {
        this.hashMovieMoney = hashMovieMoney;
    }

    public void setListMovieMoney(ArrayList<MovieMoney> listMovieMoney) {
        this.listMovieMoney = listMovieMoney;
    }

    public void setListMovieMoneyForUse(ArrayList<MovieMoney> listMovieMoneyForUse) {
        this.listMovieMoneyForUse = listMovieMoneyForUse;
    }

    public void setResCd(String resCd) {
        mResCd = resCd;
    }

    public void setResMsg(String resMsg) {
        mResMsg = resMsg;
    }

    public void setSMSResCd(String sMSResCd) {
        mSMSResCd = sMSResCd;
    }

    public void setXmlString(String xmlString) {
        this.xmlString = xmlString;
    }

}
