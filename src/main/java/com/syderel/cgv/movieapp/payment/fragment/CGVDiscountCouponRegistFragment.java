package com.syderel.cgv.movieapp.payment.fragment;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.asynctask.CGVDiscountCouponRegistBackgroundWork;

import java.util.concurrent.Callable;

/**
 * Registers a CGV discount coupon to the user's account by its number.
 */
public class CGVDiscountCouponRegistFragment extends RegistFragment {

	@Override
	protected Callable<?> createRegistBackgroundWork(String couponNo) {
		return new CGVDiscountCouponRegistBackgroundWork(couponNo);
	}

	@Override
	protected String getHintString() {
		return getString(R.string.hint_discount_coupon_number);
	}

	@Override
	protected String getValidateText() {
		return getString(R.string.hint_discount_coupon_number);
	}

	@Override
	protected String getRegisteredMessage() {
		return getString(R.string.success_discount_coupon_registration);
	}

	@Override
	protected int getRegistImageResourceId() {
		return 0;
	}
}
