/*
 * Hana Money point discount fixed to HANAMONEY_POINT with type POINT. It keeps the owned balance,
 * the points being applied and two one-time numbers, and prices itself as the applied points.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import android.net.ParseException;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class HanaMoneyPoint extends DiscountWay {

    private int applyPoint;
    private String otbNumber;
    private String otpNumber;
    private int ownPoint;

    public HanaMoneyPoint() {
        super(PaymentMethodCode.HANAMONEY_POINT, DiscountWayType.POINT);
    }

    /**
     * 보유 포인트를 500 단위로 내림하여 반환
     */
    public int getAvailableAllPoint() {
        // Integer division truncates first, so an owned balance of 1,299 gives 2 × 500 = 1,000.
        return (getOwnPoint() / 500) * 500;
    }

    public void setOwnPoint(String ownPoint) throws ParseException {
        // Integer.parseInt throws NumberFormatException on null or non-numeric text.
        setOwnPoint(Integer.parseInt(ownPoint));
    }

    @Override
    public int convertToPrice() {
        // applyPoint is returned as set, without any comparison to the owned balance.
        return applyPoint;
    }

    public int getApplyPoint() {
        return applyPoint;
    }

    public String getOWNOTP() {
        return otpNumber;
    }

    public String getOwnOTB() {
        return otbNumber;
    }

    public int getOwnPoint() {
        return ownPoint;
    }

    public void setApplyPoint(int applyPoint) {
        this.applyPoint = applyPoint;
    }

    public void setOWNOTP(String ownOTP) {
        this.otpNumber = ownOTP;
    }

    public void setOwnOTB(String ownOTB) {
        this.otbNumber = ownOTB;
    }

    public void setOwnPoint(int ownPoint) {
        this.ownPoint = ownPoint;
    }
}
