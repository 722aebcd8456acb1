/*
 * Handles the culture cash way of paying with points. searchPoint sends the entered ID and
 * password, with the user name and the ticket's movie and reservation number, to
 * CultureCashBackgroundWork. When that work completes, the cash held by the same
 * CultureCashDiscountWay is shown as the total. A checkbox opens a receipt dialog and keeps the
 * entered receipt number and type. apply copies the amount, credentials, movie and receipt data
 * into the discount way and hands it to the apply listener.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.payment.asynctask.CultureCashBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.discountway.CultureCashDiscountWay;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.syderel.cgv.movieapp.payment.view.ReceiptDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CultureCashFragment extends EtcPointFragment implements CompoundButton.OnCheckedChangeListener {

	private CheckBox publishTaxBillCheckBox;

	private CultureCashDiscountWay cultureCashDiscountWay;
	/**
	 * Set only by the receipt dialog's publish button, and used only when receiptNumber is longer
	 * than nine characters.
	 */
	private CultureCashDiscountWay.ReceiptType receiptType;

	private String receiptNumber;

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
		return inflater.inflate(R.layout.culture_cash_fragment, container, false);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The dialog opens only after the amounts pass validation. A failed check, or an uncheck,
		// clears the number and keeps the box off.
		if (isChecked && receiptValidationCheck()) {
			receiptNumber = "";
			
			ReceiptDialog receiptDialog = new ReceiptDialog(getActivity());
			receiptDialog.setOnReceiptEventListener(new ReceiptDialog.OnReceiptEventListener() {

				@Override
				public void onClickPublishButton(Dialog dialog, CultureCashDiscountWay.ReceiptType receiptType,
					ReceiptDialog.ReceiptWay receiptWay, String receiptNumber) {
					CultureCashFragment.this.receiptNumber = receiptNumber;
					CultureCashFragment.this.receiptType = receiptType;
					dialog.dismiss();
				}

				@Override
				public void dismiss(boolean isPublishButtonClick) {
					// Closing without publishing unchecks the box, which re-enters the else branch
					// and clears receiptNumber.
					if (!isPublishButtonClick) {
						publishTaxBillCheckBox.setChecked(false);
					}
				}
			});
			receiptDialog.show();
		} else {
			 receiptNumber = "";
			 // Unchecking fires the listener again only if the state actually changes, so this
			 // call does not loop.
			 publishTaxBillCheckBox.setChecked(false);
		}
	};

	@Override
	protected void initModel() {
		cultureCashDiscountWay = new CultureCashDiscountWay();
		// Starts empty so the length check in occurEventApplyDiscountWay never meets null.
		receiptNumber = "";
	}

	@Override
	protected void initView(View view) {
		// The field here holds a user ID sent as userId, so the card-number watcher is detached
		// from it.
		creditCardNumberEditText.removeTextChangedListener(cardNumberTextWatcher);
		publishTaxBillCheckBox = (CheckBox)view.findViewById(R.id.publish_tax_bill_check_box);
		publishTaxBillCheckBox.setOnCheckedChangeListener(this);

	}

	/**
	 * workId is not checked, because this fragment starts only one kind of work.
	 */
	@Override
	protected void onBackgroundWorkComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResults) {

		totalPointTextView.setText(new Money(cultureCashDiscountWay.getCash(), Money.Type.POINT, true).toString());

		// The use-all button becomes active only after a search has filled the total.
		usingTotalPointButton.setOnClickListener(onClickUsingPointListener);
	}

	@Override
	protected void searchPoint() {

		Map<String, String> checkParams = new HashMap<String, String>();
		checkParams.put("userName", getUserInfo().getName());
		checkParams.put("userId", creditCardNumberEditText.getText().toString());
		checkParams.put("password", passwordEditText.getText().toString());
		checkParams.put("movieCode", ticket.getMovie().getCode());
		checkParams.put("movieName", ticket.getMovie().getTitle());
		checkParams.put("reserveNo", ticket.getReservNo());

		executeBackgroundWork(new CultureCashBackgroundWork(checkParams, cultureCashDiscountWay));
	}

	@Override
	protected int getValidationCheckMessageId() {
		int totalPoint = getPoint(totalPointTextView.getText().toString());
		int usingPoint = getPoint(usingPointEditText.getText().toString());

		// Checks run in order and return the first failing message, or 0 when every check passes.
		if (totalPoint == 0) {
			return R.string.search_point;
		}

		if (usingPoint == 0) {
			return R.string.enter_use_point;
		}
		
		String usingPointString = String.valueOf(usingPoint);
		// The amount must end in 0, so it is a multiple of ten. For example, 1500 passes and 1505
		// fails.
		String lastStringUsingPoint = usingPointString.substring(usingPointString.length() - 1);
		
		if (!lastStringUsingPoint.equals("0")) {
			return R.string.enter_more_10_won_culture;
		}
		
		if (totalPoint < usingPoint) {
			return R.string.point_exceeded;
		}
		
		// The amount may not exceed the price still to be paid.
		if (paymentCalculator.getPaymentPrice() < usingPoint) {
			// 사용(결제)금액 이상 사용이 불가 합니다.
			return R.string.amount_greater_payment;
		}

		return 0;
	}

	@Override
	protected boolean searchValidationCheck() {

		// 아이디
		if (creditCardNumberEditText.getText().toString().length() == 0) {
			showAlertInfo(R.string.enter_id); // 아이디를 입력해주세요.
			return false;
		}
		// 비밀번호
		if (passwordEditText.getText().toString().length() == 0) {
			showAlertInfo(R.string.enter_password); // 비밀번호를 입력해주세요.
			return false;
		}

		return true;
	}

	private boolean receiptValidationCheck() {

		// A nonzero result is a string resource to alert.
		int messageId = getValidationCheckMessageId();

		if (messageId != 0) {
			showAlertInfo(messageId);
			return false;
		}
		return true;
	}

	@Override
	protected void apply() {
		occurEventApplyDiscountWay();
	}

	private void occurEventApplyDiscountWay() {

		cultureCashDiscountWay.setUsingCash(getUsingPoint());
		cultureCashDiscountWay.setUserId(creditCardNumberEditText.getText().toString());
		cultureCashDiscountWay.setPassword(passwordEditText.getText().toString());
		cultureCashDiscountWay.setMovieCode(ticket.getMovie().getCode());
		cultureCashDiscountWay.setMovieName(ticket.getMovie().getTitle());
		
		// Default receipt values are set first and replaced below only when a receipt number was
		// entered.
		cultureCashDiscountWay.setReceiptType(CultureCashDiscountWay.ReceiptType.DEDUCT);
		cultureCashDiscountWay.setReceiptNumber("0100001234");
		cultureCashDiscountWay.setReceiptAmount(getUsingPoint());
		
		// Only a number of ten or more characters replaces the default. An empty number, left
		// after unchecking or cancelling, keeps the default.
		if (receiptNumber.length() > 9) {
			cultureCashDiscountWay.setReceiptType(receiptType);
			cultureCashDiscountWay.setReceiptNumber(receiptNumber);
			cultureCashDiscountWay.setReceiptAmount(getUsingPoint());
		} 
		
		if (discountWayApplyListener != null) {
			discountWayApplyListener.onApplyDiscountWay(cultureCashDiscountWay, false);
		}

	}
}
