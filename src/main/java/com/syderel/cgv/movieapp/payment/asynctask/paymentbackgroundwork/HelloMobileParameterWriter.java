/*
 * Adds Hello Mobile coupon fields to the payment request. Count and total price are written first,
 * then three parallel semicolon-joined strings of amount, number and item code, one slot per
 * coupon in list order. Every entry must be a HelloMobileCoupon.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.HelloMobileCoupon;

import java.io.IOException;

public class HelloMobileParameterWriter implements DiscountWayParameterWriter {
	private HttpNetworkRequest paymentRequest;
	
	public HelloMobileParameterWriter(HttpNetworkRequest paymentRequest){
		this.paymentRequest = paymentRequest;
	}
	
	@Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		String helloMobileAmounts = "";
		String helloMobileNumbers = "";
		String helloMobileCouponTypes = "";
		
		// These two are written before the loop and do not depend on it, so an empty list sends 0
		// together with three empty strings.
		this.paymentRequest.addParam("HelloMobileQuantity", String.valueOf(discountWays.count()));
		this.paymentRequest.addParam("HelloMobileTotalAmount", String.valueOf(discountWays.convertToPrice())); 

		for(int i = 0; i < discountWays.count(); i++){
			HelloMobileCoupon helloMobileCoupon = (HelloMobileCoupon)discountWays.get(i);
			
			// Separators go only between coupons: amounts 5000 and 7000 become "5000;7000", and a
			// single coupon is written without any ';'.
			if(discountWays.count() < 2){
				helloMobileAmounts = String.valueOf(helloMobileCoupon.convertToPrice());
				helloMobileNumbers = helloMobileCoupon.getNumber();
				helloMobileCouponTypes = helloMobileCoupon.getItemCode();
			}
			else{
				if(i != discountWays.count()-1){
					helloMobileAmounts += (helloMobileCoupon.convertToPrice() + ";");
					helloMobileNumbers += (helloMobileCoupon.getNumber() + ";");
					helloMobileCouponTypes += (helloMobileCoupon.getItemCode() + ";");
				}else{
					helloMobileAmounts += String.valueOf(helloMobileCoupon.convertToPrice());
					helloMobileNumbers += helloMobileCoupon.getNumber();
					helloMobileCouponTypes += helloMobileCoupon.getItemCode();
				}
			}
		}

		this.paymentRequest.addParam("HelloMobileAmount", helloMobileAmounts); 
		this.paymentRequest.addParam("HelloMobileCouponNumber", helloMobileNumbers); 
		this.paymentRequest.addParam("HelloMobileCouponType", helloMobileCouponTypes); 
	}
}
