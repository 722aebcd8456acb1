/*
 * Lets the user apply 4DX red card discounts to a ticket order. When the view is created it
 * requests the card's data in the background, and the response decides whether the screen shows
 * the daily available count or an alert that closes the fragment. Tapping the count field opens a
 * list from 1 to that count. CGV4DxRedCardAdditionalManager validates the chosen number and turns
 * it into discount ways. The accept button requires a positive discount and a non-empty list of
 * ways, hands them to the hosting activity and closes the fragment. Every error path through
 * makeErrorState clears the selection and the shown discount.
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
import com.syderel.cgv.movieapp.dto.payment.Get4DXRedCardDTO;
import com.syderel.cgv.movieapp.payment.asynctask.RequestGet4DXRedCardBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.discountway.CGV4DxRedCardAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.discountway.CGV4DxRedCards;
import com.syderel.cgv.movieapp.payment.model.discountway.Get4DXRedCardData;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.util.Money;

import java.util.List;

public class CGV4DXRedCardFragment extends AbstractPaymentFragment implements View.OnClickListener {

    public static final String TAG = "CGV4DXRedCardFragment";

    /**
     * Routes both the result and the error callback to the red card handling; those switches
     * ignore any other request code.
     */
    private static final int REQUEST_GET_4DX_RED_CARD = 4221;

    private TextView mAvailableTicketsTextView;

    private ImageView mUseTicketsInputImage;

    private TextView mUseTicketsTextView;

    private ImageView mUseTicketsArrowView;

    private TextView mDiscountedPriceTextView;

    private TextView mDescripTextView;

    private Button mAcceptButton;

    /**
     * Total discount currently chosen, taken from the manager; 0 means nothing is selected and
     * blocks accept.
     */
    private int mAvailableDiscountPrice = 0;

    private PaymentMethod paymentMethod;

    private UserInfo userInfo;

    private Ticket ticket;

    private PaymentApplier paymentApplier;

    private PaymentCalculator paymentCalculator;

    /**
     * Builds the discount ways from the chosen ticket count, using the same ticket orders and
     * applier as the calculator.
     */
    private CGV4DxRedCardAdditionalManager mCGV4DxRedCardAdditionalManager;
    private CGV4DxRedCards mCGV4DxRedCards;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnDiscountWayApplyListener; otherwise attaching
            // fails with a ClassCastException that names the activity.
            discountWayApplyListener = (OnDiscountWayApplyListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnDiscountWayApplyListener");
        }

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments bundle must carry these objects keyed by class name; a missing Ticket
        // makes the getOrders calls below throw.
        userInfo = (UserInfo) getArguments().getSerializable(UserInfo.class.getName());
        ticket = (Ticket) getArguments().getSerializable(Ticket.class.getName());
        paymentMethod = (PaymentMethod) getArguments().getSerializable(PaymentMethod.class.getName());
        paymentApplier = (PaymentApplier) getArguments().getSerializable(PaymentApplier.class.getName());
        paymentCalculator = new PaymentCalculator(ticket.getOrders(), paymentApplier);

        mCGV4DxRedCards = new CGV4DxRedCards();
        mCGV4DxRedCardAdditionalManager = new CGV4DxRedCardAdditionalManager(ticket.getOrders(), paymentApplier, mCGV4DxRedCards);
    }


    @Override
    protected View onCreateView(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        return inflater.inflate(R.layout.payment_cgv_4dx_red_card_layout, parent, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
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
        // Starts at zero money because no count has been chosen yet.
        mDiscountedPriceTextView.setText(new Money(mAvailableDiscountPrice).toString(true));

        mDescripTextView = (TextView) view.findViewById(R.id.red_card_descrip);
        // The payment method's message replaces the layout text only when it is non-empty.
        if (!StringUtil.isNullOrEmpty(paymentMethod.getMessage())) {
            mDescripTextView.setText(paymentMethod.getMessage());
        }


        mAcceptButton = (Button) view.findViewById(R.id.acceptBtn);
        mAcceptButton.setOnClickListener(this);

        // The lookup starts each time the view is created, after all views are bound, because the
        // result handler writes into them.
        requestGet4DXRedCardRequest();
    }

    @Override
    protected void setHeaderText(String text) {
        // Ignores the argument and always shows the payment method name.
        super.setHeaderText(paymentMethod.getName());
    }

    @Override
    protected String getPageViewName() {
        // Built from the ga_payment string, the method name and a fixed suffix, joined with
        // slashes.
        return getString(R.string.ga_payment) + "/" + paymentMethod.getName() + "/리스트";
    }

    @Override
    protected void onBackgroundWorkComplete(final int requestCode, final List<BackgroundWorker.BackgroundWorkResult> results) {
        switch (requestCode) {
            case REQUEST_GET_4DX_RED_CARD:
                // Only the first result is read. A null response DTO is treated the same as having
                // no discount.
                HttpBackgroundWorkResult httpBackgroundWorkResult = (HttpBackgroundWorkResult) results.get(0).getResult();
                Get4DXRedCardDTO get4DXRedCardDTO = (Get4DXRedCardDTO) httpBackgroundWorkResult.getResponseDto();
                if (get4DXRedCardDTO != null) {
                    mGet4DXRedCardData = new Get4DXRedCardData();
                    mGet4DXRedCardData.setPassCard(StringUtil.getBooleanFromAgreementValue(get4DXRedCardDTO.getIsPassCard()));
                    // Counts and the amount are converted from the DTO with StringUtil, and a
                    // missing card number becomes an empty string.
                    mGet4DXRedCardData.setAvlQuantity(StringUtil.convertInteger(get4DXRedCardDTO.getAvlQuantity()));
                    mGet4DXRedCardData.setDayAvlQuantity(StringUtil.convertInteger(get4DXRedCardDTO.getDayAvlQuantity()));
                    mGet4DXRedCardData.setDiscountAMT(StringUtil.convertInteger(get4DXRedCardDTO.getDiscountAMT()));
                    mGet4DXRedCardData.setCardNo(StringUtil.NullOrEmptyToString(get4DXRedCardDTO.getCardNo(), ""));

                    // The card is usable only when it is a pass card and at least one use remains
                    // today. For example, a pass card with dayAvlQuantity 0 still gets the closing
                    // alert. The parsed data stays stored either way.
                    if (!mGet4DXRedCardData.isPassCard() || mGet4DXRedCardData.getDayAvlQuantity() < 1) {
                        makeErrorState(getString(R.string.there_is_no_red_discount));
                    } else {
                        mAvailableTicketsTextView.setText(getString(R.string.available_discount_count_figure, mGet4DXRedCardData.getDayAvlQuantity()));
                    }
                } else {
                    makeErrorState(getString(R.string.there_is_no_red_discount));
                }
                break;
        }
    }

    @Override
    protected void onBackgroundWorkError(final int requestCode, final int errorCode, final Exception e) {
        switch (requestCode) {
            case REQUEST_GET_4DX_RED_CARD:

                // A server message error alerts and closes only when it asks to be shown;
                // otherwise nothing is reset or shown. Any other exception goes through
                // makeErrorState with its message.
                if (e instanceof ServerMessageException) {
                    if (((ServerMessageException) e).isShowAlertMessage()) {
                        makeErrorState(e.getMessage());
                    }
                } else {
                    makeErrorState(e.getMessage());
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.use_tickets_textView:
            case R.id.use_ticket_arrow_img:
                // The picker opens only after a response with at least one daily use. The daily
                // count sets the list length, and discountAMT is the per-ticket discount.
                if (mGet4DXRedCardData != null && mGet4DXRedCardData.getDayAvlQuantity() > 0) {
                    makeApplicableNumberDialog(mGet4DXRedCardData.getDayAvlQuantity(), mGet4DXRedCardData.getDiscountAMT());
                }
                break;
            case R.id.acceptBtn:
                if (isValidateApplyPoint()) {
                    occurEventApplyDiscountWay();
                }
                break;
            default:
                break;
        }
    }

    protected boolean isValidateApplyPoint() {
        // Accept needs both a positive total and at least one discount way; otherwise the
        // select-count alert is shown.
        if (mAvailableDiscountPrice > 0 && !mCGV4DxRedCardAdditionalManager.getDiscountWays().isEmpty()) {
            return true;
        } else {
            showAlertInfo(getString(R.string.select_use_ticket_count));
            return false;
        }
    }

    protected void occurEventApplyDiscountWay() {
        if (discountWayApplyListener != null) {
            // The whole list from the manager is passed on, and the fragment closes afterwards
            // even when there is no listener.
            discountWayApplyListener.onApplyDiscountWays(mCGV4DxRedCardAdditionalManager.getDiscountWays());
        }

        occurEventClose(this);
    }

    private void makeErrorState(final String message) {
        makeErrorState(message, true);
    }

    /**
     * With needClose, the fragment closes when the alert is dismissed, however it is dismissed;
     * without it, only the alert shows. A null or empty message shows no alert and never closes,
     * but the reset below still runs.
     */
    private void makeErrorState(final String message, final boolean needClose) {

        if (!StringUtil.isNullOrEmpty(message)) {
            if (needClose) {
                AppUtil.Alert(getActivity(),
                        null,
                        message,
                        getString(R.string.button_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, "", null,
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                occurEventClose(CGV4DXRedCardFragment.this);
                            }
                        });

            } else {
                AppUtil.Alert(getActivity(),
                        null,
                        message,
                        getString(R.string.button_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, "", null, null);
            }
        }


        // Clears the chosen count, zeroes the discount, empties the manager's discount ways and
        // unselects the input image, so accept fails until a new count is picked.
        mUseTicketsTextView.setText("");
        mAvailableDiscountPrice = 0;
        mDiscountedPriceTextView.setText(new Money(mAvailableDiscountPrice).toString(true));
        mCGV4DxRedCardAdditionalManager.getDiscountWays().clear();
        mUseTicketsInputImage.setSelected(false);
    }


    public void makeApplicableNumberDialog(final int showNumberSize, final int discountPrice) {
        // Builds the labels "1" to showNumberSize, so list position p means p + 1 tickets. For
        // showNumberSize 3 the list is 1, 2, 3, and tapping position 1 asks for 2.
        String str[] = new String[showNumberSize];
        for (int i = 0; i < showNumberSize; i++) {
            str[i] = String.valueOf(i + 1);
        }

        final ListDialog dialog = new ListDialog(getActivity(), str, ListDialog.ItemType.TICKET);
        dialog.setTitle("적용 매수");
        dialog.setOnListDialogItemClickListener(new ListDialog.OnListDialogItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Any previous selection is discarded before the checks, so a failed choice leaves
                // no discount ways.
                mCGV4DxRedCardAdditionalManager.getDiscountWays().clear();

                int ticketableCount = mCGV4DxRedCardAdditionalManager.getAvailableTicketCount();

                // Checks in this order: enough tickets in the order for the count, enough total
                // card uses (avlQuantity, not the daily figure that sized the list), and whether
                // the manager allows the added discount at discountPrice per ticket. Each failure
                // alerts without closing and resets the screen.
                if (ticketableCount < (position + 1)) {
                    makeErrorState(getString(R.string.error_msg_cgv_online_coupon_message1), false);
                } else if (mGet4DXRedCardData != null && mGet4DXRedCardData.getAvlQuantity() < (position + 1)) {
                    makeErrorState(getString(R.string.there_is_no_red_discount), false);
                } else if (!mCGV4DxRedCardAdditionalManager.availableAdditional((position + 1), discountPrice)) {
                    makeErrorState(getString(R.string.error_msg_cgv_online_cost_message), false);
                } else {
                    // The manager returns how many orders got the discount. With 0, nothing on
                    // screen changes even though the dialog still closes.
                    final int count = mCGV4DxRedCardAdditionalManager.setDiscountPriceDiscountedOrder((position + 1), discountPrice);
                    if (count > 0) {
                        mCGV4DxRedCardAdditionalManager.setCardNo(mGet4DXRedCardData.getCardNo());
                        // The shown total comes from the manager's discount ways, not from count
                        // times discountPrice.
                        mAvailableDiscountPrice = mCGV4DxRedCardAdditionalManager.getDiscountWaysPrice();
                        mUseTicketsTextView.setText(getString(R.string.available_discount_count_figure, (position + 1)));
                        mDiscountedPriceTextView.setText(new Money(mAvailableDiscountPrice).toString(true));
                        mUseTicketsInputImage.setSelected(true);
                    }
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Null until a non-null response arrives. It is set before the usability check, so it stays
     * set even when the screen enters the error state.
     */
    private Get4DXRedCardData mGet4DXRedCardData;

    private OnDiscountWayApplyListener discountWayApplyListener;

    private void requestGet4DXRedCardRequest() {
        RequestGet4DXRedCardBackgroundWork _4dxRedCardBackgroundWork = new RequestGet4DXRedCardBackgroundWork(ticket);
        // Tagging the work with REQUEST_GET_4DX_RED_CARD makes both completion and error land in
        // the red card cases.
        executeBackgroundWork(REQUEST_GET_4DX_RED_CARD, _4dxRedCardBackgroundWork);
    }


}
