/*
 * Runs a staff ticket payment: the user enters a card number, the app checks how many tickets that
 * card may still use, and then posts the payment. The Ticket, UserInfo, PaymentMethods and
 * PaymentApplier arrive as fragment arguments in onCreate, and the view callbacks are wired in
 * onViewCreated. Clicking the query button starts an authorization lookup; its result sets the
 * card's available quantity and turns the apply button on or off. Applying records the used
 * quantity on the shared PaymentApplier and posts the payment. On success it opens the main
 * activity with the booking number, while any failure shows an alert and disables the apply
 * button.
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
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.dto.payment.CJClubCardDTO;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.payment.asynctask.GetEnMMasterAuthBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork.PostPaymentBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethods;
import com.syderel.cgv.movieapp.payment.model.paymentway.MembershipCardPaymentway;
import com.syderel.cgv.movieapp.payment.presenter.MembershipCardPresenter;
import com.google.android.gms.analytics.ecommerce.Product;

import java.util.List;

public class StaffPaymentFragment extends AbstractPaymentFragment {

	private final static int CHECK_MEMBERSHIPCARD_BACKGROUND_WORK_ID = 0;
	/**
	 * These ids are how onBackgroundWorkComplete and onBackgroundWorkError tell the card
	 * authorization lookup apart from the payment post.
	 */
	private final static int CHECK_ENM_MASTER_PD_BACKGROUND_WORK_ID = 7000;
	public final static int PAYMENT_BACKGROUND_TRASACTION_ID = 1;
	
	/**
	 * Card numbers shorter than this are rejected before any lookup; for example, a 7-character
	 * entry shows the enter-card-number alert.
	 */
	private final static int MEMBERSHIPCARD_MIN_LENGTH = 8;
	private Ticket ticket;
	private UserInfo userInfo;
	private PaymentMethods paymentMethods;
	private MembershipCardPaymentway membershipCardPaymentway;
	private PaymentApplier paymentApplier;
	private MembershipCardPresenter membershipCardPresenter;
	
	public void setTicket(Ticket ticket) {
		this.ticket = ticket;
	}
	
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
	
	/**
     * Initiate
     */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Argument keys are the fully qualified class names, so the caller must store each object
		// under that same key.
		ticket = (Ticket)getArguments().getSerializable(Ticket.class.getName());
		userInfo = (UserInfo)getArguments().getSerializable(UserInfo.class.getName());
		paymentMethods = (PaymentMethods)getArguments().getSerializable(PaymentMethods.class.getName());
		// The payment way takes the code of the first payment method, so the PaymentMethods
		// argument must hold at least one entry.
		membershipCardPaymentway = new MembershipCardPaymentway(paymentMethods.get(0).getCode());
		paymentApplier = (PaymentApplier)getArguments().getSerializable(PaymentApplier.class.getName());
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
		return inflater.inflate(R.layout.payment_membership_fragment, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		membershipCardPresenter = new MembershipCardPresenter(view);
		// The presenter receives the number of tickets being booked, which is the count the card
		// must cover.
		membershipCardPresenter.setUseTicketCount(ticket.getPrices().getTotalCount());
		membershipCardPresenter.setOnClickInQueryCardNumberListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Only after the length check passes is the typed number stored on the payment
				// way, so the lookup always sends the checked value.
				if (isValidateCardNumber()) {
					membershipCardPaymentway.setCardNum(membershipCardPresenter.getMembershipCardNumber());
					executeBackgroundWork(ticket, membershipCardPaymentway);
				}
			}
		});
		
		membershipCardPresenter.setOnClickApplyPaymentListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Any no-show flag other than "" or "N" (null included, since both equals calls
				// return false for it) first shows a confirmation popup; the payment runs only if
				// the user confirms.
				if((!"".equals(ticket.getMovie().getMovieNoshowYN())) && !"N".equals(ticket.getMovie().getMovieNoshowYN())){
					makeNoshowPopup(ticket,ConfirmListener);
				}else{
					onClickApplyPayment();
				}
			}
		});
	}

	/**
	 * Confirm handler for the no-show popup: it starts the same payment path as a direct apply,
	 * then closes the dialog.
	 */
	DialogInterface.OnClickListener ConfirmListener = 
	    	new DialogInterface.OnClickListener (){
		@Override
		public void onClick(DialogInterface dialog, int id) {
           
			onClickApplyPayment();
			dialog.dismiss();
		}
	};
	@Override
	protected void onBackgroundWorkComplete(int backgroundWorkId,
			List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResults) {
		super.onBackgroundWorkComplete(backgroundWorkId,backgroundWorkResults);

		 if (backgroundWorkId == CHECK_ENM_MASTER_PD_BACKGROUND_WORK_ID) {
			// The lookup returns an HTTP result whose response data is a CJClubCardDTO holding the
			// available quantity as text.
			HttpBackgroundWorkResult cjClubCardDTO = (HttpBackgroundWorkResult)backgroundWorkResults.get(0).getResult();
			CJClubCardDTO dto = (CJClubCardDTO) cjClubCardDTO.getResponse().getResponseData();
			membershipCardPaymentway.setOwnTicketQuantity(CommonUtil.parseInt(dto.getAvailableQuantity()));
			membershipCardPresenter.setOwnTicketCount(membershipCardPaymentway.getOwnTicketQuantity());
			// The button is enabled only when the card covers every ticket; otherwise
			// isValidateMembershipCard has already shown its alert.
			if (isValidateMembershipCard()) {
				membershipCardPresenter.setApplyPaymentButtonEnabled(true);
			} else {
				membershipCardPresenter.setApplyPaymentButtonEnabled(false);
			}
			
		} else if (backgroundWorkId == PAYMENT_BACKGROUND_TRASACTION_ID) {
			Intent result = new Intent(getActivity(), NewMovieMainActivity.class);
			// The booking number returned by the payment work is handed to the main activity under
			// the "bookingNo" extra.
			result.putExtra("bookingNo", (String) backgroundWorkResults.get(0).getResult());
			getActivity().startActivity(result);
		}
	}
	
	@Override
	protected void onBackgroundWorkError(int backgroundWorkId, int errorCount,
			Exception exception) {
		// Server messages are shown only when the exception says so, while every other exception
		// is shown with its message.
		if (exception instanceof ServerMessageException) {
			if (((ServerMessageException) exception).isShowAlertMessage()) {
				showAlertInfo(exception.getMessage());
			}
		} else {
			showAlertInfo(exception.getMessage());
		}
		// Any error, whether in the lookup or the payment, disables the apply button, so the user
		// has to query the card again before retrying.
		membershipCardPresenter.setApplyPaymentButtonEnabled(false);
	}
	
	private boolean isValidateCardNumber() {
		if (membershipCardPresenter.getMembershipCardNumber().length() < MEMBERSHIPCARD_MIN_LENGTH) {
			showAlertInfo(getString(R.string.enter_card_number));
			return false;
		}
		return true;
	}
	
	private boolean isValidateMembershipCard() {
		// A card with 2 tickets left and a booking of 3 fails here and shows an alert with the
		// quantity 2, while 3 or more passes.
		if (membershipCardPaymentway.getOwnTicketQuantity() < ticket.getPrices().getTotalCount()) {
			showAlertInfo(getString(R.string.book_unavailabe_exceed, membershipCardPaymentway.getOwnTicketQuantity()));
			return false;
		}
		return true;
	}
	
	private void executeBackgroundWork(Ticket ticket, MembershipCardPaymentway membershipCardPaymentway) {
		// Only the CJ_ENM_MASTER_PD code starts a lookup; for any other code the query click does
		// nothing.
		switch (membershipCardPaymentway.getCode()) {
		case CJ_ENM_MASTER_PD:
			executeBackgroundWork(CHECK_ENM_MASTER_PD_BACKGROUND_WORK_ID, new GetEnMMasterAuthBackgroundWork(ticket, membershipCardPaymentway.getCardNum()));
			break;
		}
	}
	
	private void onClickApplyPayment() {
		// The used quantity is always the full ticket count, because this payment way has to cover
		// every ticket on its own.
		membershipCardPaymentway.setUsedTicketQuantity(ticket.getPrices().getTotalCount());
		paymentApplier.applyPaymentWay(membershipCardPaymentway);
		// This fills the shared analytics ecommerce info with the ticket and payment name before
		// the payment is posted.
		createEcommerceProduct(ticket);
		executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
	}	

    @Override
    protected void setHeaderText(String text) {
        // The passed text is ignored; the header always shows the name of the first payment
        // method.
        super.setHeaderText(paymentMethods.get(0).getName());
    }

    @Override
    protected String getPageViewName() {
        // The page view name is the payment label followed by the name of the first payment
        // method.
        return getString(R.string.ga_payment) + "/" + paymentMethods.get(0).getName();
    }

    private List<Product> createEcommerceProduct(Ticket ticket) {
        EcommerceInfo ecommerceInfo = AnalyticsUtil.getEcommerceInfo();
        ecommerceInfo.setData(ticket);
        ecommerceInfo.setPayment(paymentMethods.get(membershipCardPaymentway.getCode()).getName());

        return ecommerceInfo.getProducts();
    }
}
