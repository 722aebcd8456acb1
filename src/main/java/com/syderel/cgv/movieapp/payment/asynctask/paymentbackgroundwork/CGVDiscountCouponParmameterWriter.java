/*
 * Turns discount coupons into semicolon-joined lists of coupon numbers, amounts, certificate
 * numbers and seat codes, skipping set coupons. It then writes the lists under one of two key
 * families, chosen by the discount code of the first non-set coupon: "02" gives the jasa_* keys,
 * and "04" gives the danwi_* keys plus seat numbers. Any other code, or a group made up only of
 * set coupons, adds nothing to the request.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVDiscountCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

public class CGVDiscountCouponParmameterWriter implements DiscountWayParameterWriter {

    private HttpNetworkRequest paymentRequest;

    public CGVDiscountCouponParmameterWriter(HttpNetworkRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    @Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountCoupons) {
        // These accumulators stay empty when every coupon is a set coupon, and an empty discountCd
        // matches neither branch at the end.
        String discountCd = "";
        String couponDiscMoneyString = "";
        String couponNumberString = "";
        String couponCertNoString = "";
		String seatCodeString = "";
        boolean isFirstCoupon = true;

        for (int i = 0 ; i < discountCoupons.count() ; i++) {

            CGVDiscountCoupon discountCoupon = (CGVDiscountCoupon)discountCoupons.get(i);

            // Set coupons are left out of the joined lists. The count() and convertToPrice()
            // values sent below are still taken over the whole group, so they include those
            // skipped coupons.
            if(discountCoupon.isSetCoupon()){
                continue;
            }

            // The discount code is read from the first non-set coupon only and is taken to hold for the
            // rest. Coupon numbers A1 and B2 give "A1;B2".
            if (isFirstCoupon) {
                isFirstCoupon = false;
                discountCd = discountCoupon.getDiscountCd();
                couponNumberString = discountCoupon.getCouponNo();
                couponDiscMoneyString = String.valueOf(discountCoupon.getCouponDiscMoney());
                couponCertNoString = discountCoupon.getCouponCertNo();
                // Each list gains one entry per non-set coupon in the same order, so position i in
                // every list refers to the same coupon.
                seatCodeString = discountCoupon.getDiscountedOrder().getSeat().getCode();
            } else {
                couponNumberString += ";" + discountCoupon.getCouponNo();
                couponDiscMoneyString += ";" + String.valueOf(discountCoupon.getCouponDiscMoney());
                couponCertNoString += ";" + discountCoupon.getCouponCertNo();
                seatCodeString += ";" + discountCoupon.getDiscountedOrder().getSeat().getCode();
            }
        }

        // Example: two non-set coupons with code "04", numbers A1 and B2 and amounts 3000 and
        // 2000, give danwi_num "A1;B2" and danwi_payment "3000;2000".
        if (discountCd.equals("02")) {

            paymentRequest.addParam("jasa_total_payment", String.valueOf(discountCoupons.convertToPrice()));
            paymentRequest.addParam("jasa_cnt", String.valueOf(discountCoupons.count()));
            paymentRequest.addParam("jasa_num", couponNumberString);
            paymentRequest.addParam("jasa_payment", couponDiscMoneyString);
            paymentRequest.addParam("jasa_confirm_num", couponCertNoString);

        } else if (discountCd.equals("04")) {

            paymentRequest.addParam("danwi_total_payment", String.valueOf(discountCoupons.convertToPrice()));
            paymentRequest.addParam("danwi_cnt", String.valueOf(discountCoupons.count()));
            paymentRequest.addParam("danwi_num", couponNumberString);
            paymentRequest.addParam("danwi_payment", couponDiscMoneyString);
            paymentRequest.addParam("danwi_confirm_num", couponCertNoString);
			// Seat codes are sent only in the "04" family; the "02" branch never writes them.
			paymentRequest.addParam("danwi_seat_number", seatCodeString);
        }
	}
}
