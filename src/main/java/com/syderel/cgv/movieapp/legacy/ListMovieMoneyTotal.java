/*
 * Queries the payment service's ListMovieMoney endpoint for one showing and seat grade, and turns
 * the reply into a list of MovieMoney entries plus result codes. Callers set the theater, movie,
 * date, play, screen, play number and seat values through the setters, then call load. load builds
 * the URL from those values, fetches the XML through the DefaultMapper base, and stores the raw
 * XML, the overall code and message, the SMS result code and message, and the entries. isErr and
 * the getters only read back what load stored.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.payment.dto.MovieMoney;

import java.util.ArrayList;
import java.util.List;

public class ListMovieMoneyTotal extends DefaultMapper {
    /**
     * Replaced with a fresh empty list at the start of each load, so repeated loads do not
     * accumulate entries; null until load first runs.
     */
    private ArrayList<MovieMoney> list;
    private String movieCd;
    private String playCd;
    private String playNum;
    private String playYmd;
    private String resCd;
    private String resMsg;
    private String screenCd;
    private String seatCd;
    private String smsResCd;
    private String smsResMsg;
    private String theaterCd;
    private String xmlString;

    @Override
    public void load() throws Exception {
        try {
            list = new ArrayList<>();

            // Every query value comes from the setters; a setter that was never called leaves its
            // field null, and that null is handed to the builder as it is. The type parameter is
            // always TC.
            UrlHelper.Builder b = UrlHelper.Builder.path("/ws3/payment.asmx/ListMovieMoney").id(getId()).ssn(getSsn())
                    .param("theatercd", theaterCd).param("moviecd", movieCd).param("playymd", playYmd)
                    .param("playcd", playCd).param("screencd", screenCd).param("playnum", playNum)
                    .param("seatratingcd", seatCd).param("type", "TC");

            String url = b.build();
            this.setUrl(url);

            XMLNode xml = this.getNode();
            // The whole reply is kept as text for getXmlString before any field is read, so it is
            // available whatever the result code.
            this.xmlString = xml.generateXML();

            this.resCd = this.getValue(xml, "RESULT/RESULT_CD/");
            this.resMsg = this.getValue(xml, "RESULT/RESULT_MSG/");

            // Entries and SMS fields are read only when the overall code is exactly 00000. For any
            // other code the list stays empty and the SMS fields keep their earlier values, which
            // are null on a first load.
            if ("00000".equals(this.resCd)) {
                this.smsResCd = this.getValue(xml, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/");
                this.smsResMsg = this.getValue(xml, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/");

                // Each MOVIE_MONEY element under SMS_RESULT becomes one MovieMoney, in document
                // order; with no such elements the list stays empty.
                List<XMLNode> movieMoneyNodes = this.getSubNodes(xml,
                        "RESULT/BUYMOVIE_RESULT/SMS_RESULT/MOVIE_MONEY");
                for (XMLNode movieMoneyNode : movieMoneyNodes) {
                    MovieMoney movieMoney = new MovieMoney();
                    movieMoney.setMvmno(getValue(movieMoneyNode, "MMONEY_NO/"));
                    movieMoney.setMvmApprovalNo(getValue(movieMoneyNode, "APPROVAL_NO/"));
                    movieMoney.setMvmname(getValue(movieMoneyNode, "MVMNAME/"));
                    movieMoney.setExpireDate(getValue(movieMoneyNode, "EXPIRY_YMD/"));
                    movieMoney.setMvnState(getValue(movieMoneyNode, "MVMSTATE/"));
                    list.add(movieMoney);
                }
            } else if ("4043".equals(this.resCd)) {
            }

        } catch (Exception e) {
            // The exception is printed and rethrown, so after a failed load the fields hold
            // whatever was set before the failure.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Returns null on success and the stored message otherwise. The test is endsWith rather than
     * equals, so a code such as 100000 also counts as success. resCd must be non-null, which means
     * load has run.
     */
    public String isErr() {
        if (!getResCd().endsWith("00000")) {
            return this.getResMsg();
        } else {
            return null;
        }
    }

    public ArrayList<MovieMoney> getList() {
        return this.list;
    }

    public String getResCd() {
        return this.resCd;
    }

    public String getResMsg() {
        return this.resMsg;
    }

    public String getScreenCd() {
        return this.screenCd;
    }

    public String getSmsResCd() {
        return this.smsResCd;
    }

    public String getSmsResMsg() {
        return this.smsResMsg;
    }

    public String getXmlString() {
        return this.xmlString;
    }

    public void setMovieCd(String movieCd) {
        this.movieCd = movieCd;
    }

    public void setPlayCd(String playCd) {
        this.playCd = playCd;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public void setPlayYmd(String playYmd) {
        this.playYmd = playYmd;
    }

    public void setResCd(String resCd) {
        this.resCd = resCd;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setScreenCd(String screenCd) {
        this.screenCd = screenCd;
    }

    public void setSeatCd(String seatCd) {
        this.seatCd = seatCd;
    }

    public void setSmsResCd(String smsResCd) {
        this.smsResCd = smsResCd;
    }

    public void setSmsResMsg(String smsResMsg) {
        this.smsResMsg = smsResMsg;
    }

    public void setTheaterCd(String theaterCd) {
        this.theaterCd = theaterCd;
    }

    public void setXmlString(String xmlString) {
        this.xmlString = xmlString;
    }
}
