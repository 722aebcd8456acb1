package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;

/**
 * Maps the GetMobileCultureCash reply: the culture cash balance of an account and the key that
 * later pays with it. The codes of the three levels are left for the caller to validate.
 */
public class GetMobileCultureCash extends DefaultMapper {
    private String userName;
    private String userId;
    private String password;
    private String movieCode;
    private String movieName;
    private String reserveNo;

    private String resCd;
    private String resMsg;
    private String bmCd;
    private String bmMsg;
    private String smsCd;
    private String smsMsg;
    private String key;
    private String point;

    @Override
    public void load() throws Exception {
        setUrl(UrlHelper.Builder.path(UrlHelper.PATH_GETMOBILECULTURECASH)
                .id(getId())
                .param("userName", userName)
                .param("userId", userId)
                .param("password", password)
                .param("movieCd", movieCode)
                .param("movieName", movieName)
                .param("reserveNo", reserveNo)
                .build());

        XMLNode node = getNode();
        resCd = getValue(node, "RESULT/RESULT_CD/");
        resMsg = getValue(node, "RESULT/RESULT_MSG/");
        bmCd = getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/");
        bmMsg = getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/");
        smsCd = getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/");
        smsMsg = getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/");
        key = getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/KEY/");
        point = getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/BALANCE_CASH/");
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMovieCode(String movieCode) {
        this.movieCode = movieCode;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public void setReserveNo(String reserveNo) {
        this.reserveNo = reserveNo;
    }

    public String getResCd() {
        return resCd;
    }

    public String getResMsg() {
        return resMsg;
    }

    public String getBmCd() {
        return bmCd;
    }

    public String getBmMsg() {
        return bmMsg;
    }

    public String getSmsCd() {
        return smsCd;
    }

    public String getSmsMsg() {
        return smsMsg;
    }

    public String getKey() {
        return key;
    }

    public String getPoint() {
        return point;
    }
}
