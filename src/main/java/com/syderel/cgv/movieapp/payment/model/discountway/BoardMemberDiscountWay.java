/*
 * Point-type discount identified by a card number, with an amount and a ticket count that callers
 * set; its price is simply the amount.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class BoardMemberDiscountWay extends DiscountWay
{
	private static final long serialVersionUID = 7515475237803455338L;
	
	@KeyAttribute("boardVIPCardNumber")
	private String cardNumber;
	
	@KeyAttribute("boardVIPPayAmount")
	private int payAmount;
	
	@KeyAttribute("boardVIPPayQuantity")
	private int payTicketCount;

	/**
	 * Fixes both the payment method code and the POINT discount type, so neither can vary per
	 * instance.
	 */
	public BoardMemberDiscountWay() 
	{
		super(PaymentMethodCode.CJ_STAFF, DiscountWayType.POINT);
	}

	@Override
	public int convertToPrice()
	{
		return payAmount;
	}
	
	public String getCardNumber() {
		return cardNumber;
	}

	public int getPayAmount()
	{
		return payAmount;
	}

	public int getPayTicketCount() 
	{
		return payTicketCount;
	}

	public void setCardNumber(String cardNumber) 
	{
		this.cardNumber = cardNumber;
	}

	public void setPayAmount(int payAmount)
	{
		this.payAmount = payAmount;
	}

	public void setPayTicketCount(int payTicketCount)
	{
		this.payTicketCount = payTicketCount;
	}
}
