/*
 * Holds one coupon tied to a card as a set of text fields plus a boolean checked flag, filled
 * through setters and read through getters. toString prints every text field but leaves out the
 * checked flag, so two objects that print alike may still differ in that flag.
 */
package com.syderel.cgv.movieapp.payment.model.creditcoupon;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure, and any field
 * change breaks reading previously serialized instances.
 */
public class CreditCouponListByCardItemData extends CGVMovieAppModel implements Serializable {
    /**
     * Every String field is stored exactly as set, with no parsing, trimming or validation, and is
     * null until its setter runs.
     */
    private String pkNO;
    private String ticketPaymentCD;
    private String contractCD;
    private String contractNM;
    private String discountCouponCD;
    private String discountCD;
    private String couponName;
    private String couponNo;
    private String couponCertNo;
    private String couponSDT;
    private String couponEDT;
    /**
     * usable and isUse are both kept as free text. Nothing here turns them into booleans, so
     * callers compare the strings themselves.
     */
    private String usable;
    private String isUse;
    private String discountKindCD;
    /**
     * Value and amount fields such as this one, changePayValue, discountAmount and
     * discountMinimumAmount are text, so arithmetic needs parsing and handling of null or
     * non-numeric input.
     */
    private String discountPayValue;
    private String viewTheater;
    private String viewDt;
    private String changeKindCD;
    private String changePayValue;
    private String discountAmount;
    private String discountMinimumAmount;
    private String onlinePaymentTitle;
    private String pseClsCD;

    /**
     * The only non-String field. It starts false, is excluded from toString, and changes only
     * through setChecked.
     */
    private boolean isChecked = false;


    @Override
    public String toString() {
        // Lists all 23 text fields in declaration order, quoting each, so a null field prints as
        // 'null' in quotes.
        return "CreditCouponListByCardItemData{" +
                "pkNO='" + pkNO + '\'' +
                ", ticketPaymentCD='" + ticketPaymentCD + '\'' +
                ", contractCD='" + contractCD + '\'' +
                ", contractNM='" + contractNM + '\'' +
                ", discountCouponCD='" + discountCouponCD + '\'' +
                ", discountCD='" + discountCD + '\'' +
                ", couponName='" + couponName + '\'' +
                ", couponNo='" + couponNo + '\'' +
                ", couponCertNo='" + couponCertNo + '\'' +
                ", couponSDT='" + couponSDT + '\'' +
                ", couponEDT='" + couponEDT + '\'' +
                ", usable='" + usable + '\'' +
                ", isUse='" + isUse + '\'' +
                ", discountKindCD='" + discountKindCD + '\'' +
                ", discountPayValue='" + discountPayValue + '\'' +
                ", viewTheater='" + viewTheater + '\'' +
                ", viewDt='" + viewDt + '\'' +
                ", changeKindCD='" + changeKindCD + '\'' +
                ", changePayValue='" + changePayValue + '\'' +
                ", discountAmount='" + discountAmount + '\'' +
                ", discountMinimumAmount='" + discountMinimumAmount + '\'' +
                ", onlinePaymentTitle='" + onlinePaymentTitle + '\'' +
                ", pseClsCD='" + pseClsCD + '\'' +
                '}';
    }

    /**
     * Getters return the stored reference directly, and return null for any field never set.
     */
    public String getChangeKindCD() {
        return changeKindCD;
    }

    public String getChangePayValue() {
        return changePayValue;
    }

    public String getContractCD() {
        return contractCD;
    }

    public String getContractNM() {
        return contractNM;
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

    /**
     * Returns the raw text. For example, a stored 3000 comes back as the string "3000", not a
     * number.
     */
    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountCD() {
        return discountCD;
    }

    public String getDiscountCouponCD() {
        return discountCouponCD;
    }

    public String getDiscountKindCD() {
        return discountKindCD;
    }

    public String getDiscountMinimumAmount() {
        return discountMinimumAmount;
    }

    public String getDiscountPayValue() {
        return discountPayValue;
    }

    /**
     * Returns the text of isUse, not a boolean. The boolean flag is read through isChecked
     * instead.
     */
    public String getIsUse() {
        return isUse;
    }

    public String getOnlinePaymentTitle() {
        return onlinePaymentTitle;
    }

    public String getPkNO() {
        return pkNO;
    }

    public String getPseClsCD() {
        return pseClsCD;
    }

    public String getTicketPaymentCD() {
        return ticketPaymentCD;
    }

    public String getUsable() {
        return usable;
    }

    public String getViewDt() {
        return viewDt;
    }

    public String getViewTheater() {
        return viewTheater;
    }

    /**
     * Boolean getter for the flag. A fresh instance reports false.
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Setters assign the argument as given, including null, with no checks or conversion.
     */
    public void setChangeKindCD(String changeKindCD) {
        this.changeKindCD = changeKindCD;
    }

    public void setChangePayValue(String changePayValue) {
        this.changePayValue = changePayValue;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this qualifier.
     * Setting it again simply overwrites the flag.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setContractCD(String contractCD) {
        this.contractCD = contractCD;
    }

    public void setContractNM(String contractNM) {
        this.contractNM = contractNM;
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

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountCD(String discountCD) {
        this.discountCD = discountCD;
    }

    public void setDiscountCouponCD(String discountCouponCD) {
        this.discountCouponCD = discountCouponCD;
    }

    public void setDiscountKindCD(String discountKindCD) {
        this.discountKindCD = discountKindCD;
    }

    public void setDiscountMinimumAmount(String discountMinimumAmount) {
        this.discountMinimumAmount = discountMinimumAmount;
    }

    public void setDiscountPayValue(String discountPayValue) {
        this.discountPayValue = discountPayValue;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public void setOnlinePaymentTitle(String onlinePaymentTitle) {
        this.onlinePaymentTitle = onlinePaymentTitle;
    }

    /**
     * pkNO keeps its capital O here, unlike pkNo in CardCouponData, so code copying between the
     * two must use each class's own accessor names.
     */
    public void setPkNO(String pkNO) {
        this.pkNO = pkNO;
    }

    public void setPseClsCD(String pseClsCD) {
        this.pseClsCD = pseClsCD;
    }

    public void setTicketPaymentCD(String ticketPaymentCD) {
        this.ticketPaymentCD = ticketPaymentCD;
    }

    public void setUsable(String usable) {
        this.usable = usable;
    }

    public void setViewDt(String viewDt) {
        this.viewDt = viewDt;
    }

    public void setViewTheater(String viewTheater) {
        this.viewTheater = viewTheater;
    }
}
