/*
 * Lets a discount way take the discount price that a manager computes for it.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

public interface DiscountPriceUpdatable {

    public void updateDiscountPrice(int discountPrice);
}
