/*
 * Drives the credit-card payment form that a host payment activity shows, and leaves the
 * card-specific decisions to subclasses. onCreate reads the user, ticket and payment applier from
 * the activity's intent, and onViewCreated binds the views and wires their listeners. The accept
 * button passes through a discount-search gate, field validation and a confirm dialog, then either
 * starts OTP certification or calls the subclass's onClickAcceptButton. Background results come
 * back through onBackgroundWorkComplete and are routed by request id. Subclasses hook in through
 * the empty protected methods and the abstract updateView, updateFinalPriceView and
 * onClickAcceptButton.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.dto.payment.PrePayCardOTPCheckDTO;
import com.syderel.cgv.movieapp.legacy.CardNumberTextWatcher;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.payment.CreditCardPaymentActivity;
import com.syderel.cgv.movieapp.payment.asynctask.FavoriteCreditCardsBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCard;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCards;
import com.syderel.cgv.movieapp.payment.presenter.TermsOfPaymentPresenter;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.syderel.cgv.movieapp.payment.view.PaymentFinalPriceView;
import com.syderel.cgv.movieapp.payment.view.textwatcher.NextMoveTextWatcher;
import com.syderel.cgv.movieapp.payment.view.textwatcher.UpdateCheckImageTextWatcher;

import java.util.List;

/**
 * Abstract base for the card payment fragments. The discount-search flags (isSearchSuccess,
 * isDouble, discountAmount) are shared between the text listeners, which reset them, and the
 * accept listener, which reads them.
 */
public abstract class BaseCreditCardPaymentFragment extends AbstractPaymentFragment {
	
    /**
     * Callbacks the host activity must implement, because onAttach casts the activity to this
     * type. The fragment can use them to switch between the normal-card and discount-card fragment
     * variants.
     */
    public interface OnCardSelectedListener {
    	void setNormalCardFragmentVisibility(boolean visibility, PaymentMethodCard favoritePaymentMethodCard, int buttonId, boolean isOnlyHyundaiCardInSkGiftcon);
    	void setDiscountCardFragmentVisibility(boolean visibility, PaymentMethod paymentMethod, int buttonId, boolean isOnlyHyundaiCardInSkGiftcon);
        void setBCNormalCardFragmentVisibility(boolean visibility, PaymentMethodCard favoritePaymentMethodCard, int buttonId, boolean isOnlyHyundaiCardInSkGiftcon);
        void setBCDiscountCardFragmentVisibility(boolean visibility, PaymentMethod paymentMethod, int buttonId, boolean isOnlyHyundaiCardInSkGiftcon);

        boolean getUsingBCISP();
    }
    
    protected PaymentCalculator paymentCalculator;
    protected PaymentFinalPriceView finalPriceView;
    protected TermsOfPaymentPresenter termsOfPaymentPresenter;

    protected LinearLayout favoriteCreditCardView;
    protected LinearLayout useOneAndOneView;
    protected LinearLayout useCreditCardPointView;
    protected LinearLayout useCreditCardDiscountPointView;
    protected LinearLayout useMPointView;
    protected LinearLayout discountCreditCardInformationView;

    protected TextView promotionMessageTextView;
    protected TextView selectedCreditCardTextView;
    protected TextView registrationNumberTextView;
    protected TextView pointMessageTextView;
    protected TextView totalMPointTextView;
    protected TextView mPointTicketCountTextView;
    protected TextView mPointDiscountTextView;
    protected TextView discountAmountTextView;
    protected TextView topMessageTextView;

    protected CheckBox personCheckBox;
    protected CheckBox corporateCheckBox;

    protected CheckBox pointCheckBox;
    protected CheckBox discountPointCheckBoxNH;

    protected Button searchDiscountButton;

    protected EditText creditCardNumberEditText;
    protected EditText monthEditText;
    protected EditText yearEditText;
    protected EditText passwordEditText;
    protected EditText registrationNumberEditText;
    
    protected PaymentApplier paymentApplier;
    protected PaymentMethodCards favoriteCreditCards;
    protected CardNumberTextWatcher cardNumberTextWatcher;

    protected UserInfo userInfo;
    protected Ticket ticket;

    /**
     * Set once in onAttach, so it is non-null from attachment onward.
     */
    public OnCardSelectedListener mCallback;

    /**
     * Set by subclasses after a discount search, and reset in enableSearchDiscountButton when the
     * form becomes invalid. The accept listener blocks payment while it is false.
     */
    protected boolean isSearchSuccess;
    /**
     * When true, it lets payment go ahead even if discountAmount is zero or negative after a
     * successful search.
     */
    protected boolean isDouble;
    protected int discountAmount;
    
    /**
     * Request ids passed to executeBackgroundWork and matched again in onBackgroundWorkComplete.
     * The OTP request id used there is not declared in this class.
     */
    public final static int FAVORITE_CARD_TRANSACTION_ID = 1;
    public final static int PAYMENT_BACKGROUND_TRASACTION_ID = 2;
    protected final static int BC_CARD_SALE_BACKGROUND_TRASACTION_ID = 3;

    public static final String HANA_CARD_CODE = "HNB";
    public static final String KEB_HANA_CARD_CODE = "KEB";
    public static final String M_POINT_CODE = "DIN";

    /**
     * Reads three Serializable extras from the activity intent, each keyed by its class name. The
     * Ticket extra must be present, because getOrders is called on it right away to build the
     * calculator.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userInfo = (UserInfo) getActivity().getIntent().getSerializableExtra(UserInfo.class.getName());
        ticket = (Ticket) getActivity().getIntent().getSerializableExtra(Ticket.class.getName());
        paymentApplier = (PaymentApplier) getActivity().getIntent().getSerializableExtra(PaymentApplier.class.getName());
        paymentCalculator = new PaymentCalculator(ticket.getOrders(), paymentApplier);
    }
    
    /**
     * A host that does not implement OnCardSelectedListener fails here with a ClassCastException
     * that carries the activity's string form.
     */
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		try {
            mCallback = (OnCardSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.credit_card_payment_fragment, container, false);
    }

    /**
     * initModel runs first, so favoriteCreditCards exists before any favourite-card click can hand
     * it to the background work.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initModel();
        initView(view);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Resetting the form on hide means a fragment that is shown again starts empty, with the
        // person option selected.
        if (hidden) {
            clearView();
        }
    }

    @Override
    protected void onBackgroundWorkComplete(int requestId,
                                            List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResults) {
        // Routes results by request id. Any id not listed is ignored, because there is no default
        // branch.
        switch (requestId) {
            case FAVORITE_CARD_TRANSACTION_ID:
                // The background work has already filled favoriteCreditCards, so the subclass hook
                // can read it here.
                onClickFavoriteCreditCardButton();
                break;

            case PAYMENT_BACKGROUND_TRASACTION_ID:
                Intent intent = new Intent(getActivity(), NewMovieMainActivity.class);
                // Expects the first result to hold the booking number as a String and forwards it
                // to the main screen as the "bookingNo" extra.
                intent.putExtra("bookingNo", (String) backgroundWorkResults.get(0).getResult());
                getActivity().startActivity(intent);
                break;
    
            // pre-paid card OTP check
            case PRE_PAY_CARD_OTP_TRASACTION_ID:
            	// Unwraps the first result as an HTTP result and casts its response DTO. A null
            	// DTO skips both the save and the payment.
            	PrePayCardOTPCheckDTO prePayCardOTPCheckDTO = (PrePayCardOTPCheckDTO) ((HttpBackgroundWorkResult) backgroundWorkResults.get(0).getResult()).getResponseDto();
                
            	if (prePayCardOTPCheckDTO != null) {
            		// The OTP data is saved onto paymentApplier before onClickAcceptButton runs,
            		// so the payment step can see it.
            		saveOTPData(paymentApplier, prePayCardOTPCheckDTO);

                    onClickAcceptButton();
                }
        }
    }
    
    @Override
	protected void onBackgroundWorkError(int requestId, int responseCode, Exception exception) {
		showAlertInfo(exception.getMessage());
	}

    protected void initModel() {
        favoriteCreditCards = new PaymentMethodCards();
    }

    /**
     * Finds and wires every view. userInfo must already be set by onCreate, because
     * showFavoriteCreditCardView reads it here.
     */
    protected void initView(View view) {
        favoriteCreditCardView = (LinearLayout) view.findViewById(R.id.favorite_credit_card_view);
        favoriteCreditCardView.setOnClickListener(onClickFavoriteCreditCardListener);
        showFavoriteCreditCardView();
        personCheckBox = (CheckBox) view.findViewById(R.id.person_check_box);
        personCheckBox.setOnClickListener(onClickCheckBoxListener);
        corporateCheckBox = (CheckBox) view.findViewById(R.id.corporate_check_box);
        corporateCheckBox.setOnClickListener(onClickCheckBoxListener);
        selectedCreditCardTextView = (TextView) view.findViewById(R.id.selected_credit_card_text_view);
        selectedCreditCardTextView.setOnClickListener(onClickSelectedCreditCardListener);

        registrationNumberTextView = (TextView) view.findViewById(R.id.registration_number_text_view);

        creditCardNumberEditText = (EditText) view.findViewById(R.id.credit_card_number_edit_text);
        // The card number field gets two watchers. This one updates the check image and resets the
        // discount state, and the CardNumberTextWatcher added below handles the formatting.
        creditCardNumberEditText.addTextChangedListener(new UpdateCheckImageTextWatcher((ImageView) view.findViewById(R.id.credit_card_number_image_view), onTextChangedListener));
        monthEditText = (EditText) view.findViewById(R.id.month_edit_text);
        // Month and year share date_image_view, so both feed the same check mark.
        monthEditText.addTextChangedListener(new UpdateCheckImageTextWatcher((ImageView) view.findViewById(R.id.date_image_view), onTextChangedListener));
        yearEditText = (EditText) view.findViewById(R.id.year_edit_text);
        yearEditText.addTextChangedListener(new UpdateCheckImageTextWatcher((ImageView) view.findViewById(R.id.date_image_view), onTextChangedListener));
        passwordEditText = (EditText) view.findViewById(R.id.password_edit_text);
        passwordEditText.addTextChangedListener(new UpdateCheckImageTextWatcher((ImageView) view.findViewById(R.id.password_image_view), onTextChangedListener));
        registrationNumberEditText = (EditText) view.findViewById(R.id.registration_number_edit_text);
        registrationNumberEditText.addTextChangedListener(new UpdateCheckImageTextWatcher((ImageView) view.findViewById(R.id.registration_number_image_view), onTextChangedListener));
		// Kept in a field so clearView can detach this exact instance and replace it.
		cardNumberTextWatcher = new CardNumberTextWatcher(creditCardNumberEditText, 2, 4, "-", "*");
        creditCardNumberEditText.addTextChangedListener(cardNumberTextWatcher);

        // Each NextMoveTextWatcher is given a length of 2 and the next field, chaining month,
        // year, password and registration number in that order.
        monthEditText.addTextChangedListener(new NextMoveTextWatcher(2, yearEditText));
        yearEditText.addTextChangedListener(new NextMoveTextWatcher(2, passwordEditText));
        passwordEditText.addTextChangedListener(new NextMoveTextWatcher(2, registrationNumberEditText));

        // The three point and coupon sections start hidden. Subclasses show them as needed, and
        // clearView hides them again along with the M-point view.
        useCreditCardPointView = (LinearLayout) view.findViewById(R.id.use_credit_card_point_view);
        useCreditCardPointView.setVisibility(View.GONE);
        useCreditCardDiscountPointView = (LinearLayout) view.findViewById(R.id.use_credit_card_discount_point_view);
        useCreditCardDiscountPointView.setVisibility(View.GONE);
        useOneAndOneView = (LinearLayout) view.findViewById(R.id.use_one_and_one_view);
        useOneAndOneView.setVisibility(View.GONE);
        useMPointView = (LinearLayout) view.findViewById(R.id.m_point_view);
        pointMessageTextView = (TextView) view.findViewById(R.id.point_message_text_view);
        pointCheckBox = (CheckBox) view.findViewById(R.id.point_check_box);
        pointCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        
        discountPointCheckBoxNH = (CheckBox) view.findViewById(R.id.discount_point_check_box_nh);
        discountPointCheckBoxNH.setOnCheckedChangeListener(onDiscountPointCheckedChangeListener);

        totalMPointTextView = (TextView) getView().findViewById(R.id.m_point_text_view);
        mPointTicketCountTextView = (TextView) getView().findViewById(R.id.m_point_ticket_count_text_view);
        mPointTicketCountTextView.setOnClickListener(onClickTicketCountListener);
        mPointDiscountTextView = (TextView) getView().findViewById(R.id.m_point_discount_text_view);

        finalPriceView = (PaymentFinalPriceView) view.findViewById(R.id.payment_final_price_view);

        termsOfPaymentPresenter = new TermsOfPaymentPresenter(view);
        // This listener runs only on a later user action. That is why it can read
        // discountCreditCardInformationView, which is assigned further down in this method.
        termsOfPaymentPresenter.setOnAcceptPaymentListener(new TermsOfPaymentPresenter.OnAcceptPaymentListener() {

            @Override
            public void onAcceptPayment(boolean isAccept) {
                if (isAccept) {
                    // The discount gate applies only while the discount info section is visible
                    // and the activity is not showing the normal-card fragment.
                    if(discountCreditCardInformationView.getVisibility() == View.VISIBLE) {
                        if(!(((CreditCardPaymentActivity)getActivity()).getShowingFramgent() instanceof NormalCreditCardPaymentFragment)) {
                            if(!isSearchSuccess) {
                                AlertDialogHelper.showInfo(getActivity(), getContext().getString(R.string.query_after_discount));
                                return;
                            } else if (isSearchSuccess && discountAmount <= 0 && !isDouble) {
                                AlertDialogHelper.showInfo(getActivity(), getContext().getString(R.string.not_use_dicount_credit));
                                return;
                            }
                        }
                    }
                    // Payment is confirmed only after every field passes. A failing check has
                    // already shown its own alert.
                    if (validationCheck()) {
                        DialogInterface.OnClickListener onClickAcceptListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Prepaid cards go through OTP certification first. Its result
                                // returns as the OTP request in onBackgroundWorkComplete, which
                                // then calls onClickAcceptButton.
                                if(checkPrePayCard(paymentApplier)) {
                                	doOTPCertification(paymentApplier, ticket);
                                } else {
                                	onClickAcceptButton();
                                }
                            }
                        };
                        // Declining the confirm dialog does nothing, so the form stays as it is.
                        DialogInterface.OnClickListener onClickRejectListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        };
                        showAlertInfo(R.string.payment_alert_payment, onClickAcceptListener, onClickRejectListener);
                    }
                }  else{
                    AlertDialogHelper.showInfo(getActivity(), getContext().getString(R.string.terms_of_payment_notice));
                }
            }
        });

        discountCreditCardInformationView = (LinearLayout) view.findViewById(R.id.discount_credit_card_information_view);
        discountAmountTextView = (TextView) view.findViewById(R.id.discount_amount_text_view);
        searchDiscountButton = (Button) view.findViewById(R.id.search_discount_button);
        promotionMessageTextView =(TextView) view.findViewById(R.id.promotion_message_text_view);
        topMessageTextView = (TextView) view.findViewById(R.id.top_message_text_view);
        
        // Runs last, once every view field is bound, because the subclass implementation may touch
        // any of them.
        updateFinalPriceView();
    }

    /**
     * The checked box is disabled and the other is enabled, so the pair acts like radio buttons:
     * only the unchecked one can be clicked.
     */
    View.OnClickListener onClickCheckBoxListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.person_check_box) {
                if (personCheckBox.isChecked()) {
                    showFavoriteCreditCardView();
                    registrationNumberTextView.setText(getString(R.string.birthdate));
                    registrationNumberEditText.setHint(getString(R.string.birthdate_six_digit));
                    // In person mode the registration number field holds a six-digit birthdate.
                    // The corporate branch below allows 10 characters, which matches the lengths
                    // that getValidationCheckMessageId expects.
                    registrationNumberEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
                    corporateCheckBox.setChecked(false);
                    personCheckBox.setEnabled(false);
                    corporateCheckBox.setEnabled(true);
                }
            } else if (corporateCheckBox.isChecked()) {
                // Passing true always hides the favourite-card row for corporate cards.
                showFavoriteCreditCardView(true);
                registrationNumberTextView.setText("\uc0ac\uc5c5\uc790\ubc88\ud638");
                registrationNumberEditText.setHint("\uc0ac\uc5c5\uc790\ubc88\ud638 10\uc790\ub9ac");
                registrationNumberEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
                personCheckBox.setChecked(false);
                personCheckBox.setEnabled(true);
                corporateCheckBox.setEnabled(false);
            }

            // Switching type always wipes the entered card data and the shown discount, then lets
            // the subclass refresh with updateView(false).
            creditCardNumberEditText.setText("");
            monthEditText.setText("");
            yearEditText.setText("");
            passwordEditText.setText("");
            registrationNumberEditText.setText("");
            discountAmountTextView.setText("");
            
            updateView(false);

        }
    };

    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        	onCheckedChangeCheckBox(isChecked);
        }
    };
    
    CompoundButton.OnCheckedChangeListener onDiscountPointCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        	onDiscountPointCheckedChangeCheckBox(isChecked);
        }
    };

    /**
     * Empty hook for subclasses. It runs whenever pointCheckBox changes while its listener is
     * attached, which clearView prevents during a reset.
     */
    protected void onCheckedChangeCheckBox(boolean isChecked) {
    }
    
    protected void onDiscountPointCheckedChangeCheckBox(boolean isChecked) {
    }
    
    /**
     * Non-members get no response. For members, the fetched list lands in favoriteCreditCards and
     * completion calls onClickFavoriteCreditCardButton.
     */
    View.OnClickListener onClickFavoriteCreditCardListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (userInfo.isMember()) {
                executeBackgroundWork(FAVORITE_CARD_TRANSACTION_ID, new FavoriteCreditCardsBackgroundWork(favoriteCreditCards));
            }
        }
    };
    
    protected void onClickFavoriteCreditCardButton() {
    }
    
    View.OnClickListener onClickSelectedCreditCardListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickSelectedCreditCardButton();
        }
    };
    
    protected void onClickSelectedCreditCardButton() {
    }
    
    View.OnClickListener onClickTicketCountListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickTicketCountButton();
        }
    };
    
    protected void onClickTicketCountButton() {
    }

    /**
     * Shared by all five input fields, so any edit re-enables the discount search button.
     */
    UpdateCheckImageTextWatcher.OnTextChangedListener onTextChangedListener = new UpdateCheckImageTextWatcher.OnTextChangedListener() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            enableSearchDiscountButton();
        }
    };



    /**
     * Restores the state that initView sets up: person mode, empty fields, hidden extra sections
     * and a final price list holding only the payment price.
     */
    protected void clearView() {
        showFavoriteCreditCardView();
        personCheckBox.setChecked(true);
        personCheckBox.setEnabled(false);
        corporateCheckBox.setChecked(false);
        corporateCheckBox.setEnabled(true);

        selectedCreditCardTextView.setText("");

        // The card number watcher is removed and rebuilt before the field is cleared, so the
        // emptied field starts with a fresh instance.
        creditCardNumberEditText.removeTextChangedListener(cardNumberTextWatcher);
        cardNumberTextWatcher = new CardNumberTextWatcher(creditCardNumberEditText, 2, 4, "-", "*");
        creditCardNumberEditText.addTextChangedListener(cardNumberTextWatcher);

        creditCardNumberEditText.setText("");
        monthEditText.setText("");
        yearEditText.setText("");
        passwordEditText.setText("");

        registrationNumberTextView.setText(getString(R.string.birthdate));
        registrationNumberEditText.setHint(getString(R.string.birthdate_six_digit));
        registrationNumberEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        registrationNumberEditText.setText("");

        useCreditCardPointView.setVisibility(View.GONE);
        // Each point checkbox has its listener detached around setChecked(false), so the reset
        // does not fire the subclass point hooks, and then reattached.
        pointCheckBox.setOnCheckedChangeListener(null);
        pointCheckBox.setChecked(false);
        pointCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        pointMessageTextView.setText("");
        
        useCreditCardDiscountPointView.setVisibility(View.GONE);
        
        discountPointCheckBoxNH.setOnCheckedChangeListener(null);
        discountPointCheckBoxNH.setChecked(false);
        discountPointCheckBoxNH.setOnCheckedChangeListener(onDiscountPointCheckedChangeListener);

        useMPointView.setVisibility(View.GONE);
        totalMPointTextView.setText("");
        mPointTicketCountTextView.setText("");
        mPointDiscountTextView.setText("");
        discountAmountTextView.setText("");

        finalPriceView.clearItems();
        // The single row pairs a fixed label with the full payment price from
        // getPaymentPriceString.
        finalPriceView.addItem("\uacb0\uc81c\ud544\uc694\uae08\uc561", getPaymentPriceString());
        finalPriceView.updateView();
    }

    /**
     * If the form is now invalid, it drops the earlier search result. Example: deleting one
     * password digit leaves a length of 1, so a message id comes back and isSearchSuccess,
     * isDouble and discountAmount are all reset.
     */
    private void enableSearchDiscountButton(){
        searchDiscountButton.setEnabled(true);
        searchDiscountButton.setBackgroundResource(R.drawable.redline_b);

        if(getValidationCheckMessageId() != 0){
            discountAmountTextView.setText("");
            discountAmount = 0;
            isDouble = false;
            isSearchSuccess = false;
        }
    }

    

	protected void showFavoriteCreditCardView() {
        showFavoriteCreditCardView(false);
    }

    /**
     * Visible only for a member in person mode when isHideFavoriteBtn is false. Example: a member
     * with isCorporate true sees GONE.
     */
    protected void showFavoriteCreditCardView(boolean isCorporate) {
        favoriteCreditCardView.setVisibility(!isCorporate && userInfo.isMember() && !isHideFavoriteBtn()? View.VISIBLE : View.GONE);
    }

    protected int getTermsOfPaymentStatus() {
        return termsOfPaymentPresenter.getTermAgreeStatus();
    }

    protected void setTermsOfPaymentStatus(int status) {
        termsOfPaymentPresenter.setTermAgreeStatus(status);
    }

    protected boolean getPersonCheckStatus(){return personCheckBox.isChecked(); }

    protected void setCheckedChangePointCheckbox(boolean status){
        pointCheckBox.setChecked(status);
    }

    /**
     * Delegates to the calculator built in onCreate from the ticket's orders and the applier.
     */
    protected int getPaymentPrice() {
        return paymentCalculator.getPaymentPrice();
    }

    protected String getPaymentPriceString() {
        return new Money(getPaymentPrice()).toString();
    }

    /**
     * Sets the same person/corporate state as the checkbox click handler and clears the inputs,
     * but does not call updateView.
     */
    protected void setPersonCheckStatus(boolean status){
        if (status) {
            personCheckBox.setChecked(true);
            personCheckBox.setEnabled(false);
            corporateCheckBox.setChecked(false);
            corporateCheckBox.setEnabled(true);
            showFavoriteCreditCardView();
            registrationNumberTextView.setText(getString(R.string.birthdate));
            registrationNumberEditText.setHint(getString(R.string.birthdate_six_digit));
            registrationNumberEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
        }else {
            personCheckBox.setChecked(false);
            personCheckBox.setEnabled(true);
            corporateCheckBox.setChecked(true);
            corporateCheckBox.setEnabled(false);
            showFavoriteCreditCardView(true);
            registrationNumberTextView.setText("\uc0ac\uc5c5\uc790\ubc88\ud638");
            registrationNumberEditText.setHint("\uc0ac\uc5c5\uc790\ubc88\ud638 10\uc790\ub9ac");
            registrationNumberEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
        }

        creditCardNumberEditText.setText("");
        monthEditText.setText("");
        yearEditText.setText("");
        passwordEditText.setText("");
        registrationNumberEditText.setText("");
        discountAmountTextView.setText("");

    }
    
    protected abstract void updateView(boolean isDiscountOriginalPrice);
    protected abstract void updateFinalPriceView();
    
    /**
     * A message id of 0 means valid. Any other id is shown as an alert and makes the check fail.
     */
    protected boolean validationCheck() {
    	int msgId = getValidationCheckMessageId();
    	if(msgId != 0) {
    		showAlertInfo(msgId);
    		return false;
    	}
    	
    	return true;
    }
    
    private boolean addValidationCheck() {
    	int msgId = getAddValidationCheckMessageId();
    	if(msgId != 0) {
    		showAlertInfo(msgId);
    		return false;
    	}
    	
    	return true;
    }

    /**
     * Hides the favourite-card row when the applier reports either restriction. A null applier
     * never hides it.
     */
    protected boolean isHideFavoriteBtn(){
        PaymentApplier paymentApplier = this.paymentApplier;
        if(paymentApplier != null){
            if(paymentApplier.isOnlyHyundaiCardInSkGiftcon() || paymentApplier.hasCreditCardOneAndOneCoupon()){
                return true;
            }
        }
        return false;
    }

    /**
     * Checks run in order and the first failure's message is returned, so the user sees one
     * problem at a time. Returns 0 only when every check passes.
     */
    protected int getValidationCheckMessageId() {
    	if(selectedCreditCardTextView.getText().equals("")) {
    		return R.string.selectcredit_check_card;
    	}else if(creditCardNumberEditText.getText().toString().replaceAll("-","").length() < 12){
    		return R.string.selectcredit_check_cardnum;
    	}else if(monthEditText.getText().toString().length() < 2 || yearEditText.getText().toString().length() < 2) {
        	return R.string.enter_card_expiry_date;
        } else if(passwordEditText.getText().toString().length() != 2) {
        	return R.string.selectcredit_check_cardpwd;
        } else {
        	String registrationNumberString = registrationNumberEditText.getText().toString();
	    	
        	// Person mode needs exactly 6 characters and corporate mode exactly 10, matching the
        	// length filters set on the field.
        	if (personCheckBox.isChecked()) {
	    		if (registrationNumberString.length() != 6) {
                    return R.string.required_six_socialsecuritynumber;
                }
            } else {
	    		if (registrationNumberString.length() != 10) {
                    return R.string.enter_number_operators;
                }
            }
        }
    	
    	return 0;
    }
    
    protected int getAddValidationCheckMessageId() {
    	return 0;
    }

    protected abstract void onClickAcceptButton();

    protected PaymentApplier getPaymentApplier(){
        return paymentApplier;
    }
    
    /**
     * Inputs of 12 or more characters become four groups split by dashes, with the digits of the
     * third group replaced by '*'. Example: "1234567812345678" becomes "1234-5678-****-5678", and
     * a 12-character "123456781234" becomes "1234-5678-****-" because substring(12) is empty.
     * Shorter input comes back unchanged.
     */
    protected String convertCardNumber(String cardNumber) {
		if (cardNumber.length() > 11) {
			String convertCardNumber = cardNumber.substring(0, 4) + "-" +
					cardNumber.substring(4, 8) + "-" +
					cardNumber.substring(8, 12).replaceAll("[0-9]", "*") + "-" +
					cardNumber.substring(12);
			return convertCardNumber;
		} else {
			return cardNumber;
		}
	}
}
