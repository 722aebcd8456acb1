/*
 * Credit-card payment way that adds a second card number and a discount section with quantity,
 * amount and total. Card number, password, resident number and company code live in private fields
 * of this class. The overridden accessors read and write those fields, so calls through a
 * supertype reference see what these setters stored. All values are Strings, and none is validated
 * or computed.
 */
package com.syderel.cgv.movieapp.payment.model.paymentway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class NHMunhwaCreditCardPaymentWay extends CreditCardPaymentway {

	private static final long serialVersionUID = 3035323263175668542L;
	@KeyAttribute("creditCardNumber")
	private String cardNum;
	@KeyAttribute("creditCardPassword")
	private String cardPwd;
	@KeyAttribute("creditCardResidentNumber")
	private String otherJuminNum; // 주민번호
	@KeyAttribute("creditCardComCode")
	private String creditCode;

	/**
	 * Number of the second card, kept apart from cardNum, with its own getter and setter.
	 */
	@KeyAttribute("NHCultureCardNumber")
	private String nhCardNumber;

	@KeyAttribute("NHCultureDiscountQuantity")
	private String discountQuantity;

	@KeyAttribute("NHCultureDiscountAmount")
	private String discountAmount;
	@KeyAttribute("NHCultureDiscountTotalAmount")
	private String discountTotalAmount;

	/**
	 * The caller chooses the payment method code and it is passed up unchanged; no default
	 * constructor exists.
	 */
	public NHMunhwaCreditCardPaymentWay(PaymentMethodCode code) {
		super(code);
	}

	/**
	 * Overrides the inherited getter, so dynamic dispatch returns this class's field whatever the
	 * reference type.
	 */
	@Override
	public String getCardNum() {
		return this.cardNum;
	}

	@Override
	public String getCardPwd() {
		return this.cardPwd;
	}

	@Override
	public String getCreditCode() {
		return this.creditCode;
	}

	public String getDiscountAmount() {
		return this.discountAmount;
	}

	public String getDiscountQuantity() {
		return this.discountQuantity;
	}

	/**
	 * Returned as stored, with no check against quantity times amount.
	 */
	public String getDiscountTotalAmount() {
        return this.discountTotalAmount;
    }

	public String getNhCardNumber() {
		return nhCardNumber;
	}

	@Override
	public String getOtherJuminNum() {
		return this.otherJuminNum;
	}

	@Override
	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	@Override
	public void setCardPwd(String cardPwd) {
		this.cardPwd = cardPwd;
	}

	@Override
	public void setCreditCode(String creditCode) {
		this.creditCode = creditCode;
	}

	public void setDiscountAmount(String discountAmount) {
		this.discountAmount = discountAmount;
	}

	public void setDiscountQuantity(String discountQuantity) {
		this.discountQuantity = discountQuantity;
	}

	public void setDiscountTotalAmount(String discountTotalAmount) {
        this.discountTotalAmount = discountTotalAmount;
    }

	public void setNhCardNumber(String nhCardNumber) {
		this.nhCardNumber = nhCardNumber;
	}

	@Override
	public void setOtherJuminNum(String otherJuminNum) {
		this.otherJuminNum = otherJuminNum;
	}

}
