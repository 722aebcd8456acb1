/*
 * Runs the payment step of a ticket reservation. It reads the ticket, user, payment method groups,
 * combination validator and PaymentApplier from its arguments, and loads the method groups and
 * poster in the background. It then binds four presenters that are all built from the same
 * PaymentCalculator and PaymentApplier. Clicks on discount items and on the pay button either
 * start a background lookup (staff card or club cards) or hand the choice to the host activity
 * through EventListener. Finished jobs come back to onBackgroundWorkComplete keyed by transaction
 * id, and a posted payment opens NewMovieMainActivity with the booking number. When the movie's
 * no-show flag is set, payment waits until the user agrees in a popup.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import stubs.androidx.core.content.ContextCompat;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.EcommerceInfo;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.OnSingleClickListener;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.PromotionType;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.dto.payment.CJClubCardDTO;
import com.syderel.cgv.movieapp.dto.payment.PrePayCardOTPCheckDTO;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.payment.asynctask.BoardMemberCardBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CancelSeatBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CheckCJClubCardBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.PaymentMethodGroupsLoadBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.PosterImageLoadBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork.PostPaymentBackgroundWork;
import com.syderel.cgv.movieapp.payment.broadcast.PaymentBroadcastReceiver;
import com.syderel.cgv.movieapp.payment.broadcast.UserAuthPaymentBroadcastReceiver;
import com.syderel.cgv.movieapp.payment.dto.ReservationBean;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentBanner;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.discountway.BoardMemberDiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.CultureDayDiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayComplexValidator;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountedOnlineTicketDiscountWay;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroup;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroupCode;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroups;
import com.syderel.cgv.movieapp.payment.model.paymentway.CJClub2Paymentway;
import com.syderel.cgv.movieapp.payment.model.paymentway.CJClubPaymentway;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;
import com.syderel.cgv.movieapp.payment.presenter.DiscountWayInitializer;
import com.syderel.cgv.movieapp.payment.presenter.PaymentCostPresenter;
import com.syderel.cgv.movieapp.payment.presenter.PaymentListPresenter;
import com.syderel.cgv.movieapp.payment.presenter.PaymentMethodPresenter;
import com.syderel.cgv.movieapp.payment.presenter.ReservationPresenter;
import com.syderel.cgv.movieapp.payment.service.PaymentCertificationServiceHelper;
import com.syderel.cgv.movieapp.payment.view.DiscountWayView;
import com.syderel.cgv.movieapp.payment.view.ExpandedNoticeView;
import com.google.android.gms.analytics.ecommerce.Product;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the listener for the discount-way views, the banner image and the user-auth broadcast
 * receiver, so all of these call back into this one object.
 */
public class PaymentFragment extends AbstractPaymentFragment implements DiscountWayView.OnDiscountWayClickListener, View.OnClickListener, PaymentBroadcastReceiver.OnReceiveListener {

    public static final String TAG = "PaymentFragment";
    /**
     * Transaction ids passed to executeBackgroundWork. onBackgroundWorkComplete and
     * onBackgroundWorkError switch on them to decide what a finished job means, so each must
     * differ from the others and from PRE_PAY_CARD_OTP_TRASACTION_ID, which the same switch
     * matches.
     */
    public static final int INIT_BACKGROUND_TRANSACTION_ID = 1;
    public static final int PAYMENT_BACKGROUND_TRASACTION_ID = 2;
    public static final int BOARD_MEMBER_CARD_BACKGROUND_TRASACTION_ID = 3;
    public static final int CANCEL_SEAT_BACKGROUND_TRASACTION_ID = 4;
    public static final int CJ_CLUB_BACKGROUND_TRASACTION_ID = 5;
    public static final int CJ_CLUB2_BACKGROUND_TRASACTION_ID = 6;

    /**
     * The host activity, set in onAttach. Every occurEvent helper checks it for null before
     * forwarding.
     */
    private EventListener eventListener;
    private DiscountWayComplexValidator discountWayComplexValidator;
    /**
     * Despite its name, this field holds a PaymentMethodPresenter. It drives the membership,
     * general and general-step-2 lists, and this fragment is their item listener.
     */
    private PaymentMethodPresenter discountWayPresenter;
    private PaymentCostPresenter paymentCostPresenter;
    private PaymentListPresenter paymentListPresenter;
    private ReservationPresenter reservationPresenter;
    /**
     * Holds the applied discount ways and the payment way. Every path that changes it either calls
     * refreshView afterwards or moves on to posting the payment.
     */
    private PaymentApplier paymentApplier;
    private PaymentMethodGroups paymentMethodGroups;
    /**
     * Built in onCreate from the ticket's orders and paymentApplier. Its total and payment price
     * decide the minimum-amount, zero-price and staff/club pay amounts.
     */
    private PaymentCalculator paymentCalculator;
    private Ticket ticket;
    private UserInfo userInfo;
    private Button applyPaymentButton;
    private TextView selectPaymentMethodDescriptionTextView;
    private TextView paymentMethodDescriptionTextView;
    private ExpandedNoticeView expandedNoticeView;
    private ImageView paymentBannerImageView;
    private CheckBox packageAgreeCheckBtn;
    private View packageMovieAgreeView;
    /**
     * Registered in onCreate and unregistered in onDestroy. It delivers identity-verification
     * results to onReceive.
     */
    private UserAuthPaymentBroadcastReceiver userAuthPaymentBroadcastReceiver;

    @Override
    public void onAttach(Activity activity) {
        // The cast below fails for a host that does not implement EventListener. It is rethrown
        // with a message that names the required interface.
        super.onAttach(activity);

        try {
            eventListener = (PaymentFragment.EventListener) activity;

        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement PaymentFragment.EventListener");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the same five objects under the class-name keys that the arguments bundle uses.
        outState.putSerializable(Ticket.class.getName(), ticket);
        outState.putSerializable(UserInfo.class.getName(), userInfo);
        outState.putSerializable(PaymentMethodGroups.class.getName(), paymentMethodGroups);
        outState.putSerializable(DiscountWayComplexValidator.class.getName(), discountWayComplexValidator);
        outState.putSerializable(PaymentApplier.class.getName(), paymentApplier);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must hold all five entries. A missing Ticket fails when the
        // PaymentCalculator is constructed below, because ticket.getOrders() is called on it.
        userInfo = (UserInfo) getArguments().getSerializable(UserInfo.class.getName());
        ticket = (Ticket) getArguments().getSerializable(Ticket.class.getName());
        paymentMethodGroups = (PaymentMethodGroups) getArguments().getSerializable(PaymentMethodGroups.class.getName());
        discountWayComplexValidator = (DiscountWayComplexValidator) getArguments().getSerializable(DiscountWayComplexValidator.class.getName());
        paymentApplier = (PaymentApplier) getArguments().getSerializable(PaymentApplier.class.getName());
        // The calculator is given the same applier instance that is later handed to the presenters
        // and used for every apply and remove.
        paymentCalculator = new PaymentCalculator(ticket.getOrders(), paymentApplier);
        userAuthPaymentBroadcastReceiver = new UserAuthPaymentBroadcastReceiver(this);
        // Listens only for the "UserAuthbroadCast" action, with the flag requesting a non-exported
        // receiver. The matching unregister is in onDestroy.
        ContextCompat.registerReceiver(getActivity(), userAuthPaymentBroadcastReceiver, new IntentFilter("UserAuthbroadCast"), ContextCompat.RECEIVER_NOT_EXPORTED);

        // Only on first creation are the two loads queued and then run together as one INIT
        // transaction. Its completion adds the promotion discount ways and rebinds the screen.
        if (savedInstanceState == null) {
            addBackgroundWork(new PaymentMethodGroupsLoadBackgroundWork(userInfo, ticket, paymentMethodGroups));
            addBackgroundWork(new PosterImageLoadBackgroundWork(ticket));

            executeBackgroundWork(INIT_BACKGROUND_TRANSACTION_ID);
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean inflateState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.payment_main_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceStates) {
        super.onViewCreated(view, savedInstanceStates);

        setHeaderText(getString(R.string.payment));
        // The right navigation button is the reset control. Whether it is enabled is set by
        // setResetDiscountedPaymentTextViewEnabled on each refresh.
        setNavigationRightButtonVisility(View.VISIBLE);

        applyPaymentButton = (Button)view.findViewById(R.id.apply_payment_button);
        applyPaymentButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The checks run in a fixed order. The package-movie agreement comes first. Then
                // the no-show flag: an empty or "N" value pays at once, and any other value shows
                // the no-show popup, whose ConfirmListener calls onClickPaymentButton.
                if (ticket.getMovie().isMoviePKGYN() && !packageAgreeCheckBtn.isChecked()){
                    // If the movie supplies no package popup text (null or empty), the generic
                    // agreement string is shown instead.
                    String pkgApplyAlertMsg = StringUtil.isNullOrEmpty(ticket.getMovie().getMoviePKGPopup()) ? getString(R.string.agree_package_movie_allert) : ticket.getMovie().getMoviePKGPopup();
                    AlertDialogHelper.showInfo(getActivity(), pkgApplyAlertMsg);
                } else if("".equals(ticket.getMovie().getMovieNoshowYN()) || "N".equals(ticket.getMovie().getMovieNoshowYN())){
                    onClickPaymentButton();
                }else{
                    makeNoshowPopup(ticket, ConfirmListener);
                }
            }
        });

        // All presenters share the ticket, calculator, applier and groups set here, so refreshView
        // only needs to call bind on each.
        reservationPresenter = new ReservationPresenter(view.findViewById(R.id.reservation_info_view), ticket);

        discountWayPresenter = new PaymentMethodPresenter(view.findViewById(R.id.discount_way_view));
        discountWayPresenter.setPaymentMethodGroups(paymentMethodGroups);
        discountWayPresenter.setTicket(ticket);
        discountWayPresenter.setPaymentCalculator(paymentCalculator);
        discountWayPresenter.setPaymentApplier(paymentApplier);
        discountWayPresenter.setDiscountWayComplexValidator(discountWayComplexValidator);
        discountWayPresenter.setMemberShipTitle(getString(R.string.notice_promotion_payment_price));
        // The membership view reports both item clicks and promotion checkbox changes here. The
        // promotion checkbox click reaches onClick as R.id.promotion_checkbox.
        discountWayPresenter.getMembershipView().setPaymentMethodItemClickListener(this);
        discountWayPresenter.getMembershipView().setPromotionItemOnCheckChangedListener(this);
        discountWayPresenter.getMembershipView().setPromotionItemOnClickListener(this);
        discountWayPresenter.getGeneralView().setPaymentMethodItemClickListener(this);
        discountWayPresenter.getGeneralStep2View().setPaymentMethodItemClickListener(this);

        paymentCostPresenter = new PaymentCostPresenter(view.findViewById(R.id.payment_cost_view), paymentCalculator);
        paymentListPresenter = new PaymentListPresenter(view.findViewById(R.id.payment_method_group_view), paymentCalculator, paymentMethodGroups);

        selectPaymentMethodDescriptionTextView = (TextView)view.findViewById(R.id.select_payment_method_description);
        paymentMethodDescriptionTextView = (TextView)view.findViewById(R.id.payment_method_descriptiion);
        expandedNoticeView = (ExpandedNoticeView)view.findViewById(R.id.expandedNoticeView);

        paymentBannerImageView = (ImageView) view.findViewById(R.id.paymentBanner);
        // Banner taps go to onClick, which ignores a banner whose method code is null or UNKNOWN.
        paymentBannerImageView.setOnClickListener(this);

        packageMovieAgreeView = view.findViewById(R.id.pkg_movie_desc_view);
        packageAgreeCheckBtn = (CheckBox) view.findViewById(R.id.pkg_agree_check_btn);
        // This must come last, because refreshView touches every view and presenter found above.
        refreshView();
    }

    @Override
    public ActionBarEventHandler.ActionBarEvent onEventToFragmentListener(final ActionBarEventHandler.ActionBarEvent event) {
        // Returns DONE for the two events handled here and the original event otherwise.
        switch (event) {
            case REFRESH_BUTTON: {
                // Reset only happens after the user confirms. The cancel choice leaves the applied
                // discounts untouched.
                showAlertInfoWithDummyCancelListener(getString(R.string.reset_discount_payment), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        resetDiscountPayment();
                    }
                });

                return ActionBarEventHandler.ActionBarEvent.DONE;
            }
            case CANCEL_SEAT_BUTTON: {
                // The cancel-seat work carries its own listener. Both success and error end by
                // clearing reserveId and sending BACK_BUTTON, the error path only after its dialog
                // is dismissed.
                executeBackgroundWork(CANCEL_SEAT_BACKGROUND_TRASACTION_ID, new CancelSeatBackgroundWork(ticket), new BackgroundWorker.BackgroundWorkEventListener() {
                    @Override
                    public void onPreExecute(int transactionId) {

                    }

                    @Override
                    public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> result) {
                        ReservationBean.getInstance().reserveId = null;
                        sendEvent(ActionBarEventHandler.ActionBarEvent.BACK_BUTTON);
                    }

                    @Override
                    public void onError(int transactionId, int errorCode, Exception ex) {

                        AlertDialogHelper.showInfo(getActivity(), ex.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                ReservationBean.getInstance().reserveId = null;
                                sendEvent(ActionBarEventHandler.ActionBarEvent.BACK_BUTTON);
                            }
                        });
                    }
                });

                return ActionBarEventHandler.ActionBarEvent.DONE;
            }
        }

        return event;
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate and runs before super.onDestroy.
        getActivity().unregisterReceiver(userAuthPaymentBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * Rebuilds the whole screen from the shared state. The visibility toggles, reset-button state,
     * notice and banner are set first, then each presenter rebinds. Callers invoke it after
     * changing paymentApplier.
     */
    private void refreshView() {
        checkNonMember();
        setResetDiscountedPaymentTextViewEnabled();
        setNoticeText();
        setPaymentBannerImage();

        reservationPresenter.bind();
        discountWayPresenter.bind();
        paymentCostPresenter.bind();
        paymentListPresenter.bind();
    }

    /**
     * Non-members see neither the discount list nor the cost breakdown, and get the plain "select
     * payment method" heading.
     */
    private void hideDiscountPayment() {
        discountWayPresenter.setVisibility(View.GONE);
        paymentCostPresenter.setVisibility(View.GONE);
        setSelectPaymentDescriptionText(R.string.select_payment_method);
        hidePaymentDescriptionText();
    }

    /**
     * Members see the discount and cost sections with the step-3 heading.
     */
    private void showDiscountPayment() {
        discountWayPresenter.setVisibility(View.VISIBLE);
        paymentCostPresenter.setVisibility(View.VISIBLE);
        setSelectPaymentDescriptionText(R.string.step3_select_payment_method);
        showPaymentDescriptionText();
    }

    private void checkNonMember() {
        if (userInfo.isNonMember()) {
            hideDiscountPayment();

        } else {
            showDiscountPayment();
        }
    }

    /**
     * Passes ONLINE_DISCOUNT and CULTURE_DAY, the same pair hasDiscountPayment leaves out of its
     * count, then rebinds the screen.
     */
    public void resetDiscountPayment() {
        paymentApplier.removeAllDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT, PaymentMethodCode.CULTURE_DAY);
        refreshView();
    }

    @Override
    protected void onBackgroundWorkComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> result) {
        Intent intent;
        // Dispatch on the id given to executeBackgroundWork. Every case reads only result.get(0),
        // so each job must produce at least one result.
        switch (transactionId) {
            case INIT_BACKGROUND_TRANSACTION_ID: {
                if (eventListener != null) {
                    // The BC ISP flag is forwarded only when the loaded groups report it as true.
                    if(paymentMethodGroups != null && paymentMethodGroups.isBcISPYN()){
                        eventListener.setBCISP(paymentMethodGroups.isBcISPYN());
                    }
                }
                // Promotion discount ways are added only after the groups have loaded, then the
                // screen is rebound to show them.
                addCultureDayDiscountWay();
                addDiscountedOnlineTicketDiscountWay();
                refreshView();
                break;
            }
            case PAYMENT_BACKGROUND_TRASACTION_ID: {
                intent = new Intent(getActivity(), NewMovieMainActivity.class);
                // The first result of PostPaymentBackgroundWork is the booking number string. The
                // main activity receives it as the "bookingNo" extra.
                intent.putExtra("bookingNo", (String) result.get(0).getResult());
                getActivity().startActivity(intent);
                break;
            }
            case BOARD_MEMBER_CARD_BACKGROUND_TRASACTION_ID:{
                String cardNo = (String)result.get(0).getResult();

                // Uses the same no-show rule as the pay button: an empty or "N" value pays at
                // once, and anything else asks for agreement first.
                if("".equals(ticket.getMovie().getMovieNoshowYN()) || "N".equals(ticket.getMovie().getMovieNoshowYN())){
                    boardPayment(cardNo);
                }else{
                    makeNoshowPopupFromBoardMember(cardNo);
                }

                break;
            }

            case CANCEL_SEAT_BACKGROUND_TRASACTION_ID: {
                // reserveId is cleared, then the activity finishes with RESULT_OK.
                ReservationBean.getInstance().reserveId = null;

                // getActivity() returns null once the fragment is detached, so the finish is
                // skipped if the job completes after that.
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK, null);
                    getActivity().finish();
                }

                break;
            }

            case CJ_CLUB_BACKGROUND_TRASACTION_ID:
            case CJ_CLUB2_BACKGROUND_TRASACTION_ID: {
                // Both club lookups return the same card DTO. The transaction id alone decides
                // whether cjClubPayment or cjClub2Payment runs, directly or after the no-show
                // popup.
                CJClubCardDTO cjClubCardDTO = ((HttpBackgroundWorkResult<CJClubCardDTO>) result.get(0).getResult()).getResponse().getResponseData();
                String cardNo = cjClubCardDTO.getCardNo();

                if("".equals(ticket.getMovie().getMovieNoshowYN()) || "N".equals(ticket.getMovie().getMovieNoshowYN())) {
                    if (transactionId == CJ_CLUB_BACKGROUND_TRASACTION_ID) {
                        cjClubPayment(cardNo);
                    } else {
                        cjClub2Payment(cardNo);
                    }
                }else {
                    makeNoshowPopupFromCJClub(cardNo, transactionId == CJ_CLUB_BACKGROUND_TRASACTION_ID ? true : false);
                }

                break;
            }
            case PRE_PAY_CARD_OTP_TRASACTION_ID: {
                // A null OTP response leaves the payment unposted. Otherwise the OTP data is saved
                // into the applier before analytics and posting.
                PrePayCardOTPCheckDTO dto = (PrePayCardOTPCheckDTO) ((HttpBackgroundWorkResult) result.get(0).getResult()).getResponseDto();

                if (dto != null) {
                    saveOTPData(paymentApplier, dto);
                    createEcommerceProduct(ticket);
                    executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
                }
                break;
            }
        }
    }

    @Override
    protected void onBackgroundWorkError(int transactionId, int errorCode, Exception ex) {
        // Even on a cancel-seat error, confirming the dialog clears reserveId and finishes with
        // RESULT_OK. Every other job just shows the exception message.
        switch (transactionId) {
            case CANCEL_SEAT_BACKGROUND_TRASACTION_ID: {
                showAlertInfo(ex.getMessage(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ReservationBean.getInstance().reserveId = null;

                        getActivity().setResult(Activity.RESULT_OK, null);
                        getActivity().finish();
                    }
                });

                break;
            }
            default: {
                showAlertInfo(ex.getMessage());
            }
        }
    }

    @Override
    public void onClickPaymentMethodItem(DiscountWayView view, Object item, int position) {
        // Items carry their PaymentMethodGroup as data. The staff and the two club groups first
        // need a card lookup, and every other group goes through the checks below.
        DiscountWayView.DiscountWayViewItem discountWayViewItem = (DiscountWayView.DiscountWayViewItem)item;
        final PaymentMethodGroup paymentMethodGroup = (PaymentMethodGroup)discountWayViewItem.getData();

        if (paymentMethodGroup.getCode() == PaymentMethodGroupCode.CJ_STAFF) {
            loadBoardMemberCardNumber();

        } else if (paymentMethodGroup.getCode() == PaymentMethodGroupCode.CJCLUB) {
            loadCJClub();

        } else if (paymentMethodGroup.getCode() == PaymentMethodGroupCode.CJCLUB2) {
            loadCJClub2();

        } else {
            // This can be null for groups without a single method. That skips the "already
            // applied" branch and falls through to the combination check.
            PaymentMethod paymentMethod = paymentMethodGroup.getSinglePaymentMethod();

            if (paymentMethod != null && paymentApplier.isContainDiscountWays(paymentMethod.getCode())) {
                // With union seats, all discount ways are dropped rather than one. Otherwise
                // DiscountWayInitializer asks to reset just the method that was tapped.
                if (ticket.getSeats().isUnionSeats()) {
                    showAlertInfoWithDummyCancelListener(getString(R.string.reset_discount_message), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            paymentApplier.removeAllDiscountWays();
                            occurEventOnSelectedPaymentMethodGroup(paymentMethodGroup);
                        }
                    });

                } else {
                    DiscountWayInitializer discountWayInitializer = new DiscountWayInitializer(getActivity(), paymentApplier);
                    discountWayInitializer.confirmDiscountWayInitialize(paymentMethod.getCode(), paymentMethod.getName(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            occurEventOnSelectedPaymentMethodGroup(paymentMethodGroup);
                        }
                    });
                }

            }else if(discountWayViewItem.getItemUsable().equals(DiscountWayView.ItemUsable.HALF_ENABLE)
                    && !discountWayComplexValidator.isValidComplex(PaymentMethodCode.ONLINE_DISCOUNT, paymentMethodGroup.getCode())) {
                // A HALF_ENABLE item that cannot combine with ONLINE_DISCOUNT asks to give up the
                // promotion. The message is formatted with the promotion name and the group name
                // twice, and confirming clears every discount way.
                showAlertInfoWithDummyCancelListener(
                        getString(R.string.payment_alert_promotion_apply_question_cgv_coupon
                                , ticket.getPromotion().getName()
                                , paymentMethodGroup.getName()
                                , paymentMethodGroup.getName()),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                paymentApplier.removeAllDiscountWays();
                                occurEventOnSelectedPaymentMethodGroup(paymentMethodGroup);
                            }
                        }
                );

            } else {
                occurEventOnSelectedPaymentMethodGroup(paymentMethodGroup);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // R.id.apply_payment_button is handled here too, so a click routed to this listener skips
        // the package and no-show checks.
        switch (v.getId()){
            case R.id.promotion_checkbox: {
                resetDicountedOnlineTicket();
                break;
            }
            case R.id.paymentBanner: {
                PaymentBanner banner = paymentMethodGroups.getPaymentBanner();
                // Banners whose method code is null or UNKNOWN do nothing. The return ends the
                // method before the break.
                if (banner.getPaymentMethodCode() == null || banner.getPaymentMethodCode() == PaymentMethodCode.UNKNOWN){
                    return;
                }else{
                    actionPaymentBanner();
                }
                break;
            }
            case R.id.apply_payment_button: {
                onClickPaymentButton();
                break;
            }
        }
    }

    /**
     * Returns true only when the banner, its method code, the resolved method and the validator
     * are all present, and the method combines with every applied code. For example, applied
     * {ONLINE_DISCOUNT} plus a banner method the validator rejects gives false.
     */
    private boolean validatePaymentBanner(){
        PaymentMethod paymentMethod = null;

        if (this.paymentMethodGroups.getPaymentBanner() == null
                || this.paymentMethodGroups.getPaymentBanner().getPaymentMethodCode() == null) return false;

        paymentMethod = this.paymentMethodGroups.get(paymentMethodGroups.getPaymentBanner().getPaymentMethodCode());

        Set<PaymentMethodCode> appliedPaymentMethodCodes = paymentCalculator.getAppliedPaymentMethodCodes();

        if (discountWayComplexValidator != null && paymentMethod != null) {
            return discountWayComplexValidator.isValidComplex(appliedPaymentMethodCodes, paymentMethod.getCode());
        }

        return false;
    }

    private void setNoticeText() {
        // A null or empty notice hides the expandable notice view entirely.
        if (StringUtil.isNullOrEmpty(paymentMethodGroups.getPaymentNotice())) {
            expandedNoticeView.setVisibility(View.GONE);

        } else {
            expandedNoticeView.setVisibility(View.VISIBLE);
            expandedNoticeView.setText(paymentMethodGroups.getPaymentNotice());
        }
    }

    private void setResetDiscountedPaymentTextViewEnabled() {
        // Reset is enabled only while at least one discount way other than the two promotion codes
        // is applied.
        if (hasDiscountPayment()) {
            setNavigationRightButtonEnabled(true);
        } else {
            setNavigationRightButtonEnabled(false);
        }
    }
    private void setPaymentBannerImage(){
        PaymentBanner banner = paymentMethodGroups.getPaymentBanner();

        // Only logged-in members get a banner. Visibility changes only in the load callbacks, so
        // the view's starting visibility comes from the layout.
        if(paymentBannerImageView != null && banner != null && CommonDatas.getInstance().isMemberLogin()) {
            AndroidUniversalImageLoader.getInstance().loadImage(banner.getBannerImage(), paymentBannerImageView, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    paymentBannerImageView.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    paymentBannerImageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }
    }
    private boolean hasDiscountPayment() {
        // The two promotion ways are left out of the count. For example, a ticket with only
        // CULTURE_DAY applied counts 0 and leaves reset disabled.
        return paymentApplier.getDiscountWayCountExceptCodes(PaymentMethodCode.ONLINE_DISCOUNT, PaymentMethodCode.CULTURE_DAY) > 0;
    }

    private void resetDicountedOnlineTicket() {
        // The promotion must supply at least one notice message. Element 0 is the default text.
        String resetMessage = ticket.getPromotion().getNoticeMessage()[0];
        // Read after the checkbox has toggled, so the cancel button restores !isPromotionChecked.
        final boolean isPromotionChecked = discountWayPresenter.getMembershipView().isCheckedPromotionItem();

        // Four messages are possible. Checked with other ways applied appends the initialize
        // caution to the notice. Checked with none uses the notice alone. Unchecked with others
        // uses the initialize message. Unchecked with none uses the not-applied caution.
        if (isPromotionChecked) {
            if (paymentApplier.getDiscountWaysCountNotIncludeCode(PaymentMethodCode.ONLINE_DISCOUNT) > 0) {
                resetMessage += "\n" + getString(R.string.caution_initialize_payment_method);
            }
        } else {
            if (paymentApplier.getDiscountWaysCountNotIncludeCode(PaymentMethodCode.ONLINE_DISCOUNT) > 0) {
                resetMessage = getString(R.string.initialize_payment_methods);
            } else {
                resetMessage = getString(R.string.caution_not_apply_promotion);
            }
        }

        showAlertInfo(resetMessage,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming always clears every discount way. It re-adds the discounted
                        // online ticket only when the promotion ended up checked.
                        paymentApplier.removeAllDiscountWays();

                        if (isPromotionChecked) {
                            paymentApplier.applyDiscountWay(createDiscountedOnlineTicket(), false);
                        }

                        refreshView();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        discountWayPresenter.getMembershipView().setCheckedPromotion(!isPromotionChecked);
                        refreshView();
                        dialog.dismiss();
                    }
                });
    }

    private void addCultureDayDiscountWay() {
        if (ticket.getPromotion().getType().equals(PromotionType.CULTURE_DAY)) {
            // Added with the same false flag used for every applyDiscountWay call in this class.
            paymentApplier.applyDiscountWay(new CultureDayDiscountWay(), false);
        }
    }

    private void addDiscountedOnlineTicketDiscountWay() {
        if (ticket.getPromotion().getType().equals(PromotionType.DISCOUNTED_PRICE)) {
            paymentApplier.applyDiscountWay(createDiscountedOnlineTicket(), false);
        }
    }

    /**
     * Copies rate, promotion, name and code from the ticket's promotion, so the ticket must carry
     * a promotion.
     */
    private DiscountedOnlineTicketDiscountWay createDiscountedOnlineTicket() {
        DiscountedOnlineTicketDiscountWay discountWay = new DiscountedOnlineTicketDiscountWay();
        discountWay.setPercentage(ticket.getPromotion().getDiscountRate());
        discountWay.setPromotion(ticket.getPromotion());
        discountWay.setPromotionName(ticket.getPromotion().getName());
        discountWay.setPromotionCode(ticket.getPromotion().getCode());
        return discountWay;
    }

    private void loadBoardMemberCardNumber() {
        // The staff-card lookup needs theater, show date/time, time code, screen code and rating,
        // plus the ticket count as a decimal string.
        Map<String, String> params = new HashMap<>();
        params.put("theaterCode", ticket.getTheater().getCode());
        params.put("reserveDate", ticket.getScreenTime().getPlayDate());
        params.put("reserveTime", ticket.getScreenTime().getPlayStartTime());
        params.put("timeCode", ticket.getScreenTime().getTimeCode());
        params.put("screenCode", ticket.getScreen().getCode());
        params.put("screenRatingCode", ticket.getScreen().getRating().code);
        params.put("ticketCount", String.valueOf(ticket.getPrices().getTotalCount()));

        executeBackgroundWork(BOARD_MEMBER_CARD_BACKGROUND_TRASACTION_ID, new BoardMemberCardBackgroundWork(params));
    }

    private void loadCJClub() {
        executeBackgroundWork(CJ_CLUB_BACKGROUND_TRASACTION_ID, new CheckCJClubCardBackgroundWork(ticket, PaymentMethodGroupCode.CJCLUB));
    }

    private void loadCJClub2() {
        executeBackgroundWork(CJ_CLUB2_BACKGROUND_TRASACTION_ID, new CheckCJClubCardBackgroundWork(ticket, PaymentMethodGroupCode.CJCLUB2));
    }

    private void boardPayment(String cardNumber) {
        // The staff discount is set to the calculator's total price at this moment and applied
        // before posting. Unlike the club paths, no analytics product is built here.
        BoardMemberDiscountWay discountWay = new BoardMemberDiscountWay();
        discountWay.setCardNumber(cardNumber);
        discountWay.setPayTicketCount(ticket.getPrices().getTotalCount());
        discountWay.setPayAmount(paymentCalculator.getTotalPrice());
        paymentApplier.applyDiscountWay(discountWay, false);

        executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
    }

    private void cjClubPayment(String cardNumber) {
        // The ticket count is used for both the pay and verify counts. Only the cjClub field comes
        // from CommonDatas, and cjClub2 is set to an empty string.
        CJClubPaymentway paymentway = new CJClubPaymentway();
        paymentway.setCardNumber(cardNumber);
        paymentway.setPayTicketCount(ticket.getPrices().getTotalCount());
        paymentway.setPayTicketVerifyCount(ticket.getPrices().getTotalCount());
        paymentway.setPayAmount(paymentCalculator.getTotalPrice());
        paymentway.setCjClub(CommonDatas.getInstance().getCJClub());
        paymentway.setCjClub2("");
        paymentApplier.applyPaymentWay(paymentway);

        createEcommerceProduct(ticket);
        executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
    }

    private void cjClub2Payment(String cardNumber) {
        // Mirrors cjClubPayment with the roles swapped: cjClub2 is filled and cjClub is set to an
        // empty string.
        CJClub2Paymentway paymentway = new CJClub2Paymentway();
        paymentway.setCardNumber(cardNumber);
        paymentway.setPayTicketCount(ticket.getPrices().getTotalCount());
        paymentway.setPayTicketVerifyCount(ticket.getPrices().getTotalCount());
        paymentway.setPayAmount(paymentCalculator.getTotalPrice());
        paymentway.setCjClub("");
        paymentway.setCjClub2(CommonDatas.getInstance().getCJClub2());
        paymentApplier.applyPaymentWay(paymentway);

        createEcommerceProduct(ticket);
        executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
    }

    private void onClickPaymentButton() {
        PaymentMethodCode selectedItem = paymentListPresenter.getSelectedItem();
            // The checks run in order: minimum amount, then zero price, then by selected method.
            // selectedItem must be non-null, since both the equals call and the switch dereference
            // it.
            if (isMinimumPaymentAmount()) {
                showAlertInfo(getString(
                        selectedItem.equals(PaymentMethodCode.MOBILE)
                                ? R.string.caution_minimum_payment_mobile_cost
                                : R.string.caution_minimum_payment_creditcard_cost));

            } else if (paymentCalculator.isZeroPaymentPrice()) {
                // A zero price paid only by CJ_ONE_POINT with overpay needs identity verification
                // first. The outcome returns through the broadcast to onReceive.
                if (isOnlyPayCJOnePoint() && isOverPayCJonePoint()) {
                    showAlertInfo(getString(R.string.self_autorize_information), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            occurAuthIpin();
                        }
                    });
                } else if (paymentApplier != null && paymentApplier.isOnlyHyundaiCardInSkGiftcon()) {
                    showAlertInfo(R.string.only_skgiftcon_only_hyundai_card);
                } else {
                    // When a prepaid card needs an OTP, posting is deferred to the
                    // PRE_PAY_CARD_OTP_TRASACTION_ID completion.
                    if (checkPrePayCard(paymentApplier)) {
                        doOTPCertification(paymentApplier, ticket);
                    } else {
                        createEcommerceProduct(ticket);
                        executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
                    }
                }
            } else {

                switch (selectedItem) {
                    case CREDIT_CARD: {
                        occurEventOnPayment(PaymentMethodGroupCode.CREDIT_CARD);
                        break;
                    }
                    case MOBILE: {
                        // A disabled mobile method shows its own use notice instead of starting
                        // payment.
                        if (!paymentMethodGroups.get(PaymentMethodCode.MOBILE).isUse()) {
                            showAlertInfo(paymentMethodGroups.get(PaymentMethodCode.MOBILE).getUseNotice());
                        } else {
                            occurEventOnPayment(PaymentMethodGroupCode.MOBILE);
                        }
                        break;
                    }
                    case KAKAOPAY: {
                        occurEventOnPayment(PaymentMethodCode.KAKAOPAY);
                        break;
                    }
                    case PAYCO: {
                        occurEventOnPayment(PaymentMethodCode.PAYCO);
                        break;
                    }
                    case UNKNOWN: {
                        // With no method selected and a non-zero price, payment still goes through
                        // goZeroPaymentPrice.
                        goZeroPaymentPrice();
                        break;
                    }
                }
            }
    }

    private boolean isMinimumPaymentAmount() {
        // True only for payment prices from 1 to 999. For example, 999 is true, while 0 and 1000
        // are false.
        return paymentCalculator.getPaymentPrice() > 0 && paymentCalculator.getPaymentPrice() < 1000;
    }

    private void occurEventOnSelectedPaymentMethodGroup(PaymentMethodGroup paymentMethodGroup) {
        if (eventListener != null) {
            eventListener.onSelectedPaymentMethodGroup(paymentMethodGroup);
        }
    }

    private void occurEventOnSelectedPaymentMethod(PaymentMethod paymentMethod) {
        if (eventListener != null) {
            eventListener.onSelectedPaymentMethod(paymentMethod);
        }
    }

    private void occurEventOnPayment(PaymentMethodGroupCode code) {
        if (eventListener != null) {
            eventListener.onPayment(code);
        }
    }

    private void occurEventOnPayment(PaymentMethodCode code) {
        if (eventListener != null) {
            eventListener.onPayment(code);
        }
    }

    private void occurAuthIpin() {
        PaymentCertificationServiceHelper paymentCertificationServiceHelper = new PaymentCertificationServiceHelper(getActivity());
        paymentCertificationServiceHelper.certifyIpinAuth(getString(R.string.user_auth_title));
    }

    private void setSelectPaymentDescriptionText(int stringResId) {
        selectPaymentMethodDescriptionTextView.setText(stringResId);
    }

    private void hidePaymentDescriptionText() {
        // Package movies always show the agreement view, whether the user is a member or not.
        if(ticket.getMovie().isMoviePKGYN()){ packageMovieAgreeView.setVisibility(View.VISIBLE); }

        paymentMethodDescriptionTextView.setVisibility(View.GONE);
    }

    private void showPaymentDescriptionText() {
        // For package movies the description stays hidden, so the agreement view takes its place.
        if(ticket.getMovie().isMoviePKGYN()){
            packageMovieAgreeView.setVisibility(View.VISIBLE);
            hidePaymentDescriptionText();
        }else{
            paymentMethodDescriptionTextView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isOverPayCJonePoint() {
        return paymentCalculator.isOverPay();
    }

    //  CJ one Point 결재 시 자체 본인인증을 진행 하기 위함
    private boolean isOnlyPayCJOnePoint() {
        // For example, CJ_ONE_POINT alone counts 1 and gives true. CJ_ONE_POINT plus CULTURE_DAY
        // counts 2 and gives true. CJ_ONE_POINT plus any other way counts 2 and gives false, and
        // three or more ways give false.
        if (paymentApplier.isContainDiscountWays(PaymentMethodCode.CJ_ONE_POINT)) {
            int discountWayCount = paymentApplier.getDiscountWayCount();
            if (discountWayCount < 2) {
                return true;
            } else if (discountWayCount == 2) {
                if (paymentApplier.isContainDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT) || paymentApplier.isContainDiscountWays(PaymentMethodCode.CULTURE_DAY)) {
                    return true;
                }else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    protected String getPageViewName() {
        return getString(R.string.ga_payment_list);
    }

    private List<Product> createEcommerceProduct(Ticket ticket) {
        // Fills the EcommerceInfo held by AnalyticsUtil with the ticket, the applied discount
        // names and, if one is set and found in the groups, the payment way's method name.
        EcommerceInfo ecommerce = AnalyticsUtil.getEcommerceInfo();
        ecommerce.setData(ticket);

        // Set Discount Info
        String discountWays = paymentApplier.getAppliedDiscountWayNames(paymentMethodGroups);
        ecommerce.setDiscountPayments(discountWays);

        // Set Payment
        Paymentway paymentWay = paymentApplier.getPaymentWay();
        // The payment way may not be set yet, for example on a zero-price payment, and then no
        // payment name is recorded.
        if (paymentWay != null) {
            PaymentMethod paymentMethod = paymentMethodGroups.get(paymentWay.getCode());
            if (paymentMethod != null) {
                ecommerce.setPayment(paymentMethod.getName());
            }
        }

        return ecommerce.getProducts();
    }

    @Override
    public void onReceive(Intent intent) {
        // A missing "result" extra counts as failure and shows the broadcast's "message" extra.
        boolean result = intent.getBooleanExtra("result", false);

        if (result) {
            createEcommerceProduct(ticket);
            executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
        } else {
            showAlertInfo(intent.getStringExtra("message"));
        }
    }


    /**
     * The agree button of the no-show popup from the pay button. It reruns onClickPaymentButton,
     * which does not check the no-show flag again.
     */
    DialogInterface.OnClickListener ConfirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            onClickPaymentButton();
            dialog.dismiss();
        }
    };


    private void actionPaymentBanner(){
        PaymentMethod paymentMethod;
        // Mirrors the item-click flow, but for the banner's single method, forwarded through
        // onSelectedPaymentMethod.
        if(validatePaymentBanner()){
            paymentMethod = paymentMethodGroups.get(paymentMethodGroups.getPaymentBanner().getPaymentMethodCode());

            if (paymentMethod != null && paymentApplier.isContainDiscountWays(paymentMethod.getCode())) {
                if (ticket.getSeats().isUnionSeats()) {
                    showAlertInfoWithDummyCancelListener(getString(R.string.reset_discount_message), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            paymentApplier.removeAllDiscountWays();
                            occurEventOnSelectedPaymentMethod(paymentMethod);
                        }
                    });

                } else {
                    DiscountWayInitializer discountWayInitializer = new DiscountWayInitializer(getActivity(), paymentApplier);
                    discountWayInitializer.confirmDiscountWayInitialize(paymentMethod.getCode(), paymentMethod.getName(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            occurEventOnSelectedPaymentMethod(paymentMethod);
                        }
                    });
                }
            } else {
                // paymentMethod is non-null here, because validatePaymentBanner returned true only
                // after resolving the same code to a non-null method.
                occurEventOnSelectedPaymentMethod(paymentMethod);
            }
        } else {
            // If the banner method cannot combine with the current discounts, the user is offered
            // a reset instead.
            showAlertInfoWithDummyCancelListener(getString(R.string.reset_not_available_discount_payment), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    resetDiscountPayment();
                }
            });
        }
    }

    private void makeNoshowPopupFromBoardMember(final String cardNumber) {
        // A null or empty popup text is shown as an empty message.
        String noshow = StringUtil.NullOrEmptyToString(ticket.getMovie().getMovieNoshowPopup(), "");

        AppUtil.Alert(
                getActivity()
                ,""
                , noshow
                , getActivity().getString(R.string.agree)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Agreeing applies the staff discount and posts. Disagreeing leaves the
                        // looked-up card number unused.
                        boardPayment(cardNumber);
                    }
                }
                , getActivity().getString(R.string.not_agree)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 변경없음
                    }
                }
                , null);
    }

    private void makeNoshowPopupFromCJClub(final String cardNumber, final boolean isCjClub){
        String noshow = StringUtil.NullOrEmptyToString(ticket.getMovie().getMovieNoshowPopup(), "");

        AppUtil.Alert(
                getActivity(),
                "",
                noshow,
                getActivity().getString(R.string.agree),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // isCjClub is true for the CJ_CLUB transaction and picks which club
                        // payment way is built.
                        if (isCjClub) {
                            cjClubPayment(cardNumber);
                        } else {
                            cjClub2Payment(cardNumber);
                        }
                    }
                }
                , getActivity().getString(R.string.not_agree)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 변경없음
                    }
                }, null);
    }

    private void goZeroPaymentPrice() {
        // The same identity-verification rule as the zero-price branch of onClickPaymentButton,
        // without the gift-card and prepaid-card checks.
        if (isOnlyPayCJOnePoint() && isOverPayCJonePoint()) {
            showAlertInfo(getString(R.string.self_autorize_information), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    occurAuthIpin();
                }
            });
        } else {
            createEcommerceProduct(ticket);
            executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
        }
    }

    /**
     * The contract the host activity must implement, enforced in onAttach. It receives the method
     * choices and payment requests made on this screen.
     */
    public interface EventListener extends OnPaymentMethodSelectedListener {
        void onPayment(PaymentMethodCode paymentMethodCode);
        void onPayment(PaymentMethodGroupCode paymentMethodGroupCode);
        void onSelectedPaymentMethodGroup(PaymentMethodGroup paymentMethodGroup);
        /**
         * Called from this class only with true, after the method groups load.
         */
        void setBCISP(boolean isBcISP);
    }
}
