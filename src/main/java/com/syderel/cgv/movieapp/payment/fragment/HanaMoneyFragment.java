/*
 * Loads the user's Hana Money point balance, lets the user enter an amount or take the maximum
 * usable, plus an OTP, and sends the validated HanaMoneyPoint to the host activity. onCreate
 * starts HanaPointLoadBackgroundWork right away, which fills the shared hanamoneyPoint object. The
 * completion handler shows the balance through the HanaPointPresenter built in onViewCreated and
 * enables apply only when the balance reaches the 500-point minimum. Applying writes the amount
 * and OTP into the same hanamoneyPoint object before notifying the listener and closing. A load
 * error or too small a balance closes the fragment.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.asynctask.HanaPointLoadBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.discountway.HanaMoneyPoint;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.presenter.HanaPointPresenter;

import java.util.List;

public class HanaMoneyFragment extends AbstractPaymentFragment{

	/**
	 * Smallest usable balance and the unit that every entered amount must be a multiple of.
	 */
	private static final int MIN_USABLE_HANAMONEYPOINT = 500;
	/**
	 * Work id under which the balance load is started.
	 */
	public static final int LOAD_HANA_BACKGROUND_WORK_ID = 0;

	private HanaMoneyPoint hanamoneyPoint;
	private PaymentMethod paymentMethod;
	private PaymentApplier paymentApplier;
	private OnDiscountWayApplyListener eventListener;

	private HanaPointPresenter hanaMoneyPointPresenter;
	private Ticket ticket;
	private UserInfo userInfo;
	private PaymentCalculator paymentCalculator;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// The host activity must implement OnDiscountWayApplyListener or attachment fails with
			// a ClassCastException naming it.
			eventListener = (OnDiscountWayApplyListener) activity;
		} catch (ClassCastException exception) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnDiscountWayApplyListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ticket = (Ticket) getArguments().getSerializable(Ticket.class.getName());
		userInfo = (UserInfo) getArguments().getSerializable(UserInfo.class.getName());
		hanamoneyPoint = new HanaMoneyPoint();
		paymentMethod = (PaymentMethod) this.getArguments().getSerializable(PaymentMethod.class.getName());
		paymentApplier = (PaymentApplier) this.getArguments().getSerializable(PaymentApplier.class.getName());
		paymentCalculator = new PaymentCalculator(ticket.getOrders(), paymentApplier);
		// The load starts before any view exists and fills hanamoneyPoint, which later handlers
		// read.
		executeBackgroundWork(LOAD_HANA_BACKGROUND_WORK_ID, new HanaPointLoadBackgroundWork(userInfo, ticket, hanamoneyPoint));
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean isInPinch) {
		return inflater.inflate(R.layout.hanamoney_fragment, container, false);
	}
	
	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		hanaMoneyPointPresenter = new HanaPointPresenter(v);
		hanaMoneyPointPresenter.setComment(paymentMethod.getMessage());
		hanaMoneyPointPresenter.setOnClickUseAllPointListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fills the input with the maximum usable amount, capped by the amount due.
				hanaMoneyPointPresenter.setUsePoint(getAvailableAllPoint());
			}
		});
		hanaMoneyPointPresenter.setOnClickApplyListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isValidateApplyPoint()) {
					hideKeyboard(); // 확인 하기위해 키보드를 닫는다.
					// The amount and OTP are written into hanamoneyPoint only after validation
					// passes, so the listener always receives checked values.
					hanamoneyPoint.setApplyPoint(hanaMoneyPointPresenter.getUsePoint());
					hanamoneyPoint.setOwnOTB(hanamoneyPoint.getOwnOTB());
					hanamoneyPoint.setOWNOTP(hanaMoneyPointPresenter.getCheckOTPEditText());
					occurEventApplyDiscountWay(hanamoneyPoint);
					occurEventClose(HanaMoneyFragment.this);
				}
			}
		});
	}
	
	@Override
	protected void setHeaderText(String value) {
		super.setHeaderText(paymentMethod.getName());
	}

	@Override
	protected String getPageViewName() {
		return super.getPageViewName();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void onBackgroundWorkComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> results) {
		super.onBackgroundWorkComplete(workId, results);
		// The balance is shown first; apply stays enabled only when at least
		// MIN_USABLE_HANAMONEYPOINT is held.
		hanaMoneyPointPresenter.setOwnPoint(hanamoneyPoint.getOwnPoint());
		if (isAvailableUsePoint()) {
			hanaMoneyPointPresenter.setEnableApplyButton(true);
		} else {
			hanaMoneyPointPresenter.setEnableApplyButton(false);
		}
	}

	@Override
	protected void onBackgroundWorkError(int workId, int errorCode, Exception cause) {
		super.onBackgroundWorkError(workId, errorCode, cause);
		// After the base handling, a failed load closes the fragment.
		occurEventCancelDiscountWay();
	}

	/**
	 * 하나머니 포인트 적용하기 전 검증
	 * @return 유효할 경우 true, 유효하지 않을 경우 안내 후 false 리턴
	 */
	private boolean isValidateApplyPoint() {
		// The first failing check alerts and returns false: empty or zero amount, not a multiple
		// of 500 (1,500 passes, 1,200 fails), above the balance, above the amount due, or an empty
		// OTP.
		boolean result = false;
		if (hanaMoneyPointPresenter.getUsePointText().equals("") || hanaMoneyPointPresenter.getUsePoint() == 0) {
			showAlertInfo(getString(R.string.input_hanamoney_point));
		} else if (hanaMoneyPointPresenter.getUsePoint() % MIN_USABLE_HANAMONEYPOINT != 0) {
			showAlertInfo(getString(R.string.error_msg_hanamoney_point));
		} else if (hanamoneyPoint.getOwnPoint() < hanaMoneyPointPresenter.getUsePoint()) {
			showAlertInfo(getString(R.string.amount_hanamoney));
		} else if ((hanaMoneyPointPresenter.getUsePoint() > paymentCalculator.getPaymentPrice())) {
			showAlertInfo(getString(R.string.amount_greater_payment));
		} else if (hanaMoneyPointPresenter.getCheckOTPEditText().equals("")) {
			showAlertInfo(getString(R.string.edit_accept_otp));
		} else {
			result = true;
		}
		return result;
	}
	
	/**
	 * Occur Event to DiscountWayApply
	 * 하나머니 포인트 적용시 이벤트 발생
	 * @param discountWay 적용할 하나머니 포인트
	 */
	protected void occurEventApplyDiscountWay(HanaMoneyPoint discountWay) {
		if (eventListener != null) {
			// The listener receives the same hanamoneyPoint instance that this fragment filled.
			eventListener.onApplyDiscountWay(discountWay, false);
		}
	}

	/**
	 * Occur Event to DiscountWayCancel
	 * 하나머니 포인트 적용취소시 이벤트 발생
	 */
	protected void occurEventCancelDiscountWay() {
		occurEventClose(this);
	}

	/**
	 * Popup Alert Dialog to available Use Haname point
	 * @return true : avaialble, false : error
	 */
	private boolean isAvailableUsePoint() {
		boolean availableUsePoint = true;
		// Below the minimum, the alert shows the balance and closing it closes the fragment, so
		// the user can't enter an amount.
		if (hanamoneyPoint.getOwnPoint() < MIN_USABLE_HANAMONEYPOINT) {
			showAlertInfo(String.format(getString(R.string.has_point_under), hanamoneyPoint.getOwnPoint()), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					occurEventCancelDiscountWay();
				}
			});
			
			availableUsePoint = false;
		}
		return availableUsePoint;
    }

	private int getAvailableAllPoint() {
    	// When the usable points exceed the amount due, e.g. 20,000 against 12,000, the amount due
    	// rounded down by CommonUtil is offered instead; otherwise the full usable points are
    	// returned.
    	if (hanamoneyPoint.getAvailableAllPoint() > paymentCalculator.getPaymentPrice()) {
    		return CommonUtil.getRoundDownNumber(paymentCalculator.getPaymentPrice(), 1);
    	} else {
    		return hanamoneyPoint.getAvailableAllPoint();
    	}    	
    }

	@Override
	protected void hideKeyboard() {
		// getActivity is null once the fragment is detached, and then the keyboard is left alone.
		if (getActivity() != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(hanaMoneyPointPresenter.getEditTextWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
