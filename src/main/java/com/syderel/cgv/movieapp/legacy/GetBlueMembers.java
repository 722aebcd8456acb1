/*
 * Looks up a membership point balance. It sends the logged-in user's id, name and decoded SSN
 * value from CommonDatas, plus a card number and password set by the caller. load reads three
 * result codes and stores the point value and message only when all three are "00000". On failure
 * it stores the message of the most specific failing code and raises the error flag. isErr checks
 * the codes again and rewrites the flag on every call, so getCheckError reflects the last load or
 * isErr call.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.StringUtil;

public class GetBlueMembers extends DefaultMapper {
    private String mBMResCd;
    private String mResMsg, mResCd;
    private String mHDBluePoint;
    private String mSMSResCd;
    private String userId, userName;

    // 불러오기를 위한 변수
    private String mCardNumber;
    private String mCardPw;
    /**
     * Set to true by the failure branches of load and by isErr; the success branch of load leaves
     * it unchanged.
     */
    private boolean isErrCheck; // 서버 통신후 에러가 확인되면 저장되는 용도

    public GetBlueMembers() {

    }

    @Override
    public void load() throws Exception {

        try {

            // The new Builder is replaced at once by the one path returns, and type(3) is applied
            // to that returned builder, which is the one used.
            UrlHelper.Builder urlBuilder = new UrlHelper.Builder();
            urlBuilder = UrlHelper.Builder.path("/ws3/payment.asmx/GetBlueMembers");
            urlBuilder.type(3);
            // The id and ssn of the base mapper are sent alongside id, userName and ssn parameters
            // taken from CommonDatas. The stored SSN value goes through getURLDecodingString
            // before it is added.
            setUrl(urlBuilder.id(getId()).ssn(getSsn()).param("id", CommonDatas.getInstance().getId()).param("userName", CommonDatas.getInstance().getUserName()).param("ssn", StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin())).param("cardNo", getCardNumber()).param("cardPassword", getCardPw()).build());

            XMLNode xml = getNode();
            xml.generateXML();
            setResCd(getValue(xml, "RESULT/RESULT_CD/"));

            //영화 결과
            setBMResCd(getValue(xml, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"));

            setSMSResCd(getValue(xml, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"));
            // Unlike CheckStaffCard, the codes here are stored raw, so a code with surrounding
            // whitespace fails these exact equality tests.
            if (mResCd != null && mResCd.length() > 0 && mResCd.equals("00000")) {
                if (mBMResCd != null && mBMResCd.length() > 0 && mBMResCd.equals("00000")) {
                    if (mSMSResCd != null && mSMSResCd.length() > 0 && mSMSResCd.equals("00000")) {
                        //값 불러오기
                        setHDBluePoint(getValue(xml, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/MEMBERSHIP_POINT/"));
                        // On success the message also comes from SMS RES_MSG, and isErrCheck is
                        // not reset, so a true value left from a previous call remains.
                        setResMsg(getValue(xml, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));
                        //정상적으로 처리하였습니다.
                        return;
                    }
                }
            }
            //SMS에러일 때는 무조건 에러 
            if (mSMSResCd != null && mSMSResCd.length() > 0 && !mSMSResCd.equals("00000")) {
                setResMsg(getValue(xml, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));
                setCheckError(true);
            }
            //BM에러일 때는 무조건 에러 
            else if (mBMResCd != null && mBMResCd.length() > 0 && !mBMResCd.equals("00000")) {
                setResMsg(getValue(xml, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/"));
                setCheckError(true);
            }
            //MPI ERROR시 MESSAGE 저장
            else if (mResCd != null && mResCd.length() > 0 && !mResCd.equals("00000")) {
                setResMsg(getValue(xml, "RESULT/RESULT_MSG/"));
                setCheckError(true);
            }
            // 그 외에는 메시지를 비움
            else {
                // Reached when every code is empty, null or "00000" without all three being
                // "00000". The flag is not changed here.
                setResMsg("");
            }
        } catch (Exception e) {
            // No message or flag is set on failure. If this happens before setSMSResCd runs,
            // mSMSResCd stays null, and isErr then throws NullPointerException, catches it and
            // returns getErrorMsg.
            e.printStackTrace();
        }

    }

    public String isErr() {
        try {
            // The codes are tested in the order SMS, BM, overall, and any null one throws into the
            // catch below. Success clears the flag; any other code sets it and returns the stored
            // message.
            if (getSMSResCd().equals("00000") && getBMResCd().equals("00000") && getResCd().equals("00000")) {
                setCheckError(false);
                return null;

            } else {
                setCheckError(true);
                return getResMsg();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return getErrorMsg();
        }
    }

    public String getBMResCd() {
        return mBMResCd;
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    public String getCardPw() {
        return mCardPw;
    }

    public boolean getCheckError() {
        return isErrCheck;
    }

    public String getHDBluePoint() {
        return mHDBluePoint;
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

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setBMResCd(String bmResCd) {
        mBMResCd = bmResCd;
    }

    public void setCardNumber(String mCardNumber) {
        this.mCardNumber = mCardNumber;
    }

    public void setCardPw(String mCardPw) {
        this.mCardPw = mCardPw;
    }

    public void setCheckError(boolean b) {
        isErrCheck = b;
    }

    public void setHDBluePoint(String hdBluePoint) {
        mHDBluePoint = hdBluePoint;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


}
