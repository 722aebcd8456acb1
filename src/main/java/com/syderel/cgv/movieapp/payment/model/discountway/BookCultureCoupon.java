/*
 * Coupon whose price is a single applied cost, which either setApplyCost or updateDiscountPrice
 * can overwrite. It also carries a store name and a verification number that do not affect the
 * price.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import android.net.ParseException;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class BookCultureCoupon extends DiscountCoupon implements DiscountPriceUpdatable {

    private static final long serialVersionUID = -5848915114131024584L;

    private int applyCost;

    /**
     * 스토어명
     */
    private String directTheater;


    /**
     * 감사번호
     */
    private String verifyNumber;

    public BookCultureCoupon() {
        super(PaymentMethodCode.BOOK_CULTURE_TICKET);
    }


    /**
     * Returns applyCost as stored; if nothing has been set, this is 0.
     */
    @Override
    public int convertToPrice() throws ParseException {
        return applyCost;
    }

    public int getApplyCost() {
        return applyCost;
    }

    public String getDirectTheater() {
        return directTheater;
    }

    public String getVerifyNumber() {
        return verifyNumber;
    }

    public void setApplyCost(int applyCost) {
        this.applyCost = applyCost;
    }

    public void setDirectTheater(String directTheater) {
        this.directTheater = directTheater;
    }

    public void setVerifyNumber(String verifyNumber) {
        this.verifyNumber = verifyNumber;
    }

    /**
     * Writes the same applyCost field as setApplyCost, so whichever runs last decides what
     * convertToPrice returns.
     */
    @Override
    public void updateDiscountPrice(int discountPrice) {
        this.applyCost = discountPrice;
    }


}
