package com.syderel.cgv.movieapp.payment.model.discountway;

public class DiscountWayValidator {
    /**
     * DiscountWay의 유효성 검사를 수행한다.
     * @param paymentOption 검사할 결제옵션
     * @return 유효성 검사 결과
     */
    public boolean validate(DiscountWay paymentOption) {
        return false;
    }

    public void setNewDiscountWays(DiscountWays<? extends DiscountWay> newPaymentOptionsForRule) {
    }
}
