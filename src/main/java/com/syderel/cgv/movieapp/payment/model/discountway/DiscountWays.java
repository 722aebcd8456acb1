/*
 * Groups discount ways of one payment code and one type in a model container and reports their
 * combined price.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class DiscountWays<T extends DiscountWay> extends CGVMovieAppModelContainer<T> implements PriceConvertable {

    private static final long serialVersionUID = 6978078491211402520L;

    private PaymentMethodCode code;
    private DiscountWayType discountWayType;

    public DiscountWays(PaymentMethodCode code, DiscountWayType type) {
        super();

        this.code = code;
        this.discountWayType = type;
    }

    @Override
    public int convertToPrice() {
        int price = 0;
        for (PriceConvertable convertable : getModels()) {
            price += convertable.convertToPrice();
        }

        return price;
    }

    public PaymentMethodCode getCode() {
        return code;
    }

    public DiscountWayType getDiscountWayType() {
        return discountWayType;
    }
}
