package com.syderel.cgv.movieapp.payment.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;

/**
 * How to register a movie money: where its number is and how it is entered.
 */
public class CGVMovieMoneyRegistGuideFragment extends CouponRegistGuideFragment {

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
		View view = inflater.inflate(R.layout.payment_coupon_regist_guide_fragment, container, false);
		((TextView) view.findViewById(R.id.regist_guide_text)).setText(R.string.payment_cgv_movie_money_regist_guide);
		return view;
	}

	@Override
	protected void initLayout(View view) {
		setHeader(CGVPageData.CGVPage.PAYMENT_REGIST_GUIDE);
		setHeaderText(getPaymentMethod().getName());
	}
}
