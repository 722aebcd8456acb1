/*
 * Requests a coupon for a reservation from the payment web service and records three nested result
 * levels: a top-level code, a BUYMOVIE_RESULT code and an SMS_RESULT code. Callers set the coupon
 * and reservation numbers, call load(), then ask isErr(). load() sends the request with the user
 * name taken from the shared CommonDatas singleton. isErr() reports success only when all three
 * codes equal "00000". The count, coupon and message fields are filled only on that full success;
 * otherwise the message comes from the innermost level that reports a failure code.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.StringUtil;

public class GetMobileCultureCoupon extends DefaultMapper {
    /**
     * Request inputs that load() reads while building the URL, so set them before calling load().
     */
    private String mCouponNo;
    private String mReserveNo;
    /**
     * Result codes of the three response levels, each "00000" on success; they stay null until
     * load() sets them, and mResCd is reset to null when load() fails.
     */
    private String mResCd;
    private String mResMsg;
    private String mBMResCd;
    private String mSMSResCd;
    /**
     * Filled from the SMS_RESULT element only when all three codes are "00000"; otherwise they
     * keep whatever they held before load().
     */
    private String mCpn;
    private String mCnt;

    public String getCouponNo() {
        return mCouponNo;
    }

    public void setCouponNo(String couponNo) {
        mCouponNo = couponNo;
    }

    public String getReserveNo() {
        return mReserveNo;
    }

    public void setReserveNo(String reserveNo) {
        mReserveNo = reserveNo;
    }

    public String getResCd() {
        return mResCd;
    }

    public void setResCd(String resCd) {
        mResCd = resCd;
    }

    public String getResMsg() {
        return mResMsg;
    }

    public void setResMsg(String resMsg) {
        mResMsg = resMsg;
    }

    public String getBMResCd() {
        return mBMResCd;
    }

    public void setBMResCd(String bMResCd) {
        mBMResCd = bMResCd;
    }

    public String getSMSResCd() {
        return mSMSResCd;
    }

    public void setSMSResCd(String sMSResCd) {
        mSMSResCd = sMSResCd;
    }

    public String getCpn() {
        return mCpn;
    }

    public void setCpn(String cpn) {
        mCpn = cpn;
    }

    public String getCnt() {
        return mCnt;
    }

    public void setCnt(String cnt) {
        mCnt = cnt;
    }

    /**
     * Returns null on success, otherwise the stored message or "". A null or non-"00000" code at any of
     * the three levels counts as failure.
     */
    public String isErr() {

        // Each null check runs before its equals call, so a missing code reports failure instead
        // of throwing; the catch falls back to the inherited getErrorMsg() text.
        try {

            // 모든 resCd 가 정상으로 왔을 때만 성공 처리.
            if (   getSMSResCd() == null || !getSMSResCd().equals("00000") ||
                    getBMResCd() == null || !getBMResCd().equals("00000")  ||
                    getResCd() == null  || !getResCd().equals("00000")) {
                return StringUtil.NullOrEmptyToString(getResMsg(), "");
            }

            return null;
        }
        catch (Exception e) {
            e.printStackTrace();
            return getErrorMsg();
        }

    }

    @Override
    public void load() throws Exception {
        try {
            UrlHelper.Builder builder = UrlHelper.Builder.path("/ws3/payment.asmx/GetMobileCultureCoupon");
            builder.type(3);

            setUrl(builder.id(getId())
                    .param("userNm", CommonDatas.getInstance().getUserName())
                    .param("couponNo", getCouponNo())
                    .param("reserveNo", getReserveNo())
                    .build());

            // A null node makes generateXML() throw, and the catch clears the result code, so
            // isErr() then reports failure.
            XMLNode node = getNode();
            node.generateXML();
            setResCd(getValue(node, "RESULT/RESULT_CD/"));
            setBMResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"));
            setSMSResCd(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"));

            // Otherwise the branches below take the message from the innermost failing level
            // first. For example, RESULT_CD "00000", BM_RESULT_CD "00000" and RES_CD "E0001" take
            // the SMS RES_MSG. RESULT_CD "99999" with the other two codes null or empty skips the
            // SMS and BM branches and takes RESULT_MSG.
            if (mResCd!=null && mResCd.length()>0 && mResCd.equals("00000") &&
                    mBMResCd!=null && mBMResCd.length()>0 && mBMResCd.equals("00000") &&
                    mSMSResCd!=null && mSMSResCd.length()>0 && mSMSResCd.equals("00000")) {

                // 모든 resCd 가 정상으로 왔을 때만 기타 항목 처리.
                setCnt(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CNT/"));
                setCpn(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/CPN/"));
                setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));
            }
            else if (mSMSResCd!=null && mSMSResCd.length()>0 && !mSMSResCd.equals("00000")) {
                // SmsResCd 경우
                setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));
            }
            else if (mBMResCd!=null && mBMResCd.length()>0 && !mBMResCd.equals("00000")) {
                // Reached only when the SMS code is null, empty or "00000" and the BM code is a
                // non-empty code other than "00000".
                setResMsg(getValue(node, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/"));
            }
            else if (mResCd!=null && mResCd.length()>0 && !mResCd.equals("00000")) {
                setResMsg(getValue(node, "RESULT/RESULT_MSG/"));
            }
            else {
                // 실패 코드 없이 응답 코드가 비어 있는 경우.
                setResMsg("");
            }

        } catch (Exception e) {
           // Errors are printed and the result code is cleared so isErr() reports failure; load()
           // returns normally with whatever other fields were set before the failure.
           e.printStackTrace();
           setResCd(null);
        }
    }

}
