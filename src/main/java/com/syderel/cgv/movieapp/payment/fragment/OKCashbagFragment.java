/*
 * Handles OK Cashbag points on the shared point-payment screen. It inflates its own layout, looks
 * up the points for the entered card number, validates the amount to use, and applies the points
 * as an OK_CASHBAG discount.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.asynctask.OKCashbagPointBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class OKCashbagFragment extends EtcPointFragment {

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
		return inflater.inflate(R.layout.okcashbag_fragment, container, false);
	}
	
	@Override
	protected void searchPoint() {		
		executeBackgroundWork(new OKCashbagPointBackgroundWork(cardNumberTextWatcher.getStrSource()));
	}

	@Override
	protected int getValidationCheckMessageId() {
		
		int strTotalPoint = this.getPoint(totalPointTextView.getText().toString());
		int strUsePoint = this.getPoint(usingPointEditText.getText().toString());
		
		// A zero total means the points have not been looked up yet.
		if (strTotalPoint == 0) {			
			return R.string.search_point;
		}
		
		if (strUsePoint == 0) {			
			return R.string.enter_use_point;
		}
		
		// Points must be used in units of 10
		if (!String.valueOf(strUsePoint).substring(String.valueOf(strUsePoint).length() - 1).equals("0")) {
			return R.string.enter_more_10_won_culture;		
		}
		
		if (passwordEditText.getText().toString().length() == 0) {
			return R.string.enter_okcashback_card_pwd;
		}
		
		if (strTotalPoint < strUsePoint) {
			return R.string.point_exceeded;
		}
		
		if (paymentCalculator.getPaymentPrice() < strUsePoint) {
			return R.string.amount_greater_payment;
		}
		
		// The checks run in order and return the first failure's message id; 0 means every check
		// passed.
		return 0;
	}

	@Override
	protected boolean searchValidationCheck() {
		
		// Only an empty card number is rejected before the lookup.
		if (cardNumberTextWatcher.getStrSource().length() == 0) {
			showAlertInfo(R.string.enter_okcashback_card_number);
			return false;
		}
		
		return true;
	}

	@Override
	protected void apply() {
		occurEventApplyDiscountWay(PaymentMethodCode.OK_CASHBAG);
	}
}
