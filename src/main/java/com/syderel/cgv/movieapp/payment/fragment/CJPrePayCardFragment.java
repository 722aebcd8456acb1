/*
 * Specializes the prepaid card screen inherited from PrePayCardFragment with its own error
 * strings, a fixed unit price of 100, a hidden show-all-cards option and the code "A3". The
 * running total lives in a field that starts at 0 and is read and written only through the
 * overridden getter and setter.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import com.braroza.android.movieapp.R;

public class CJPrePayCardFragment extends PrePayCardFragment {

	private static final int MIN_USABLE_CJ_PRE_PAY_CARD_PRICE = 100;

	/**
	 * Holds the value stored by setTotalPrePayMoney; it stays 0 until that setter is first called.
	 */
	private int mCJOneGiftTotalMoney = 0;
	
	
	
	@Override
	protected String getUnitPriceError() {
		return getString(R.string.error_msg_cj_gift_payment_unit_error);
	}
	
	@Override
	protected String getMinPriceError() {
		return getString(R.string.error_msg_cj_gift_min_price);
	}

	@Override
	protected String getGiftPriceOverError() {
		return getString(R.string.gift_card_over_gift_price);
	}

	@Override
	protected void setCloseFragment() {
		occurEventClose(this);;
	}

	@Override
	protected void onClickRegistButton() {
		// 사용 하지 않음
	}
	
	@Override
	protected int getTotalPrePayMoney() {
		return mCJOneGiftTotalMoney;
	}

	@Override
	protected void setTotalPrePayMoney(int cjOneGiftTotalMoney) {
		mCJOneGiftTotalMoney = cjOneGiftTotalMoney;
	}

	/**
	 * The unit price is the 100 constant, so amounts are checked in steps of 100.
	 */
	@Override
	protected int getGiftUnitPrice() {
		return MIN_USABLE_CJ_PRE_PAY_CARD_PRICE;
	}

	@Override
	protected boolean getShowAllCardVisibility() {
		return false;
	}

	@Override
	protected String getIISCode() {
		return "A3";
	}
}
