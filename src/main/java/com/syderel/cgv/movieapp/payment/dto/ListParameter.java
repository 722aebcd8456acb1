/*
 * Collects request parameters as string key/value pairs in one map, where each setter writes a
 * single fixed key. Callers fill the map through the setters and then read the public map
 * directly. initParameter empties it so the same instance can be reused. Keys are case-sensitive
 * and spelled exactly as the receiving side expects them, so a key must be copied exactly when it
 * is changed or added.
 */
package com.syderel.cgv.movieapp.payment.dto;

import java.util.HashMap;

public class ListParameter {
	
	/**
	 * The map is public and mutable, so callers can read it or edit it directly. A HashMap does
	 * not keep insertion order and is not synchronized.
	 */
	public HashMap<String, String> hashMapParameterList = new HashMap<String, String>();

	
	/**
	 * Each setter overwrites any earlier value under the same key. Passing null stores a null
	 * entry instead of removing the key.
	 */
	public void setAppType(String value) {
		hashMapParameterList.put("appType", value);
	}
	
	
	public void setTheaterCd(String theaterCd) {
		hashMapParameterList.put("theaterCd", theaterCd);
	}
	
	
	public void setTheaterNm(String theaterNm) {
		hashMapParameterList.put("theaterNm", theaterNm);
	}
	
	
	public void setMovieCd(String movieCd) {
		hashMapParameterList.put("movieCd", movieCd);
	}
	
	
	/**
	 * The key is playYMD with upper-case YMD, even though the method is named setPlayYmd.
	 */
	public void setPlayYmd(String playYmd) {
		hashMapParameterList.put("playYMD", playYmd);
	}
	
	
	public void setScreenCd(String screenCd) {
		hashMapParameterList.put("screenCd", screenCd);
	}
	
	
	/**
	 * The key begins with a capital P (PlayNum), unlike most other keys here.
	 */
	public void setPlayNum(String playNum) {
		hashMapParameterList.put("PlayNum", playNum);
	}
	
	
	public void setVipCouponBookNo(String couponBookNo) {
		hashMapParameterList.put("vipCouponBookNo", couponBookNo);
	}
	
	
	public void setSeatRatingCd(String seatRatingCd) {
		hashMapParameterList.put("seatRatingCd", seatRatingCd);
	}
	
	
	/**
	 * The key is stored exactly as spelled here (resisdentNumber).
	 */
	public void setResisdentNumber(String resisdentNumber) {
		hashMapParameterList.put("resisdentNumber", resisdentNumber);
	}
	
	
	public void setIfRegistered(String ifRegistered) {
		hashMapParameterList.put("ifRegistered", ifRegistered);
	}
	
	
	public void setTotalPayAmount(String totalPayAmount) {
		hashMapParameterList.put("totalPayAmount", totalPayAmount);
	}
	

	public void setTotalTicketQuantity(String totalTicketQuantity) {
		hashMapParameterList.put("totalTicketQuantity", totalTicketQuantity);
	}
	

	public void setTicketQuantity(String ticketQuantity) {
		hashMapParameterList.put("ticketQuantity", ticketQuantity);
	}
	

	public void setSlashedAmount(String slashedAmount) {
		hashMapParameterList.put("slashedAmount", slashedAmount);
	}
	

	public void setSlashedQuantity(String slashedQuantity) {
		hashMapParameterList.put("slashedQuantity", slashedQuantity);
	}
	

	public void setReserveNo(String reserveNo) {
		hashMapParameterList.put("reserveNo", reserveNo);
	}
	

	public void setPlayStartM(String playStartM) {
		hashMapParameterList.put("playStartM", playStartM);
	}
	

	public void setTicketNumber(String ticketNumber) {
		hashMapParameterList.put("ticketNumber", ticketNumber);
	}
	

	public void setCustomerID(String customerID) {
		hashMapParameterList.put("customerID", customerID);
	}
	

	/**
	 * setPayMethodCd and setPayMethodCode write two different keys, payMethodCd and payMethodCode,
	 * so both can be present in the map at once.
	 */
	public void setPayMethodCd(String payMethodCd) {
		hashMapParameterList.put("payMethodCd", payMethodCd);
	}
	

	public void setType(String type) {
		hashMapParameterList.put("type", type);
	}
	

	public void setStartHHMM(String startHHMM) {
		hashMapParameterList.put("startHHMM", startHHMM);
	}
	

	public void setCouponNo(String couponNo) {
		hashMapParameterList.put("couponNo", couponNo);
	}
	

	public void setPayMethodCode(String payMethodCode) {
		hashMapParameterList.put("payMethodCode", payMethodCode);
	}
	

	public void setCustomerName(String customerName) {
		hashMapParameterList.put("customerName", customerName);
	}
	

	public void setGifticonNumber(String gifticonNumber) {
		hashMapParameterList.put("gifticonNumber", gifticonNumber);
	}
	

	public void setGifticonAppliedAmount(String gifticonAppliedAmount) {
		hashMapParameterList.put("gifticonAppliedAmount", gifticonAppliedAmount);
	}
	

	public void setGifticonAppliedQuantity(String gifticonAppliedQuantity) {
		hashMapParameterList.put("gifticonAppliedQuantity", gifticonAppliedQuantity);
	}
	
	/**
	 * Whatever is passed is stored under productCode, whatever the parameter's name.
	 */
	public void setProductCode(String gifticonAppliedQuantity) {
		hashMapParameterList.put("productCode", gifticonAppliedQuantity);
	}
	
	
	public void setSKGiftconNumber(String value) {
		hashMapParameterList.put("gifticonCouponNumber", value);
	}
	
	public void setSKGiftconItemCode(String value) {
		hashMapParameterList.put("gifticonItemCode", value);
	}
	
	public void setSKGiftconCouponAmount(String value) {
		hashMapParameterList.put("gifticonCouponAmount", value);
	}
	
	public void setSKGiftconCouponQuantity(String value) {
		hashMapParameterList.put("gifticonCouponQuantity", value);
	}
	
	
	
	
	/**
	 * These four setters write keys prefixed with Iskra, not keys matching their method names.
	 */
	public void setYesCouponNumber(String value) {
		hashMapParameterList.put("IskraNumber", value);
	}
	
	public void setYesCouponItemCode(String value) {
		hashMapParameterList.put("IskraItemCode", value);
	}
	
	public void setYesCouponAmount(String value) {
		hashMapParameterList.put("IskraAmount", value);
	}
	
	public void setYesCouponQuantity(String value) {
		hashMapParameterList.put("IskraQuantity", value);
	}
	
	
	
	
	/**
	 * The key is userID with upper-case ID, while the next setter uses userNm.
	 */
	public void setUserId(String value) {
		hashMapParameterList.put("userID", value);
	}
	

	public void setUserNm(String value) {
		hashMapParameterList.put("userNm", value);
	}
	
	
	public void setMobileNo(String value) {
		hashMapParameterList.put("mobileNo", value);
	}


	/**
	 * Values persist between uses, so this must be called before refilling a reused instance;
	 * otherwise keys left from an earlier request are sent along with the new ones.
	 */
	public void initParameter() {
		hashMapParameterList.clear();
	}
	
	

}
