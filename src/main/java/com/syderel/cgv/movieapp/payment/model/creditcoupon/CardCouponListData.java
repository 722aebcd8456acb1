package com.syderel.cgv.movieapp.payment.model.creditcoupon;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

/**
 * All the 1+1 coupons of the user, and the count the server gives for them.
 */
public class CardCouponListData extends CGVMovieAppModelContainer<CardCouponData> {

    private static final long serialVersionUID = 4127366598213306655L;

    private String totalCount;

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
