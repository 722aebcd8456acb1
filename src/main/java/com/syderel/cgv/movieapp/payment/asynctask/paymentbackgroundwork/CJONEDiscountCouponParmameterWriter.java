/*
 * Turns a list of CJ ONE coupons into request parameters by joining each coupon attribute across
 * the coupons with ";" in list order. The first coupon's discount code picks the parameter set.
 * "02" sends six keys, "04" sends eleven keys with a "d_" prefix, and any other code sends
 * nothing. Each element is cast to CJONEDiscountCoupon, so the list must hold only that type.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.CJONEDiscountCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

public class CJONEDiscountCouponParmameterWriter implements DiscountWayParameterWriter {
	
	private HttpNetworkRequest paymentRequest;
	
	public CJONEDiscountCouponParmameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}

	@Override
	public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) {
		
		// Every accumulator starts empty. With an empty list, tDiscountCd stays "", so it matches
		// neither branch below and no parameters are added.
		String tCouponCode = "";
		String tCouponNumber = "";
		String tCouponDiscountCD= "";
		String tCouponDiscountAmount= "";
		String tCouponChangeCd= "";
		String tCouponChangeValue= "";
		String tCouponDiscountValue= "";
		String tCouponDiscounQuantity= "";
		String tCouponDiscounMinValue= "";
		String tDiscountCd = "";
		
		for(int index = 0; index < discountWays.count(); index++) {
			CJONEDiscountCoupon couponWay = (CJONEDiscountCoupon) discountWays.get(index);
			// The first coupon seeds each string with no leading separator, and later coupons
			// append ";" plus their value. For example, coupon codes A, B and C become "A;B;C".
			if(index == 0) {
				// The discount code is read from the first coupon only; later coupons' codes never
				// affect which parameter set is written.
				tDiscountCd = couponWay.getDiscountCd();
				tCouponCode = couponWay.getCjoneCouponCode();
				tCouponNumber = couponWay.getCjoneCouponNo();
				tCouponDiscountCD = couponWay.getDiscountCouponCd();
				tCouponDiscountAmount = String.valueOf(couponWay.getCouponDiscMoney());
				tCouponChangeCd = couponWay.getChangeKindCd();
				tCouponChangeValue = couponWay.getChangePayValue();
				tCouponDiscountValue = couponWay.getDiscountValue();
				tCouponDiscounQuantity = String.valueOf(couponWay.getCouponDiscQty());
				tCouponDiscounMinValue = couponWay.getDiscountMinValue();
			}else {
				// The discount code is not joined here, so tDiscountCd stays a single value.
				tCouponCode = tCouponCode+ ";" +couponWay.getCjoneCouponCode();
				tCouponNumber = tCouponNumber+ ";"	+couponWay.getCjoneCouponNo();
				tCouponDiscountCD = tCouponDiscountCD+ ";" +couponWay.getDiscountCouponCd();
				tCouponDiscountAmount = tCouponDiscountAmount+ ";" +String.valueOf(couponWay.getCouponDiscMoney());
				tCouponChangeCd = tCouponChangeCd+ ";" +couponWay.getChangeKindCd();
				tCouponChangeValue = tCouponChangeValue+ ";" +couponWay.getChangePayValue();
				tCouponDiscountValue = tCouponDiscountValue+ ";" +couponWay.getDiscountValue();
				tCouponDiscounQuantity = tCouponDiscounQuantity+ ";" +String.valueOf(couponWay.getCouponDiscQty());
				tCouponDiscounMinValue  = tCouponDiscounMinValue+ ";" +couponWay.getDiscountMinValue();
			}
		}

		// The discount code of the first coupon selects the parameter set
		if(tDiscountCd.equals("02")) {
			// The total comes from the collection's convertToPrice and the quantity from count().
			// Only six of the joined strings go out in this set; the change, value, quantity and
			// min-value strings are built but not sent.
			paymentRequest.addParam("CJONECouponTotalAmount", String.valueOf(discountWays.convertToPrice()));
			paymentRequest.addParam("CJONECouponQuantity", String.valueOf(discountWays.count()));
			paymentRequest.addParam("CJONECouponCode", tCouponCode);
			paymentRequest.addParam("CJONECouponNumber", tCouponNumber);
			paymentRequest.addParam("CJONECouponDiscountCD", tCouponDiscountCD);
			paymentRequest.addParam("CJONECouponDiscountAmount", tCouponDiscountAmount);
		}else if(tDiscountCd.equals("04")) {
			// This set sends the same six values under "d_" names, plus the five coupon attributes
			// that the "02" set leaves out.
			paymentRequest.addParam("d_CJONECouponTotalAmount", String.valueOf(discountWays.convertToPrice()));
			paymentRequest.addParam("d_CJONECouponQuantity", String.valueOf(discountWays.count()));
			paymentRequest.addParam("d_CJONECouponCode", tCouponCode);
			paymentRequest.addParam("d_CJONECouponNumber", tCouponNumber);
			paymentRequest.addParam("d_CJONECouponDiscountCD", tCouponDiscountCD);
			paymentRequest.addParam("d_CJONECouponDiscountAmount", tCouponDiscountAmount);
			paymentRequest.addParam("d_CJONECouponChangeCd", tCouponChangeCd);
			paymentRequest.addParam("d_CJONECouponChangeValue", tCouponChangeValue);
			paymentRequest.addParam("d_CJONECouponDiscountValue", tCouponDiscountValue);
			paymentRequest.addParam("d_CJONECouponDiscounQuantity", tCouponDiscounQuantity);
			paymentRequest.addParam("d_CJONECouponDiscounMinValue", tCouponDiscounMinValue);
		}
	}

}
