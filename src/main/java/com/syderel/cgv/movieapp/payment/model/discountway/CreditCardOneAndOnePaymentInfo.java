/*
 * Bundles one selected credit card, the credit discount coupons used with it (keyed by Integer),
 * the coupon count and the discounted price. It turns the coupon map into semicolon-joined strings
 * for two request payloads. getBinNumberCheckDataMulti and getSubmitPaymentDataMulti walk the same
 * map in its key iteration order, so the n-th entry of every joined string belongs to the same
 * coupon.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.creditcoupon.CreditCardItemData;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CreditCardOneAndOnePaymentInfo implements Serializable{
	private int creditDiscountedPrice;
	private int usedCouponCount;
	private CreditCardItemData selectedCardData;
	/**
	 * Held by reference exactly as passed in, so later changes to the caller's map show up in the
	 * next string build. A null or empty map makes both builders return empty strings.
	 */
	private Map<Integer, CreditDiscountCoupon> usedCreditDiscountCouponMap;

	public CreditCardOneAndOnePaymentInfo(CreditCardItemData creditCardItemData,
			Map<Integer, CreditDiscountCoupon> usedCreditDiscountCouponMap, int usedCouponCount, int creditDiscountedPrice) {
		this.selectedCardData = creditCardItemData;
		this.usedCreditDiscountCouponMap = usedCreditDiscountCouponMap;
		this.usedCouponCount = usedCouponCount;
		this.creditDiscountedPrice = creditDiscountedPrice;
	}

	/**
	 * Joins the discount coupon CD and coupon cert number of each non-null map value with ';'. For
	 * example, two coupons with CDs A and B give "A;B;" before the trailing separator is handed to
	 * StringUtil.removeLastSemiColon.
	 */
	public OneAndOneBinNumberCheckDataMulti getBinNumberCheckDataMulti(){
		String discountCouponCDs = "";
		String couponCertNos = "";
		if(this.usedCreditDiscountCouponMap != null && this.usedCreditDiscountCouponMap.size() > 0){
			Set<Integer> key = this.usedCreditDiscountCouponMap.keySet();
			Iterator<Integer> iter = key.iterator();

			while(iter.hasNext()){
				Integer keyVal = iter.next();
				CreditDiscountCoupon tempCreditDiscountSubItem = this.usedCreditDiscountCouponMap.get(keyVal);

				// A null value is skipped in every joined string at once, which keeps positions
				// aligned across them. A null field inside a coupon is appended as the text null.
				if(tempCreditDiscountSubItem != null){
					discountCouponCDs += tempCreditDiscountSubItem.getDiscountCouponCD() + ";";
					couponCertNos += tempCreditDiscountSubItem.getCouponCertNo() + ";";
				}
			}
		}

		// The guard keeps an untouched initial value away from removeLastSemiColon when nothing
		// was appended.
		if(!StringUtil.isNullOrEmpty(discountCouponCDs))
			discountCouponCDs = StringUtil.removeLastSemiColon(discountCouponCDs);
		if(!StringUtil.isNullOrEmpty(couponCertNos))
			couponCertNos =StringUtil.removeLastSemiColon(couponCertNos);

		return new OneAndOneBinNumberCheckDataMulti(
				discountCouponCDs, couponCertNos);
	}

	/**
	 * Same walk as getBinNumberCheckDataMulti, but it collects seven per-coupon fields in one
	 * pass, so index i of each string refers to one coupon. Int fields are written in decimal,
	 * e.g. changePayValue 3000 and discountAmount 2500 append "3000;" and "2500;".
	 */
	public OneAndOneSubmitPaymentDataMulti getSubmitPaymentDataMulti(){
		String couponNos = "";
		String changePayValues = "";
		String couponCertNos = "";
		String ticketPaymentCDs = "";
		String discountAmounts = "";
		String discountMinimumAmounts = "";
		String pseClsCDs = "";

		if(this.usedCreditDiscountCouponMap != null && this.usedCreditDiscountCouponMap.size() > 0){

			Set<Integer> key = this.usedCreditDiscountCouponMap.keySet();
			Iterator<Integer> iter = key.iterator();

			while(iter.hasNext()){
				Integer keyVal = iter.next();
				CreditDiscountCoupon tempCreditDiscountSubItem = this.usedCreditDiscountCouponMap.get(keyVal);
				if(tempCreditDiscountSubItem != null){
					couponNos += tempCreditDiscountSubItem.getCouponNo() + ";";
					couponCertNos += tempCreditDiscountSubItem.getCouponCertNo() + ";";
					ticketPaymentCDs += tempCreditDiscountSubItem.getTicketPaymentCD() + ";";
					changePayValues += Integer.toString(tempCreditDiscountSubItem.getChangePayValue()) + ";";
					discountAmounts += tempCreditDiscountSubItem.getDiscountAmount() + ";";
					discountMinimumAmounts += tempCreditDiscountSubItem.getDiscountMinimumAmount() + ";";
					pseClsCDs += tempCreditDiscountSubItem.getPseClsCD() + ";";
				}

			}
		}
		if(!StringUtil.isNullOrEmpty(couponNos))
			couponNos = StringUtil.removeLastSemiColon(couponNos);
		if(!StringUtil.isNullOrEmpty(changePayValues))
			changePayValues = StringUtil.removeLastSemiColon(changePayValues);
		if(!StringUtil.isNullOrEmpty(couponCertNos))
			couponCertNos = StringUtil.removeLastSemiColon(couponCertNos);
		if(!StringUtil.isNullOrEmpty(ticketPaymentCDs))
			ticketPaymentCDs = StringUtil.removeLastSemiColon(ticketPaymentCDs);
		if(!StringUtil.isNullOrEmpty(discountAmounts))
			discountAmounts = StringUtil.removeLastSemiColon(discountAmounts);
		if(!StringUtil.isNullOrEmpty(discountMinimumAmounts))
			discountMinimumAmounts = StringUtil.removeLastSemiColon(discountMinimumAmounts);
		if(!StringUtil.isNullOrEmpty(pseClsCDs))
			pseClsCDs = StringUtil.removeLastSemiColon(pseClsCDs);

		// The argument order must match the OneAndOneSubmitPaymentDataMulti constructor's
		// parameter order. All seven values are plain Strings, so a swap would still compile.
		return new OneAndOneSubmitPaymentDataMulti(couponNos,changePayValues,couponCertNos,
				ticketPaymentCDs, discountAmounts, discountMinimumAmounts, pseClsCDs);
	}

	public int getCreditDiscountedPrice() {
		return creditDiscountedPrice;
	}

	public CreditCardItemData getSelectedCardData() {
		return selectedCardData;
	}

	public int getUsedCouponCount() {
		return usedCouponCount;
	}

	public Map<Integer, CreditDiscountCoupon> getUsedCreditDiscountCouponMap() {
		return usedCreditDiscountCouponMap;
	}
}
