/*
 * Lets the user register a prepaid gift card. It collects a card number and a password, checks
 * them, and sends them with the ticket's theater code as a background request. On a non-null
 * response it flags the host to refresh its gift cards and shows a success alert that closes the
 * screen. The card-number field carries a CardNumberTextWatcher whose shown and source strings are
 * saved into two fields in onDestroyView and put back in onViewCreated, so a recreated view keeps
 * the entry. The host activity must implement both GiftCardRegistEventListener and
 * RegistCouponGuideEventListener, and the arguments must hold a Ticket and a PaymentMethod.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.PrePayCardAddDTO;
import com.syderel.cgv.movieapp.legacy.CardNumberTextWatcher;
import com.syderel.cgv.movieapp.payment.asynctask.RequestPrePayCardAddBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.prepaid.PrePayCardAddData;
import com.syderel.cgv.movieapp.payment.view.textwatcher.UpdateCheckImageTextWatcher;

import java.util.List;

public class CGVPrePayCardRegistFragment extends AbstractPaymentFragment implements View.OnClickListener {
	
	/**
	 * Request code that ties requestPrePayCardAdd to the matching case in
	 * onBackgroundWorkComplete.
	 */
	private static final int REQUEST_PRE_PAY_CARD_ADD = 312;
	/**
	 * Minimum length of the watcher's source string, not of the field text; checked in isValidate.
	 */
	private static final int PRE_PAY_CARD_ADD_CARD_NUMBER_MIN_LENGTH = 16;
	private static final int PRE_PAY_CARD_ADD_PASSWORD_MIN_LENGTH = 6; 
	
	protected CardNumberTextWatcher cardNumberTextWatcher;

	protected Ticket ticket;
	private PaymentMethod paymentMethod;
	private Button registrationButton;
	private GiftCardRegistEventListener mGiftCardRegistEventListener;
    private RegistCouponGuideEventListener eventListener;

	private EditText mCardNumberEditText;
	private EditText mCardPaassWordEditText;

	/**
	 * Both strings are saved from the watcher in onDestroyView and restored in onViewCreated; they
	 * stay null until the first view is destroyed.
	 */
	private String mCardNumberEditTextAsteriskString;
	private String mCardNumberEditTextRealString;
	
	
	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		
		// One activity must implement both listener interfaces; if either cast fails, attachment
		// fails with a ClassCastException naming the activity.
		try {
			this.mGiftCardRegistEventListener = (GiftCardRegistEventListener) activity;
			this.eventListener = (RegistCouponGuideEventListener) activity;
        } catch (final ClassCastException e) {
              throw new ClassCastException(activity.toString() + " must implement CouponRegistFragment.RegistGuideInfoEventListener");
        }
	}
	

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both values are read by class-name keys, so the creator must store them under
		// Ticket.class.getName() and PaymentMethod.class.getName().
		this.ticket = (Ticket) getArguments().getSerializable(Ticket.class.getName());
        this.paymentMethod = (PaymentMethod) getArguments().getSerializable(PaymentMethod.class.getName());
	}
	

	@Override
	protected View onCreateView(final LayoutInflater inflater, final ViewGroup container, final boolean attachRoot) {
		return inflater.inflate(R.layout.payment_cgv_gift_card_registration_fragment, container, false);
	}
	
	
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		this.mCardNumberEditText = (EditText)view.findViewById(R.id.gift_card_number_edit);
		this.mCardNumberEditText.addTextChangedListener(new UpdateCheckImageTextWatcher((ImageView)view.findViewById(R.id.gift_card_number_check)));
		// The restored text is set before this watcher is added, so setText here does not run
		// through it; the watcher's own strings are restored directly instead.
		this.cardNumberTextWatcher = new CardNumberTextWatcher(this.mCardNumberEditText, 2, 4, "-", "*");
		if (!StringUtil.isNullOrEmpty(this.mCardNumberEditTextAsteriskString)) {
			this.mCardNumberEditText.setText(this.mCardNumberEditTextAsteriskString);
			this.cardNumberTextWatcher.setStrMade(this.mCardNumberEditTextAsteriskString);
		} else {
			this.mCardNumberEditText.setText("");
		}
		if (!StringUtil.isNullOrEmpty(this.mCardNumberEditTextRealString)) {
			this.cardNumberTextWatcher.setStrSource(this.mCardNumberEditTextRealString);
		}
		this.mCardNumberEditText.addTextChangedListener(this.cardNumberTextWatcher);

		this.mCardPaassWordEditText = (EditText)view.findViewById(R.id.gift_card_password_edit);
		this.mCardPaassWordEditText.addTextChangedListener(new UpdateCheckImageTextWatcher((ImageView)view.findViewById(R.id.gift_card_passowrd_check)));

		this.registrationButton = (Button)view.findViewById(R.id.registration_regbtn);
		this.registrationButton.setOnClickListener(this);
		
		// The override below ignores this argument and builds the title itself.
		setHeaderText(paymentMethod.getName());
	}


    @Override
    public void onDestroyView() {
		super.onDestroyView();

        // Saved before the watcher is removed so the next onViewCreated can restore both the shown
        // and the source card number.
        mCardNumberEditTextAsteriskString = this.cardNumberTextWatcher.getStrMade();
        mCardNumberEditTextRealString = this.cardNumberTextWatcher.getStrRealSource();
		
		this.mCardNumberEditText.removeTextChangedListener(this.cardNumberTextWatcher);
	}


	@Override
	public void onClick(final View v) {
		// The keyboard is hidden on every click, including clicks that then fail validation.
		this.hideKeyboard();
		
		switch(v.getId()){
            case R.id.registration_regbtn:
                if (this.isValidate()) {
                    this.onClickRegistButton(v);
                }
				break;
		}
	}
	
	

    @Override
    public ActionBarEventHandler.ActionBarEvent onEventToFragmentListener(final ActionBarEventHandler.ActionBarEvent eventType) {
		switch (eventType) {
            // The info button is handled here and null is returned; every other event is returned
            // unchanged to the caller.
            case INFO_BUTTON:
				this.hideKeyboard();
				if (this.eventListener != null) {
					this.eventListener.onRegistCouponGuide(this.paymentMethod);
				}
                return null;
			default:
				break;
		}
		
		return eventType;
	}
    
    @Override
	protected void onBackgroundWorkComplete(final int resultCode, final List<BackgroundWorker.BackgroundWorkResult> results) {
		switch (resultCode) {
			case CGVPrePayCardRegistFragment.REQUEST_PRE_PAY_CARD_ADD:
                // Only the first result is read; a null DTO ends the case with no alert and no
                // refresh flag.
                final HttpBackgroundWorkResult result = (HttpBackgroundWorkResult) results.get(0).getResult();
                final PrePayCardAddDTO responseDto = (PrePayCardAddDTO) result.getResponseDto();
				if (responseDto != null) {
					final PrePayCardAddData prePayCardAddData = new PrePayCardAddData();
                    prePayCardAddData.setAddDate(responseDto.getAddDate());
                    prePayCardAddData.setAddTime(responseDto.getAddTime());
                    prePayCardAddData.setAddCaTid(responseDto.getAddCaTid());
                    prePayCardAddData.setTotalCompanyCode(responseDto.getTotalCompanyCode());
                    prePayCardAddData.setConCompanyCode(responseDto.getConCompanyCode());
					// Tells the host its gift card list must be reloaded, then shows the success
					// alert.
					this.mGiftCardRegistEventListener.setNeedGiftCardRefresh(true);
					this.makeSuccessConfirmDialog();
				}
				break;
		}
	}
	

	private void makeSuccessConfirmDialog() {
		// Confirming the alert closes this fragment through occurEventClose.
		this.showAlertInfo(this.getRegisteredMessage(), new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int which) {
				CGVPrePayCardRegistFragment.this.closeRegistFragment();
			}
		});
	}
	
	
	@Override
    protected void onBackgroundWorkError(final int requestCode, final int resultCode, final Exception e) {
		super.onBackgroundWorkError(requestCode, resultCode, e);
	}
	
	
	protected void onClickRegistButton(final View view) {
		this.requestPrePayCardAdd();
	}
	
	
	/**
	 * Checks run in order and stop at the first failure, each with its own alert: empty number,
	 * source shorter than 16, empty password, password shorter than 6. For example, a 16-character
	 * source with a 5-character password fails only at the last check.
	 */
	protected boolean isValidate() {
		if ("".equals(this.mCardNumberEditText.getText().toString())) {
			this.showAlertInfo(this.getString(R.string.enter_card_number));
			return false;
		}

		// Uses the watcher's source string rather than the field text, which holds the separator
		// and mask characters the watcher was given.
		if (this.cardNumberTextWatcher.getStrSource().length() < CGVPrePayCardRegistFragment.PRE_PAY_CARD_ADD_CARD_NUMBER_MIN_LENGTH) {
			this.showAlertInfo(this.getString(R.string.error_msg_gift_card_number));
			return false;
		}
		
		if ("".equals(this.mCardPaassWordEditText.getText().toString())) {
			this.showAlertInfo(this.getString(R.string.enter_password));
			return false;
		}
		
		if (this.mCardPaassWordEditText.getText().toString().length() < CGVPrePayCardRegistFragment.PRE_PAY_CARD_ADD_PASSWORD_MIN_LENGTH) {
			this.showAlertInfo(this.getString(R.string.error_msg_gift_card_password));
			return false;
		}
		
		return true;
	}

	
	protected String getRegisteredMessage() {
		return this.getString(R.string.success_registration);
	}
	
	
	@Override
	protected void setHeaderText(final String headerText) {
		super.setHeaderText(this.paymentMethod.getName() + " " + this.getString(R.string.registration));
	}
	
	
	protected void closeRegistFragment() {
		this.occurEventClose(this);
	}


	@Override
	protected String getPageViewName() {
		return this.getString(R.string.ga_payment)+ "/"+this.paymentMethod.getName() + "/" + "등록";
	}


	@Override
	protected void hideKeyboard() {
		// Does nothing when detached; otherwise it hides the keyboard only for whichever of the
		// two fields has focus, using flag 2, the value of InputMethodManager.HIDE_NOT_ALWAYS.
		if (this.getActivity() != null) {
			InputMethodManager manager = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (this.mCardNumberEditText.hasFocus()) {
				manager.hideSoftInputFromWindow(this.mCardNumberEditText.getWindowToken(), 2);
			} else if (this.mCardPaassWordEditText.hasFocus()) {
				manager.hideSoftInputFromWindow(this.mCardPaassWordEditText.getWindowToken(), 2);
			}
		}
	}


	private void requestPrePayCardAdd() {
		// Sends the theater code, the watcher's source card number and the password text; the
		// completion comes back under REQUEST_PRE_PAY_CARD_ADD.
		this.executeBackgroundWork(CGVPrePayCardRegistFragment.REQUEST_PRE_PAY_CARD_ADD, new RequestPrePayCardAddBackgroundWork(this.ticket.getTheater().getCode(), this.cardNumberTextWatcher.getStrSource(), this.mCardPaassWordEditText.getText().toString(), "A4"));
	}
	
	
	protected PaymentMethod getPaymentMethod() {
		return this.paymentMethod;
	}
}
