/*
 * Extends the credit-card payment way with a discount-card section (quantity, per-unit and total
 * amounts, card number, password, expiry and a resident field) plus its own installment period.
 * The class does not fix the payment method code; whoever constructs it passes the code in, and it
 * is forwarded to CreditCardPaymentway. Every value is a String with a plain getter and setter, so
 * nothing here checks how quantity, amount and total relate.
 */
package com.syderel.cgv.movieapp.payment.model.paymentway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class NHDiscountCreditCardPaymentWay extends CreditCardPaymentway {

	/**
	 * NHMunhwaCreditCardPaymentWay uses the same value, which does no harm since ids are compared
	 * per class; changing it breaks reading objects serialized with the current value.
	 */
	private static final long serialVersionUID = 3035323263175668542L;
	@KeyAttribute("NHDiscountCardQuantity")
	private String NHDiscountCardQuantity;
	@KeyAttribute("NHDiscountCardTotalAmount")
	private String NHDiscountCardTotalAmount;
	@KeyAttribute("NHDiscountCardNumber")
	private String NHDiscountCardNumber;
	@KeyAttribute("NHDiscountCardAmount")
	private String NHDiscountCardAmount;
	@KeyAttribute("NHDiscountCardPassword")
	private String NHDiscountCardPassword;
	@KeyAttribute("NHDiscountCardExpireDate")
	private String NHDiscountCardExpireDate;
	@KeyAttribute("NHDiscountCardResidentNM")
	private String NHDiscountCardResidentNM;

	/**
	 * The key "creditCardInstallmentPeriod" differs from the field name, and the field is private
	 * to this class, so its setter changes only this class's copy.
	 */
	@KeyAttribute("creditCardInstallmentPeriod")
	private String NHCreditCardInstallmentPeriod;


	/**
	 * There is no default constructor, so any code building this type must supply a
	 * PaymentMethodCode, and nothing here rejects null.
	 */
	public NHDiscountCreditCardPaymentWay(PaymentMethodCode code) {
		super(code);
	}

	public String getNHCreditCardInstallmentPeriod() {
		return NHCreditCardInstallmentPeriod;
	}

	public String getNHDiscountCardAmount() {
		return NHDiscountCardAmount;
	}

	public String getNHDiscountCardExpireDate() {
		return NHDiscountCardExpireDate;
	}

	public String getNHDiscountCardNumber() {
		return NHDiscountCardNumber;
	}

	public String getNHDiscountCardPassword() {
		return NHDiscountCardPassword;
	}

	public String getNHDiscountCardQuantity() {
		return NHDiscountCardQuantity;
	}

	public String getNHDiscountCardResidentNM() {
		return NHDiscountCardResidentNM;
	}

	public String getNHDiscountCardTotalAmount() {
		return NHDiscountCardTotalAmount;
	}

	public void setNHCreditCardInstallmentPeriod(String nHCreditCardInstallmentPeriod) {
		NHCreditCardInstallmentPeriod = nHCreditCardInstallmentPeriod;
	}

	public void setNHDiscountCardAmount(String nHDiscountCardAmount) {
		NHDiscountCardAmount = nHDiscountCardAmount;
	}

	public void setNHDiscountCardExpireDate(String nHDiscountCardExpireDate) {
		NHDiscountCardExpireDate = nHDiscountCardExpireDate;
	}

	public void setNHDiscountCardNumber(String nHDiscountCardNumber) {
		NHDiscountCardNumber = nHDiscountCardNumber;
	}

	public void setNHDiscountCardPassword(String nHDiscountCardPassword) {
		NHDiscountCardPassword = nHDiscountCardPassword;
	}

	public void setNHDiscountCardQuantity(String nHDiscountCardQuantity) {
		NHDiscountCardQuantity = nHDiscountCardQuantity;
	}

	public void setNHDiscountCardResidentNM(String nHDiscountCardResidentNM) {
		NHDiscountCardResidentNM = nHDiscountCardResidentNM;
	}

	public void setNHDiscountCardTotalAmount(String nHDiscountCardTotalAmount) {
		NHDiscountCardTotalAmount = nHDiscountCardTotalAmount;
	}

}
