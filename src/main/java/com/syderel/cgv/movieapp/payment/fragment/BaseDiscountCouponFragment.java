package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.discountway.CultureCashDiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountCoupons;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.view.ReceiptDialog;

/**
 * What the typed-coupon screens (DiscountCouponFragment, DiscountCouponTemplateFragment) share:
 * the arguments, the number checks before a coupon is looked up, the accept button that hands the
 * list to the payment, and the cash receipt box.
 */
abstract class BaseDiscountCouponFragment<C extends DiscountCoupon, Cs extends DiscountCoupons<C>> extends AbstractPaymentFragment {

	private UserInfo userInfo;
	private Ticket ticket;
	protected PaymentMethod paymentMethod;
	private PaymentApplier paymentApplier;

	private DiscountWayAdditionalManager<C, Cs> discountWayAdditionalManager;
	private OnDiscountWayApplyListener discountWayApplyListener;

	private String receiptNumber = "";
	private CultureCashDiscountWay.ReceiptType receiptType;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			discountWayApplyListener = (OnDiscountWayApplyListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnDiscountWayApplyListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userInfo = (UserInfo) getArguments().getSerializable(UserInfo.class.getName());
		ticket = (Ticket) getArguments().getSerializable(Ticket.class.getName());
		paymentMethod = (PaymentMethod) getArguments().getSerializable(PaymentMethod.class.getName());
		paymentApplier = (PaymentApplier) getArguments().getSerializable(PaymentApplier.class.getName());
		// The screen starts with none of this method's coupons applied.
		paymentApplier.removeDiscountWays(paymentMethod.getCode());
		discountWayAdditionalManager = createDiscountWayAdditionalManager();
	}

	/**
	 * Wires the accept button and the cash receipt box of the inflated screen.
	 */
	void setAcceptAndCashRecipeViews(View view) {
		view.findViewById(R.id.acceptbtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickAcceptButton(v);
			}
		});
		view.findViewById(R.id.cash_recipe_layout).setVisibility(getCashRecipeVisibility());
		((CheckBox) view.findViewById(R.id.publish_tax_bill_check_box)).setOnCheckedChangeListener(getCashRecipeCheckedChangeListener());
	}

	@Override
	protected String getPageViewName() {
		return getString(R.string.ga_payment) + "/" + paymentMethod.getName();
	}

	/**
	 * True when the number may be checked: it is typed and not in the list yet.
	 */
	protected boolean hasNotCouponNumber(String couponNumber) {
		if (StringUtil.isNullOrEmpty(couponNumber)) {
			showAlertInfo(R.string.enter_coupon_number);
			return false;
		}
		if (discountWayAdditionalManager.getDiscountWays().isDuplicatedCouponNumber(couponNumber)) {
			showAlertInfo(R.string.already_added_coupon);
			return false;
		}
		return true;
	}

	/**
	 * True, after an alert, when no coupon has been added.
	 */
	protected boolean isEmptyCoupon() {
		if (discountWayAdditionalManager.getDiscountWays().isEmpty()) {
			showAlertInfo(getEmptyMessageAcceptButtonText());
			return true;
		}
		return false;
	}

	protected void onClickAcceptButton(View button) {
		if (isEmptyCoupon()) {
			return;
		}
		setCashRecipeData();
		if (discountWayApplyListener != null) {
			discountWayApplyListener.onApplyDiscountWays(discountWayAdditionalManager.getDiscountWays());
		}
		hideKeyboard();
		occurEventClose(this);
	}

	/**
	 * Checking the box asks for the receipt details once a coupon has been added.
	 */
	protected CompoundButton.OnCheckedChangeListener getCashRecipeCheckedChangeListener() {
		return new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					if (isEmptyCoupon()) {
						buttonView.setChecked(false);
					} else {
						createReceiptDialog(buttonView).show();
					}
				} else {
					receiptNumber = "";
					receiptType = null;
				}
			}
		};
	}

	/**
	 * Closing the dialog without publishing unchecks the box.
	 */
	protected ReceiptDialog createReceiptDialog(final CompoundButton buttonView) {
		ReceiptDialog dialog = new ReceiptDialog(getActivity());
		dialog.setOnReceiptEventListener(new ReceiptDialog.OnReceiptEventListener() {
			@Override
			public void onClickPublishButton(Dialog dialog, CultureCashDiscountWay.ReceiptType type,
					ReceiptDialog.ReceiptWay receiptWay, String identityNumber) {
				receiptNumber = identityNumber;
				receiptType = type;
				dialog.dismiss();
			}

			@Override
			public void dismiss(boolean isPublish) {
				if (!isPublish) {
					buttonView.setChecked(false);
				}
			}
		});
		return dialog;
	}

	UserInfo getUserInfo() {
		return userInfo;
	}

	protected DiscountWayAdditionalManager<C, Cs> getDiscountWayAdditionalManager() {
		return discountWayAdditionalManager;
	}

	protected Ticket getTicket() {
		return ticket;
	}

	protected PaymentApplier getPaymentApplier() {
		return paymentApplier;
	}

	protected String getReceiptNumber() {
		return receiptNumber;
	}

	protected CultureCashDiscountWay.ReceiptType getReceiptType() {
		return receiptType;
	}

	protected abstract DiscountWayAdditionalManager<C, Cs> createDiscountWayAdditionalManager();

	protected abstract String getEmptyMessageAcceptButtonText();

	protected abstract int getHeaderViewImage();

	protected abstract int getCashRecipeVisibility();

	protected abstract void setCashRecipeData();
}
