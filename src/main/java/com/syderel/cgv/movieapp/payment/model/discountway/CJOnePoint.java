/*
 * Holds a CJ ONE point balance and the points applied to a payment, as a point type discount way.
 * The discount it reports through convertToPrice is the applied point count itself, one point per
 * unit of price, while getAvailableAllPoint rounds the owned balance down to a multiple of ten.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import android.net.ParseException;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class CJOnePoint extends DiscountWay {
    private static final long serialVersionUID = -5611562438314072776L;
    private String memberNo;
    private int ownPoint;
    /**
     * This is the value convertToPrice reports.
     */
    @KeyAttribute("cjIntegratedPointPayAmount")
    private int applyPoint;
    private int availablePoint;

    public CJOnePoint() {
        super(PaymentMethodCode.CJ_ONE_POINT, DiscountWayType.POINT);
    }

    /**
     * Integer division drops the last digit: 1237 becomes 1230 and 9 becomes 0.
     */
    public int getAvailableAllPoint() {
        int point = getOwnPoint();
        return point / 10 * 10;
    }

    /**
     * Integer.parseInt throws NumberFormatException when the text is null or not a plain integer.
     */
    public void setOwnPoint(final String ownPoint) throws ParseException {
        setOwnPoint(Integer.parseInt(ownPoint));
    }

    @Override
    public int convertToPrice() {
        return this.applyPoint;
    }

    public int getApplyPoint() {
        return applyPoint;
    }

    public int getAvailablePoint() {
        return availablePoint;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public int getOwnPoint() {
        return ownPoint;
    }

    public void setApplyPoint(final int applyPoint) {
        this.applyPoint = applyPoint;
    }

    public void setAvailablePoint(final int availablePoint) {
        this.availablePoint = availablePoint;
    }

    public void setMemberNo(final String memberNo) {
        this.memberNo = memberNo;
    }

    public void setOwnPoint(final int ownPoint) {
        this.ownPoint = ownPoint;
    }

}
