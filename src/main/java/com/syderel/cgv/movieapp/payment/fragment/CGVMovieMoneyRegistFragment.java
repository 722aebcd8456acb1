package com.syderel.cgv.movieapp.payment.fragment;

import android.view.View;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.asynctask.CGVMovieMoneyRegistBackgroundWork;

import java.util.concurrent.Callable;

/**
 * Registers a CGV movie money to the user's account by its number. Below the input, a link opens
 * the guide to where the number is printed.
 */
public class CGVMovieMoneyRegistFragment extends RegistFragment {

	@Override
	protected Callable<?> createRegistBackgroundWork(String couponNo) {
		return new CGVMovieMoneyRegistBackgroundWork(couponNo);
	}

	@Override
	protected String getHintString() {
		return getString(R.string.hint_movie_money_number);
	}

	@Override
	protected String getValidateText() {
		return getString(R.string.hint_movie_money_number);
	}

	@Override
	protected String getRegisteredMessage() {
		return getString(R.string.success_movie_money_registration);
	}

	@Override
	protected View setInformationView() {
		View view = View.inflate(getActivity(), R.layout.payment_regist_guide_link, null);
		view.findViewById(R.id.regist_guide_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((RegistCouponGuideEventListener) getActivity()).onRegistCouponGuide(getPaymentMethod());
			}
		});
		return view;
	}

	@Override
	protected int getRegistImageResourceId() {
		return 0;
	}
}
