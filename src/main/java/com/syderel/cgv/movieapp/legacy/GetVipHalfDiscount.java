/*
 * Queries a half-price discount for a showing from the payment service and keeps the result in
 * this mapper's fields. Callers set the theater, date, screen, show number, time code, movie,
 * reservation and complexPayment fields, then call load(), which sends them with the inherited id
 * and ssn. The codes and messages of all three result levels are read first. The rating, quota,
 * point and ticket fields are read only when all three codes are "00000". Parse failures inside
 * load() are printed and swallowed, so callers must check the codes instead of waiting for an
 * exception.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetVipHalfDiscount extends DefaultMapper {
    private String		resMsg;
    private String		resCd;
    /**
     * Sent as a request parameter; load() never fills it from the response.
     */
    private String      complexPayment;
    private String      dailyMaxQty;
    private String      clientRatingCd;
    private String      clientRatingNm;
    private String      yearMaxQty;
    private String      ticketPaymentCd;
    private String      bmCd;
    private String      bmMsg;
    private String      smsCd;
    private String      smsMsg;
    private String      cjOnePointAmt;
    /**
     * Null until a fully successful load(). Each entry maps "price" to a TICKET_PRICE value and
     * "discount" to the POINT_PAY_AMT value at the same position.
     */
    private ArrayList<Map<String, String>>   tickets         		= null;
    private String      theaterCd;
    private String      playYmd;
    private String      screenCd;
    private String      playNum;
    private String      playTimeCd;
    private String      movieCd;
    private String      reserveNo;

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public String getResCd() {
        return resCd;
    }

    public void setResCd(String resCd) {
        this.resCd = resCd;
    }

    public String getComplexPayment() {
        return complexPayment;
    }

    public void setComplexPayment(String complexPayment) {
        this.complexPayment = complexPayment;
    }

    public String getDailyMaxQty() {
        return dailyMaxQty;
    }

    public void setDailyMaxQty(String dailyMaxQty) {
        this.dailyMaxQty = dailyMaxQty;
    }

    public String getClientRatingCd() {
        return clientRatingCd;
    }

    public void setClientRatingCd(String clientRatingCd) {
        this.clientRatingCd = clientRatingCd;
    }

    public String getClientRatingNm() {
        return clientRatingNm;
    }

    public void setClientRatingNm(String clientRatingNm) {
        this.clientRatingNm = clientRatingNm;
    }

    public String getYearMaxQty() {
        return yearMaxQty;
    }

    public void setYearMaxQty(String yearMaxQty) {
        this.yearMaxQty = yearMaxQty;
    }

    public String getTicketPaymentCd() {
        return ticketPaymentCd;
    }

    public void setTicketPaymentCd(String ticketPaymentCd) {
        this.ticketPaymentCd = ticketPaymentCd;
    }

    public String getBmCd() {
        return bmCd;
    }

    public void setBmCd(String bmCd) {
        this.bmCd = bmCd;
    }

    public String getBmMsg() {
        return bmMsg;
    }

    public void setBmMsg(String bmMsg) {
        this.bmMsg = bmMsg;
    }

    public String getSmsCd() {
        return smsCd;
    }

    public void setSmsCd(String smsCd) {
        this.smsCd = smsCd;
    }

    public String getSmsMsg() {
        return smsMsg;
    }

    public void setSmsMsg(String smsMsg) {
        this.smsMsg = smsMsg;
    }

    public String getCjOnePointAmt() {
        return cjOnePointAmt;
    }

    public void setCjOnePointAmt(String cjOnePointAmt) {
        this.cjOnePointAmt = cjOnePointAmt;
    }

    public ArrayList<Map<String, String>> getTickets() {
        return tickets;
    }

    public void setTickets(ArrayList<Map<String, String>> tickets) {
        this.tickets = tickets;
    }

    public String getTheaterCd() {
        return theaterCd;
    }

    public void setTheaterCd(String theaterCd) {
        this.theaterCd = theaterCd;
    }

    public String getPlayYmd() {
        return playYmd;
    }

    public void setPlayYmd(String playYmd) {
        this.playYmd = playYmd;
    }

    public String getScreenCd() {
        return screenCd;
    }

    public void setScreenCd(String screenCd) {
        this.screenCd = screenCd;
    }

    public String getPlayNum() {
        return playNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public String getPlayTimeCd() {
        return playTimeCd;
    }

    public void setPlayTimeCd(String playTimeCd) {
        this.playTimeCd = playTimeCd;
    }

    public String getMovieCd() {
        return movieCd;
    }

    public void setMovieCd(String movieCd) {
        this.movieCd = movieCd;
    }

    public String getReserveNo() {
        return reserveNo;
    }

    public void setReserveNo(String reserveNo) {
        this.reserveNo = reserveNo;
    }


    @Override
    public void load() throws Exception {
        // Several parameter names differ in case from their fields (PlayYMD, ScreenCd, PlayNum);
        // each value is sent as the field holds it.
        UrlHelper.Builder builder = UrlHelper.Builder.path("/ws3/payment.asmx/GetVipHalfDiscount").id(getId()).ssn(getSsn())
                .param("theaterCd", theaterCd)
                .param("PlayYMD", playYmd)
                .param("ScreenCd", screenCd)
                .param("PlayNum", playNum)
                .param("playTimeCd", playTimeCd)
                .param("movieCd", movieCd)
                .param("reserveNo", reserveNo)
                .param("complexPayment", complexPayment)
                ;

        // The URL is built outside the try block, so a failure here propagates from load(), while
        // parse failures below are swallowed.
        setUrl(builder.build());

        try {
            XMLNode xmlParseNode = getNode();

            setResCd(getValue(xmlParseNode, "RESULT/RESULT_CD/")); // 응답 코드

            setResMsg(getValue(xmlParseNode, "RESULT/RESULT_MSG/")); // 응답메세지 응답결과내용

            setBmCd(getValue(xmlParseNode, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"));

            setBmMsg(getValue(xmlParseNode, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/"));

            setSmsCd(getValue(xmlParseNode, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"));

            setSmsMsg(getValue(xmlParseNode, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));

            // Checked only after the six reads above; a null node returns here and leaves the
            // success-only fields unchanged.
            if (xmlParseNode == null)
                return;

            // If any of the three codes is null, equals throws and the catch prints it, so tickets
            // and the other success fields stay as they were.
            if (getResCd().equals("00000") && getBmCd().equals("00000") && getSmsCd().equals("00000") ) {
                setCjOnePointAmt(getValue(xmlParseNode, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CJONE_POINT_AMT/"));
                setClientRatingCd(getValue(xmlParseNode, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CLIENT_RATING_CD/"));
                setClientRatingNm(getValue(xmlParseNode, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CLIENT_RATING_NM/"));
                setDailyMaxQty(getValue(xmlParseNode, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/DAILY_MAX_QTY/"));
                setYearMaxQty(getValue(xmlParseNode, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/YEAR_MAX_QTY/"));
                setTicketPaymentCd(getValue(xmlParseNode, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/TICKET_PAYMENT_CD/"));

                // The list is replaced before parsing, so a failure later in this block leaves it
                // partly filled rather than null.
                tickets = new ArrayList<>();
                List<String> mTicketPrices = new ArrayList<>();
                List<String> mDiscountPrices = new ArrayList<>();

                List<XMLNode> subnodes = getSubNodes(xmlParseNode, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CGV_HALF_DISCOUNT/TICKET_PRICE");
                for (XMLNode xml : subnodes) {
                    // Each TICKET_PRICE element is turned back into XML and reparsed with the
                    // inherited xmlparser, so its own text can be read with a path rooted at that
                    // element. A null or empty value is stored as "" to keep positions aligned
                    // with the point amounts.
                    String xmldata = xml.generateXML();
                    String parsedValue = getValue(xmlparser.parse(xmldata), "TICKET_PRICE/");
                    parsedValue = StringUtil.NullOrEmptyToString(parsedValue, "");
                    mTicketPrices.add(parsedValue);
                }

                subnodes = getSubNodes(xmlParseNode, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CGV_HALF_DISCOUNT/POINT_PAY_AMT");
                for (XMLNode xml : subnodes) {
                    String xmldata = xml.generateXML();
                    // Same per-element reparse for the point amounts, again storing "" for null or
                    // empty values.
                    String parsedValue = getValue(xmlparser.parse(xmldata), "POINT_PAY_AMT/");
                    parsedValue = StringUtil.NullOrEmptyToString(parsedValue, "");
                    mDiscountPrices.add(parsedValue);
                }

                // Prices and point amounts are paired by index. For example, prices
                // ["10000","12000"] with amounts ["5000","6000"] give {price=10000,
                // discount=5000}, then {price=12000, discount=6000}. Extra point amounts are
                // ignored. Fewer amounts than prices make get(i) throw, and the catch swallows it
                // after the earlier pairs were added.
                for (int i = 0; i < mTicketPrices.size(); i++) {
                    Map<String, String> ticketMap = new HashMap<>();
                    ticketMap.put("price", mTicketPrices.get(i));
                    ticketMap.put("discount", mDiscountPrices.get(i));
                    tickets.add(ticketMap);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
