/*
 * Flattens a collection of coupons into the request: their total price and count, plus three
 * semicolon-joined strings of per-coupon discount price, number and discount type. Every entry
 * must be an OllehCoupon, or the cast in the loop throws.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.OllehCoupon;

import java.io.IOException;

public class OllehInternetCouponParameterWriter implements DiscountWayParameterWriter {
	private HttpNetworkRequest paymentRequest;
	public OllehInternetCouponParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}

	@Override
	public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		paymentRequest.addParam("totalCJmovieTicketAmount", String.valueOf(discountWays.convertToPrice()));
		paymentRequest.addParam("totalCJmovieCouponQuantity", String.valueOf(discountWays.count()));

		// These start empty, so zero coupons send three empty strings.
		String couponAmount	= "";
		String couponNumber	= "";
		String couponType	= ""; 

		for(int i = 0 ; i < discountWays.count() ; i++){
			OllehCoupon coupon = (OllehCoupon)discountWays.get(i);
			// With a single coupon its values are copied alone, with no separator.
			if(discountWays.count() < 2){
				couponAmount = String.valueOf(coupon.getDiscountPrice());
				// getNo(true) is used for both the single and the joined case, so numbers have the
				// same form either way.
				couponNumber = coupon.getNo(true);
				couponType = coupon.getDiscType();
			}else{
				// Non-final entries add their value plus ";" and the final entry adds its value
				// bare. For example, two coupons priced 3000 and 2000 give "3000;" and then
				// "3000;2000".
				if(i != discountWays.count()-1){
					String amountAddon = coupon.getDiscountPrice()+";";
					String numberAddon = coupon.getNo(true)+";";
					String typeAddon = coupon.getDiscType()+";";

					// At i == 0 the accumulators are still empty, so the addon is taken as it is.
					if(i != 0){
						amountAddon = couponAmount + amountAddon;
						numberAddon = couponNumber + numberAddon;
						typeAddon = couponType + typeAddon;
					}
					couponAmount = amountAddon;
					couponNumber = numberAddon;
					couponType = typeAddon;
				}else{
					couponAmount += String.valueOf(coupon.getDiscountPrice());	
					couponNumber += coupon.getNo(true);
					couponType += coupon.getDiscType();
				}
			}
		}
		paymentRequest.addParam("cjMovieTicketAmount", couponAmount);
		paymentRequest.addParam("cjMovieCoupon", couponNumber);
		paymentRequest.addParam("cjMovietype", couponType);
	}

}
