/*
 * Adds mobile culture coupon fields to the payment request: the coupon count, the total price,
 * semicolon-joined costs and numbers, and a receipt type read from the list itself, which must be
 * a CultureMobileCoupons. The whole list is then passed to the request's collection overload of
 * addParam.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.CultureMobileCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.CultureMobileCoupons;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

import java.io.IOException;

public class CultureMobileParameterWriter implements DiscountWayParameterWriter {
	private HttpNetworkRequest paymentRequest;
	
	public CultureMobileParameterWriter(HttpNetworkRequest paymentRequest){
		this.paymentRequest = paymentRequest;
	}
	
	@Override
    public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		StringBuilder discountCosts = new StringBuilder();
		StringBuilder couponNumbers = new StringBuilder();
		
		// Joins costs and numbers with ';' only between entries and never after the last: costs
		// 1000, 2000 and 3000 become "1000;2000;3000", and a single coupon gives "1000".
		for(int i = 0; i < discountWays.count(); i++){
			CultureMobileCoupon coupon = (CultureMobileCoupon)discountWays.get(i);
			
			if(discountWays.count() < 2){
				discountCosts.append(coupon.getApplyCost());
				couponNumbers.append(coupon.getNumber());
			}
			else{
				if(i != discountWays.count()-1){
					discountCosts.append(coupon.getApplyCost());
					discountCosts.append(";");
					
					couponNumbers.append(coupon.getNumber());
					couponNumbers.append(";");
				}else{
					discountCosts.append(coupon.getApplyCost());
					couponNumbers.append(coupon.getNumber());
				}
			}
		}

		// Quantity is the entry count, so an empty list sends 0 along with two empty strings.
		this.paymentRequest.addParam("mobCultureQuantity", String.valueOf(discountWays.count()));//couponCount
		// Total amount and receipt amount both carry the same list price.
		this.paymentRequest.addParam("mobCultureTotalAmount", String.valueOf(discountWays.convertToPrice())); 
		this.paymentRequest.addParam("mobCultureAmount", discountCosts.toString()); 
		this.paymentRequest.addParam("mobCultureNo", couponNumbers.toString()); 
		this.paymentRequest.addParam("mobCultureReceiptType", ((CultureMobileCoupons)discountWays).getMobCultureReceiptType()); 
		this.paymentRequest.addParam("mobCultureReceiptAmount", String.valueOf(discountWays.convertToPrice()));
		
		this.paymentRequest.addParam(discountWays);
	}
}
