/*
 * A CGVGiftcon that sets its payment method code to the Olleh internet coupon on construction; its
 * price is its stored discount price, which updateDiscountPrice overwrites.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class OllehCoupon extends CGVGiftcon implements DiscountPriceUpdatable{
    private static final long serialVersionUID = 7675155700611386523L;
	
	public OllehCoupon() {
		this.setPaymentMethodCodeCode(PaymentMethodCode.OLLE_INTERNET_COUPON);
	}

    @Override
    public int convertToPrice() {
        return getDiscountPrice();
    }

    @Override
    public void updateDiscountPrice(int discountPrice) {
        setDiscountPrice(discountPrice);
    }
}
