/*
 * Culture mobile coupon whose price contribution is applyCost, a single int that convertToPrice
 * reads and updateDiscountPrice overwrites.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import android.net.ParseException;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class CultureMobileCoupon extends DiscountCoupon implements DiscountPriceUpdatable {

    private static final long serialVersionUID = -5848915114131024584L;

    private int applyCost;

    public CultureMobileCoupon() {
        super(PaymentMethodCode.CULTURE_MOBILE);
    }

    @Override
    public int convertToPrice() throws ParseException {
        return this.applyCost;
    }

    public int getApplyCost() {
        return this.applyCost;
    }

    public void setApplyCost(int cost) {
        this.applyCost = cost;
    }

    /**
     * DiscountWayAdditionalManager.add calls this with the capped discount, so afterwards
     * applyCost holds the amount actually applied rather than any earlier value.
     */
    @Override
    public void updateDiscountPrice(int discountPrice){
        this.applyCost = discountPrice;
    }
}
