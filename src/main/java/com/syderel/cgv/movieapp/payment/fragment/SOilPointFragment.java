/*
 * Point payment screen for the SOil card, built on EtcPointFragment. The base class drives the
 * flow, and this class supplies the layout, the search and use-point rules, the background lookup
 * and the S_OIL code used when the discount is applied.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.asynctask.SOilBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class SOilPointFragment extends EtcPointFragment{
	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean useViewPools) {
		return inflater.inflate(R.layout.soil_fragment, container, false);
	}
	
	@Override
	protected int getValidationCheckMessageId(){
		// Rules are checked in order and the message id of the first failed one is returned, with
		// 0 meaning valid; a total of 0 is read as points not yet searched.
		int totalPoint = getPoint(totalPointTextView.getText().toString());
		int usePoint = getPoint(usingPointEditText.getText().toString());
		
		if(totalPoint == 0) return R.string.search_point;
		
		if(usePoint == 0) return R.string.enter_use_point;
		
		// The last digit of the amount must be 0: 1230 passes, 1235 stops here.
		if(!String.valueOf(usePoint).substring(String.valueOf(usePoint).length()-1).equals("0")){
			return R.string.enter_more_10_won_soil;
		}
		
		if(totalPoint < usePoint) return R.string.point_exceeded;
		
		if(paymentCalculator.getPaymentPrice() < usePoint) return R.string.amount_greater_payment;
		
		return 0;
	}
	
	@Override
	protected boolean searchValidationCheck() {
		// Both the card number and the password must be entered before a lookup starts.
		if(cardNumberTextWatcher.getStrSource().length() == 0) {
			showAlertInfo(R.string.check_card_number);
			return false;
		}
		
		if(passwordEditText.getText().toString().length() == 0) {
			showAlertInfo(R.string.input_gspoint_cardpwd);
			return false;
		}
		return true;
	}
	
	@Override
	protected void searchPoint() {
		// The lookup uses the user info and the entered card number only.
		executeBackgroundWork(new SOilBackgroundWork(getUserInfo(), getCardNumber()));
	}

	@Override
	protected void apply() {
		occurEventApplyDiscountWay(PaymentMethodCode.S_OIL);
	}
}
