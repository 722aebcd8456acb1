/*
 * Lets the user pay for a ticket with a membership card. The card number is checked on a
 * background job, the returned balance decides whether the apply button is enabled, and applying
 * posts the payment and opens the main screen with the booking number. onCreate reads the ticket,
 * user, payment methods and applier from the fragment arguments and builds the payment way from
 * the first method's code, so the arguments must hold all four and the method list must not be
 * empty. The presenter made in onViewCreated is shared by the click handlers and the completion
 * and error callbacks, and the two job ids tell those callbacks which step finished.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.EcommerceInfo;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.payment.asynctask.CGVianCardCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CJENMCardCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.FreepassCardCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.JobWorldCardCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.PrestigeCardCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork.PostPaymentBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethods;
import com.syderel.cgv.movieapp.payment.model.paymentway.MembershipCardPaymentway;
import com.syderel.cgv.movieapp.payment.presenter.MembershipCardPresenter;
import com.google.android.gms.analytics.ecommerce.Product;

import java.util.List;
import java.util.concurrent.Callable;

public class MembershipCardFragment extends AbstractPaymentFragment {

    /**
     * Id given to executeBackgroundWork for the card check, so onBackgroundWorkComplete can tell
     * it apart from the payment post, which uses PAYMENT_BACKGROUND_TRASACTION_ID.
     */
    private static final int CHECK_MEMBERSHIPCARD_BACKGROUND_WORK_ID = 0;

    private Ticket ticket;
    private UserInfo userInfo;
    private PaymentMethods paymentMethods;
    private MembershipCardPaymentway membershipCardPaymentway;
    private PaymentApplier paymentApplier;

    private MembershipCardPresenter membershipCardPresenter;

    public static final int PAYMENT_BACKGROUND_TRASACTION_ID = 1;

    /**
     * Confirm action of the no-show popup: it runs the same payment path as a direct apply, then
     * closes the dialog.
     */
    DialogInterface.OnClickListener ConfirmListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            onClickApplyPayment();
            dialog.dismiss();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ticket = (Ticket) getArguments().getSerializable(Ticket.class.getName());
        userInfo = (UserInfo) getArguments().getSerializable(UserInfo.class.getName());
        paymentMethods = (PaymentMethods) getArguments().getSerializable(PaymentMethods.class.getName());
        // The code comes from element 0 only. It later picks which card check job runs and which
        // method name is reported to analytics.
        membershipCardPaymentway = new MembershipCardPaymentway(paymentMethods.get(0).getCode());
        paymentApplier = (PaymentApplier) getArguments().getSerializable(PaymentApplier.class.getName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        return inflater.inflate(R.layout.payment_membership_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter wraps the inflated view, so it exists only after onViewCreated; the
        // callbacks that use it assume the view was created.
        membershipCardPresenter = new MembershipCardPresenter(view);
        // The same total ticket count that isValidateMembershipCard compares with the card's own
        // quantity.
        membershipCardPresenter.setUseTicketCount(ticket.getPrices().getTotalCount());
        membershipCardPresenter.setOnClickInQueryCardNumberListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isValidateCardNumber()) {
                    // The number is stored on the shared payment way before the check job is
                    // built, so the job and the later payment use the same number.
                    membershipCardPaymentway.setCardNum(membershipCardPresenter.getMembershipCardNumber());
                    executeBackgroundWork(CHECK_MEMBERSHIPCARD_BACKGROUND_WORK_ID, createCheckMembershipCardBackgroundWork(userInfo,
                            ticket,
                            membershipCardPaymentway));
                }
            }
        });

        membershipCardPresenter.setOnClickApplyPaymentListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Movies flagged for no-show need a confirmation popup before paying
                if("".equals(ticket.getMovie().getMovieNoshowYN()) || "N".equals(ticket.getMovie().getMovieNoshowYN()) ) {
                    onClickApplyPayment();
                } else {
                    makeNoshowPopup(ticket, ConfirmListener);
                }
            }
        });
    }

    @Override
    protected void onBackgroundWorkComplete(int id, List<BackgroundWorker.BackgroundWorkResult> results) {
        super.onBackgroundWorkComplete(id, results);

        if (id == CHECK_MEMBERSHIPCARD_BACKGROUND_WORK_ID) {

            // The check job fills the own ticket quantity on the shared payment way, and it is
            // shown whether or not the card qualifies.
            membershipCardPresenter.setOwnTicketCount(membershipCardPaymentway.getOwnTicketQuantity());

            // The button turns on only when the card covers every ticket. For example, owning 1
            // ticket for a booking of 2 shows the exceed alert and keeps the button off.
            if (isValidateMembershipCard()) {
                membershipCardPresenter.setApplyPaymentButtonEnabled(true);
            } else {
                membershipCardPresenter.setApplyPaymentButtonEnabled(false);
            }

        } else if(id == PAYMENT_BACKGROUND_TRASACTION_ID){

            // The first result of the payment post is the booking number, passed to the main
            // screen together with the current reservation marker.
            Intent i = new Intent(getActivity(), NewMovieMainActivity.class);
            i.putExtra("bookingNo", (String) results.get(0).getResult());
            i.putExtra("beforeActivityName", CommonDatas.curResevation);
            getActivity().startActivity(i);
        }
    }

    @Override
    protected void onBackgroundWorkError(int id, int reason, Exception exceptionInfo) {

        // A server message exception shows an alert only when it asks for one; any other exception
        // always shows its message. In both cases the button is disabled afterwards, so a failed
        // check or post cannot be applied.
        if (exceptionInfo instanceof ServerMessageException) {
            if (((ServerMessageException) exceptionInfo).isShowAlertMessage()) {
                showAlertInfo(exceptionInfo.getMessage());
            }
        } else {
            showAlertInfo(exceptionInfo.getMessage());
        }
        membershipCardPresenter.setApplyPaymentButtonEnabled(false);
    }

    private boolean isValidateCardNumber() {

        // Only the length is checked. A 7-character number is rejected, and 8 or more characters
        // are accepted.
        if (membershipCardPresenter.getMembershipCardNumber().length() < MEMBERSHIPCARD_MIN_LENGTH) {
            showAlertInfo(getString(R.string.enter_card_number));
            return false;
        }

        return true;
    }

    private boolean isValidateMembershipCard() {

        if (membershipCardPaymentway.getOwnTicketQuantity() < ticket.getPrices().getTotalCount()) {
            showAlertInfo(getString(R.string.book_unavailabe_exceed, membershipCardPaymentway.getOwnTicketQuantity()));
            return false;
        }

        return true;
    }

    private Callable<Void> createCheckMembershipCardBackgroundWork(UserInfo userInfo, Ticket ticket, MembershipCardPaymentway membershipCardPaymentway) {

        // Picks the check job by card type. Any other code gives null, which goes to
        // executeBackgroundWork unchanged.
        switch (membershipCardPaymentway.getCode()) {
            case CJ_ENM:
                return new CJENMCardCheckBackgroundWork(userInfo, ticket, membershipCardPaymentway);
            case JOB_WORLD:
                return new JobWorldCardCheckBackgroundWork(userInfo, ticket, membershipCardPaymentway);
            case FREE_PASS:
                return new FreepassCardCheckBackgroundWork(userInfo, ticket, membershipCardPaymentway);
            case CGVIAN:
                return new CGVianCardCheckBackgroundWork(userInfo, ticket, membershipCardPaymentway);
            case PRESTIGE:
                return new PrestigeCardCheckBackgroundWork(userInfo, ticket, membershipCardPaymentway);
        }

        return null;
    }

    private void onClickApplyPayment() {

        // Uses every ticket in the booking, the same count that was checked against the card's own
        // quantity.
        membershipCardPaymentway.setUsedTicketQuantity(ticket.getPrices().getTotalCount());

        // The payment way is applied before the post job is built, because the job reads the
        // applier.
        paymentApplier.applyPaymentWay(membershipCardPaymentway);

        // The returned products are not used here; the call fills the shared ecommerce info with
        // this ticket and payment method.
        createEcommerceProduct(ticket);

        PostPaymentBackgroundWork backgroundWork = new PostPaymentBackgroundWork(ticket, paymentApplier);
        executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, backgroundWork);
    }

    @Override
    protected void setHeaderText(String newHeaderText) {
        super.setHeaderText(paymentMethods.get(0).getName());
    }

    @Override
    protected String getPageViewName() {
        // Joins the payment section label and the first method's name with a slash.
        return getString(R.string.ga_payment) + "/" + paymentMethods.get(0).getName();
    }

    /**
     * Lower bound used by isValidateCardNumber before any check job is started.
     */
    private static final int MEMBERSHIPCARD_MIN_LENGTH = 8;

    private List<Product> createEcommerceProduct(Ticket ticket) {

        EcommerceInfo ecommerceInfo = AnalyticsUtil.getEcommerceInfo();
        ecommerceInfo.setData(ticket);
        // Looks up the method name by the payment way's code rather than by list position.
        ecommerceInfo.setPayment(paymentMethods.get(membershipCardPaymentway.getCode()).getName());
        return ecommerceInfo.getProducts();
    }

    /**
     * Replaces the ticket read in onCreate; later clicks and checks use whichever ticket was set
     * last.
     */
    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
