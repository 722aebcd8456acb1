/*
 * Point-type discount whose price is exactly the points applied: the constructor takes the point
 * amount, and the card number is set separately afterwards.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * 비씨카드 할인 포인트
 * 
 */
public class BCCardSalePoint extends DiscountWay
{

	@KeyAttribute("BCSALEDiscountPayment")
	private int	applyPoint;
	
	@KeyAttribute("BCSALECardNumber")
	private	String	bcSaleCardNumber;

	public BCCardSalePoint(int applyPoint)
	{
		super(PaymentMethodCode.BC_CARD_PROMOTION, DiscountWayType.POINT);
		this.applyPoint = applyPoint;
	}

	@Override
	public int convertToPrice() 
	{
		return this.applyPoint;
	}
	
	public int getApplyPoint() 
	{
		return applyPoint;
	}

	public String getBcSaleCardNumber()
	{
		return bcSaleCardNumber;
	}

	public void setApplyPoint(int applyPoint) 
	{
		this.applyPoint = applyPoint;
	}

	public void setBcSaleCardNumber(String bcSaleCardNumber)
	{
		this.bcSaleCardNumber = bcSaleCardNumber;
	}
	
	
}
