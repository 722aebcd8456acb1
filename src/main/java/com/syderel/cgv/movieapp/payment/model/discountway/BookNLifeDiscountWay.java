/*
 * Point-type discount holding account credentials, a user key, receipt details and two money
 * values. The price it reports is the money the user chose to spend, not the full balance held.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class BookNLifeDiscountWay extends DiscountWay {

	/**
	 * 북앤라이프 아이디
	 */
	private String bookNLifeId;

	/**
	 * 북앤라이프 비밀번호
	 */
	private String bookNLifePassWord;

	/*
	 *  영수증금액
     */
	private int receiptAmount;

	/**
	 * 영수증 번호
	 */
	private String receiptNumber;

	/**
	 * 영수증 유형
	 */
	private CultureCashDiscountWay.ReceiptType receiptType;

	/**
	 * 유저키
	 */
	private String userKey;


	/**
	 * 보유머니
	 */
	private int money;

	/**
	 * 사용할 보유머니
	 */
	private int usingMoney;


	/**
	 * Takes no argument because both the payment method code and the POINT type are fixed here.
	 */
	public BookNLifeDiscountWay() {
        super(PaymentMethodCode.BOOKNLIFE_POINT, DiscountWayType.POINT);
	}

	/**
	 * Maps the stored ReceiptType to a code: DEDUCT gives "01", PROOF gives "02", and a null type
	 * gives an empty string, so every branch returns a non-null String.
	 */
	public String getReceiptType() {
		if (this.receiptType == CultureCashDiscountWay.ReceiptType.DEDUCT) {
			return "01";
		} else if (this.receiptType == CultureCashDiscountWay.ReceiptType.PROOF) {
			return "02";
		} else {
			return "";
		}
	}

	/**
	 * Returns usingMoney rather than money, so the discount is the amount chosen for use; nothing
	 * here checks it against the balance.
	 */
	@Override
	public int convertToPrice() {
		return usingMoney;
	}

	public String getBookNLifeId() { return bookNLifeId; }

	public String getBookNLifePassWord() { return bookNLifePassWord; }

	public int getMoney() { return money; }

	public int getReceiptAmount() { return receiptAmount; }

	public String getReceiptNumber() { return receiptNumber; }

	public String getUserKey() { return userKey; }

	public int getUsingMoney() { return usingMoney; }

	public void setBookNLifeId(String bookNLifeId) {
		this.bookNLifeId = bookNLifeId;
	}

	public void setBookNLifePassWord(String bookNLifePassWord) {
		this.bookNLifePassWord = bookNLifePassWord;
	}

	public void setMoney(int money) { this.money = money; }

	public void setReceiptAmount(int receiptAmount) { this.receiptAmount = receiptAmount; }

	public void setReceiptNumber(String receiptNumber) { this.receiptNumber = receiptNumber; }

	public void setReceiptType(CultureCashDiscountWay.ReceiptType receiptType) {
		this.receiptType = receiptType;
	}

	public void setUserKey(String userKey) { this.userKey = userKey; }

	public void setUsingMoney(int usingMoney) { this.usingMoney = usingMoney; }
}
