/*
 * Holds the state of a WeeBee point discount: the points applied, the points the user owns, a
 * total amount, WeeBee pay settings, and a pin and pass number kept as strings. The constructor
 * fixes the payment method code to WEEBEE_POINT and the discount type to POINT. convertToPrice
 * reports the applied points as the price reduction.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import android.net.ParseException;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class WeeBeePointDiscountWay extends DiscountWay {

    private int applyPoint;
    private String isAutoChargePin;
    private String passNumber;
    private int ownPoint;
    private int totalAmount;
    private String isUseWeebeepay;
    private int weebeepayAmount;

    public WeeBeePointDiscountWay() {
        super(PaymentMethodCode.WEEBEE_POINT, DiscountWayType.POINT);
    }

    /**
     * Parses the text with Integer.parseInt and stores it through the int overload, so "1500"
     * stores 1500. Null, empty or non-numeric text throws NumberFormatException.
     */
    public void setOwnPoint(String ownPoint) throws ParseException {
        setOwnPoint(Integer.parseInt(ownPoint));
    }

    @Override
    public int convertToPrice() {
        // Points map one to one onto the price reduction, so applying 3000 points lowers the price
        // by 3000.
        return applyPoint;
    }

    public int getApplyPoint() {
        return applyPoint;
    }

    public String getAutoChargePin() {
        return isAutoChargePin;
    }

    public int getOwnPoint() {
        return ownPoint;
    }

    /**
     * The pass number field is read and written through the PassWord accessor names.
     */
    public String getPassWord() {
        return passNumber;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public String getUseWeebeepay() {
        return isUseWeebeepay;
    }

    public int getWeebeepayAmount() {
        return weebeepayAmount;
    }

    public void setApplyPoint(int applyPoint) {
        this.applyPoint = applyPoint;
    }

    public void setAutoChargePin(String isAutoChargePin) {
        this.isAutoChargePin = isAutoChargePin;
    }

    public void setOwnPoint(int ownPoint) {
        this.ownPoint = ownPoint;
    }

    public void setPassWord(String passNumber) {
        this.passNumber = passNumber;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUseWeebeepay(String isUseWeebeepay) {
        this.isUseWeebeepay = isUseWeebeepay;
    }

    public void setWeebeepayAmount(int weeBeeAmount) {
        weebeepayAmount = weeBeeAmount;
    }
}
