package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * Culture cash paid with a culture-land account. The key fields go into the submission as they
 * are; the receipt type is written by the parameter writer as "01" or "02".
 */
public class CultureCashDiscountWay extends DiscountWay {

	private static final long serialVersionUID = -5520783270164893617L;

	@KeyAttribute("cultureCashUserId")
	private String userId;

	@KeyAttribute("cultureCashPassword")
	private String password;

	@KeyAttribute("cultureCashMovieCode")
	private String movieCode;

	@KeyAttribute("cultureCashMovieName")
	private String movieName;

	@KeyAttribute("cultureCashUserKey")
	private String userKey;

	private int cash;

	@KeyAttribute("cultureCashPayAmount")
	private int usingCash;

	private ReceiptType receiptType;

	@KeyAttribute("cultureCashReceiptNumber")
	private String receiptNumber;

	@KeyAttribute("cultureCashReceiptAmount")
	private int receiptAmount;

	public CultureCashDiscountWay() {
		super(PaymentMethodCode.CULTURE_CASH, DiscountWayType.POINT);
	}

	@Override
	public int convertToPrice() {
		return usingCash;
	}

	/**
	 * DEDUCT gives "01" and PROOF "02"; no receipt gives "".
	 */
	public String getReceiptType() {
		if (receiptType == ReceiptType.DEDUCT) {
			return "01";
		} else if (receiptType == ReceiptType.PROOF) {
			return "02";
		}
		return "";
	}

	public void setReceiptType(ReceiptType receiptType) {
		this.receiptType = receiptType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMovieCode() {
		return movieCode;
	}

	public void setMovieCode(String movieCode) {
		this.movieCode = movieCode;
	}

	public String getMovieName() {
		return movieName;
	}

	public void setMovieName(String movieName) {
		this.movieName = movieName;
	}

	public String getUserKey() {
		return userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public int getCash() {
		return cash;
	}

	public void setCash(int cash) {
		this.cash = cash;
	}

	public int getUsingCash() {
		return usingCash;
	}

	public void setUsingCash(int usingCash) {
		this.usingCash = usingCash;
	}

	public String getReceiptNumber() {
		return receiptNumber;
	}

	public void setReceiptNumber(String receiptNumber) {
		this.receiptNumber = receiptNumber;
	}

	public int getReceiptAmount() {
		return receiptAmount;
	}

	public void setReceiptAmount(int receiptAmount) {
		this.receiptAmount = receiptAmount;
	}

	/**
	 * Cash receipt for income deduction (DEDUCT) or as proof of expense (PROOF).
	 */
	public enum ReceiptType {
		DEDUCT, PROOF
	}
}
