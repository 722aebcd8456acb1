/*
 * Plain holder for one payment menu entry's ten string fields, which are stored with an m prefix
 * and exposed through accessors without it. It carries no XML annotations and no Serializable
 * marker, so values arrive only through the setters.
 */
package com.syderel.cgv.movieapp.payment.dto;

public class PaymentMenu {

	/**
	 * Stored as the raw string; nothing here reads it as a flag, so callers must compare the text
	 * themselves.
	 */
	private String mCreditCardYn;
	private String mGroupCd;
	private String mGroupName;
	private String mMenuDepth;
	private String mMsg;
	/**
	 * Kept as one unsplit string; no parsing into separate codes happens in this class.
	 */
	private String mMultiPaymethodCds;
	private String mPaymentName;
	private String mPaymethodCd;
	private String mSubGroupCd;
	private String mSubGroupNm;

	public String getCreditCardYn() {
		return mCreditCardYn;
	}

	public String getGroupCd() {
		return mGroupCd;
	}

	public String getGroupName() {
		return mGroupName;
	}

	public String getMenuDepth() {
		return mMenuDepth;
	}

	public String getMsg() {
		return mMsg;
	}

	public String getMultiPaymethodCds() {
		return mMultiPaymethodCds;
	}

	public String getPaymentName() {
		return mPaymentName;
	}

	public String getPaymethodCd() {
		return mPaymethodCd;
	}

	public String getSubGroupCd() {
		return mSubGroupCd;
	}

	public String getSubGroupNm() {
		return mSubGroupNm;
	}

	/**
	 * Setters assign directly, with no null, trimming or format checks.
	 */
	public void setCreditCardYn(String creditCardYn) {
		mCreditCardYn = creditCardYn;
	}

	public void setGroupCd(String groupCd) {
		mGroupCd = groupCd;
	}

	public void setGroupName(String groupName) {
		mGroupName = groupName;
	}

	public void setMenuDepth(String menuDepth) {
		mMenuDepth = menuDepth;
	}

	public void setMsg(String msg) {
		mMsg = msg;
	}

	public void setMultiPaymethodCds(String multiPaymethodCds) {
		mMultiPaymethodCds = multiPaymethodCds;
	}

	public void setPaymentName(String paymentName) {
		mPaymentName = paymentName;
	}

	public void setPaymethodCd(String paymethodCd) {
		mPaymethodCd = paymethodCd;
	}

	public void setSubGroupCd(String subGroupCd) {
		mSubGroupCd = subGroupCd;
	}

	public void setSubGroupNm(String subGroupNm) {
		mSubGroupNm = subGroupNm;
	}

}
