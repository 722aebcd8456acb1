/*
 * Registers a movie money coupon through the regMovieMoneyWoCNum endpoint and reduces the reply to
 * one result code and message. load checks three result levels in order, overall, purchase and
 * then SMS, and stops at the first code other than 00000. So result and resultMessage hold the
 * first failing level, or the SMS level when the first two pass, and isErr reads them back.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;

public class RegMovieMoney extends DefaultMapper {
    String couponNo;
    String couponNoPassword;
    String result;
    String resultMessage;
    String userID;
    String xmlString;

    @Override
    public void load() throws Exception {
        // 무비머니 등록

        String url = UrlHelper.Builder.path("/ws3/payment.asmx/regMovieMoneyWoCNum")
        							.id(this.getId())
        							.ssn(this.getSsn())
        							.param("CouponNoPassword", this.getCouponNo())
        							.build();
        // The CouponNoPassword parameter carries the couponNo field. The URL is built before the
        // try, so an error while building it propagates without its stack trace being printed.
        this.setUrl(url);

        try {

        	XMLNode xml = this.getNode();

        	this.setResult(getValue(xml, "RESULT/RESULT_CD/"));
            this.setResultMessage(getValue(xml, "RESULT/RESULT_MSG/"));
            // A null code here throws NullPointerException, which the catch prints and rethrows.
            if (!this.getResult().equals("00000")) return;

            this.setResult(getValue(xml, "RESULT/BUYMOVIE_RESULT/BM_RESULT_CD/"));
            this.setResultMessage(getValue(xml, "RESULT/BUYMOVIE_RESULT/BM_RESULT_MSG/"));
            if (!this.getResult().equals("00000")) return;

            // The SMS-level code is stored without being checked, so when the first two levels
            // pass it alone decides isErr.
            this.setResult(getValue(xml, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_CD/"));
            this.setResultMessage(getValue(xml, "RESULT/BUYMOVIE_RESULT/SMS_RESULT/RES_MSG/"));

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    public String isErr() {
        // Exact match on 00000; a null result throws NullPointerException.
        if (getResult().equals("00000")) {
            return null;
        } else {
            return this.getResultMessage();
        }
    }

    public String getCouponNo() {
        return this.couponNo;
    }

    public String getCouponNoPassword() {
        return this.couponNoPassword;
    }

    public String getResult() {
        return this.result;
    }

    public String getResultMessage() {
        return this.resultMessage;
    }

    public String getUserID() {
        return this.userID;
    }

    public String getXmlString() {
        return this.xmlString;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setCouponNoPassword(String couponNoPassword) {
        this.couponNoPassword = couponNoPassword;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setXmlString(String xmlString) {
        this.xmlString = xmlString;
    }
}
