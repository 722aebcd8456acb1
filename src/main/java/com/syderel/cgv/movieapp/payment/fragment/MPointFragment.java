/*
 * Collects the card number, expiry, card password and registration number, looks up the card's
 * point balance, and hands a point discount plus a card payment to the host activity. initModel
 * creates one MPointDiscountWay that all steps share. The search button checks the form and runs
 * MPointBackgroundWork with request parameters and that object. When the work completes, the total
 * points are shown and the ticket-count picker is switched on. The apply button runs the fuller
 * checks and asks for confirmation, with an extra popup for some movies. executePayment then
 * copies the form into both models and calls EventListener.onMPointPayment.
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
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.view.ListDialog;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.legacy.CardNumberTextWatcher;
import com.syderel.cgv.movieapp.payment.asynctask.MPointBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.discountway.MPointDiscountWay;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentway.CreditCardPaymentway;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.syderel.cgv.movieapp.payment.view.textwatcher.NextMoveTextWatcher;
import com.syderel.cgv.movieapp.payment.view.textwatcher.UpdateCheckImageTextWatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MPointFragment extends AbstractPaymentFragment {
    /**
     * The host activity must implement this interface; onAttach enforces it.
     */
    public interface EventListener {
        void onMPointPayment(MPointDiscountWay discountWay, CreditCardPaymentway paymentway);
    }
    public static final String TAG = "MPointFragment";
    private Ticket ticket;
    private UserInfo userInfo;
    private PaymentMethod paymentMethod;
    private PaymentCalculator paymentCalculator;
    private PaymentApplier paymentApplier;
    private CardNumberTextWatcher cardNumberTextWatcher;

    private EventListener eventListener;
    private MPointDiscountWay mPointDiscountWay;
    private EditText creditCardNumberEditText;
    private EditText monthEditText;
    private EditText yearEditText;
    private EditText passwordEditText;
    private EditText registrationNumberEditText;
    private Button searchPointButton;

    private Button applyPointButton;
    private TextView pointMessageTextView;
    private TextView totalPointTextView;
    private TextView usingTicketCountTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = (UserInfo) getArguments().getSerializable(UserInfo.class.getName());
        ticket = (Ticket) getArguments().getSerializable(Ticket.class.getName());
        paymentMethod = (PaymentMethod) getArguments().getSerializable(PaymentMethod.class.getName());
        paymentApplier = (PaymentApplier) getArguments().getSerializable(PaymentApplier.class.getName());

        // The calculator is built from the ticket's orders and the applier passed in the
        // arguments. All the later amount checks read from it.
        paymentCalculator = new PaymentCalculator(ticket.getOrders(), paymentApplier);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // If the activity does not implement EventListener, the cast fails and is rethrown
            // with a message naming the required interface.
            eventListener = (EventListener) activity;
        } catch (ClassCastException exception) {
            throw new ClassCastException(activity.toString() + " must implement PaymentFragment.EventListener");
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        return inflater.inflate(R.layout.m_point_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initModel must run before initView, because the click listeners set up in initView use
        // mPointDiscountWay.
        initModel();
        initView(view);
    }

    @Override
    protected void onBackgroundWorkComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> results) {
        // Runs after the search work that was given mPointDiscountWay. If the amount still due is
        // below one ticket's point discount, an alert is shown and the fragment closes when it is
        // dismissed. For example, 5000 due against 6000 per ticket closes it.
        if(paymentCalculator.getPaymentPrice() < mPointDiscountWay.getDiscountPointPerTicket()) {
            showAlertInfo(getString(R.string.error_avail_mpoint, new Money(mPointDiscountWay.getDiscountPointPerTicket()).toString()), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finishFragment();
                }
            });
        } else {
            totalPointTextView.setText(new Money(mPointDiscountWay.getTotalPoint(), Money.Type.POINT, true).toString());
            // The ticket-count picker gets its click listener only after a lookup succeeds, so the
            // count cannot be chosen before the point data has loaded.
            usingTicketCountTextView.setOnClickListener(onClickTicketCountListener);
        }
    }

    @Override
    protected void onBackgroundWorkError(int requestCode, int errorId, Exception e) {
        showAlertInfo(e.getMessage());
    }

    private void initModel() {
        // A new discount way, bound to the M point payment code, is created each time the view is
        // built.
        mPointDiscountWay = new MPointDiscountWay(PaymentMethodCode.HYUNDAI_M_POINT);
    }

    private void initView(View view) {
        creditCardNumberEditText = (EditText) view.findViewById(R.id.credit_card_number_edit_text);
        creditCardNumberEditText.addTextChangedListener(new UpdateCheckImageTextWatcher((ImageView) view.findViewById(R.id.credit_card_number_image_view)));

        monthEditText = (EditText) view.findViewById(R.id.month_edit_text);
        // The month and year fields share one check image view.
        monthEditText.addTextChangedListener(new UpdateCheckImageTextWatcher((ImageView) view.findViewById(R.id.date_image_view)));

        yearEditText = (EditText) view.findViewById(R.id.year_edit_text);
        yearEditText.addTextChangedListener(new UpdateCheckImageTextWatcher((ImageView) view.findViewById(R.id.date_image_view)));

        passwordEditText = (EditText) view.findViewById(R.id.password_edit_text);
        passwordEditText.addTextChangedListener(new UpdateCheckImageTextWatcher((ImageView) view.findViewById(R.id.password_image_view)));

        registrationNumberEditText = (EditText) view.findViewById(R.id.registration_number_edit_text);
        registrationNumberEditText.addTextChangedListener(new UpdateCheckImageTextWatcher((ImageView) view.findViewById(R.id.registration_number_image_view)));

        cardNumberTextWatcher = new CardNumberTextWatcher(creditCardNumberEditText, 2, 4, "-", "*");
        creditCardNumberEditText.addTextChangedListener(cardNumberTextWatcher);

        // Each field gets a NextMoveTextWatcher with length 2 and the next field, in the order
        // month, year, password, registration number.
        monthEditText.addTextChangedListener(new NextMoveTextWatcher(2, yearEditText));
        yearEditText.addTextChangedListener(new NextMoveTextWatcher(2, passwordEditText));
        passwordEditText.addTextChangedListener(new NextMoveTextWatcher(2, registrationNumberEditText));

        searchPointButton = (Button) view.findViewById(R.id.search_point_button);
        searchPointButton.setOnClickListener(onClickSearchPointListener);

        pointMessageTextView = (TextView) view.findViewById(R.id.point_message_text_view);
        pointMessageTextView.setText(paymentMethod.getMessage());

        totalPointTextView = (TextView) view.findViewById(R.id.m_point_text_view);
        usingTicketCountTextView = (TextView) view.findViewById(R.id.m_point_ticket_count_text_view);
        applyPointButton = (Button) view.findViewById(R.id.apply_point_button);
        applyPointButton.setOnClickListener(onClickApplyPointListener);
    }

    /**
     * The text argument is ignored; the header always shows the payment method's name.
     */
    @Override
    protected void setHeaderText(String text) {
        super.setHeaderText(paymentMethod.getName());
    }

    @Override
    protected String getPageViewName() {
        // Builds the page name as three parts joined by "/": the payment label, the sub-group name
        // and the method name.
        return getString(R.string.ga_payment) + "/" + paymentMethod.getSubGroup().getName() + "/" + paymentMethod.getName();
    }

    private boolean searchValidationCheck() {
        int messageId = getValidationCheckMessageId();

        // A message id of 0 means every form check passed. Any other value is the first failed
        // check's message, which is shown in an alert.
        if(messageId != 0) {
            showAlertInfo(messageId);
            return false;
        }

        return true;
    }

    /**
     * Form checks come first, then amount checks in a fixed order, and the first failure stops the
     * method. For example, 12000 due, an 8000 discount and a 5000 balance pass the first three
     * checks and stop at error_point_over.
     */
    private boolean applyValidationCheck() {
        if(false == searchValidationCheck()) {
            return false;
        }

        int amountDue = paymentCalculator.getPaymentPrice();
        int discountPoint = mPointDiscountWay.getTotalDiscountPoint();

        if(discountPoint == 0) {
            showAlertInfo(R.string.error_point_zero);
            return false;
        }

        // The amount still due must be at least 1000; 999 fails.
        if(amountDue < 1000) {
            showAlertInfo(R.string.payment_more_1000);
            return false;
        }

        if(mPointDiscountWay.getTotalPoint() < discountPoint) {
            showAlertInfo(R.string.error_point_over);
            return false;
        }

        // The chosen ticket count may not be more than the tickets in the order.
        if(ticket.getPrices().getTotalCount() < mPointDiscountWay.getUsingTicketCount()) {
            showAlertInfo(R.string.error_ticket_overseat);
            return false;
        }

        if(amountDue < discountPoint) {
            showAlertInfo(R.string.error_point_overcost);
            return false;
        }

        if(paymentCalculator.getTotalPrice() < discountPoint) {
            showAlertInfo(R.string.entered_more_payment);
            return false;
        }

        return true;
    }

    private int getValidationCheckMessageId() {
        // Checks the watcher's raw source, not the formatted text in the field, and needs at least
        // 12 characters.
        if (cardNumberTextWatcher.getStrSource().length() < 12) {
            return R.string.selectcredit_check_cardnum;
        }

        if ((monthEditText.getText().toString().length() < 2) || (yearEditText.getText().toString().length() < 2)) {
            return R.string.enter_card_expiry_date;
        }

        // The card password must be exactly 2 characters, and the registration number exactly 6.
        if (!(passwordEditText.getText().toString().length() == 2) ) {
            return R.string.selectcredit_check_cardpwd;
        }

        if (registrationNumberEditText.getText().toString().length() != 6) {
            return R.string.required_six_socialsecuritynumber;
        }

        return 0;
    }

    private void occurEventOnPayment(CreditCardPaymentway creditCardPaymentway) {
        if (eventListener != null) {
            eventListener.onMPointPayment(mPointDiscountWay, creditCardPaymentway);
        }
    }

    /**
     * Builds the request for the point lookup. expireDate puts the year before the month, so year
     * "27" and month "05" give "2705". The amount and ticket count come from the whole order, not
     * from the amount still due.
     */
    private Map<String, String> getMPointParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("theaterCode", ticket.getTheater().getCode());
        params.put("screenCode", ticket.getScreen().getCode());
        params.put("reserveDate", ticket.getScreenTime().getPlayDate());
        params.put("reserveTime", ticket.getScreenTime().getPlayStartTime());
        params.put("timeCode", ticket.getScreenTime().getTimeCode());
        params.put("movieCd", ticket.getMovie().getCode());
        params.put("cardNumber", cardNumberTextWatcher.getStrSource());
        params.put("cardPassword", passwordEditText.getText().toString());
        params.put("ssn", userInfo.getSsn());
        params.put("expireDate", yearEditText.getText().toString() + monthEditText.getText().toString());
        params.put("totalAmount", String.valueOf(ticket.getOrders().getTotalPrice()));
        params.put("ticketCount", String.valueOf(ticket.getPrices().getTotalCount()));
        params.put("reserveNo", ticket.getReservNo());

        return params;
    }

    View.OnClickListener onClickSearchPointListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(searchValidationCheck()) {
                executeBackgroundWork(new MPointBackgroundWork(getMPointParams(), mPointDiscountWay));
            }
        }
    };

    View.OnClickListener onClickTicketCountListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Offers the choices 1 up to the total ticket count. With a total of 3, the items are
            // "1", "2" and "3", and tapping position 1 sets a count of 2. A total of 0 gives an
            // empty list.
            final String[] items = new String[mPointDiscountWay.getTotalTicketCount()];

            for (int i = 0; i < mPointDiscountWay.getTotalTicketCount(); i = i + 1) {
                items[i] = String.valueOf(i + 1);
            }

            final ListDialog dialog = new ListDialog(getActivity(), items, ListDialog.ItemType.TICKET);
            dialog.setTitle("사용 매수");
            dialog.setOnListDialogItemClickListener(new ListDialog.OnListDialogItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mPointDiscountWay.setUsingTicketCount(Integer.parseInt(items[position]));
                    usingTicketCountTextView.setText(mPointDiscountWay.getUsingTicketCount() + "매");
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    };

    View.OnClickListener onClickApplyPointListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (applyValidationCheck()) {
                AppUtil.Alert(getActivity(),
                        "",
                        getString(R.string.alert_hyundai_m_point_is_payment),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The no-show popup appears when the movie's flag is neither empty
                                // nor "N". A null flag also takes this branch. Otherwise payment
                                // goes ahead directly after confirmation.
                                if (!"".equals(ticket.getMovie().getMovieNoshowYN()) &&
                                        !"N".equals(ticket.getMovie().getMovieNoshowYN())) {
                                    makeNoshowPopup(ticket, ConfirmListener);
                                } else {
                                    executePayment();
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
            }
        }
    };

    DialogInterface.OnClickListener ConfirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            // Reached only from the no-show popup; the payment runs before the dialog is
            // dismissed.
            executePayment();
            dialog.dismiss();
        }
    };

    private void executePayment() {
        // The discount way gets the raw card number, the year-then-month expiry and the password
        // from the form. It also takes the message text currently shown.
        mPointDiscountWay.setCardNumber(cardNumberTextWatcher.getStrSource());
        mPointDiscountWay.setUsingTicketCount(mPointDiscountWay.getUsingTicketCount());
        mPointDiscountWay.setExpireDate(yearEditText.getText().toString() + monthEditText.getText().toString());
        mPointDiscountWay.setPassword(passwordEditText.getText().toString());
        mPointDiscountWay.setMessage(pointMessageTextView.getText().toString());

        CreditCardPaymentway paymentway = new CreditCardPaymentway();
        // The card payment way takes the same card values, with the month and year kept separate,
        // plus the registration number.
        paymentway.setCreditCode("DIN");
        paymentway.setNumber(cardNumberTextWatcher.getStrSource());
        paymentway.setExpireMonth(monthEditText.getText().toString());
        paymentway.setExpireYear(yearEditText.getText().toString());
        paymentway.setCardPwd(passwordEditText.getText().toString());
        paymentway.setOtherJuminNum(registrationNumberEditText.getText().toString());

        hideKeyboard();
        // The keyboard is hidden before the listener is called, and the host activity takes over
        // the rest of the payment.
        occurEventOnPayment(paymentway);
    }
}
