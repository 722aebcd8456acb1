/*
 * Adds card payment setters to a parameter map inherited from ListParameterBase. Each setter puts
 * its value into that map under a key name held in a field of this class.
 */
package com.syderel.cgv.movieapp.payment.dto;

import com.syderel.cgv.movieapp.common.data.ListParameterBase;

public class ListParameterCard extends ListParameterBase {

	/**
	 * The key names are package-private, non-final instance fields. Each setter reads its field at
	 * call time, so reassigning a field changes the key under which later values are stored.
	 */
	String creditCardNumber = "creditCardNumber";
	String creditCardExpireDate = "creditCardExpireDate";
	String customerID = "customerID";
	String customerNM = "customerNM";
	String totalPayAmount = "totalPayAmount";
	String ticketQuantity = "ticketQuantity";
	String residentNumber = "residentNumber";
	String creditCardPayAmount ="creditCardPayAmount";
	String reserveNo = "reserveNo";
	String citiCardDiscountPayAmount = "citiCardDiscountPayAmount";
	

	/**
	 * A repeated call replaces the value stored earlier under the same key.
	 */
	public void setCreditCardNumber(String value) {
		hashMapParameterList.put(creditCardNumber, value);
	}

	public void setCreditCardExpireDate(String value) {
		hashMapParameterList.put(creditCardExpireDate, value);
	}

	public void setCustomerID(String value) {
		hashMapParameterList.put(customerID, value);
	}

	public void setCustomerNM(String value) {
		hashMapParameterList.put(customerNM, value);
	}

	public void setTotalPayAmount(String value) {
		hashMapParameterList.put(totalPayAmount, value);
	}

	public void setTicketQuantity(String value) {
		hashMapParameterList.put(ticketQuantity, value);
	}
	
	public void setCreditCardPayAmount(String value) {
		hashMapParameterList.put(creditCardPayAmount, value);
	}
	public void setReserveNo(String value) {
		hashMapParameterList.put(reserveNo, value);
	}

	public void setCitiCardDiscountPayAmount(String value) {
		hashMapParameterList.put(citiCardDiscountPayAmount, value);
	}

	/**
	 * The key here is residentNumber, which is spelled differently from the resisdentNumber key
	 * that ListParameter writes.
	 */
	public void setResidentNumber(String value) {
		hashMapParameterList.put(residentNumber, value);
	}
}
