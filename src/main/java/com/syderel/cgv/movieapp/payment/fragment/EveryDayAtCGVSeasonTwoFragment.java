/*
 * Reuses the whole EveryDayAtCGVFragment flow but builds its card model with
 * PaymentMethodCode.EVERYDAYCGV_SEASON_TWO, so the load, registration and check works receive that
 * model.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.os.Bundle;
import android.view.View;

import com.syderel.cgv.movieapp.payment.model.discountway.EveryDayAtCGV;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class EveryDayAtCGVSeasonTwoFragment extends EveryDayAtCGVFragment implements View.OnClickListener {
	
    private static final int EVERYDAY_AT_CGV_SEASON_TWO_CARD_DIGIT = 15;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	protected void initEveryDayCard() {
		// The base onCreate calls this before starting the load work, so the load runs with this
		// season-two model.
		everyDayAtCGV = new EveryDayAtCGV(PaymentMethodCode.EVERYDAYCGV_SEASON_TWO);
	}

	@Override
	protected int getEverydayCGVCardDigit() {
		return EVERYDAY_AT_CGV_SEASON_TWO_CARD_DIGIT;
	}
}
