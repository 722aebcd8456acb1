/*
 * Point payment screen for the SamsungUPoint card, built on EtcPointFragment. This class gives the
 * layout, the validation rules, the background lookup and the SAMSUNG_U_POINT code applied on
 * success.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.asynctask.SamsungUPointBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class SamsungUPointFragment extends EtcPointFragment {

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container,boolean useViewPools) {
		return inflater.inflate(R.layout.samsungupoint_fragment, container, false);
	}
	
	@Override
	protected int getValidationCheckMessageId(){
		// Returns the message id of the first failed rule, or 0 when the entry is valid; unlike
		// SOilPointFragment there is a 1000 minimum, and the lookup needs no password.
		int totalPoint = getPoint(totalPointTextView.getText().toString());
		int usePoint = getPoint(usingPointEditText.getText().toString());
		
		if(totalPoint == 0) return R.string.search_point;
		
		if(usePoint == 0) return R.string.enter_use_point;
		
		// The minimum comes before the tens check, so 500 fails here and 1005 fails at the next
		// rule.
		if(usePoint < 1000) return R.string.samsungupoint_use_1000point_over;
		
		if(!String.valueOf(usePoint).substring(String.valueOf(usePoint).length()-1).equals("0")){
			return R.string.enter_more_10_won_samsungupoint;
		}
		
		// The amount may not exceed either the searched total or the current payment price.
		if(totalPoint < usePoint) return R.string.point_exceeded;
		
		if(paymentCalculator.getPaymentPrice() < usePoint) return R.string.amount_greater_payment;
		
		return 0;
	}
	
	@Override
	protected boolean searchValidationCheck() {
		if(cardNumberTextWatcher.getStrSource().length() == 0) {
			showAlertInfo(R.string.check_card_number);
			return false;
		}
		return true;
	}
	
	@Override
	protected void searchPoint() {
		executeBackgroundWork(new SamsungUPointBackgroundWork(getUserInfo(), getCardNumber()));
	}

	@Override
	protected void apply() {
		occurEventApplyDiscountWay(PaymentMethodCode.SAMSUNG_U_POINT);
	}
}
