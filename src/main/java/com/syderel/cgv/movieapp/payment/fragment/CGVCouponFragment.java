package com.syderel.cgv.movieapp.payment.fragment;

import android.view.View;
import android.widget.CompoundButton;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

/**
 * What the CGV voucher lists (movie money, giftcons) share: the register button opens the
 * method's registration, and the screen has no cash receipt and no guide image.
 */
abstract class CGVCouponFragment<C extends DiscountWay, Cs extends DiscountWays<C>> extends CouponFragment<C, Cs> {

	@Override
	protected void onClickRegistButton(View v) {
		occurEventRegistCoupon(getPaymentMethod());
	}

	@Override
	protected String getEmptyMessageAcceptButtonText() {
		return getString(R.string.not_selected_coupon);
	}

	@Override
	protected int getEmptyViewRegistGuideImage() {
		return 0;
	}

	@Override
	protected int getCashRecipeVisibility() {
		return View.GONE;
	}

	@Override
	protected CompoundButton.OnCheckedChangeListener getCashRecipeCheckedChangeListener() {
		return null;
	}
}
