/*
 * Writes a list of Cootoo coupons as request parameters. It sends the count and total first, then
 * each coupon's amount, number and item code joined with ";" in list order. Last come the receipt
 * type, approval number and amount, read from the collection itself.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.CootooCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.CootooCoupons;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

import java.io.IOException;

public class CootooCouponParameterWriter implements DiscountWayParameterWriter {
	private HttpNetworkRequest paymentRequest;
	
	public CootooCouponParameterWriter(HttpNetworkRequest paymentRequest){
		this.paymentRequest = paymentRequest;
	}
	
	@Override
	public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		this.paymentRequest.addParam("CooTooQuantity", String.valueOf(discountWays.count()));
		this.paymentRequest.addParam("CooTooTotalAmount", String.valueOf(discountWays.convertToPrice()));
		
		String tAmount = "";
		String tNumber = "";
		String tItemCd = "";
		// An empty list skips the loop, leaving all three joined strings "".
		for(int index = 0; index < discountWays.count(); index++) {
			CootooCoupon couponWay = (CootooCoupon) discountWays.get(index);
			// A single coupon's values are taken as they are, with no separator.
			if(discountWays.count() < 2){
				tAmount = String.valueOf(couponWay.getAmount());
				tNumber = couponWay.getNumber();
				tItemCd = couponWay.getItemCode();
			}else{
				// Every coupon except the last gets a trailing ";", index 0 starts each string
				// fresh, and the last one is appended bare. For example, amounts 1000, 2000 and
				// 500 build "1000;", then "1000;2000;", then "1000;2000;500".
				if(index != discountWays.count() - 1){
					String amount = couponWay.getAmount() + ";";
					String number = couponWay.getNumber() + ";";
					String itemCd = couponWay.getItemCode() + ";";
					
					tAmount = (index == 0) ? amount : (tAmount + amount);
					tNumber = (index == 0) ? number : (tNumber + number);
					tItemCd = (index == 0) ? itemCd : (tItemCd + itemCd);
					
				}else{
					tAmount += String.valueOf(couponWay.getAmount());
					tNumber += couponWay.getNumber();
					tItemCd += couponWay.getItemCode();
				}
			}
			
		}
		this.paymentRequest.addParam("CooTooAmount", tAmount);
		this.paymentRequest.addParam("CooTooNumber", tNumber);
		this.paymentRequest.addParam("CooTooItemCd", tItemCd);
		// The receipt fields live on the collection, so the argument itself must be a
		// CootooCoupons; this cast runs even for an empty list.
		CootooCoupons cootooCoupons = (CootooCoupons)discountWays;
		this.paymentRequest.addParam("CooTooReceiptType", cootooCoupons.getMobCultureReceiptType());
		this.paymentRequest.addParam("CooTooReceiptApproveNumber", cootooCoupons.getMobCultureReceiptApproveNumber());
		this.paymentRequest.addParam("CooTooReceiptAmount", String.valueOf(cootooCoupons.getMobCultureReceiptAmount()));
		
	}

}
