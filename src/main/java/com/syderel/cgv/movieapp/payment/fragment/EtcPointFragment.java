/*
 * Drives a point-payment screen: it reads the user, ticket, payment method and applier from the
 * fragment arguments, binds the card-number, password and using-point fields, and leaves lookup,
 * validation and applying to subclasses. A search click runs searchValidationCheck and then
 * searchPoint; when the lookup's background work completes, its first result becomes the displayed
 * point balance and only then is the use-all button wired. An apply click runs
 * applyValidationCheck, then apply, hides the keyboard and closes the fragment.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.MoneyTextWatcher;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.legacy.CardNumberTextWatcher;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.discountway.ETCPointDiscountWay;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.syderel.cgv.movieapp.payment.view.textwatcher.UpdateCheckImageTextWatcher;

import java.util.List;

public abstract class EtcPointFragment extends AbstractPaymentFragment {
	/**
	 * Kept so the card number can later be read from the watcher instead of from the field's
	 * displayed text.
	 */
	protected CardNumberTextWatcher cardNumberTextWatcher;

	protected EditText creditCardNumberEditText;
	protected EditText passwordEditText;
	protected EditText usingPointEditText;
	protected TextView totalPointTextView;
	protected Button usingTotalPointButton;
	protected Button applyPointButton;
	private Button searchPointButton;

	private TextView pointMessageTextView;

	private UserInfo userInfo;

	protected Ticket ticket;
	private PaymentMethod paymentMethod;

	protected PaymentApplier paymentApplier;
	protected PaymentCalculator paymentCalculator;

	protected OnDiscountWayApplyListener discountWayApplyListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each argument is looked up under its class name, so the caller must store the objects
		// under those keys.
		this.userInfo = (UserInfo) getArguments().getSerializable(UserInfo.class.getName());
		this.ticket = (Ticket) getArguments().getSerializable(Ticket.class.getName());
		this.paymentMethod = (PaymentMethod) getArguments().getSerializable(PaymentMethod.class.getName());
		this.paymentApplier = (PaymentApplier) getArguments().getSerializable(PaymentApplier.class.getName());

		// Needs a non-null ticket; the calculator's payment price caps the use-all amount in
		// getAllUsePoint.
		paymentCalculator = new PaymentCalculator(this.ticket.getOrders(), paymentApplier);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// The host activity must implement OnDiscountWayApplyListener; otherwise attaching
			// fails with a ClassCastException.
			discountWayApplyListener = (OnDiscountWayApplyListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement RegistCouponEventListener, OnDiscountWayApplyListener");
		}
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
		return inflater.inflate(R.layout.okcashbag_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Subclass hook that runs before any view field is bound, so it must not touch the
		// widgets.
		initModel();

		this.creditCardNumberEditText = (EditText) view.findViewById(R.id.credit_card_number_edit_text);
		this.creditCardNumberEditText.addTextChangedListener(
				new UpdateCheckImageTextWatcher((ImageView) view.findViewById(R.id.credit_card_number_image_view)));

		// Formats the card number with "-" and "*" as it is typed; getCardNumber and
		// occurEventApplyDiscountWay read the number back from this watcher.
		this.cardNumberTextWatcher = new CardNumberTextWatcher(this.creditCardNumberEditText, 2, 4, "-", "*");
		this.creditCardNumberEditText.addTextChangedListener(this.cardNumberTextWatcher);

		this.totalPointTextView = (TextView) view.findViewById(R.id.total_point_text_view);

		this.usingPointEditText = (EditText) view.findViewById(R.id.using_point_edit_text);
		this.usingPointEditText.addTextChangedListener(
				new UpdateCheckImageTextWatcher((ImageView) view.findViewById(R.id.using_point_image_view)));
		// The using-point field carries two watchers, one for the check image and one for money
		// formatting, so getPoint must strip the formatting again.
		this.usingPointEditText.addTextChangedListener(new MoneyTextWatcher(this.usingPointEditText, null));

		this.passwordEditText = (EditText) view.findViewById(R.id.password_edit_text);
		this.passwordEditText.addTextChangedListener(
				new UpdateCheckImageTextWatcher((ImageView) view.findViewById(R.id.password_image_view)));

		this.pointMessageTextView = (TextView) view.findViewById(R.id.point_message_text_view);
		this.pointMessageTextView.setText(paymentMethod.getMessage());
		
		this.searchPointButton = (Button) view.findViewById(R.id.search_point_button);
		this.searchPointButton.setOnClickListener(onClickSearchPointListener);

		this.usingTotalPointButton = (Button)view.findViewById(R.id.using_total_point_button);

		this.applyPointButton = (Button)view.findViewById(R.id.apply_point_button);
		this.applyPointButton.setOnClickListener(onClickApplyPointListener);

		// Runs last, so subclasses can rely on every widget field here being bound.
		initView(view);
	}

	protected void initModel() {
	}

	protected void initView(View view) {
	}

	@Override
	protected void onBackgroundWorkComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResultList) {
		
		// Ignores workId and casts the first result to Integer, so each background work this
		// fragment starts must put the point balance first.
		this.totalPointTextView
				.setText(new Money((Integer) backgroundWorkResultList.get(0).getResult(), Money.Type.POINT, true)
						.toString());

		// Until a lookup succeeds the use-all button has no listener and tapping it does nothing.
		this.usingTotalPointButton.setOnClickListener(onClickUsingPointListener);
	}

	@Override
	protected void onBackgroundWorkError(int workId, int errorCode, Exception exception) {
		showAlertInfo(exception.getMessage());
	}

	@Override
	protected void setHeaderText(String headerText) {
		// The passed header text is ignored and the payment method's name is shown instead.
		super.setHeaderText(paymentMethod.getName());
	}

	@Override
	protected String getPageViewName() {
		// Builds the page name from three parts joined by "/": the ga_payment string, the method's
		// sub-group name and the method's name.
		return getString(R.string.ga_payment) + "/" + this.paymentMethod.getSubGroup().getName() + "/" + this.paymentMethod.getName();
	}

	/**
	 * Turns displayed point text into an int by trimming it and removing commas and "P": " 1,200P
	 * " becomes 1200, while an empty string or text that fails to parse, such as "abc", gives 0.
	 */
	protected int getPoint(String integerStringWithCipherWithPeriod) {
		String tempIntegerStringWithCipherWithPeriod = integerStringWithCipherWithPeriod.trim();
		
		int point = 0;
		if (tempIntegerStringWithCipherWithPeriod.length() > 0) {
			try {
				String pointString = 
						tempIntegerStringWithCipherWithPeriod.replace(",", "").replace("P", "");
				
				point = Integer.parseInt(pointString);
				
			} catch (Exception e) {
				point = 0;
			}
		}
		return point;
	}

	protected int getUsingPoint() {
		return getPoint(this.usingPointEditText.getText().toString());
	}

	// 리스너로 결제수단(discountWay) 파라미터를 넘겨준다.
	protected void occurEventApplyDiscountWay(PaymentMethodCode paymentMethodCodeValue) {
		// The discount carries the card number from the watcher, the password as typed and the
		// parsed using point, so a blank point field is sent as 0.
		ETCPointDiscountWay etcPointDiscountWay = new ETCPointDiscountWay(paymentMethodCodeValue);
		etcPointDiscountWay.setCardNumber(this.cardNumberTextWatcher.getStrSource());
		etcPointDiscountWay.setPassword(this.passwordEditText.getText().toString());
		etcPointDiscountWay.setUsingPoint(getUsingPoint());

		if (discountWayApplyListener != null) {
			discountWayApplyListener.onApplyDiscountWay(etcPointDiscountWay, false);
		}
	}

	/**
	 * Subclasses signal validity through getValidationCheckMessageId: 0 means valid, any other
	 * value is a string resource shown as an alert.
	 */
	protected boolean applyValidationCheck() {
		boolean ValidationCheck = true;
		int resId = getValidationCheckMessageId();
		
		if (0 != resId) {
			showAlertInfo(resId);
			ValidationCheck = false;
		}

		return ValidationCheck;
	}
	
	protected abstract int getValidationCheckMessageId();

	protected abstract void searchPoint();
	protected abstract boolean searchValidationCheck();
	protected abstract void apply();
	
	/**
	 * Runs the subclass lookup only after its own validation passes.
	 */
	View.OnClickListener onClickSearchPointListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (searchValidationCheck()) {
				searchPoint();
			}
		}
	};
	
	View.OnClickListener onClickUsingPointListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			usingPointEditText.setText(getAllUsePoint());
		}
	};
	
	/**
	 * Steps run in order: apply, then hide the keyboard, then close; a failed validation leaves
	 * the screen open with the alert.
	 */
	View.OnClickListener onClickApplyPointListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (applyValidationCheck()) {
				apply();
				hideKeyboard();
				finishFragment();
			}
		}
	};
	
	protected String getCardNumber() {
		return cardNumberTextWatcher.getStrSource();
	}

	// 보유 포인트를 결제금액 한도로 제한하고 1단위에서 절삭한 값을 돌려준다.
	protected String getAllUsePoint() {
		// Reads the balance back from the text that onBackgroundWorkComplete formatted, removing
		// "P" and commas first.
		int totalPoint = CommonUtil.parseInt(this.totalPointTextView.getText().toString().replace("P", "").replace(",", ""));
		
		// The smaller of the balance and the payment price is used: a balance of 5,000 against a
		// price of 3,000 yields 3000, while a balance of 2,000 yields 2000, each passed through
		// getRoundDownNumber with 1 before it is returned as text.
		if(totalPoint > paymentCalculator.getPaymentPrice()) {
			int possiblePoint = paymentCalculator.getPaymentPrice();
			
			int roundDownTotalPrice = CommonUtil.getRoundDownNumber(possiblePoint, 1);
			
			return String.valueOf(roundDownTotalPrice);
		}
		else {
			int roundDownPossiblePoint = CommonUtil.getRoundDownNumber(totalPoint, 1);
			
			return String.valueOf(roundDownPossiblePoint);
		}
	}
	
	protected UserInfo getUserInfo() {
		return userInfo;
	}

	protected void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
