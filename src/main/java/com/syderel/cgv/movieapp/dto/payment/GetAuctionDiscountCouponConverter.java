/*
 * Turns a parsed discount-coupon reply into an AuctionCoupon by pairing the reply's item code and
 * discount money with a number the caller supplies.
 */
package com.syderel.cgv.movieapp.dto.payment;

import com.syderel.cgv.movieapp.payment.model.discountway.AuctionCoupon;

public class GetAuctionDiscountCouponConverter {

	GetAuctionDiscountCouponDTO dto;

	public GetAuctionDiscountCouponConverter(GetAuctionDiscountCouponDTO dto) {		
		this.dto = dto;
	}
	
	/**
	 * Builds a new coupon on every call. Reply fields that were absent pass through as null.
	 */
	public AuctionCoupon convert(String cardNo) {		
		
		AuctionCoupon auctionCoupon = new AuctionCoupon();
		
		auctionCoupon.setItemCode(dto.getItemCd());
		auctionCoupon.setNumber(cardNo);
		auctionCoupon.setAmount(dto.getDiscountMoney());
		
		return auctionCoupon;
	}
}
