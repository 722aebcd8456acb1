/*
 * Flattens a collection of gift coupons into request parameters: the coupon count and total price,
 * three semicolon-joined strings of per-coupon amount, number and type, and three receipt fields
 * read from the collection itself. The collection must be a GiftCoupons whose entries are
 * GiftCoupon, or the casts fail.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.GiftCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.GiftCoupons;

import java.io.IOException;

public class KTGiftShowParameterWriter implements DiscountWayParameterWriter{
	private HttpNetworkRequest paymentRequest;
	public KTGiftShowParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}

	@Override
	public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		paymentRequest.addParam("giftishowCouponQuantity", String.valueOf(discountWays.count()));
		paymentRequest.addParam("totalGiftishowCouponAmount", String.valueOf(discountWays.convertToPrice()));

		// These start empty, so a collection with zero coupons sends empty strings for all three
		// joined parameters.
		String couponAmount = "";
		String couponNumber = "";
		String couponType = "";

		for(int i = 0 ; i < discountWays.count() ; i++){
			GiftCoupon coupon = (GiftCoupon)discountWays.get(i);

			// With one coupon its values are copied as they are, with no separator added.
			if(discountWays.count() < 2){
				couponAmount = String.valueOf(coupon.getAmount());
				couponNumber = coupon.getNumber();
				couponType = coupon.getType();
			}else{
				// Every entry except the last appends its value plus ";", and the last appends its
				// value bare, so there is no trailing separator. For example, amounts 1000, 2000
				// and 3000 build "1000;", then "1000;2000;", then "1000;2000;3000".
				if(i != discountWays.count()-1){
					String amountAddon = coupon.getAmount()+";";
					String numberAddon = coupon.getNumber()+";";
					String typeAddon = coupon.getType()+";";

					// At i == 0 the accumulators are still empty, so the addon stands alone. Later
					// entries are prefixed with what has been built so far.
					if(i != 0){
						amountAddon = couponAmount + amountAddon;
						numberAddon = couponNumber + numberAddon;
						typeAddon = couponType + typeAddon;
					}
					couponAmount = amountAddon;
					couponNumber = numberAddon;
					couponType = typeAddon;
				}else{
					couponAmount += String.valueOf(coupon.getAmount());
					couponNumber += coupon.getNumber();
					couponType += coupon.getType();
				}
			}
		}
		paymentRequest.addParam("giftishowCouponAmount", couponAmount);
		paymentRequest.addParam("giftishowCouponNumber", couponNumber);
		paymentRequest.addParam("giftishowCoupontype", couponType);
		// Receipt data lives on the collection rather than on each coupon, which is why the same
		// object is cast to GiftCoupons here.
		GiftCoupons coupons = (GiftCoupons)discountWays;
		paymentRequest.addParam("giftishowReceiptType",coupons.getMobCultureReceiptType());
		paymentRequest.addParam("giftishowReceiptApproveNumber",coupons.getMobCultureReceiptApproveNumber());
		paymentRequest.addParam("giftishowReceiptAmount",String.valueOf(coupons.getMobCultureReceiptAmount()));
	}
}
