/*
 * Sends a GS point lookup to a payment web service and reads back the card number, the total
 * points and the points used, plus a result code and message. A caller sets the member id, the GS
 * card or account credentials, the screening details (theater, screen, date, start time, showing
 * number, movie, ticket count), the payment amount, the reserve id and a type. Then it calls
 * load(), checks isErr(), and reads the point getters. The class overrides getSsn() and setSsn()
 * with its own field, so the ssn sent in the URL is whatever was set on this object.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;

public class ListGetGSPoint extends DefaultMapper {

    private String cgvCode;
    private String customerId;

    private String gsCardNumber;
    private String gsCardPwd;
    private String gsId;
    private String gsPwd;

    private String theaterCd;
    private String screenCd;
    private String playYmd;
    private String startHHMM;
    private String playNum;
    private String movieCd;
    private String ticketQty;
    private String totalPayAmount;
    private String mReserveId;
    private String resCd;
    private String resMsg;
    /**
     * Backs the overridden getSsn() and setSsn(), so load() reads this field through ssn(getSsn())
     * instead of the base mapper's value.
     */
    private String ssn;
    private String cardNo;
    private String totalPointGS;
    private String usePointGS;
    private String type;

    @Override
    public void load() throws Exception {
        // Every field goes into the query under a fixed name. Keep those names exactly as written,
        // including the capitals in playYMD, PlayNum and ReserveId, which differ from the field
        // names.
        setUrl(UrlHelper.Builder.path("/ws3/payment.asmx/GetGSPoint")
                .id(getId())
                .ssn(getSsn())

                //cgv회원 고유번호(impc)
                .param("customerId",customerId)


                .param("gsCardNumber",gsCardNumber)
                .param("gsCardPwd",gsCardPwd)
                .param("gsId",gsId)
                .param("gsPwd",gsPwd)

                .param("theaterCd",theaterCd)
                .param("screenCd",screenCd)

                // 상영일자
                .param("playYMD",playYmd)

                .param("startHHMM",startHHMM)

                // 상영회차번호
                .param("PlayNum",playNum)

                // 영화대표코드
                .param("movieCd",movieCd)

                // 인원수
                .param("ticketQty",ticketQty)

                .param("totalPayAmount",totalPayAmount)

                .param("ReserveId",mReserveId)
                .param("type",getType())

                .build()
        );

        // Failures are printed and then rethrown to the caller.
        try {
            // Unlike the discount mappers, this one does not keep the response text. Only the
            // parsed values are stored.
            XMLNode node = getNode();

            setResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"));
            setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));

            // These three values sit next to RES_CD under SMS_RESULT. Callers read them only after
            // isErr() returns null.
            setCardNo(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CARD_NO/"));
            setTotalPointGS(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/TOTAL_POINT_GS/"));
            setUsePointGS(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/USE_POINT_GS/"));

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }
    
    /**
     * Any code that does not end in "00000" counts as failure, and resMsg is returned. Otherwise
     * the result is null.
     */
    public String isErr() {
        if (!getResCd().endsWith("00000")) {
            return getResMsg();
        }

        return null;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCgvCode() {
        return cgvCode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getGsCardNumber() {
        return gsCardNumber;
    }

    public String getGsCardPwd() {
        return gsCardPwd;
    }

    public String getGsId() {
        return gsId;
    }

    public String getGsPwd() {
        return gsPwd;
    }

    public String getMovieCd() {
        return movieCd;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getPlayYmd() {
        return playYmd;
    }

    public String getResCd() {
        return resCd;
    }

    public String getResMsg() {
        return resMsg;
    }

    public String getReserveId() {
        return mReserveId;
    }

    public String getScreenCd() {
        return screenCd;
    }

    /**
     * Overriding this makes the URL's ssn come from this class's field, not from the base mapper's
     * state.
     */
    @Override
    public String getSsn() {
        return ssn;
    }

    public String getStartHHMM() {
        return startHHMM;
    }

    public String getTheaterCd() {
        return theaterCd;
    }

    public String getTicketQty() {
        return ticketQty;
    }

    public String getTotalPayAmount() {
        return totalPayAmount;
    }

    public String getTotalPointGS() {
        return totalPointGS;
    }

    public String getType() {
        return type;
    }

    public String getUsePointGS() {
        return usePointGS;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCgvCode(String cgvCode) {
        this.cgvCode = cgvCode;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setGsCardNumber(String gsCardNumber) {
        this.gsCardNumber = gsCardNumber;
    }

    public void setGsCardPwd(String gsCardPwd) {
        this.gsCardPwd = gsCardPwd;
    }

    public void setGsId(String gsId) {
        this.gsId = gsId;
    }

    public void setGsPwd(String gsPwd) {
        this.gsPwd = gsPwd;
    }

    public void setMovieCd(String movieCd) {
        this.movieCd = movieCd;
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

    public void setReserveId(String reserveId) {
        this.mReserveId = reserveId;
    }

    public void setScreenCd(String screenCd) {
        this.screenCd = screenCd;
    }

    /**
     * Pairs with getSsn() above: the value stored here is the one load() sends.
     */
    @Override
    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public void setStartHHMM(String startHHMM) {
        this.startHHMM = startHHMM;
    }

    public void setTheaterCd(String theaterCd) {
        this.theaterCd = theaterCd;
    }

    public void setTicketQty(String ticketQty) {
        this.ticketQty = ticketQty;
    }

    public void setTotalPayAmount(String totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public void setTotalPointGS(String totalPointGS) {
        this.totalPointGS = totalPointGS;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsePointGS(String usePointGS) {
        this.usePointGS = usePointGS;
    }

}
