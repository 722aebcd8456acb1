/*
 * Turns a parsed discount-coupon reply into a SmartCon by copying the item code and discount money
 * and adding a number the caller supplies.
 */
package com.syderel.cgv.movieapp.dto.payment;

import com.syderel.cgv.movieapp.payment.model.discountway.SmartCon;

public class GetSmartConConverter {

	GetAuctionDiscountCouponDTO dto;

	public GetSmartConConverter(GetAuctionDiscountCouponDTO dto) {		
		this.dto = dto;
	}
	
	/**
	 * Creates a new SmartCon on every call. Absent reply fields are copied as null.
	 */
	public SmartCon convert(String cardNo) {		
		
		SmartCon smartCon = new SmartCon();
		
		smartCon.setItemCode(dto.getItemCd());
		smartCon.setNumber(cardNo);
		smartCon.setAmount(dto.getDiscountMoney());
		
		return smartCon;
	}
}
