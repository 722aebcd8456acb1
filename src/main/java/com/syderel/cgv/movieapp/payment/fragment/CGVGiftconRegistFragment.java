package com.syderel.cgv.movieapp.payment.fragment;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.asynctask.CGVGiftconRegistBackgroundWork;

import java.util.concurrent.Callable;

/**
 * Registers a CGV giftcon to the user's account by its number.
 */
public class CGVGiftconRegistFragment extends RegistFragment {

	@Override
	protected Callable<?> createRegistBackgroundWork(String couponNo) {
		return new CGVGiftconRegistBackgroundWork(couponNo);
	}

	@Override
	protected String getHintString() {
		return getString(R.string.hint_giftcon_number);
	}

	@Override
	protected String getValidateText() {
		return getString(R.string.hint_giftcon_number);
	}

	@Override
	protected String getRegisteredMessage() {
		return getString(R.string.success_giftcon_registration);
	}

	@Override
	protected int getRegistImageResourceId() {
		return 0;
	}
}
