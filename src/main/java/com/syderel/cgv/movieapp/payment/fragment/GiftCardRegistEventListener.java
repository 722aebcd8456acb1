/*
 * Declares the callbacks a host provides for gift card screens: showing the prepaid card list,
 * registering a coupon, and keeping a flag that says whether the gift card list must be refreshed.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;

public interface GiftCardRegistEventListener {

	public void onShowPrePayCardList(PaymentMethod paymentMethod);
	public void onRegistCoupon(PaymentMethod paymentMethod);
	public boolean isNeedGiftCardRefresh();
	public void setNeedGiftCardRefresh(boolean value);
}
