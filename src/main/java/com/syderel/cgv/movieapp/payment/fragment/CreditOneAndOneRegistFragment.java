/*
 * Registers a credit coupon number through RequestCreditCouponRegistBackgroundWork. The number
 * field takes digits only, up to 15, and isValidate accepts it only when it has at least 14, so 14
 * or 15 digits pass.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.asynctask.RequestCreditCouponRegistBackgroundWork;

import java.util.concurrent.Callable;

public class CreditOneAndOneRegistFragment extends RegistFragment{

	@Override
	protected Callable<?> createRegistBackgroundWork(String registNumber) {		
		return new RequestCreditCouponRegistBackgroundWork(registNumber);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Input type and length limit are set only when the base class provides the field.
		if (getCouponNoEditText() != null) {
			getCouponNoEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
			getCouponNoEditText().setFilters(new InputFilter[] {new InputFilter.LengthFilter(15) });
		}
	}
	
	@Override
	protected void setHeaderText(String text) {
		// The passed text is ignored, and the header is built from two string resources joined by
		// a space.
		text = getString(R.string.credit_one_and_one_coupon_regit) + " " + getString(R.string.registration);
		changeHeaderText(text);		
	}
	
	@Override
	protected boolean isValidate() {
		// An empty field gets the generic validation text, while a short one gets the
		// card-specific message. For example, 13 digits fails and 14 passes.
		if(getCouponNoEditText().getText().toString().equals("")) {
			showAlertInfo(getValidateText());
			return false;
		}
		
		if(getCouponNoEditText().getText().length() < 14){
			showAlertInfo(getString(R.string.credit_one_and_one_invalid_msg));
			return false;
		}
		
		return true;
	}

	@Override
	protected String getRegisteredMessage() {
		return getString(R.string.credit_one_and_one_success_registration);
	}
	
	@Override
	public boolean setRegistDescriptionVisible() {
		return true;
	}

	@Override
	protected int getRegistImageResourceId() {
		return 0;
	}
}
