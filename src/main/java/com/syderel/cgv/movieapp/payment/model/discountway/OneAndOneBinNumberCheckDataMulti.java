/*
 * Holds a discount card code and card number for a card-number check; there are no setters. The
 * constructor takes the code first and the number second, the reverse of field order, and both are
 * plain strings.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import java.io.Serializable;

/**
 * 1N1 국/차/스 할인카드와 v/m 간편결제카드 결제를 위한 카드번호 체크 정보
 */
public class OneAndOneBinNumberCheckDataMulti implements Serializable {
    String couponCertNo; // 할인카드번호(xxxx-xxxx-xxxx-xxxx)
    String discountCouponCd; // 할인카드코드(NA-01)

    public OneAndOneBinNumberCheckDataMulti(String discountCouponCd, String couponCertNo) {
        this.discountCouponCd = discountCouponCd;
        this.couponCertNo = couponCertNo;
    }

    public String getCouponCertNo() {
        return couponCertNo;
    }

    public String getDiscountCouponCd() {
        return discountCouponCd;
    }
}
