/*
 * Checks whether another BookCultureCoupon may be added and caps each coupon's counted amount at
 * what remains of the order total. Each instance starts with its own new BookCultureCoupons
 * collection.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;

public class BookCultureCouponAdditionalManager extends DiscountWayAdditionalManager<BookCultureCoupon, BookCultureCoupons>
{
	public BookCultureCouponAdditionalManager(Orders orders, PaymentApplier paymentApplier) 
	{
		super(orders, paymentApplier, new BookCultureCoupons());
	}

	@Override
	public boolean availableAdditional() 
	{
		return getPaymentPrice() > 0;
	}

	@Override
	public boolean availableAdditional(BookCultureCoupon discountWay)
	{
		int paymentPrice = getPaymentPrice();

		return paymentPrice > 0 && paymentPrice >= getDiscountPrice(discountWay);
	}
	
	@Override
	public int getDiscountPrice(BookCultureCoupon discountWay) 
	{
		// The remaining amount is the total minus discounts so far, capped by the coupon amount.
		// For example, a 20000 total with 15000 already discounted and a 10000 coupon counts 5000;
		// if nothing remains, the result is 0.
		int discountPrice = getOrders().getTotalPrice() - getTotalDiscountPrice();
		if ( discountPrice > 0 ) 
		{
			discountPrice = (discountPrice >= discountWay.getAmount()) ? discountWay.getAmount() : discountPrice;
		} 
		else 
		{
			discountPrice = 0;
		}
		
		return discountPrice;
	}
	
}
