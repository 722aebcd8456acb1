package com.syderel.cgv.movieapp.payment.model.creditcoupon;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

/**
 * The 1+1 coupons of one card, and the count the server gives for them.
 */
public class CreditCouponListByCardData extends CGVMovieAppModelContainer<CreditCouponListByCardItemData> {

    private static final long serialVersionUID = -2259830156409927760L;

    private String totalCount;

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
