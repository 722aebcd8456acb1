/*
 * Holds one card coupon's fields as plain text, filled through setters and read back through
 * getters, with toString listing every field in declaration order.
 */
package com.syderel.cgv.movieapp.payment.model.creditcoupon;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or renaming fields changes it and prevents reading instances serialized before the change.
 */
public class CardCouponData extends CGVMovieAppModel implements Serializable {
    /**
     * Every field is a String with no parsing or validation. Each is null until its setter runs,
     * and setters accept null or any text.
     */
    private String pkNo;
    private String discountCouponCD;
    private String couponName;
    private String couponNo;
    private String couponCertNo;
    private String couponSDT;
    private String couponEDT;
    private String usable;
    /**
     * Kept as text, so a caller needing a number must parse it and handle null or non-numeric
     * values.
     */
    private String totalCount;

    @Override
    public String toString() {
        // Quotes every value, so a null field prints as 'null' inside quotes.
        return "CardCouponData{" +
                "pkNo='" + pkNo + '\'' +
                ", discountCouponCD='" + discountCouponCD + '\'' +
                ", couponName='" + couponName + '\'' +
                ", couponNo='" + couponNo + '\'' +
                ", couponCertNo='" + couponCertNo + '\'' +
                ", couponSDT='" + couponSDT + '\'' +
                ", couponEDT='" + couponEDT + '\'' +
                ", usable='" + usable + '\'' +
                ", totalCount='" + totalCount + '\'' +
                '}';
    }

    public String getCouponCertNo() {
        return couponCertNo;
    }

    public String getCouponEDT() {
        return couponEDT;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getCouponSDT() {
        return couponSDT;
    }

    public String getDiscountCouponCD() {
        return discountCouponCD;
    }

    public String getPkNo() {
        return pkNo;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getUsable() {
        return usable;
    }

    public void setCouponCertNo(String couponCertNo) {
        this.couponCertNo = couponCertNo;
    }

    public void setCouponEDT(String couponEDT) {
        this.couponEDT = couponEDT;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setCouponSDT(String couponSDT) {
        this.couponSDT = couponSDT;
    }

    public void setDiscountCouponCD(String discountCouponCD) {
        this.discountCouponCD = discountCouponCD;
    }

    public void setPkNo(String pkNo) {
        this.pkNo = pkNo;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setUsable(String usable) {
        this.usable = usable;
    }
}
