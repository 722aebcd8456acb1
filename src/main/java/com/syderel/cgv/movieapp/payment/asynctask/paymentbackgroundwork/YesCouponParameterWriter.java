/*
 * Writes the gift coupons as a count, a total from convertToPrice, and three semicolon-joined
 * lists of amounts, numbers and types. Each element is cast to GiftCoupon. With no coupons, the
 * three lists are sent as empty strings.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.GiftCoupon;

import java.io.IOException;

public class YesCouponParameterWriter implements DiscountWayParameterWriter {

	private HttpNetworkRequest paymentRequest;
	
	public YesCouponParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}
	
	@Override
	public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		
		paymentRequest.addParam("YesCouponSlashedQuantity", String.valueOf(discountWays.count()));
		paymentRequest.addParam("YesCouponSlashedTotalAmount", String.valueOf(discountWays.convertToPrice()));

		String YesCouponSlashedAmount = "";
		String YesCouponNO = "";
		String YesCouponType = "";
		
		// count() is read on every pass. The branch below depends on whether the total count is
		// under two.
		for (int i = 0; i < discountWays.count(); i++) {
			GiftCoupon giftCoupon = (GiftCoupon) discountWays.get(i);
			
			// With a single coupon, the values are assigned directly with no separator.
			if (discountWays.count() < 2) {
				YesCouponSlashedAmount = String.valueOf(giftCoupon.getAmount());
				YesCouponNO = giftCoupon.getNumber();
				YesCouponType = giftCoupon.getType();
			} else {
				// Every coupon except the last adds its value plus ";", and the last adds its
				// value alone. Amounts 3000 and 2000 with numbers N1 and N2 give "3000;2000" and
				// "N1;N2".
				if(i != discountWays.count() - 1){
					String tempYesCouponSlashedAmount = "";
					String tempYesCouponNO = "";
					String tempYesCouponType = "";
					
					tempYesCouponSlashedAmount = giftCoupon.getAmount() + ";";
					tempYesCouponNO = giftCoupon.getNumber() + ";";
					tempYesCouponType = giftCoupon.getType() + ";";
					
					// At index 0 the temp value replaces the empty start string. Later indexes
					// prepend the text gathered so far.
					if (i != 0) {
						tempYesCouponSlashedAmount = YesCouponSlashedAmount + tempYesCouponSlashedAmount;	
						tempYesCouponNO = YesCouponNO + tempYesCouponNO;
						tempYesCouponType = YesCouponType + tempYesCouponType;
					}
					
					YesCouponSlashedAmount = tempYesCouponSlashedAmount;
					YesCouponNO = tempYesCouponNO;
					YesCouponType = tempYesCouponType;
				} else {
					YesCouponSlashedAmount += String.valueOf(giftCoupon.getAmount());
					YesCouponNO += giftCoupon.getNumber();
					YesCouponType += giftCoupon.getType();
				}
			}
		}

		paymentRequest.addParam("YesCouponSlashedAmount", YesCouponSlashedAmount);
		paymentRequest.addParam("YesCouponNO", YesCouponNO);
		paymentRequest.addParam("YesCouponType", YesCouponType);
	}

}
