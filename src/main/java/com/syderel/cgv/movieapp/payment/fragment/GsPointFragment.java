/*
 * Lets the user look up a GS point card balance and choose how many tickets to discount with it,
 * then hands the resulting discount ways to the host activity. onCreate builds a PaymentCalculator
 * and a GsPointTicketAdditionalManager from the ticket orders and the PaymentApplier passed in the
 * arguments. The search button validates card number and password, copies them into
 * gsPointDiscountWay and runs GsPointBackgroundWork. The completion handler then shows the total
 * point and enables the ticket-count picker. The picker fills the manager's discount-way list,
 * which the apply button validates and passes to the listener before closing. Because
 * gsPointDiscountWay is created in onViewCreated, lookups and pickers depend on the view having
 * been created first.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.view.ListDialog;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.legacy.CardNumberTextWatcher;
import com.syderel.cgv.movieapp.payment.asynctask.GsPointBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.discountway.GsPointCards;
import com.syderel.cgv.movieapp.payment.model.discountway.GsPointDiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.GsPointTicketAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.syderel.cgv.movieapp.payment.view.textwatcher.NextMoveTextWatcher;
import com.syderel.cgv.movieapp.payment.view.textwatcher.UpdateCheckImageTextWatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsPointFragment extends AbstractPaymentFragment {

    /**
     * Points consumed per discounted ticket when computing the recommended ticket count, and the
     * minimum balance needed to open the ticket-count picker.
     */
    private int DISCOUNT_AMOUNT = 3000;
    private Ticket ticket;
    private UserInfo userInfo;
    private PaymentMethod paymentMethod;
    private PaymentApplier paymentApplier;
    private PaymentCalculator paymentCalculator;

    private CardNumberTextWatcher cardNumberTextWatcher;
    private EditText creditCardNumberEditText;
    private EditText passwordEditText;
    private Button searchPointButton;
    private TextView pointMessageTextView;
    private Button applyPointButton;
    private TextView totalPointTextView;
    private TextView usingTicketCountTextView;

    private GsPointDiscountWay gsPointDiscountWay;
    /**
     * Holds the discount-way list that the picker fills, the apply validation checks and the
     * listener receives.
     */
    private GsPointTicketAdditionalManager mGsPointTicketAdditionalManager;
    private GsPointCards mGsPointCards;
    private OnDiscountWayApplyListener discountWayApplyListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every argument is read by class-name key, so the caller must put UserInfo, Ticket,
        // PaymentMethod and PaymentApplier under those keys; a missing Ticket fails at the next
        // line.
        userInfo = (UserInfo) getArguments().getSerializable(UserInfo.class.getName());
        ticket = (Ticket) getArguments().getSerializable(Ticket.class.getName());
		paymentMethod = (PaymentMethod) this.getArguments().getSerializable(PaymentMethod.class.getName());
		paymentApplier = (PaymentApplier) getArguments().getSerializable(PaymentApplier.class.getName());

        paymentCalculator = new PaymentCalculator(ticket.getOrders(), paymentApplier);
        mGsPointCards = new GsPointCards();
        mGsPointTicketAdditionalManager = new GsPointTicketAdditionalManager(ticket.getOrders(), paymentApplier, mGsPointCards);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnDiscountWayApplyListener; any other activity is
            // rejected here with a ClassCastException naming it.
            discountWayApplyListener = (OnDiscountWayApplyListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnDiscountWayApplyListener");
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean isInPinch) {
        return inflater.inflate(R.layout.gs_point_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
		// initModel must run before any search, because the search and completion handlers use
		// gsPointDiscountWay.
		initModel();
        initView(view);
    }
	
	@Override
	protected void onBackgroundWorkComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> params) {
        // If the amount still to pay is below the per-ticket point discount, no ticket can be
        // discounted, so the alert shows that per-ticket amount and closing it finishes the
        // fragment.
        if (paymentCalculator.getPaymentPrice() < gsPointDiscountWay.getDiscountPointPerTicket()){
            showAlertInfo(
                      getString(R.string.error_avail_mpoint,new Money(gsPointDiscountWay.getDiscountPointPerTicket()).toString())
                    , new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishFragment();
                        }
                    });
        } else {
            // A new lookup drops any earlier ticket selection, so apply fails until the user picks
            // a count again.
            mGsPointTicketAdditionalManager.getDiscountWays().clear();
            // The picker offers 1 up to this quantity, taken from the manager's available ticket
            // count.
            gsPointDiscountWay.setDayAvlQuantity(mGsPointTicketAdditionalManager.getAvailableTicketCount());
            totalPointTextView.setText(new Money(gsPointDiscountWay.getTotalPoint(), Money.Type.POINT, true).toString());
            // The ticket-count view gets its click listener only after a successful lookup, so
            // tapping it earlier does nothing.
            usingTicketCountTextView.setOnClickListener(onClickTicketCountListener);

            // A balance under DISCOUNT_AMOUNT only triggers an alert; the picker listener then
            // ignores clicks because of its own check.
            if (gsPointDiscountWay.getTotalPoint() < DISCOUNT_AMOUNT){
                showAlertInfo(R.string.amount_hanamoney);
            }
        }
	}
	
	@Override
	protected void onBackgroundWorkError(int workId, int errorCode, Exception cause) {
    	 // Shows the failure's message text as the alert.
    	 showAlertInfo(cause.getMessage());
	}

    private void initModel() {
		gsPointDiscountWay = new GsPointDiscountWay(PaymentMethodCode.GS_POINT);
	}

	private void initView(View view) {
        creditCardNumberEditText = (EditText) view.findViewById(R.id.credit_card_number_edit_text);
        creditCardNumberEditText.addTextChangedListener(
                new UpdateCheckImageTextWatcher((ImageView)view.findViewById(R.id.credit_card_number_image_view)));
        passwordEditText = (EditText) view.findViewById(R.id.password_edit_text);
        passwordEditText.addTextChangedListener(
                new UpdateCheckImageTextWatcher((ImageView)view.findViewById(R.id.password_image_view)));
        cardNumberTextWatcher =
                new CardNumberTextWatcher(creditCardNumberEditText, 2, 4, "-", "*");
        creditCardNumberEditText.addTextChangedListener(cardNumberTextWatcher);
        passwordEditText.addTextChangedListener(new NextMoveTextWatcher(4, creditCardNumberEditText));
        searchPointButton = (Button) view.findViewById(R.id.search_point_button);
        searchPointButton.setOnClickListener(onClickSearchPointListener);

        pointMessageTextView = (TextView) view.findViewById(R.id.point_message_text_view);
        pointMessageTextView.setText(paymentMethod.getMessage());
        totalPointTextView = (TextView) view.findViewById(R.id.gs_point_text_view);
        usingTicketCountTextView = (TextView) view.findViewById(R.id.gs_point_ticket_count_text_view);
        applyPointButton = (Button) view.findViewById(R.id.apply_point_button);
        applyPointButton.setOnClickListener(onClickApplyPointListener);
	}

	@Override
	protected void setHeaderText(String title) {
		// The passed title is ignored; the header always shows the payment method's name.
		super.setHeaderText(paymentMethod.getName());
	}

    @Override
    protected String getPageViewName() {
        return super.getPageViewName();
    }

    /**
     * Shows the first missing-input alert and returns false, or returns true when both card number
     * and password are filled.
     */
    private boolean searchValidationCheck() {
		int messageId = getValidationCheckMessageId();
		if (messageId != 0) {
			showAlertInfo(messageId);
			return false;
        }
		return true;
    }
    private boolean applyValidationCheck() {
        // Checks run in a fixed order and the first failure alerts and returns false: inputs
        // present, lookup done, ticket count chosen, enough points, not more tickets than
        // reserved, discount not above the amount due.
        if (!searchValidationCheck())
            return false;

        int total = paymentCalculator.getPaymentPrice();
        int discount = gsPointDiscountWay.getTotalDiscountPoint();
        // totalPointTextView is only filled by a successful lookup, so empty text means no search
        // has completed.
        if (totalPointTextView.getText().toString().isEmpty()){
            showAlertInfo(R.string.search_point);
            return false;

        }

        if (mGsPointTicketAdditionalManager.getDiscountWays().isEmpty()){
            showAlertInfo(R.string.select_use_ticket_count);
            return false;
        }

        if (gsPointDiscountWay.getTotalPoint() < discount){
            showAlertInfo(R.string.error_point_over);
            return false;
        }

        if ( ticket.getPrices().getTotalCount() < gsPointDiscountWay.getTotalTicketCount() ){
            showAlertInfo(R.string.error_ticket_overseat);
            return false;
        }

        if (total < discount){
            showAlertInfo(R.string.error_point_overcost);
            return false;
        }

		return true;
	}

	private int getValidationCheckMessageId() {
		// The card number is read from the watcher's source text rather than from the EditText's
		// displayed text; a result of 0 means both inputs are present.
		if (cardNumberTextWatcher.getStrSource().length() == 0)
			return R.string.check_card_number;
		if (passwordEditText.getText().toString().length() == 0)
			return R.string.input_gspoint_cardpwd;
		return 0;
    }

	private Map<String, String> getGsPointParams() {
		// Builds the lookup request; numeric values such as the order total and ticket count are
		// sent as decimal strings, and the card number again comes from the watcher's source.
		Map<String, String> params = new HashMap<String, String>();
        params.put("userId",            userInfo.getId());
		params.put("cardNumber", 		cardNumberTextWatcher.getStrSource());
		params.put("password", 			passwordEditText.getText().toString());
        params.put("theaterCode",       ticket.getTheater().getCode());
        params.put("screenCode",        ticket.getScreen().getCode());
        params.put("reserveDate",       ticket.getScreenTime().getPlayDate());
        params.put("reserveTime",       ticket.getScreenTime().getPlayStartTime());
        params.put("timeCode",          ticket.getScreenTime().getTimeCode());
        params.put("totalAmount",       String.valueOf(ticket.getOrders().getTotalPrice()));
        params.put("reserveNo",         ticket.getReservNo());
        params.put("movieCd",           ticket.getMovie().getCode());
        params.put("ticketCount",       String.valueOf(ticket.getPrices().getTotalCount()));
        return params;
	}

	View.OnClickListener onClickSearchPointListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (searchValidationCheck()) {

                // Card number and password are stored in the discount way so the picker can later
                // copy them into the manager.
                gsPointDiscountWay.setCardNumber(cardNumberTextWatcher.getStrSource());
                gsPointDiscountWay.setPassword(passwordEditText.getText().toString());

                executeBackgroundWork(new GsPointBackgroundWork(
                        getGsPointParams()
                        , gsPointDiscountWay
                ));
            }
        }
	};

    View.OnClickListener onClickTicketCountListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (gsPointDiscountWay.getTotalPoint() >= DISCOUNT_AMOUNT) {

                // Items are the strings "1" to dayAvlQuantity, e.g. a quantity of 3 gives "1",
                // "2", "3"; a quantity of 0 gives an empty list.
                String [] items = new String[gsPointDiscountWay.getDayAvlQuantity()];
                for(int i = 0; i < gsPointDiscountWay.getDayAvlQuantity(); i++){
                    items[i] = String.valueOf(i + 1);
                }

                final ListDialog dialog = new ListDialog(getActivity(),items, ListDialog.ItemType.TICKET);
                dialog.setTitle("적용 매수");
                dialog.setOnListDialogItemClickListener(new ListDialog.OnListDialogItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Each pick rebuilds the discount ways from scratch so repeated picks
                        // don't accumulate.
                        mGsPointTicketAdditionalManager.getDiscountWays().clear();
                        // Integer division gives how many full DISCOUNT_AMOUNT units the balance
                        // covers, e.g. 7000 points give 2.
                        int recommendTicketCount = gsPointDiscountWay.getTotalPoint() / DISCOUNT_AMOUNT;
                        // Tries the chosen count (position + 1) first; the returned discount
                        // decides whether that choice stands.
                        int calcDiscount = mGsPointTicketAdditionalManager.setDiscountPriceDiscountedOrder(
                                position + 1, gsPointDiscountWay.getDiscountPointPerTicket(), gsPointDiscountWay.getTotalPoint());

                        if (gsPointDiscountWay.getTotalPoint() >= 0) {
                            // When the returned discount reaches or exceeds the balance, the
                            // selection is rebuilt with the recommended count instead, e.g. 7000
                            // points fall back to 2 tickets; a recommended count of 0 leaves the
                            // label unchanged.
                            if (gsPointDiscountWay.getTotalPoint() <= calcDiscount) {
                                mGsPointTicketAdditionalManager.getDiscountWays().clear();
                                gsPointDiscountWay.setUsingTicketCount(recommendTicketCount);
                                mGsPointTicketAdditionalManager.setDiscountPriceDiscountedOrder(recommendTicketCount, gsPointDiscountWay.getDiscountPointPerTicket(), gsPointDiscountWay.getTotalPoint());
                                if (recommendTicketCount != 0)
                                    usingTicketCountTextView.setText(String.valueOf(recommendTicketCount) + "매");
                            } else {
                                // Otherwise the chosen item's number is kept, which equals
                                // position + 1.
                                gsPointDiscountWay.setUsingTicketCount(Integer.parseInt(items[position]));
                                usingTicketCountTextView.setText(gsPointDiscountWay.getUsingTicketCount() + "매");
                            }
                            // Card credentials are copied into the manager only after a count is
                            // chosen, so the discount ways carry them when applied.
                            mGsPointTicketAdditionalManager.setCardNo(gsPointDiscountWay.getCardNumber());
                            mGsPointTicketAdditionalManager.setCardPW(gsPointDiscountWay.getPassword());
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }

    };

    View.OnClickListener onClickApplyPointListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (applyValidationCheck()) {
                occurEventApplyDiscountWay();
            }
        }
    };

    protected void occurEventApplyDiscountWay() {
        if (discountWayApplyListener != null) {
            // The whole discount-way list is passed; the fragment closes whether or not a listener
            // is attached.
            discountWayApplyListener.onApplyDiscountWays(mGsPointTicketAdditionalManager.getDiscountWays());
        }
        occurEventClose(this);
    }
}
