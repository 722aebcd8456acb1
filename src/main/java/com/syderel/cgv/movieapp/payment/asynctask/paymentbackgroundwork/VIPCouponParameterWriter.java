/*
 * Writes the VIP coupons as five request params: a summed total, a count, and three
 * semicolon-joined lists of amounts and cert numbers. Every element is cast to VIPCoupon, so any
 * other discount type throws ClassCastException. An empty collection writes nothing.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.common.protocol.HttpNetworkRequest;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.discountway.VIPCoupon;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VIPCouponParameterWriter implements DiscountWayParameterWriter {

	private HttpNetworkRequest paymentRequest;
	
	public VIPCouponParameterWriter(HttpNetworkRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}
	
	@Override
	public <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException {
		
		// Sum of convertToPrice over all coupons. This becomes vipCouponBookTotalAmount.
		int totalAmount = 0;
		List<VIPCoupon> vipCoupons = new ArrayList<VIPCoupon>();
		
		for (T discountWay : discountWays) {
			VIPCoupon vipCoupon = (VIPCoupon) discountWay;			
			
			vipCoupons.add(vipCoupon);
			totalAmount += vipCoupon.convertToPrice();
		}
		
		// Returning here keeps all five params off the request when there are no coupons. It also
		// guarantees that get(0) below has an element.
		if (vipCoupons.isEmpty()) {
			return;
		}
		
		String vipCouponBookTotalAmount = String.valueOf(totalAmount);
		
		String vipCouponBookPayQuantity = "";
		String vipCouponBookPayAmount = "";
		String vipCouponBookCoupon = "";
		String vipCouponBookCertNo = "";
		
		// Because of the early return above, this branch always runs, so the quantity is the
		// coupon count.
		if (vipCoupons.size() > 0) {
			vipCouponBookPayQuantity = String.valueOf(vipCoupons.size());
		}
		
		// With exactly one coupon, the pay amount comes from getAmount. The multi-coupon branch
		// uses convertToPrice instead. Both the coupon and the cert fields carry the cert number.
		if (vipCoupons.size() < 2) {
			VIPCoupon vipCoupon = vipCoupons.get(0);
			vipCouponBookPayAmount += String.valueOf(vipCoupon.getAmount());
			vipCouponBookCoupon += vipCoupon.getCertNo();
			vipCouponBookCertNo += vipCoupon.getCertNo();
		} else {
			// Every coupon except the last adds its value plus ";", and the last adds its value
			// alone. Prices 5000 and 3000 with cert numbers A and B give "5000;3000" and "A;B".
			for(int i = 0; i < vipCoupons.size(); i++){
				VIPCoupon vipCoupon = vipCoupons.get(i);
				if(i != vipCoupons.size() - 1){
					String tempVipCouponBookPayAmount = "";
					String tempVipCouponBookCoupon = "";
					String tempVipCouponBookCertNo = "";
					
					tempVipCouponBookPayAmount += vipCoupon.convertToPrice() + ";";
					tempVipCouponBookCoupon += vipCoupon.getCertNo() + ";";
					tempVipCouponBookCertNo += vipCoupon.getCertNo() + ";";
					
					// At index 0 the temp value replaces the empty start string. Later indexes
					// prepend the text gathered so far.
					if (i != 0) {
						tempVipCouponBookPayAmount = vipCouponBookPayAmount + tempVipCouponBookPayAmount;	
						tempVipCouponBookCoupon = vipCouponBookCoupon + tempVipCouponBookCoupon;
						tempVipCouponBookCertNo = vipCouponBookCertNo + tempVipCouponBookCertNo;
					}
					
					vipCouponBookPayAmount = tempVipCouponBookPayAmount;
					vipCouponBookCoupon = tempVipCouponBookCoupon;
					vipCouponBookCertNo = tempVipCouponBookCertNo;
				}else{
					vipCouponBookPayAmount += vipCoupon.convertToPrice();
					vipCouponBookCoupon += vipCoupon.getCertNo();
					vipCouponBookCertNo += vipCoupon.getCertNo();
				}
			}
		}

		paymentRequest.addParam("vipCouponBookTotalAmount", vipCouponBookTotalAmount);
		paymentRequest.addParam("vipCouponBookPayQuantity", vipCouponBookPayQuantity);
		paymentRequest.addParam("vipCouponBookPayAmount", vipCouponBookPayAmount);
		paymentRequest.addParam("vipCouponBookCoupon", vipCouponBookCoupon);
		paymentRequest.addParam("vipCouponBookCertNo", vipCouponBookCertNo);
	}

}
