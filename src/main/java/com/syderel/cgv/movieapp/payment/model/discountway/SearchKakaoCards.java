/*
 * Collection of SearchKakaoCard entries under the Kakao bank discount method, typed as POINT
 * rather than TICKET.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class SearchKakaoCards extends DiscountCoupons<SearchKakaoCard> {
    public SearchKakaoCards() {
        super(PaymentMethodCode.DISCOUNT_KAKAO_BANK, DiscountWayType.POINT);
    }
}
