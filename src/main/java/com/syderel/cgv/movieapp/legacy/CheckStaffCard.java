/*
 * Asks a payment web service whether a staff card may be used for one screening, and reads the
 * outcome from its XML reply. The constructor picks the endpoint path once; callers then fill the
 * request fields through the setters, call load, and read isErr and the result getters. load
 * builds the request from those fields and reads three result codes: overall, movie purchase and
 * SMS. Available quantity and card number are stored only when all three codes equal "00000".
 * Otherwise the message of the most specific failing code is stored, and isErr checks the same
 * three codes again.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;

public class CheckStaffCard extends DefaultMapper {
    private final String TAG = "CheckStaffCard";
    private String mBMResCd;
    private String mResMsg, mResCd;
    private String cardNo, residentNumber, avlQty, playNum, playYmd;
    private String playstartm, theaterCd, screenCd, urlPath, cardNumber;
    private String ticketQuantity, ifCGVstaff, screenRatingCd;

    private String mSMSResCd;

    /***
     * @param staffType staffType이 7000 이면서 CGV 직원일 때는 checkStaffCard2 url 사용,
     *                  7002 이면서 CJENM 직원일 때는 checkCJENMCard url 사용,
     *                  그 외에는 checkStaffCard2 url 사용
     */
    public CheckStaffCard(String staffType) {
        CJLog.d(TAG, "Enter CheckStaffCard()");
        CJLog.d(TAG, "staffType=[" + staffType + "]");
        // The employee flag is tested before staffType, so staffType is only dereferenced when
        // that flag is true; a null staffType then throws NullPointerException. Example: staffType
        // "7002" from a CGV employee fails the first test, and if IsCjEnter is false it falls to
        // the last branch, checkStaffCard2.
        if (CommonDatas.getInstance().isCgvEmployee() && (staffType.equalsIgnoreCase("7000"))) {
            CJLog.d(TAG, "CGVian");
            urlPath = "/ws3/payment.asmx/checkStaffCard2";
        } else if (CommonDatas.getInstance().IsCjEnter() && (staffType.equalsIgnoreCase("7002"))) {
            CJLog.d(TAG, "ENM Enter Staff");
            urlPath = "/ws3/payment.asmx/checkCJENMCard";
        } else {
            CJLog.d(TAG, "WHO???");
            urlPath = "/ws3/payment.asmx/checkStaffCard2";
        }

    }

    @Override
    public void load() throws Exception {

        try {
            // Every parameter is read from its field at this moment, so all setters must run
            // before load. Keys are sent exactly as written, including "playYMD" and "PlayNum".
            setUrl(UrlHelper.Builder.path(urlPath).id(getId()).ssn(getSsn()).param("theaterCd", getTheaterCd()).param("residentNumber", getResidentNumber()).param("playYMD", getPlayYmd()).param("screenCd", getScreenCd()).param("playStartM", getPlaystartm()).param("PlayNum", getPlayNum()).param("ticketQuantity", getTicketQuantity()).param("ifCGVstaff", getIfCGVstaff()).param("cardNumber", getCardNumber()).param("screenRatingCd", getScreenRatingCd()).build());
            XMLNode xml = getNode();
            // The response tree is generated here, before any path lookup below.
            xml.generateXML();
            // The three codes pass through NullOrEmptyToTrimString, while messages, quantity and
            // card number below are stored as returned.
            setResCd(StringUtil.NullOrEmptyToTrimString(getValue(xml, "RESULT/RESULT_CD/")));

            //영화 결과
            setBMResCd(StringUtil.NullOrEmptyToTrimString(getValue(xml, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/")));

            setSMSResCd(StringUtil.NullOrEmptyToTrimString(getValue(xml, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/")));
            // Success needs all three codes to be exactly "00000". The early return leaves mResMsg
            // untouched, so it can still hold the message from an earlier load on the same object.
            if (mResCd != null && mResCd.length() > 0 && mResCd.equals("00000")) {
                if (mBMResCd != null && mBMResCd.length() > 0 && mBMResCd.equals("00000")) {
                    if (mSMSResCd != null && mSMSResCd.length() > 0 && mSMSResCd.equals("00000")) {
                        setAvlQty(getValue(xml, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/AVL_QTY/"));
                        setCardNo(getValue(xml, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CARD_NO/"));
                        cardNo = cardNumber;
                        return;
                    }
                }
            }
            // The message comes from the first failing code in the order SMS, then BM, then
            // overall. Example: RESULT_CD "00000", BM_RESULT_CD "00000" and any other SMS code
            // store SMS RES_MSG.
            if (mSMSResCd != null && mSMSResCd.length() > 0 && !mSMSResCd.equals("00000")) {
                setResMsg(getValue(xml, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));
            }
            else if (mBMResCd != null && mBMResCd.length() > 0 && !mBMResCd.equals("00000")) {
                setResMsg(getValue(xml, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/"));
            }
            else if (mResCd != null && mResCd.length() > 0 && !mResCd.equals("00000")) {
                setResMsg(getValue(xml, "RESULT/RESULT_MSG/"));
            }
            else {
                // Reached when no code is a non-empty value other than "00000" but success was not
                // met. For example, RESULT_CD and BM_RESULT_CD are "00000" and the SMS code is
                // empty.
                setResMsg("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures in URL building, fetching or parsing are swallowed here. Codes already set
            // before the failure stay as they are, and the message falls back to getErrorMsg or
            // "".
            setResMsg(StringUtil.NullOrEmptyToString(getErrorMsg(), ""));
        }
    }

    public String isErr() {
        // A null code is compared as "", so a code missing after a failed load counts as an error.
        // Null means success; otherwise the stored message is returned, and it may itself be null
        // or "".
        if (urlPath.equalsIgnoreCase("/ws3/payment.asmx/checkStaffCard2") || urlPath.equalsIgnoreCase("/ws3/payment.asmx/checkCJENMCard")) {
            try {
                if (StringUtil.NullOrEmptyToString(getSMSResCd(), "").equals("00000") && StringUtil.NullOrEmptyToString(getBMResCd(), "").equals("00000") && StringUtil.NullOrEmptyToString(getResCd(), "").equals("00000")) {
                    return null;
                } else {
                    CJLog.d(TAG, "getResMsg = " + getResMsg());
                    return getResMsg();
                }
            } catch (Exception e) {
                CJLog.d(TAG, "e.printStackTrace() = " + getErrorMsg());
                e.printStackTrace();
                return getErrorMsg();
            }

        } else {
            if (getResCd().endsWith("00000")) {
                return null;
            } else {
                return getResMsg();
            }
        }

    }

    public String getAvlQty() {
        return avlQty;
    }

    public String getBMResCd() {
        return mBMResCd;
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
        return mResCd;
    }

    public String getResMsg() {
        return mResMsg;
    }

    public String getResidentNumber() {
        return residentNumber;
    }

    public String getSMSResCd() {
        return mSMSResCd;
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

    public void setBMResCd(String bmResCd) {
        mBMResCd = bmResCd;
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
        mResCd = resCd;
    }

    public void setResMsg(String resMsg) {
        mResMsg = resMsg;
    }

    public void setResidentNumber(String residentNumber) {
        this.residentNumber = residentNumber;
    }

    public void setSMSResCd(String sMSResCd) {
        mSMSResCd = sMSResCd;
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
