/*
 * Registers an online coupon number through the RegOnlineCoupon endpoint and condenses the reply
 * into one code and message. load keeps the raw XML, then checks the overall, purchase and SMS
 * result levels in turn. At each level it overwrites resCd and resMsg, and it stops at the first
 * code other than 00000. The stored pair therefore belongs to the first failing level, or to the
 * SMS level when all pass, and isErr judges that pair.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;

public class RegOnlineCoupon extends DefaultMapper {
    private String TAG = "RegOnlineCoupon";
    String avlAmt;
    String couponNumber;
    String couponPass;
    String point;
    String resCd;
    String resMsg;
    String scheType;
    String ticketCnt;
    String xmlString;

    @Override
    public void load() throws Exception {
        try {
            // Only couponNumber is sent besides id and ssn; couponPass is not part of the request.
            String url = UrlHelper.Builder.path("/ws3/payment.asmx/RegOnlineCoupon").id(this.getId()).ssn(this.getSsn())
                    .param("couponNumber", this.couponNumber).build();

            this.setUrl(url);

            XMLNode xml = this.getNode();

            // The raw reply is stored before any code is checked, so it stays available even when
            // a level fails.
            this.xmlString = xml.generateXML();

            this.resCd = this.getValue(xml, "RESULT/RESULT_CD/");
            this.resMsg = this.getValue(xml, "RESULT/RESULT_MSG/");
            if (!this.resCd.equals("00000")) return;

            this.resCd = this.getValue(xml, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/");
            this.resMsg = this.getValue(xml, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/");
            if (!this.resCd.equals("00000")) return;

            this.resCd = this.getValue(xml, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/");
            this.resMsg = this.getValue(xml, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/");
            if (!this.resCd.equals("00000")) return;

            // These log lines run only when all three levels returned 00000, and they read the SMS
            // values from the XML again.
            CJLog.d(TAG, "getValue(node, RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/) : " + getValue(xml, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"));
            CJLog.d(TAG, "getValue(node, RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/) : " + getValue(xml, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));

        } catch (Exception e) {
            // Exceptions are printed and passed on to the caller, including a NullPointerException
            // from a missing code, since resCd may then be null or hold an earlier stage's value.
            e.printStackTrace();
            throw e;
        }
    }

    public String isErr() {

        // Success is tested with endsWith on four zeros, so any code ending in 0000, such as
        // 10000, counts as success. With no try here, a null code throws NullPointerException out
        // of isErr.
        CJLog.d(TAG, "getResCd().endsWith(0000) : " + getResCd().endsWith("0000"));

        if (getResCd().endsWith("0000")) {
            return null;
        } else {
            CJLog.d(TAG, "getResMsg() : " + getResMsg());
            return this.getResMsg();
        }
    }

    public String getAvlAmt() {
        return this.avlAmt;
    }

    public String getCouponNumber() {
        return this.couponNumber;
    }

    public String getCouponPass() {
        return this.couponPass;
    }

    public String getPoint() {
        return this.point;
    }

    public String getResCd() {
        return this.resCd;
    }

    public String getResMsg() {
        return this.resMsg;
    }

    public String getScheType() {
        return this.scheType;
    }

    public String getTicketCnt() {
        return this.ticketCnt;
    }

    public String getXmlString() {
        return this.xmlString;
    }

    public void setAvlAmt(String avlAmt) {
        this.avlAmt = avlAmt;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public void setCouponPass(String couponPass) {
        this.couponPass = couponPass;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setResCd(String resCd) {
        this.resCd = resCd;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setScheType(String scheType) {
        this.scheType = scheType;
    }

    public void setTicketCnt(String ticketCnt) {
        this.ticketCnt = ticketCnt;
    }

    public void setXmlString(String xmlString) {
        this.xmlString = xmlString;
    }
}
