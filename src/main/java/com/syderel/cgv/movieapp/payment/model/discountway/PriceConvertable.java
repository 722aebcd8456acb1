/*
 * Contract for payment items that can state their discount as one int price.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

public interface PriceConvertable {
    /**
     * Each implementation decides how the amount is derived.
     */
    int convertToPrice();
}
