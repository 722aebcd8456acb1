/*
 * A collection of discount coupons that also carries a receipt type, a receipt amount and an
 * approval number. The receipt type is stored as a CultureCashDiscountWay.ReceiptType enum but
 * read back as a two-character code.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class CootooCoupons extends DiscountCoupons<CootooCoupon> {
	private static final long serialVersionUID = -1118062652955628112L;
	private CultureCashDiscountWay.ReceiptType mobCultureReceiptType;
	/**
	 * The amount and the approval number are marked with KeyAttribute without a key name; the
	 * receipt type field is not marked.
	 */
	@KeyAttribute
	private int mobCultureReceiptAmount;
	@KeyAttribute
	private String mobCultureReceiptApproveNumber;

	public CootooCoupons(final PaymentMethodCode paymentMethodCode, final DiscountWayType discountWayType) {
		super(paymentMethodCode, discountWayType);
	}

	/**
	 * DEDUCT maps to "01" and PROOF maps to "02"; null or any other constant gives an empty
	 * string, so the getter never returns null.
	 */
	public String getMobCultureReceiptType() {
		if (this.mobCultureReceiptType == CultureCashDiscountWay.ReceiptType.DEDUCT) {
			return "01";
		}
		if (this.mobCultureReceiptType == CultureCashDiscountWay.ReceiptType.PROOF) {
			return "02";
		}
		return "";
	}

	public int getMobCultureReceiptAmount() {
		return mobCultureReceiptAmount;
	}

	public String getMobCultureReceiptApproveNumber() {
		return mobCultureReceiptApproveNumber;
	}

	public void setMobCultureReceiptAmount(final int mobCultureReceiptAmount) {
		this.mobCultureReceiptAmount = mobCultureReceiptAmount;
	}

	public void setMobCultureReceiptApproveNumber(final String mobCultureReceiptApproveNumber) {
		this.mobCultureReceiptApproveNumber = mobCultureReceiptApproveNumber;
	}

	public void setMobCultureReceiptType(final CultureCashDiscountWay.ReceiptType mobCultureReceiptType) {
		this.mobCultureReceiptType = mobCultureReceiptType;
	}

}
