/*
 * Collection of AuctionCoupon entries with receipt details for the whole set: an approval number,
 * a receipt amount and a receipt type. The caller chooses both the payment method code and the
 * discount way type at construction.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class AuctionCoupons extends DiscountCoupons<AuctionCoupon> {
	private static final long serialVersionUID = -1118062652955628112L;

	@KeyAttribute
	private String mobCultureReceiptApproveNumber;

	@KeyAttribute
	private int mobCultureReceiptAmount;

	private CultureCashDiscountWay.ReceiptType mobCultureReceiptType;

	public AuctionCoupons(PaymentMethodCode paymentMethodCode,
			DiscountWayType discountWayType) {
		super(paymentMethodCode, discountWayType);
	}

	/**
	 * Maps DEDUCT to "01" and PROOF to "02"; an unset (null) type yields an empty string.
	 */
	public String getMobCultureReceiptType() {
		if (this.mobCultureReceiptType == CultureCashDiscountWay.ReceiptType.DEDUCT) {
			return "01";
		} else if (this.mobCultureReceiptType == CultureCashDiscountWay.ReceiptType.PROOF) {
			return "02";
		} else {
			return "";
		}
	}

	public int getMobCultureReceiptAmount() {
		return mobCultureReceiptAmount;
	}

	public String getMobCultureReceiptApproveNumber() {
		return mobCultureReceiptApproveNumber;
	}

	public void setMobCultureReceiptAmount(int mobCultureReceiptAmount) {
		this.mobCultureReceiptAmount = mobCultureReceiptAmount;
	}

	public void setMobCultureReceiptApproveNumber(
			String mobCultureReceiptApproveNumber) {
		this.mobCultureReceiptApproveNumber = mobCultureReceiptApproveNumber;
	}

	public void setMobCultureReceiptType(CultureCashDiscountWay.ReceiptType mobCultureReceiptType) {
		this.mobCultureReceiptType = mobCultureReceiptType;
	}

}
