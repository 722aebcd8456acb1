/*
 * Loads the user's black card in two chained server requests, works out how many tickets it can
 * discount, lets the user pick a count from a list dialog and, on accept, writes the discount into
 * the orders and hands the resulting discount ways to the host activity. onViewCreated starts the
 * card lookup, whose success starts the quantity lookup, whose success sets mDialogCount and so
 * enables the ticket picker. The picker sets the selected count and mAvailableDiscountPrice, which
 * the accept button then needs. mGetNoblesseCardData and mCGVNoblessCardAdditionalManager are
 * shared across these steps, and every failure path goes through makeErrorState, which clears the
 * current selection.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.ListDialog;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.dto.payment.GetNoblesseCardDTO;
import com.syderel.cgv.movieapp.dto.payment.GetNoblesseCardPointDTO;
import com.syderel.cgv.movieapp.payment.asynctask.RequestGetNoblesseCardBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.RequestGetNoblesseCardPointBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVNoblessCardAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVNoblesseCards;
import com.syderel.cgv.movieapp.payment.model.discountway.GetNoblesseCardData;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.util.Money;

import java.util.List;

/**
 * 블랙카드 페이지 Fragment
 */
public class CGVNoblesseBlackCardFragment extends AbstractPaymentFragment implements View.OnClickListener {

    /**
     * Request codes tell the two completion and error callbacks apart; the values only need to
     * differ from each other.
     */
    private static final int REQUEST_GET_NOBLESS_CARD = 445;
    private static final int REQUEST_GET_NOBLESS_CARD_POINT = 447;

    public static final String TAG = "CGVNoblesseBlackCardFragment";

    /**
     * Stays null until the first response arrives non-null; it gets the card identity from that
     * response and the quantities, amount and card number from the second.
     */
    private GetNoblesseCardData mGetNoblesseCardData;

    private Button mAcceptButton;
    private TextView mAvailableTicketsTextView;
    private TextView mUseTicketsTextView;
    private TextView mDiscountedPriceTextView;
    private TextView mDescripTextView;
    private ImageView mUseTicketsArrowView;
    private ImageView mUseTicketsInputImage;

    private UserInfo userInfo;
    private Ticket ticket;
    private PaymentMethod paymentMethod;
    private PaymentApplier paymentApplier;
    private PaymentCalculator paymentCalculator;

    private CGVNoblesseCards mCGVNoblesseCards; // CGV 블랙카드 라이브러리 생성
    private CGVNoblessCardAdditionalManager mCGVNoblessCardAdditionalManager;

    /**
     * Zero means no count has been picked; isValidateApplyPoint blocks the accept button while it
     * is zero or less.
     */
    private int mAvailableDiscountPrice = 0; // 최종 적용된 선택 가능한 할인 금액
    /**
     * Upper bound of the list dialog; it stays 0 until the quantity response passes every check,
     * so clicks on the ticket picker do nothing before then.
     */
    private int mDialogCount = 0; // 현재 금액에서 스피너에 노출되는 카운트

    private OnDiscountWayApplyListener discountWayApplyListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement the listener; a failed cast is rethrown with a message
        // naming the activity.
        try {
            discountWayApplyListener = (OnDiscountWayApplyListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnDiscountWayApplyListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must carry these four serialized objects keyed by class name; ticket is
        // dereferenced two lines down, so a missing ticket fails here.
        userInfo = (UserInfo) getArguments().getSerializable(UserInfo.class.getName());
        ticket = (Ticket) getArguments().getSerializable(Ticket.class.getName());
        paymentMethod = (PaymentMethod) getArguments().getSerializable(PaymentMethod.class.getName());
        paymentApplier = (PaymentApplier) getArguments().getSerializable(PaymentApplier.class.getName());
        paymentCalculator = new PaymentCalculator(ticket.getOrders(), paymentApplier);

        mCGVNoblesseCards = new CGVNoblesseCards(); // CGV 블랙카드 라이브러리 생성

        // The manager shares the calculator's orders and applier, so the discounts it sets land on
        // the same orders.
        mCGVNoblessCardAdditionalManager = new CGVNoblessCardAdditionalManager(ticket.getOrders(), paymentApplier, mCGVNoblesseCards);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean bundleExists) {
        return inflater.inflate(R.layout.payment_cgv_noblesse_black_card_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeader(CGVPageData.CGVPage.PAYMENT_SUB);
        setHeaderText(paymentMethod.getName());

        mAvailableTicketsTextView = (TextView) view.findViewById(R.id.available_tickets_textView);
        mUseTicketsInputImage = (ImageView) view.findViewById(R.id.use_tickets_input_image);
        mUseTicketsTextView = (TextView) view.findViewById(R.id.use_tickets_textView);
        mUseTicketsTextView.setOnClickListener(this);
        mUseTicketsArrowView = (ImageView) view.findViewById(R.id.use_ticket_arrow_img);
        mUseTicketsArrowView.setOnClickListener(this);
        mDiscountedPriceTextView = (TextView) view.findViewById(R.id.discounted_price_textView);
        // Shows a zero amount until a count is chosen.
        mDiscountedPriceTextView.setText((new Money(mAvailableDiscountPrice)).toString(true));
        mDescripTextView = (TextView) view.findViewById(R.id.noblesse_black_card_descrip);
        if (!StringUtil.isNullOrEmpty(paymentMethod.getMessage())) {
            mDescripTextView.setText(paymentMethod.getMessage());
        }

        mAcceptButton = (Button) view.findViewById(R.id.acceptBtn);
        mAcceptButton.setOnClickListener(this);

        // Starts the request chain; the quantity request is sent only from this request's success
        // callback.
        requestGetNoblesseCardRequest();
    }

    @Override
    protected void setHeaderText(String message){
        // The passed text is ignored, so the header always shows the payment method name.
        super.setHeaderText(paymentMethod.getName());
    }

    @Override
    protected String getPageViewName() {
        return getString(R.string.ga_payment) + "/" + paymentMethod.getName() + "/리스트";
    }

    @Override
    protected void onBackgroundWorkComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> results) {
        switch (requestCode) {
            case REQUEST_GET_NOBLESS_CARD: { // 블랙카드 카드 번호 연동 요청 노블레스 카드 번호
                // Assumes at least one result, whose result is an HTTP result with a response DTO
                // of this type.
                GetNoblesseCardDTO getNoblesseCardDTO = (GetNoblesseCardDTO) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();

                if (getNoblesseCardDTO != null) {
                    mGetNoblesseCardData = new GetNoblesseCardData();
                    // Null or empty fields become empty strings, so later isNullOrEmpty checks
                    // treat them alike.
                    mGetNoblesseCardData.setNo(StringUtil.NullOrEmptyToString(getNoblesseCardDTO.getNo(), ""));
                    mGetNoblesseCardData.setPaymentType(StringUtil.NullOrEmptyToString(getNoblesseCardDTO.getType(), ""));
                    mGetNoblesseCardData.setName(StringUtil.NullOrEmptyToString(getNoblesseCardDTO.getName(), ""));
                    mGetNoblesseCardData.setNumber(StringUtil.NullOrEmptyToString(getNoblesseCardDTO.getNumber(), ""));
                    // If the card number came back empty, no second request is sent and the picker
                    // stays disabled without an alert.
                    requestGetNoblesseCardPointRequest();

                } else {
                    makeErrorState(getString(R.string.not_available_noblesse_discount));
                }

            }
            break;
            case REQUEST_GET_NOBLESS_CARD_POINT: { // 블랙카드 카드 번호 요금 조회 요청 노블레스 카드 가용 정보
                GetNoblesseCardPointDTO getNoblesseCardPointDTO = (GetNoblesseCardPointDTO) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();
                if (getNoblesseCardPointDTO != null) {
                    // The quantity fields are converted to ints here so the checks below can
                    // compare them directly.
                    mGetNoblesseCardData.setPassCard(StringUtil.getBooleanFromAgreementValue(getNoblesseCardPointDTO.getIsPassCard()));
                    mGetNoblesseCardData.setAvlQuantity(StringUtil.convertInteger(getNoblesseCardPointDTO.getAvlQuantity()));
                    mGetNoblesseCardData.setDayAvlQuantity(StringUtil.convertInteger(getNoblesseCardPointDTO.getDayAvlQuantity()));
                    mGetNoblesseCardData.setDiscountAMT(StringUtil.convertInteger(getNoblesseCardPointDTO.getDiscountAMT()));
                    mGetNoblesseCardData.setVariationAMT(StringUtil.convertInteger(getNoblesseCardPointDTO.getVariationAMT()));
                    mGetNoblesseCardData.setCardNo(StringUtil.NullOrEmptyToString(getNoblesseCardPointDTO.getCardNo(), ""));

                    // Checks run in order: pass-card flag, then the daily and total quantities,
                    // then the orders' discountable count, then the tickets eligible at the
                    // variation amount; the first that fails shows its message and closes the
                    // page.
                    if (!mGetNoblesseCardData.isPassCard()) {
                        makeErrorState(getString(R.string.not_is_pass_noblesse, paymentMethod.getName()));
                    } else if (mGetNoblesseCardData.getDayAvlQuantity() < 1 || mGetNoblesseCardData.getAvlQuantity() < 1) {
                        makeErrorState(getString(R.string.not_available_noblesse_discount));
                    } else {
                        if (mCGVNoblessCardAdditionalManager.getDiscountAvailableTicketCount() < 1) {
                            makeErrorState(getString(R.string.not_available_noblesse_discount));
                        } else {
                            // Counts the tickets that can take the discount at this variation
                            // amount; zero gets its own message.
                            int discountTickets = mCGVNoblessCardAdditionalManager.getNotJoJoTicketCount(mGetNoblesseCardData.getVariationAMT());

                            if (discountTickets < 1) {
                                makeErrorState(getString(R.string.not_available_noblesse_discount_about_jojo));
                            } else {
                                int currentAmount = 0;

                                // 일 최대 사용 가능 수량, 보유 누적 수량 중 낮은 값 조회
                                if (mGetNoblesseCardData.getAvlQuantity() > mGetNoblesseCardData.getDayAvlQuantity()) {
                                    currentAmount = mGetNoblesseCardData.getDayAvlQuantity();
                                } else {
                                    currentAmount = mGetNoblesseCardData.getAvlQuantity();
                                }

                                if (discountTickets > currentAmount) {
                                    discountTickets = currentAmount;
                                }

                                // A value of 1 or more enables the ticket picker in onClick.
                                mDialogCount = discountTickets;

                                mAvailableTicketsTextView.setText(getString(R.string.available_discount_count_figure, discountTickets));
                            }
                        }
                    }
                } else {
                    makeErrorState(getString(R.string.not_available_noblesse_discount));
                }
            }
            break;
        }
    }

    @Override
    protected void onBackgroundWorkError(int requestCode, int errorCode, Exception e) {
        switch (requestCode) {
            case REQUEST_GET_NOBLESS_CARD: {
                // A server message flagged not to show an alert returns quietly and leaves the
                // page as it is; any other error shows its message and closes the page once the
                // alert is dismissed.
                if (e instanceof ServerMessageException && !((ServerMessageException) e).isShowAlertMessage()) { // 조회 실패 시 예외 처리
                    return;
                } else {
                    makeErrorState(e.getMessage());
                }
            }
            break;
            case REQUEST_GET_NOBLESS_CARD_POINT: {
                if (e instanceof ServerMessageException && !((ServerMessageException) e).isShowAlertMessage()) { // 조회 실패 시 예외 처리
                    return;
                } else {
                    makeErrorState(e.getMessage());
                }
            }
            break;
        }
    }

    @Override
    public void onClick(View v) { // 뷰 클릭 리스너
        switch (v.getId()) {
            case R.id.use_tickets_textView:
            case R.id.use_ticket_arrow_img:
                // Ignores clicks until the quantity response has set a positive count.
                if (mDialogCount < 1) {
                    return;
                } else {
                    makeApplicableNumberDialog(mDialogCount, mGetNoblesseCardData.getVariationAMT());
                }
                break;
            case R.id.acceptBtn:
                if (isValidateApplyPoint()) {
                    // If the chosen count and amount fail the manager's price check, an alert is
                    // shown without closing, and makeErrorState also clears the chosen amount.
                    if (!mCGVNoblessCardAdditionalManager.checkPriceAvailableAdditional(mGetNoblesseCardData.getSelectedCount(), mGetNoblesseCardData.getVariationAMT())) {
                        makeErrorState(getString(R.string.error_msg_cgv_online_cost_message), false);
                        break;
                    }
                    // Applies the discount to the orders and returns the total; only a positive
                    // total records the card number and notifies the host, otherwise the page
                    // stays open with no message.
                    int totalPoint = mCGVNoblessCardAdditionalManager.setDiscountPriceDiscountedOrder(mGetNoblesseCardData.getSelectedCount(), mGetNoblesseCardData.getVariationAMT());

                    if (totalPoint > 0) {
                        mCGVNoblessCardAdditionalManager.setCardNo(mGetNoblesseCardData.getCardNo());

                        occurEventApplyDiscountWay();
                    }
                }
                break;
        }

    }

    protected boolean isValidateApplyPoint() { // 선택된 할인 금액이 없으면 안내
        // mAvailableDiscountPrice is set only by a dialog pick that gives a positive price, so
        // this rejects accept until then.
        if (mAvailableDiscountPrice <= 0) {
            showAlertInfo(getString(R.string.not_selected_count));
            return false;
        }

        return true;
    }

    protected void occurEventApplyDiscountWay() {
        if (discountWayApplyListener != null) {
            // The page closes even if no listener is set.
            discountWayApplyListener.onApplyDiscountWays(mCGVNoblessCardAdditionalManager.getDiscountWays());
        }

        occurEventClose(this);
    }

    /**
     * Default error path: after the alert is dismissed, the page closes.
     */
    private void makeErrorState(String errorMsg) {
        makeErrorState(errorMsg, true);
    }

    private void makeErrorState(String errorMsg, boolean occurEventClose) {

        // An empty message shows no alert and does not close the page, but the reset below still
        // runs.
        if (!StringUtil.isNullOrEmpty(errorMsg)) {
            if (occurEventClose) {
                AppUtil.Alert(getActivity(), null, errorMsg, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, "", null,
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                occurEventClose(CGVNoblesseBlackCardFragment.this);
                            }
                        }
                );
            } else {
                AppUtil.Alert(getActivity(), null, errorMsg, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, "", null,
                        null
                );
            }
        }

        // Clears the selection label, the amount, the collected discount ways and the selected
        // icon; mDialogCount and the selected count are left as they were.
        mUseTicketsTextView.setText("");
        mAvailableDiscountPrice = 0;
        mDiscountedPriceTextView.setText((new Money(mAvailableDiscountPrice)).toString(true));
        mCGVNoblessCardAdditionalManager.getDiscountWays().clear();
        mUseTicketsInputImage.setSelected(false);
    }

    public void makeApplicableNumberDialog(int count, final int changedPrice) { // 할인 적용 1장 이상부터 노출
        // Builds the options "1" to count; for count 3 that is "1", "2", "3".
        String[] numbers = new String[count];
        for (int i = 0; i < count; i++) {
            numbers[i] = "" + (i + 1);
        }

        final ListDialog dialog = new ListDialog(getActivity(), numbers, ListDialog.ItemType.TICKET);
        dialog.setTitle("적용 매수");
        dialog.setOnListDialogItemClickListener(new ListDialog.OnListDialogItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears earlier discount ways first, so picking again replaces the previous
                // choice instead of adding to it.
                mCGVNoblessCardAdditionalManager.getDiscountWays().clear();
                // The list position starts at zero, so position 0 means one ticket.
                mGetNoblesseCardData.setSelectedCount(position + 1);
                int discountPrice = mCGVNoblessCardAdditionalManager.getDiscountingPrice(mGetNoblesseCardData.getSelectedCount(), changedPrice);
                // If the price is zero or less, the amount, label and icon are not updated,
                // although the discount ways were already cleared above.
                if (discountPrice > 0) {
                    mAvailableDiscountPrice = discountPrice;
                    mUseTicketsTextView.setText(getString(R.string.available_discount_count_figure, mGetNoblesseCardData.getSelectedCount()));
                    mDiscountedPriceTextView.setText((new Money(discountPrice)).toString(true));
                    mUseTicketsInputImage.setSelected(true);
                }

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 블랙카드 카드 번호 연동 요청
     */
    private void requestGetNoblesseCardRequest() {
        executeBackgroundWork(REQUEST_GET_NOBLESS_CARD, new RequestGetNoblesseCardBackgroundWork());
    }

    /**
     * 블랙카드 카드 번호 요금 조회 요청
     */
    private void requestGetNoblesseCardPointRequest() {
        // Skips the request when there is no card data or no card number.
        if (mGetNoblesseCardData != null && !StringUtil.isNullOrEmpty(mGetNoblesseCardData.getNumber())) {
            executeBackgroundWork(REQUEST_GET_NOBLESS_CARD_POINT, new RequestGetNoblesseCardPointBackgroundWork(ticket, mGetNoblesseCardData.getNumber()));
        }
    }

}
