/*
 * Lets the user look up card reward points with a card number and password, choose how many
 * tickets to discount, and pass the resulting discount ways to the host activity. onCreate reads
 * the user, ticket, payment method and applier from the arguments and builds the calculator and
 * ticket manager. onViewCreated then creates the point model and wires the views. A search
 * validates the input, clears earlier selections and starts a background work; its completion
 * shows the point total and enables the ticket-count picker. Picking a count writes discounted
 * orders into the manager, and apply validates before handing the manager's discount ways to the
 * listener and closing.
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
import com.syderel.cgv.movieapp.payment.asynctask.BlueMBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.discountway.BlueMemberDiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.BlueMembersCards;
import com.syderel.cgv.movieapp.payment.model.discountway.BlueMembersTicketAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.syderel.cgv.movieapp.payment.view.textwatcher.NextMoveTextWatcher;
import com.syderel.cgv.movieapp.payment.view.textwatcher.UpdateCheckImageTextWatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlueMembersFragment extends AbstractPaymentFragment {

    private Ticket ticket;
    private UserInfo userInfo;
    private PaymentMethod paymentMethod;
    private PaymentApplier paymentApplier;
    private PaymentCalculator paymentCalculator;
    private OnDiscountWayApplyListener discountWayApplyListener;

    // 블류멤버스 관련 일반 변수
    private final int DISCOUNT_AMOUNT = 4000;

    /**
     * Only handed to the ticket manager below, which keeps it for its own use.
     */
    private BlueMembersCards mBlueMembersCards;
    /**
     * Shared by search, the picker, validation and apply; its discount-way list is exactly what
     * apply sends to the listener, so every path that changes the selection clears that list
     * first.
     */
    private BlueMembersTicketAdditionalManager mBlueMembersTicketAdditionalManager;
    /**
     * Created in initModel, not in onCreate, so it exists only once the view exists. It is passed
     * to the background work together with the request params, and the completion handler reads
     * its point values back from it.
     */
    private BlueMemberDiscountWay blueMemberDiscountWay;
    /**
     * Its getStrSource value, not the edit text's displayed text, is used as the card number for
     * validation, the request and the model.
     */
    private CardNumberTextWatcher cardNumberTextWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry these four objects under their class names. The calculator and
        // manager are built from the ticket's orders, so a missing ticket fails here.
        userInfo = (UserInfo) getArguments().getSerializable(UserInfo.class.getName());
        ticket = (Ticket) getArguments().getSerializable(Ticket.class.getName());
        paymentMethod = (PaymentMethod) getArguments().getSerializable(PaymentMethod.class.getName());
        paymentApplier = (PaymentApplier) getArguments().getSerializable(PaymentApplier.class.getName());
        paymentCalculator = new PaymentCalculator(ticket.getOrders(), paymentApplier);
        mBlueMembersCards = new BlueMembersCards();
        // Shares the same orders and applier as the calculator, so both work on the same price
        // basis.
        mBlueMembersTicketAdditionalManager = new BlueMembersTicketAdditionalManager(ticket.getOrders(), paymentApplier, mBlueMembersCards);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the listener; a failed cast is rethrown with a
            // message naming the activity.
            discountWayApplyListener = (OnDiscountWayApplyListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnDiscountWayApplyListener");
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean shouldAttachToRoot) {
        // Inflated without attaching; the attach flag passed in is not used.
        return inflater.inflate(R.layout.blue_members_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model must exist before the listeners are wired, because every click handler and the
        // completion handler dereference it.
        initModel();
        initView(view);
    }

    /**
     * Assigned in initView and read by the listeners and the completion handler.
     */
    private EditText creditCardNumberEditText;
    private EditText passwordEditText;
    private Button searchPointButton;
    private TextView pointMessageTextView;
    private TextView totalPointTextView;
    private TextView usingTicketCountTextView;
    private Button applyPointButton;

    @Override
    protected void onBackgroundWorkComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> results) {
        // If the amount still to pay is below the per-ticket discount, the lookup is useless. For
        // example, with 3000 left to pay and 4000 per ticket, the alert is shown and the fragment
        // closes on OK.
        if (paymentCalculator.getPaymentPrice() < blueMemberDiscountWay.getDiscountPointPerTicket()) {
            showAlertInfo(getString(R.string.error_avail_mpoint, new Money(blueMemberDiscountWay.getDiscountPointPerTicket()).toString()), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finishFragment();
                }
            });
        } else {
            // Otherwise the picker's upper bound becomes the manager's available ticket count and
            // the total is shown. The count view becomes clickable again because a search removes
            // its listener, so the picker only works after a successful lookup.
            blueMemberDiscountWay.setDayAvlQuantity(mBlueMembersTicketAdditionalManager.getAvailableTicketCount());
            totalPointTextView.setText(new Money(blueMemberDiscountWay.getTotalPoint(), Money.Type.POINT, true).toString());
            usingTicketCountTextView.setOnClickListener(onClickTicketCountListener);
            // Holding less than one 4000-point unit only warns. The fragment stays open, and the
            // picker will ignore clicks.
            if (blueMemberDiscountWay.getTotalPoint() < DISCOUNT_AMOUNT) {
                showAlertInfo(R.string.amount_hanamoney);
            }
        }
    }

    @Override
    protected void onBackgroundWorkError(int requestCode, int errorType, Exception ex) {
        // Search has already blanked the total, so after an error the apply check stops at the
        // search prompt until a lookup succeeds.
        showAlertInfo(ex.getMessage());
    }

    private void initModel() {
        blueMemberDiscountWay = new BlueMemberDiscountWay(PaymentMethodCode.HYUNDAI_BLUEMEMBER_POINT);
    }

    private void initView(View view) {
        creditCardNumberEditText = (EditText) view.findViewById(R.id.credit_card_number_edit_text);
        // The card field carries two watchers: one updates the check image and one is the
        // card-number watcher added below.
        creditCardNumberEditText.addTextChangedListener(new UpdateCheckImageTextWatcher((ImageView) view.findViewById(R.id.credit_card_number_image_view)));
        passwordEditText = (EditText) view.findViewById(R.id.password_edit_text);
        passwordEditText.addTextChangedListener(new UpdateCheckImageTextWatcher((ImageView) view.findViewById(R.id.password_image_view)));
        cardNumberTextWatcher = new CardNumberTextWatcher(creditCardNumberEditText, 2, 4, "-", "*");
        creditCardNumberEditText.addTextChangedListener(cardNumberTextWatcher);
        passwordEditText.addTextChangedListener(new NextMoveTextWatcher(4, creditCardNumberEditText));

        searchPointButton = (Button) view.findViewById(R.id.search_point_button);
        searchPointButton.setOnClickListener(onClickSearchPointListener);

        pointMessageTextView = (TextView) view.findViewById(R.id.point_message_text_view);
        // The notice text comes from the payment method passed in the arguments.
        pointMessageTextView.setText(paymentMethod.getMessage());
        totalPointTextView = (TextView) view.findViewById(R.id.m_point_text_view);
        usingTicketCountTextView = (TextView) view.findViewById(R.id.m_point_ticket_count_text_view);
        applyPointButton = (Button) view.findViewById(R.id.apply_point_button);
        applyPointButton.setOnClickListener(onClickApplyPointListener);
    }

    @Override
    protected void setHeaderText(String header) {
        // The header argument is ignored; the payment method's name is always shown.
        super.setHeaderText(paymentMethod.getName());
    }

    @Override
    protected String getPageViewName() {
        return super.getPageViewName();
    }

    /**
     * Runs only when the input is valid. It blanks the total, disables the picker and clears the
     * manager's selection so points chosen for an earlier card cannot be applied. It then stores
     * the card number and password on the model and starts the lookup.
     */
    View.OnClickListener onClickSearchPointListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (searchValidationCheck()) {
                totalPointTextView.setText("");
                usingTicketCountTextView.setOnClickListener(null);
                mBlueMembersTicketAdditionalManager.getDiscountWays().clear();
                blueMemberDiscountWay.setCardNumber(cardNumberTextWatcher.getStrSource());
                blueMemberDiscountWay.setPassword(passwordEditText.getText().toString());
                executeBackgroundWork(new BlueMBackgroundWork(getBlueMemberParams(), blueMemberDiscountWay));
            }
        }
    };

    /**
     * Opens only with at least one 4000-point unit. The options are "1" to dayAvlQuantity, and a
     * quantity of zero gives an empty list.
     */
    View.OnClickListener onClickTicketCountListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {// 보유 포인트가 할인 단위 이상일 때만 매수 선택
            if (blueMemberDiscountWay.getTotalPoint() >= DISCOUNT_AMOUNT) {
                final String[] avlData = new String[blueMemberDiscountWay.getDayAvlQuantity()];
                for (int i = 0; i < blueMemberDiscountWay.getDayAvlQuantity(); i++) {
                    avlData[i] = String.valueOf(i + 1);
                }
                final ListDialog dialog = new ListDialog(getActivity(), avlData, ListDialog.ItemType.TICKET);
                dialog.setTitle("적용 매수");
                dialog.setOnListDialogItemClickListener(new ListDialog.OnListDialogItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//아이템 선택시
                        mBlueMembersTicketAdditionalManager.getDiscountWays().clear();

                        // Maximum ticket count the held points cover. For example, 9000 points
                        // give 9000 / 4000 = 2.
                        int prevUseTicketCount = blueMemberDiscountWay.getTotalPoint() / DISCOUNT_AMOUNT;// 보유 포인트로 적용 가능한 최대 매수
                        // The manager first discounts position + 1 orders; the amount it returns
                        // decides which count is kept.
                        int applyMaxDiscountWayPrice = mBlueMembersTicketAdditionalManager.setDiscountPriceDiscountedOrder(position + 1, blueMemberDiscountWay.getDiscountPointPerTicket(), blueMemberDiscountWay.getTotalPoint());

                        if (blueMemberDiscountWay.getTotalPoint() >= 0) {// 0 이상일 경우
                            // When the held points are at or below the amount the manager
                            // returned, the selection is rebuilt with the point-limited count
                            // instead of the chosen one. A count of zero leaves the label text
                            // unchanged.
                            if (blueMemberDiscountWay.getTotalPoint() <= applyMaxDiscountWayPrice) { // 보유포인트보다 적용한도가 클때(변경된 한도)
                                mBlueMembersTicketAdditionalManager.getDiscountWays().clear();
                                blueMemberDiscountWay.setUsingTicketCount(prevUseTicketCount);
                                mBlueMembersTicketAdditionalManager.setDiscountPriceDiscountedOrder(prevUseTicketCount, blueMemberDiscountWay.getDiscountPointPerTicket(), blueMemberDiscountWay.getTotalPoint());

                                if (prevUseTicketCount != 0)
                                    usingTicketCountTextView.setText(String.valueOf(prevUseTicketCount) + "매");
                            } else { //보유포인트 보다 적용한도가 적을때 (선택한 발수)
                                // avlData[position] is position + 1, so the chosen count is kept
                                // as picked.
                                blueMemberDiscountWay.setUsingTicketCount(Integer.parseInt(avlData[position]));
                                usingTicketCountTextView.setText(blueMemberDiscountWay.getUsingTicketCount() + "매");
                            }

                            // The card credentials reach the manager only when a count is chosen;
                            // apply sends the manager's data, so this step must come after a
                            // search.
                            mBlueMembersTicketAdditionalManager.setCardNo(blueMemberDiscountWay.getCardNumber());
                            mBlueMembersTicketAdditionalManager.setCardPW(blueMemberDiscountWay.getPassword());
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

    /**
     * True only when getValidationCheckMessageId finds no problem; otherwise the matching alert is
     * shown first.
     */
    private boolean searchValidationCheck() {
        int messageId = getValidationCheckMessageId();
        if (messageId != 0) {
            showAlertInfo(messageId);
            return false;
        }
        return true;
    }

    /**
     * The checks run in order and stop at the first failure, so the user sees one alert at a time.
     */
    private boolean applyValidationCheck() {
        if (!searchValidationCheck()) {
            return false;
        }

        int paymentPrice = paymentCalculator.getPaymentPrice();//결제 대상 가격
        int totalPoint = blueMemberDiscountWay.getTotalDiscountPoint();// 블루멤버쉽 최대할인가능 포인트

        // An empty total means no lookup has succeeded since the last search, because search
        // blanks the field.
        if (totalPointTextView.getText().toString().isEmpty()) {
            showAlertInfo(R.string.search_point);//포인트 조회 하라고
            return false;
        }

        if (mBlueMembersTicketAdditionalManager.getDiscountWays().isEmpty()) {
            showAlertInfo(R.string.select_use_ticket_count);//사용매수를 선택해주세요
            return false;
        }

        // The held points must cover the total discount points of the selection.
        if (blueMemberDiscountWay.getTotalPoint() < totalPoint) {
            showAlertInfo(R.string.error_point_over);//보유 포인트 초과
            return false;
        }

        // The discounted ticket count may not exceed the ticket's total count.
        if (ticket.getPrices().getTotalCount() < blueMemberDiscountWay.getTotalTicketCount()) {
            showAlertInfo(R.string.error_ticket_overseat);
            return false;
        }

        // The discount may not exceed the amount still to pay.
        if (paymentPrice < totalPoint) {//결재 금액이 총 할인 가능 금액 미만
            showAlertInfo(R.string.error_point_overcost);
            return false;
        }

        return true;
    }

    private int getValidationCheckMessageId() {

        // Checks run in order: card number under 12 characters, empty password, password under 4
        // characters. For example, password "12" gives check_creditcard_password; 0 means all
        // passed.
        if (cardNumberTextWatcher.getStrSource().length() < 12) {
            return R.string.selectcredit_check_cardnum;
        } else if (passwordEditText.getText().toString().length() == 0) {
            return R.string.enter_password;
        } else if (passwordEditText.getText().toString().length() < 4) {
            return R.string.check_creditcard_password;
        }
        return 0;
    }

    /**
     * Request fields for the point lookup: card number and password as entered, plus the user's
     * ssn, id and name.
     */
    private Map<String, String> getBlueMemberParams() {
        Map<String, String> params = new HashMap<>();
        params.put("cardNo", cardNumberTextWatcher.getStrSource());
        params.put("cardPassword", passwordEditText.getText().toString());
        params.put("ssn", userInfo.getSsn());
        params.put("id", userInfo.getId());
        params.put("userName", userInfo.getName());
        return params;
    }

    /**
     * The close event fires even without a listener, so the fragment always closes after a
     * successful apply.
     */
    protected void occurEventApplyDiscountWay() {
        if (discountWayApplyListener != null) {
            discountWayApplyListener.onApplyDiscountWays(mBlueMembersTicketAdditionalManager.getDiscountWays());
        }
        occurEventClose(this);
    }

}
