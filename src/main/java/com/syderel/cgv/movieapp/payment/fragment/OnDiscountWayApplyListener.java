/*
 * Callback for applying discount ways: one call applies or removes a single way according to the
 * flag, and the other passes a whole set.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

public interface OnDiscountWayApplyListener
{
	public <T extends DiscountWay> void onApplyDiscountWay(T discountWay, boolean apply);
	public <T extends DiscountWay> void onApplyDiscountWays(DiscountWays<T> discountWays);
}
