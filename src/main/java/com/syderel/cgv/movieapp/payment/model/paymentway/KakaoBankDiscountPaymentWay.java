/*
 * Adds discount-card details to a credit-card payment: amount, expiry date, number, password,
 * quantity, RRN, seat number and total amount, all Strings. Unlike the two other
 * CreditCardPaymentway subclasses here, none of these fields carries a @KeyAttribute name. Values
 * go in and out only through plain getters and setters, and the method code comes from the
 * constructor argument.
 */
package com.syderel.cgv.movieapp.payment.model.paymentway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class KakaoBankDiscountPaymentWay extends CreditCardPaymentway {
	
	/**
	 * Field names begin with a capital letter, while the accessors follow JavaBeans naming. The
	 * resulting property is kakaoBankDiscountCardAmount with a lowercase k, so mapping by field
	 * name and mapping by property name see different spellings.
	 */
	private String KakaoBankDiscountCardAmount;
	private String KakaoBankDiscountCardExpireDate;
	private String KakaoBankDiscountCardNumber;
	private String KakaoBankDiscountCardPW;
	private String KakaoBankDiscountCardQuantity;
	private String KakaoBankDiscountCardRRN;
	/**
	 * The seat number has no counterpart in the other discount-card class that extends
	 * CreditCardPaymentway.
	 */
	private String KakaoBankDiscountCardSeatNo;
	private String KakaoBankDiscountCardTotalAmount;
    
	/**
	 * Passes the code straight to CreditCardPaymentway; this class has no no-argument constructor.
	 */
	public KakaoBankDiscountPaymentWay(PaymentMethodCode creditCard) {
		super(creditCard);
	}

	public String getKakaoBankDiscountCardAmount() {
		return KakaoBankDiscountCardAmount;
	}
	public String getKakaoBankDiscountCardExpireDate() {
		return KakaoBankDiscountCardExpireDate;
	}
	public String getKakaoBankDiscountCardNumber() {
		return KakaoBankDiscountCardNumber;
	}
	public String getKakaoBankDiscountCardPW() {
		return KakaoBankDiscountCardPW;
	}
	public String getKakaoBankDiscountCardQuantity() {
		return KakaoBankDiscountCardQuantity;
	}
	public String getKakaoBankDiscountCardRRN() {
		return KakaoBankDiscountCardRRN;
	}
	public String getKakaoBankDiscountCardSeatNo() {
		return KakaoBankDiscountCardSeatNo;
	}
	public String getKakaoBankDiscountCardTotalAmount() {
		return KakaoBankDiscountCardTotalAmount;
	}
	public void setKakaoBankDiscountCardAmount(String kakaoBankDiscountCardAmount) {
		// No this. is needed, because the parameter differs from the field in the case of its
		// first letter and so does not shadow it. Renaming the parameter to match the field
		// exactly would make each setter assign the parameter to itself.
		KakaoBankDiscountCardAmount = kakaoBankDiscountCardAmount;
	}
	public void setKakaoBankDiscountCardExpireDate(String kakaoBankDiscountCardExpireDate) {
		KakaoBankDiscountCardExpireDate = kakaoBankDiscountCardExpireDate;
	}
	public void setKakaoBankDiscountCardNumber(String kakaoBankDiscountCardNumber) {
		KakaoBankDiscountCardNumber = kakaoBankDiscountCardNumber;
	}
	public void setKakaoBankDiscountCardPW(String kakaoBankDiscountCardPW) {
		KakaoBankDiscountCardPW = kakaoBankDiscountCardPW;
	}
	public void setKakaoBankDiscountCardQuantity(String kakaoBankDiscountCardQuantity) {
		KakaoBankDiscountCardQuantity = kakaoBankDiscountCardQuantity;
	}
	public void setKakaoBankDiscountCardRRN(String kakaoBankDiscountCardRRN) {
		KakaoBankDiscountCardRRN = kakaoBankDiscountCardRRN;
	}
	public void setKakaoBankDiscountCardSeatNo(String kakaoBankDiscountCardSeatNo) {
		KakaoBankDiscountCardSeatNo = kakaoBankDiscountCardSeatNo;
	}
	public void setKakaoBankDiscountCardTotalAmount(String kakaoBankDiscountCardTotalAmount) {
		KakaoBankDiscountCardTotalAmount = kakaoBankDiscountCardTotalAmount;
	}
    
    
    
    
}
