/*
 * Decides whether a CJ ONE discount coupon can join the ticket discounts and how much it takes
 * off. A code "02" coupon is refused once any ticket discount way is applied, and any other coupon
 * is refused once a "02" coupon has been added. A coupon that passes that check is still accepted
 * only if the remaining price is positive and covers its discount from getDiscountPrice.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;

public class CJONEDiscountCouponAdditionalManager extends
		TicketDiscountAdditionalManager<CJONEDiscountCoupon, CJONEDiscountCoupons> {

	public CJONEDiscountCouponAdditionalManager(final Orders orders, final PaymentApplier paymentApplier) {
		super(orders, paymentApplier, new CJONEDiscountCoupons());
	}

	@Override
	public boolean availableAdditional(CJONEDiscountCoupon discountWay) {
		boolean available = false;
		// The "02" checks run first, so a conflicting coupon is refused before any price is
		// computed.
		if (discountWay.getDiscountCd().equals("02")) {
			if (getTotalAppliedTicketDiscountWayCount() > 0) {
				return available;
			}
		} else {
			for (CJONEDiscountCoupon addedDiscountWay : getDiscountWays()) {
				if (addedDiscountWay.getDiscountCd().equals("02")) {
					return available;
				}
			}
		}
		// Example: total 12000 with 4000 already discounted leaves 8000, so a 9000 coupon is
		// refused and an 8000 coupon is accepted.
		final int remainPrice = getOrders().getTotalPrice() - getTotalDiscountPrice();
		if (remainPrice > 0 && remainPrice >= getDiscountPrice(discountWay)) {
			available = true;
		}
		return available;
	}

	@Override
	public int getDiscountPrice(final CJONEDiscountCoupon additional) {
		if (additional.getDiscountCd().equals("02")) {
			return additional.getCouponDiscMoney();
		}
		// A "04" coupon takes the whole price of the remaining order, but only while a ticket
		// discount applies; otherwise, and for any other code, it discounts 0.
		if (additional.getDiscountCd().equals("04")) {
			if (isApplyTicketDiscount()) {
				Order referencedOrder = getRemainOrder();
				return referencedOrder.getPrice();
			}
		}
		return 0;
	}
}
