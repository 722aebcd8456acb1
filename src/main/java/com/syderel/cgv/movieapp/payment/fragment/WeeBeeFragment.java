/*
 * Lets the user pay a ticket with WeeBee points, optionally topping up the rest through WeeBeePay.
 * The flow has three steps, each a background work whose id routes its result to
 * onBackgroundWorkComplete or onBackgroundWorkError. First the point lookup after the password
 * check. Then, when paying with WeeBeePay, a second lookup that returns the auto-charge pin.
 * Finally the payment post, which opens the main screen with the booking number. The WeeBeePay
 * checkbox, the apply button and the payment button are kept in step by the checkbox listener and
 * the using-point text watcher.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.EcommerceInfo;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.payment.asynctask.WeeBeePointLoadBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork.PostPaymentBackgroundWork;
import com.syderel.cgv.movieapp.payment.dto.WeebeeDTO;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.discountway.WeeBeePointDiscountWay;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroups;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.google.android.gms.analytics.ecommerce.Product;

import java.util.List;

public class WeeBeeFragment extends EtcPointFragment implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Work ids: each tags a background work so the completion and error callbacks can tell the
	 * point lookup, the WeeBeePay pin lookup and the payment post apart.
	 */
	public static final int LOAD_WEEBEEPOINT_BACKGROUND_WORK_ID = 0;
	public static final int LOAD_WEEBEEPAY_BACKGROUND_WORK_ID = 1;
	public static final int PAYMENT_BACKGROUND_TRASACTION_ID = 2;
	/**
	 * Smallest point amount accepted for a points-only apply, and the leftover balance below which
	 * WeeBeePay counts every point as spent.
	 */
	private static final int MIN_USABLE_WEEBEEPOINT = 10;

	private Ticket ticket;
	private PaymentMethod paymentMethod;
	private PaymentCalculator paymentCalculator;
	private PaymentApplier paymentApplier;
	protected PaymentMethodGroups paymentMethodGroups;
	/**
	 * Filled only by the WeeBeePay lookup result and read when building the discount way sent with
	 * the payment.
	 */
	private String weebeepayAutoChargePin;

	private CheckBox weebeepayCheckBox;
	private ImageButton weebeepayCheckBoxButton;
	private Button paymentButton;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.ticket = (Ticket) getArguments().getSerializable(Ticket.class.getName());
		this.paymentMethod = (PaymentMethod) getArguments().getSerializable(PaymentMethod.class.getName());
		this.paymentMethodGroups = (PaymentMethodGroups) getArguments().getSerializable(PaymentMethodGroups.class.getName());
		this.paymentApplier = (PaymentApplier) getArguments().getSerializable(PaymentApplier.class.getName());
		// The calculator shares the passed-in applier, so the payment price it reports reflects
		// discounts already applied elsewhere in the flow.
		this.paymentCalculator = new PaymentCalculator(ticket.getOrders(), paymentApplier);
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
		return inflater.inflate(R.layout.weebeepoint_fragment, container, false);
	}

	@Override
	protected void initView(View view) {
		// Drops the inherited card-number watcher, so the using-point watcher added next is the
		// one that reacts to typing here.
		creditCardNumberEditText.removeTextChangedListener(cardNumberTextWatcher);
		usingPointEditText.addTextChangedListener(new WeeBeeUsingPointTextWatcher(usingPointEditText));
		weebeepayCheckBox = (CheckBox)view.findViewById(R.id.weebeepay_check_box);
		// Stays disabled until the point lookup reports the user as a WeeBeePay member.
		weebeepayCheckBox.setEnabled(false);
		weebeepayCheckBoxButton = (ImageButton)view.findViewById(R.id.weebeepay_check_box_button);
		paymentButton = (Button) view.findViewById(R.id.payment_button);
		paymentButton.setOnClickListener(onClickPaymentListener);
	}

	@Override
	protected boolean searchValidationCheck(){
		if(passwordEditText.getText().length() == 0){
			showAlertInfo(getString(R.string.weebee_edit_accept_otp));
			return false;
		}
		return true;
	}
 
	@Override
	protected void searchPoint() {
		// The "0" amount requests only the point balance; the later WeeBeePay lookup sends the
		// real payment price instead.
		executeBackgroundWork(LOAD_WEEBEEPOINT_BACKGROUND_WORK_ID, new WeeBeePointLoadBackgroundWork("0"));
	}

	View.OnClickListener onClickWeebeepayCheckBoxButtonListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			showAlertInfo(R.string.info_msg_not_use_weebeepay);
		}
	};

	View.OnClickListener onClickPaymentListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(applyValidationCheckForWeebeepay()){
				// A no-show flag that is neither empty nor "N" puts a confirmation popup in front
				// of payment, whose confirm button pays through ConfirmListener.
				if(!"".equals(ticket.getMovie().getMovieNoshowYN()) && !"N".equals(ticket.getMovie().getMovieNoshowYN())){
					makeNoshowPopup(ticket,ConfirmListener);
				}else{
					executePayment();
				}
			}
		}
	};	
	
	DialogInterface.OnClickListener ConfirmListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			executePayment();
			dialog.dismiss();
		}
	};
	
	@Override
	protected void onBackgroundWorkComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResults) {
		switch (workId) {
			case LOAD_WEEBEEPOINT_BACKGROUND_WORK_ID:
				HttpBackgroundWorkResult result = (HttpBackgroundWorkResult) backgroundWorkResults.get(0).getResult();
				WeebeeDTO weeBeeDto = (WeebeeDTO) result.getResponseDto();
				totalPointTextView.setText(new Money(getPoint(weeBeeDto.getPoint()), Money.Type.POINT, true).toString());
				// Caps the using-point field at one character fewer than the formatted total text,
				// so the user can't type a number longer than the balance display.
				int maxLength = totalPointTextView.getText().length() - 1;
				usingPointEditText.setEnabled(true);
				usingPointEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
				usingTotalPointButton.setOnClickListener(onClickUsingPointListener);
				// Members get the working checkbox; non-members see an image button in its place
				// that only explains WeeBeePay can't be used.
				if(StringUtil.getBooleanFromString(weeBeeDto.getWeebeepayMember())){
					weebeepayCheckBox.setVisibility(View.VISIBLE);
					weebeepayCheckBox.setOnCheckedChangeListener(this);
					weebeepayCheckBox.setEnabled(true);
					weebeepayCheckBoxButton.setVisibility(View.GONE);
				}else{
					weebeepayCheckBox.setVisibility(View.GONE);
					weebeepayCheckBoxButton.setVisibility(View.VISIBLE);
					weebeepayCheckBoxButton.setOnClickListener(onClickWeebeepayCheckBoxButtonListener);
				}
				break;
			case LOAD_WEEBEEPAY_BACKGROUND_WORK_ID:
				HttpBackgroundWorkResult autoChargePinResult = (HttpBackgroundWorkResult) backgroundWorkResults.get(0).getResult();
				WeebeeDTO weebeepayDto = (WeebeeDTO) autoChargePinResult.getResponseDto();
				weebeepayAutoChargePin = weebeepayDto.getAutoChargePin();
				// The pin has to be stored before this call, because the WeeBeePay discount way
				// built here carries it to the payment post that follows.
				occurEventApplyDiscountWay(true);
				createEcommerceProduct(ticket);
				// The payment post reads the discount ways from paymentApplier, which the call
				// above has just updated through the listener.
				executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
				break;
			case PAYMENT_BACKGROUND_TRASACTION_ID:
				Intent intent = new Intent(getActivity(), NewMovieMainActivity.class);
				intent.putExtra("bookingNo", (String) backgroundWorkResults.get(0).getResult());
				getActivity().startActivity(intent);
				break;
		}
	}

	@Override
	protected void onBackgroundWorkError(int workId, int what, Exception e) {
		super.onBackgroundWorkError(workId, what, e);
		switch(workId){
			case LOAD_WEEBEEPOINT_BACKGROUND_WORK_ID:
				// A failed lookup leaves the checkbox visible but disabled, so WeeBeePay can't be
				// chosen without a successful balance.
				weebeepayCheckBox.setVisibility(View.VISIBLE);
				weebeepayCheckBox.setEnabled(false);
				weebeepayCheckBoxButton.setVisibility(View.GONE);
				break;
			case LOAD_WEEBEEPAY_BACKGROUND_WORK_ID:
				// Unchecking also fires onCheckedChanged with false, which restores the apply
				// button the same way.
				weebeepayCheckBox.setChecked(false);
				applyPointButton.setVisibility(View.VISIBLE);
				paymentButton.setVisibility(View.GONE);
				break;
			case PAYMENT_BACKGROUND_TRASACTION_ID:
				// Removes the discount ways registered under this payment method before leaving,
				// so the failed WeeBeePay discount doesn't stay on the order.
				paymentApplier.removeDiscountWays(paymentMethod.getCode());
				finishFragment();
				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			// Checking is only kept after the WeeBeePay rules pass and the user confirms the
			// dialog; otherwise the box is unchecked again.
			if(applyValidationCheckForWeebeepay()){
				showAlertInfo(getString(R.string.info_msg_use_weebeepay), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						applyPointButton.setVisibility(View.GONE);
						paymentButton.setVisibility(View.VISIBLE);
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						weebeepayCheckBox.setChecked(false);
					}
				});
			}else{
				weebeepayCheckBox.setChecked(false);
			}
		}else{
			applyPointButton.setVisibility(View.VISIBLE);
			paymentButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected int getValidationCheckMessageId() {
		// The total is parsed back from the displayed text, so it stays 0 until a point lookup has
		// filled it.
		int totalPoint = getPoint(totalPointTextView.getText().toString());
		int usingPoint = getUsingPoint();

		if (totalPoint == 0)
			return R.string.search_point;
		if (usingPoint == 0)
			return R.string.enter_use_point;
		if (usingPoint<MIN_USABLE_WEEBEEPOINT){
			return R.string.error_msg_weebee_point_limit;
		}		
		// The used amount must end in 0: 1230 passes, 1234 gives "4" and is rejected.
		String pointTmp = String.valueOf(usingPoint);
		String minStr = pointTmp.substring(pointTmp.length()-1);
		if(!minStr.equals("0")){
			return R.string.error_msg_weebee_point;
		}
		if (totalPoint < usingPoint)
			return R.string.amount_weebee;
		if (paymentCalculator.getPaymentPrice() < usingPoint)
			return R.string.amount_greater_payment;

		return 0;
	}
	
	protected boolean applyValidationCheckForWeebeepay(){
		// Returns false after showing the alert, so callers stop at the first failed rule.
		int messageId = getValidationCheckMessageIdForWeebeepay();
		if (messageId != 0) {
			showAlertInfo(messageId);
			return false;
		}
		return true;
	}
	
	private int getValidationCheckMessageIdForWeebeepay(){
		String usingPoint = usingPointEditText.getText().toString();
		int paymentPrice = paymentCalculator.getPaymentPrice();
		int totalPoint = getPoint(totalPointTextView.getText().toString());
		int usingPointInt = getUsingPoint();

		// Unlike the points-only check, an empty field is tested on the raw text, and there is no
		// minimum-amount rule before the last-digit check.
		if (usingPoint.equals("")){
			return R.string.enter_use_point;
		}
		
		String pointTmp = String.valueOf(usingPointInt);
		String minStr = pointTmp.substring(pointTmp.length()-1);
		if(minStr.equals("0")==false){
			return R.string.error_msg_weebee_point;
		}
		
		if (totalPoint < usingPointInt){
			return R.string.amount_weebee;
		}
		if (paymentPrice < usingPointInt){
			return R.string.amount_greater_payment;
		}
		// WeeBeePay needs something left to pay: a price of 12000 with 12000 points used leaves 0
		// and is refused.
		if(paymentPrice - usingPointInt == 0){
			return R.string.error_msg_is_not_remain_payment_money;
		}
		// All points must be spent first: with 1235 points, using 1230 leaves 5 and passes, while
		// using 1220 leaves 15 and is refused.
		if (totalPoint - usingPointInt >= MIN_USABLE_WEEBEEPOINT){
			return R.string.error_msg_not_use_all_weebee_point;
		}
		return 0;
	}
	
	/**
	 * Builds the WeeBee discount way and hands it to the listener, if one is set. With WeeBeePay,
	 * a price of 12000 and 2000 points give a WeeBeePay amount of 10000 and a total of 12000. With
	 * points only, the total is just the 2000 points and no pin is sent.
	 */
	private void occurEventApplyDiscountWay(boolean isApplyWeeBeepay) {
		int paymentPrice = paymentCalculator.getPaymentPrice();
		int usingPoint = getUsingPoint();
		WeeBeePointDiscountWay weeBeePointDiscountWay = new WeeBeePointDiscountWay();
		weeBeePointDiscountWay.setPassWord(passwordEditText.getText().toString());
		weeBeePointDiscountWay.setApplyPoint(getUsingPoint());
		if(isApplyWeeBeepay){
			weeBeePointDiscountWay.setUseWeebeepay("Y");
			weeBeePointDiscountWay.setWeebeepayAmount(paymentPrice-usingPoint);
			weeBeePointDiscountWay.setAutoChargePin(weebeepayAutoChargePin);
			weeBeePointDiscountWay.setTotalAmount(paymentPrice);
		}else{
			weeBeePointDiscountWay.setUseWeebeepay("N");
			weeBeePointDiscountWay.setWeebeepayAmount(0);
			weeBeePointDiscountWay.setAutoChargePin("");
			weeBeePointDiscountWay.setTotalAmount(usingPoint);
		}
		
		if (discountWayApplyListener != null) {
			discountWayApplyListener.onApplyDiscountWay(weeBeePointDiscountWay, false);
		}
	}
	
	@Override
	protected void apply() {
		occurEventApplyDiscountWay(false);
	}
	
	private void executePayment(){
		String strPaymentPrice = String.valueOf(paymentCalculator.getPaymentPrice());
		// The payment price goes with the lookup; its result comes back under
		// LOAD_WEEBEEPAY_BACKGROUND_WORK_ID, which applies the discount and posts the payment.
		executeBackgroundWork(LOAD_WEEBEEPAY_BACKGROUND_WORK_ID, new WeeBeePointLoadBackgroundWork(strPaymentPrice));
	}

    /**
     * Fills the shared ecommerce info with the ticket, the applied discount names and the payment
     * method name, and returns its product list.
     */
    private List<Product> createEcommerceProduct(Ticket ticket) {
        EcommerceInfo ecommerceInfo = AnalyticsUtil.getEcommerceInfo();
        ecommerceInfo.setData(ticket);
        ecommerceInfo.setDiscountPayments(paymentApplier.getAppliedDiscountWayNames(paymentMethodGroups));
        ecommerceInfo.setPayment(paymentMethod.getName());
        return ecommerceInfo.getProducts();
    }
	
	/**
	 * Any edit to the used amount voids an earlier WeeBeePay confirmation, so the amount checked
	 * before paying is the one that gets charged.
	 */
	public class WeeBeeUsingPointTextWatcher implements TextWatcher {

		private EditText editText;
		
		public WeeBeeUsingPointTextWatcher(EditText editText) {
			this.editText = editText;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			weebeepayCheckBox.setChecked(false);
			applyPointButton.setVisibility(View.VISIBLE);
			paymentButton.setVisibility(View.GONE);
		}
	}
}
