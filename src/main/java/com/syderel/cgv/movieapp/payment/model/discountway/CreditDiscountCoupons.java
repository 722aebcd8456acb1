/*
 * Collection of credit discount coupons under CREDIT_ONE_AND_ONE and TICKET, with two filters that
 * split the held models by their usable flag.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

import java.util.ArrayList;
import java.util.List;

public class CreditDiscountCoupons extends DiscountCoupons<CreditDiscountCoupon> {

	private static final long serialVersionUID = -7993266452272276389L;

	public CreditDiscountCoupons() {
		super(PaymentMethodCode.CREDIT_ONE_AND_ONE, DiscountWayType.TICKET);
	}

	/**
	 * Keeps models whose usable equals "1"; isUse is not consulted.
	 */
	public List<CreditDiscountCoupon> getAvailableCouponList(){

		List<CreditDiscountCoupon> creditDiscountCouponList = new ArrayList<CreditDiscountCoupon>();;

		for(CreditDiscountCoupon creditDiscountCoupon : getModels()){
				if ("1".equals(creditDiscountCoupon.getUsable())){
					creditDiscountCouponList.add(creditDiscountCoupon);
			}
		}

		return creditDiscountCouponList;
	}

	/**
	 * Complement of getAvailableCouponList: a null usable lands here because "1".equals(null) is
	 * false. Each model appears in exactly one of the two lists.
	 */
	public List<CreditDiscountCoupon> getUnAvailableCouponList(){

		List<CreditDiscountCoupon> creditDiscountCouponList = new ArrayList<CreditDiscountCoupon>();;

		for(CreditDiscountCoupon creditDiscountCoupon : getModels()){
				if (!"1".equals(creditDiscountCoupon.getUsable())){
					creditDiscountCouponList.add(creditDiscountCoupon);
			}
		}

		return creditDiscountCouponList;
	}
}
