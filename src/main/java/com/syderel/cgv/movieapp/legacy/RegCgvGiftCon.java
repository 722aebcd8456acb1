/*
 * Registers a gift coupon number with the payment service's RegCGVGiftCon endpoint, and records
 * the overall code, the inner purchase code and one message. The caller sets the coupon number,
 * then calls load, which sends it with the user's id and ssn and parses the reply. isErr then
 * returns null on success, or the message to show.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;

public class RegCgvGiftCon extends DefaultMapper {
    private String mBMResCd;
    private String mCouponNo;
    private String mResCd;
    private String mResMsg;

    @Override
    public void load() throws Exception {
        try {
            UrlHelper.Builder builder = new UrlHelper.Builder();
            builder = UrlHelper.Builder.path("/ws3/payment.asmx/RegCGVGiftCon");
            builder.type(3);

            String url = builder.id(getId()).ssn(getSsn()).param("CouponNum", getCouponNo()).build();

            this.setUrl(url);

            XMLNode xml = this.getNode();
            xml.generateXML();
            this.setResCd(this.getValue(xml, "RESULT/RESULT_CD/"));
            this.setBmResCd(this.getValue(xml, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"));

        // The first matching case picks the message. An overall 00000 takes RESULT_MSG even when
        // the inner code failed; otherwise a failed inner code takes BM_RESULT_MSG; otherwise a
        // failed overall code takes RESULT_MSG; otherwise the message is empty. For example,
        // overall 00000 with inner 1001 stores RESULT_MSG, and isErr then returns that message.
        if(mResCd !=null && mResCd.length()>0 && mResCd.equals("00000")) {
            this.setResMsg(this.getValue(xml, "RESULT/RESULT_MSG/"));
        } else if (mBMResCd !=null && mBMResCd.length()>0 && !mBMResCd.equals("00000")) {
            this.setResMsg(this.getValue(xml, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/"));
        } else if (mResCd !=null && mResCd.length()>0 && !mResCd.equals("00000")) {
            this.setResMsg(this.getValue(xml, "RESULT/RESULT_MSG/"));
        } else {
            this.setResMsg("");
        }

        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * Success needs both codes to end in 00000. A null code throws inside the try, and the base
     * class's getErrorMsg is returned instead.
     */
    public String isErr() {
        try {
            if (getResCd().endsWith("00000") && getBmResCd().endsWith("00000")) {
                return null;
            } else {
                return this.getResMsg();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return this.getErrorMsg();
        }
    }

    public String getBmResCd() {
        return this.mBMResCd;
    }

    public String getCouponNo() {
        return this.mCouponNo;
    }

    public String getResCd() {
        return this.mResCd;
    }

    public String getResMsg() {
        return this.mResMsg;
    }

    public void setBmResCd(String strResCd) {
        this.mBMResCd = strResCd;
    }

    public void setCouponNo(String strCouponNo) {
        this.mCouponNo = strCouponNo;
    }

    public void setResCd(String strResCd) {
        this.mResCd = strResCd;
    }

    public void setResMsg(String strResMsg) {
        this.mResMsg = strResMsg;
    }
}
