/*
 * Checks a VIP staff card for a screening against one fixed endpoint, using the same request
 * fields as the regular staff card check. load stores the overall code, the message, the available
 * quantity and the card number without branching on the code, and rethrows any failure. isErr then
 * decides success from the overall code alone.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;

public class CheckVIPStaffCard extends DefaultMapper {
    private String resCd, resMsg;
    private String cardNo, residentNumber, avlQty, playNum, playYmd;
    private String playstartm, theaterCd, screenCd, cardNumber;
    private String ticketQuantity, ifCGVstaff, screenRatingCd;

    public CheckVIPStaffCard() {}


    @Override
    public void load() throws Exception {
        try {
            // Fields are read when the URL is built, so the setters must be called before load.
            setUrl(UrlHelper.Builder.path("/ws3/payment.asmx/checkVIPStaffCard2").id(getId()).ssn(getSsn()).param("theaterCd", getTheaterCd()).param("residentNumber", getResidentNumber()).param("playYMD", getPlayYmd()).param("screenCd", getScreenCd()).param("playStartM", getPlaystartm()).param("PlayNum", getPlayNum()).param("ticketQuantity", getTicketQuantity()).param("ifCGVstaff", getIfCGVstaff()).param("cardNumber", getCardNumber()).param("screenRatingCd", getScreenRatingCd()).build());

            XMLNode xml = getNode();
            xml.generateXML();
            // All four values are read whatever the result code is, so avlQty and cardNo may be
            // empty or null after a failed check.
            setResCd(getValue(xml, "RESULT/RESULT_CD/"));
            setResMsg(getValue(xml, "RESULT/RESULT_MSG/"));
            setAvlQty(getValue(xml, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/AVL_QTY/"));
            setCardNo(getValue(xml, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CARD_NO/"));


        } catch (Exception e) {
            e.printStackTrace();
            // The exception is rethrown after logging, so the caller sees the failure. Any values
            // set before it stay on the object.
            throw e;
        }

    }

    public String isErr() {
        // The suffix test accepts "00000" and also any longer code ending in it. resCd is null
        // until load reaches setResCd, and calling isErr before then throws NullPointerException.
        if (getResCd().endsWith("00000")) {
            return null;
        } else {
            return getResMsg();
        }
    }

    public String getAvlQty() {
        return avlQty;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getIfCGVstaff() {
        return ifCGVstaff;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getPlayYmd() {
        return playYmd;
    }

    public String getPlaystartm() {
        return playstartm;
    }

    public String getResCd() {
        return resCd;
    }

    public String getResMsg() {
        return resMsg;
    }

    public String getResidentNumber() {
        return residentNumber;
    }

    public String getScreenCd() {
        return screenCd;
    }

    public String getScreenRatingCd() {
        return screenRatingCd;
    }

    public String getTheaterCd() {
        return theaterCd;
    }

    public String getTicketQuantity() {
        return ticketQuantity;
    }

    public void setAvlQty(String avlQty) {
        this.avlQty = avlQty;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setIfCGVstaff(String ifCGVstaff) {
        this.ifCGVstaff = ifCGVstaff;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public void setPlayYmd(String playYmd) {
        this.playYmd = playYmd;
    }

    public void setPlaystartm(String playstartm) {
        this.playstartm = playstartm;
    }

    public void setResCd(String resCd) {
        this.resCd = resCd;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setResidentNumber(String residentNumber) {
        this.residentNumber = residentNumber;
    }

    public void setScreenCd(String screenCd) {
        this.screenCd = screenCd;
    }

    public void setScreenRatingCd(String screenRatingCd) {
        this.screenRatingCd = screenRatingCd;
    }

    public void setTheaterCd(String theaterCd) {
        this.theaterCd = theaterCd;
    }

    public void setTicketQuantity(String ticketQuantity) {
        this.ticketQuantity = ticketQuantity;
    }


}
