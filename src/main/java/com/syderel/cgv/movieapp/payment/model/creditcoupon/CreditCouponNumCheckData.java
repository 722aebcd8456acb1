/*
 * Carries six text fields of a coupon number check result, filled by setters, read by getters and
 * printed in full by toString.
 */
package com.syderel.cgv.movieapp.payment.model.creditcoupon;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the fields, and changing them breaks
 * reading earlier serialized instances.
 */
public class CreditCouponNumCheckData extends CGVMovieAppModel implements Serializable {
    /**
     * Quantity and money fields are Strings, so callers must parse them and cope with null, which
     * every field holds until set.
     */
    private String discountQuantity;
    private String discountMoney;
    private String discountTotal;
    private String discountTotalAmount;
    /**
     * The field and its accessors are spelled discountMiniumAmount, unlike discountMinimumAmount
     * in CreditCouponListByCardItemData, so mapping code must use this exact name.
     */
    private String discountMiniumAmount;
    private String discDescription;

    @Override
    public String toString() {
        // Prints every field quoted in declaration order, showing unset fields as 'null'.
        return "CreditCouponNumCheckData{" +
                "discountQuantity='" + discountQuantity + '\'' +
                ", discountMoney='" + discountMoney + '\'' +
                ", discountTotal='" + discountTotal + '\'' +
                ", discountTotalAmount='" + discountTotalAmount + '\'' +
                ", discountMiniumAmount='" + discountMiniumAmount + '\'' +
                ", discDescription='" + discDescription + '\'' +
                '}';
    }

    public String getDiscDescription() {
        return discDescription;
    }

    public String getDiscountMiniumAmount() {
        return discountMiniumAmount;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public String getDiscountQuantity() {
        return discountQuantity;
    }

    public String getDiscountTotal() {
        return discountTotal;
    }

    public String getDiscountTotalAmount() {
        return discountTotalAmount;
    }

    public void setDiscDescription(String discDescription) {
        this.discDescription = discDescription;
    }

    public void setDiscountMiniumAmount(String discountMiniumAmount) {
        this.discountMiniumAmount = discountMiniumAmount;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setDiscountQuantity(String discountQuantity) {
        this.discountQuantity = discountQuantity;
    }

    public void setDiscountTotal(String discountTotal) {
        this.discountTotal = discountTotal;
    }

    public void setDiscountTotalAmount(String discountTotalAmount) {
        this.discountTotalAmount = discountTotalAmount;
    }
}
