/*
 * Holds the data of one mobile phone identity-verification exchange as plain mutable strings: the
 * phone number, the request and transaction identifiers, the payment-company and carrier codes,
 * the amount, and the result code and message. Nothing here validates, converts or links the
 * fields. Each field starts null and changes only through its own setter, so a caller fills the
 * request fields and reads or sets the result fields in whatever order it needs.
 */
package com.syderel.cgv.movieapp.payment.model;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * <pre>
 * @file : MobileAuth.java
 * @desc : 모바일 인증 클래스
 * </pre>
 */
public class MobileAuth extends CGVMovieAppModel {
	
	private static final long serialVersionUID = 7105184518281384385L;
	
	// 휴대폰번호
	private String number;
	
	// 본인인증 요청번호
	private String mobileVerifyNumber;
	
	// 본인인증 요청식별번호
	private String mobileTransactionNumber;
	
	// 결제사 코드
	private String mobilePayComCode;
	
	// 본인인증 요청 ID
	private String mobileId;
	
	// 결제금액
	private String telePayAmount;
	
	// 통신사업자 코드
	private String teleComuProviderCode;
	
	// 응답코드
	private String resultCode;
	
	// 응답메시지
	private String resultMessage;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getMobileVerifyNumber() {
		return mobileVerifyNumber;
	}

	public void setMobileVerifyNumber(String mobileVerifyNumber) {
		this.mobileVerifyNumber = mobileVerifyNumber;
	}

	public String getMobileTransactionNumber() {
		return mobileTransactionNumber;
	}

	public void setMobileTransactionNumber(String mobileTransactionNumber) {
		this.mobileTransactionNumber = mobileTransactionNumber;
	}

	public String getMobilePayComCode() {
		return mobilePayComCode;
	}

	public void setMobilePayComCode(String mobilePayComCode) {
		this.mobilePayComCode = mobilePayComCode;
	}

	public String getMobileId() {
		return mobileId;
	}

	public void setMobileId(String mobileId) {
		this.mobileId = mobileId;
	}

	/**
	 * The amount is kept as a String with no numeric check, so any caller that does arithmetic on
	 * it must parse it and handle a null or non-numeric value itself.
	 */
	public String getTelePayAmount() {
		return telePayAmount;
	}

	public void setTelePayAmount(String telePayAmount) {
		this.telePayAmount = telePayAmount;
	}

	public String getTeleComuProviderCode() {
		return teleComuProviderCode;
	}

	public void setTeleComuProviderCode(String teleComuProviderCode) {
		this.teleComuProviderCode = teleComuProviderCode;
	}

	/**
	 * Stays null until a caller sets it. Nothing in this class tells a success code from a failure
	 * code; that reading belongs to whoever checks the result.
	 */
	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

    
	
	
	
}
