/*
 * Controls a point-payment form found under one root view: an amount field, a one-time-password
 * field, a use-all button and an apply button. The constructor restricts both fields to numeric
 * input, caps the amount at ten characters, masks the password, and gives each field a watcher
 * along with its own check icon. Callers set the owned balance and the comment, read the amount as
 * text or as a parsed number, and register button listeners.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.net.ParseException;
import android.os.IBinder;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.MoneyTextWatcher;
import com.syderel.cgv.movieapp.common.util.OTPTextWatcher;
import com.syderel.cgv.movieapp.common.util.StringUtil;

public class HanaPointPresenter {

	private TextView hanamoneyPointTextView;
	private TextView hanamoneyCommentTextView;
	private EditText useHanaPointEditText;
	private Button useAllPointButton;
	private EditText checkOTPEditText;
	private ImageView usePointCheck;
	private ImageView useOTBCheck;
	private Button applyButton;

	public HanaPointPresenter(View rootView) {
		hanamoneyPointTextView = (TextView) rootView.findViewById(R.id.own_tickets_textView);
		hanamoneyCommentTextView = (TextView) rootView.findViewById(R.id.hanaMoney_comment);
		useHanaPointEditText = (EditText) rootView.findViewById(R.id.pointedit);
		useHanaPointEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The length filter allows at most ten characters, so an eleventh typed digit is rejected.
		useHanaPointEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });

		useAllPointButton = (Button) rootView.findViewById(R.id.use_allpoint_button);
		checkOTPEditText = (EditText) rootView.findViewById(R.id.password_otp_edit);
		checkOTPEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

		usePointCheck = (ImageView) rootView.findViewById(R.id.pointCheck);
		useOTBCheck = (ImageView) rootView.findViewById(R.id.otpCheck);

		applyButton = (Button) rootView.findViewById(R.id.acceptBtn);

		// Each watcher is given its own field and the check icon that belongs to that field.
		useHanaPointEditText.addTextChangedListener(new MoneyTextWatcher(useHanaPointEditText, usePointCheck));
		checkOTPEditText.addTextChangedListener(new OTPTextWatcher(checkOTPEditText, useOTBCheck));

		checkOTPEditText.setTransformationMethod(new PasswordTransformationMethod());
	}

	/**
	 * Formats the balance through StringUtil.getNumberToMoney and appends the marker from
	 * getPointText; the int overload converts with String.valueOf first.
	 */
	public void setOwnPoint(String point) {
		hanamoneyPointTextView.setText(StringUtil.getNumberToMoney(point) + getPointText());
	}

	public void setOnClickUseAllPointListener(View.OnClickListener listener) {
		useAllPointButton.setOnClickListener(listener);
	}

	public void setOwnPoint(int point) {
		setOwnPoint(String.valueOf(point));
	}

	public void setComment(String comment) {
		hanamoneyCommentTextView.setText(comment);
	}

	public void setUsePoint(String use_point) {
		useHanaPointEditText.setText(use_point);
	}
	
	public void setUsePoint(int use_point) {
		setUsePoint(String.valueOf(use_point));
	}

	public void setEnableApplyButton(boolean isEnabled) {
		applyButton.setEnabled(isEnabled);
	}

	public String getUsePointText() {
		return useHanaPointEditText.getText().toString();
	}

	/**
	 * Parses the amount text through CommonUtil.getPointFromString and may throw
	 * android.net.ParseException, which is unchecked, so callers are not forced to catch it.
	 */
	public int getUsePoint() throws ParseException {
		return CommonUtil.getPointFromString(getUsePointText());
	}

	/**
	 * Writing each field's current text back with setText fires the watchers added in the
	 * constructor again, before the listener is installed.
	 */
	public void setOnClickApplyListener(View.OnClickListener onclickListener) {

		setCheckOTPEditText(checkOTPEditText.getText().toString());
		setUsePoint(useHanaPointEditText.getText().toString());

		applyButton.setOnClickListener(onclickListener);
	}

	private String getPointText() {
		return Html.fromHtml("<font color='#bb2424'><b>P</b></font>").toString();
	}

	public IBinder getEditTextWindowToken() {
		return useHanaPointEditText.getWindowToken();
	}

	public void setCheckOTPEditText(String password) {
		checkOTPEditText.setText(password);
	}

	public void setCheckOTPEditText(int password) {
		setCheckOTPEditText(String.valueOf(password));
	}

	public String getCheckOTPEditText() {
		return checkOTPEditText.getText().toString();
	}
}
