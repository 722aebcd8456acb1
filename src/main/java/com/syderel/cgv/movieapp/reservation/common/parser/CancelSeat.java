/*
 * Sends a cancel request for a seat reservation to a web service and keeps the result code and
 * message it returns. Callers first fill the auth key, reservation number, theater, play date,
 * screen and play number through the setters. Then load builds the request URL from those fields
 * plus the id and ssn that DefaultMapper supplies, gets the parsed XML through getNode, and reads
 * RES_CD and RES_MSG from the result path. After a successful load, getResCd and getResMsg return
 * those values.
 */
package com.syderel.cgv.movieapp.reservation.common.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.StringUtil;

/**
 * 예매 정보취소
 */
public class CancelSeat extends DefaultMapper
{
    /**
     * The fields up to reserveNo and the three below resMsg are request inputs set before load;
     * resCd and resMsg are outputs written by load.
     */
    String cgvAuthKey;
    String playNum;
    String playYMD;
    String resCd;
    String resMsg;
    String reserveNo;
    String screenCd;
    String theaterCd;

    @Override
    public void load() throws Exception
    {
        // Every failure, including request or parse errors, is printed and rethrown. resCd and
        // resMsg then keep their earlier values, which are null on a fresh instance.
        try
        {
            // The setters must run before load, since any input field left unset reaches the
            // builder as null. Parameter names keep the service's own casing, for example PlayYMD
            // and ScreenCd next to reserveNo and theaterCd.
            setUrl(UrlHelper.Builder
                .path("/ws3/reserve.asmx/CancelRegSeat")
                .id(getId())
                .ssn(getSsn())
                .param("cgvAuthKey", cgvAuthKey)
                .param("reserveNo", reserveNo)
                .param("theaterCd", theaterCd)
                .param("PlayYMD", playYMD)
                .param("ScreenCd", screenCd)
                .param("PlayNum", playNum)
                .build());

            // getNode is only called after setUrl has stored the URL built above.
            XMLNode node = getNode();

            // Both values are read from the same SMS_RESULT element under BUYMOVIE_RESULT and
            // passed through NullOrEmptyToString with an empty-string default.
            setResCd(StringUtil.NullOrEmptyToString(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"), ""));
            setResMsg(StringUtil.NullOrEmptyToString(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"), ""));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
    }

    public String getCgvAuthKey()
    {
        return cgvAuthKey;
    }

    public void setCgvAuthKey(String cgvAuthKey)
    {
        this.cgvAuthKey = cgvAuthKey;
    }

    public String getReserveNo()
    {
        return reserveNo;
    }

    public void setReserveNo(String reserveNo)
    {
        this.reserveNo = reserveNo;
    }

    public String getResCd()
    {
        return resCd;
    }

    public void setResCd(String resCd)
    {
        this.resCd = resCd;
    }

    public String getResMsg()
    {
        return resMsg;
    }

    public void setResMsg(String resMsg)
    {
        this.resMsg = resMsg;
    }

    public void setTheaterCd(String theaterCd)
    {
        this.theaterCd = theaterCd;
    }

    public void setPlayYMD(String playYMD)
    {
        this.playYMD = playYMD;
    }

    public void setScreenCd(String screenCd)
    {
        this.screenCd = screenCd;
    }

    public void setPlayNum(String playNum)
    {
        this.playNum = playNum;
    }
}
