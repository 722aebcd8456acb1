/*
 * Runs a mobile-phone payment for a ticket. It shows the amount due, starts an external
 * certification for that amount minus any online promotion discount, and when a result broadcast
 * arrives it applies the mobile payment and posts it. onCreate reads its data from the host
 * activity's intent and registers the broadcast receiver that onDestroy unregisters. Tapping
 * accept first runs a prepaid-card OTP check when the applier holds such a card, and that job's
 * saved result leads into the same certification. The fragment is the receiver's listener, so
 * onReceive drives the final step.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import stubs.androidx.core.content.ContextCompat;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.EcommerceInfo;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.view.OnSingleClickListener;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.PrePayCardOTPCheckDTO;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork.PostPaymentBackgroundWork;
import com.syderel.cgv.movieapp.payment.broadcast.PaymentBroadcastReceiver;
import com.syderel.cgv.movieapp.payment.model.MobileAuth;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountedOnlineTicketDiscountWay;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentway.MobilePaymentWay;
import com.syderel.cgv.movieapp.payment.service.PaymentCertificationServiceHelper;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.syderel.cgv.movieapp.payment.view.PaymentFinalPriceView;
import com.google.android.gms.analytics.ecommerce.Product;

import java.util.List;

public class MobilePaymentFragment extends AbstractPaymentFragment implements
		PaymentBroadcastReceiver.OnReceiveListener {

	/**
	 * Id of the payment post job; onBackgroundWorkComplete opens the main screen only for this id.
	 */
	public static final int MOBILE_PAYMENT_BACKGROUND_TRASACTION_ID = 2000;

	private static final String TAG = MobilePaymentFragment.class.getSimpleName();

	private Ticket ticket;
	private PaymentApplier paymentApplier;
	private PaymentMethod paymentMethod;
	private PaymentCalculator paymentCalculator;

	private Button acceptPaymentButton;
	private PaymentFinalPriceView finalPriceView;

	private PaymentBroadcastReceiver paymentBroadcastReceiver;
	
	/**
	 * Local copy of the online discount, filled in onCreate from the applier's first
	 * ONLINE_DISCOUNT entry. Its discounted price is subtracted from both the shown amount and the
	 * certified amount, but it is applied to the applier only after a successful authorization.
	 */
	private DiscountedOnlineTicketDiscountWay discountedOnlineTicketDiscountWay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Reads from the activity intent, not the fragment arguments, so the host activity must
		// carry the ticket, the applier and the method.
		ticket = (Ticket) getActivity().getIntent().getSerializableExtra(
				Ticket.class.getName());
		paymentApplier = (PaymentApplier) getActivity().getIntent()
				.getSerializableExtra(PaymentApplier.class.getName());

		paymentMethod = (PaymentMethod) getActivity().getIntent()
				.getSerializableExtra(PaymentMethod.class.getName());
		
		paymentCalculator = new PaymentCalculator(ticket.getOrders(), paymentApplier);

		discountedOnlineTicketDiscountWay = new DiscountedOnlineTicketDiscountWay();
		
		paymentBroadcastReceiver = new PaymentBroadcastReceiver(this);
		// NOT_EXPORTED limits it to broadcasts from this app. It is unregistered in onDestroy.
		ContextCompat.registerReceiver(getActivity(), paymentBroadcastReceiver,
				new IntentFilter("payment_broadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);
		
		if(paymentApplier.isContainDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT)) {

            DiscountedOnlineTicketDiscountWay discountWay = (DiscountedOnlineTicketDiscountWay)paymentApplier.getDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT).get(0);
            discountedOnlineTicketDiscountWay.setPromotion(discountWay.getPromotion());
            discountedOnlineTicketDiscountWay.setPercentage(discountWay.getPercentage());
            // The promotion quantity is this booking's total ticket count as a string, not the
            // quantity stored on the source discount.
            discountedOnlineTicketDiscountWay.setPromotionQuantity(String.valueOf(ticket.getPrices().getTotalCount()));
            discountedOnlineTicketDiscountWay.setPromotionName(discountWay.getPromotionName());
            discountedOnlineTicketDiscountWay.setPromotionCode(discountWay.getPromotionCode());
			
			// The discounted price is set only when the amount due is above 100. Otherwise it
			// keeps whatever value a new discount way starts with.
			if(paymentCalculator.getPaymentPrice() > 100) {
				discountedOnlineTicketDiscountWay.setDiscountedPrice(paymentCalculator.getPaymentPrice(), 2);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mobile_payment_fragment, container,
				false);
	}

	@Override
	public void onDestroy() {
		// Unregistered before super.onDestroy, matching the registration in onCreate.
		getActivity().unregisterReceiver(paymentBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		acceptPaymentButton = (Button) view
				.findViewById(R.id.accept_payment_button);
		acceptPaymentButton.setOnClickListener(onClickAcceptListener);

		finalPriceView = (PaymentFinalPriceView) view
				.findViewById(R.id.payment_final_price_view);
		
		updateFinalPriceView();
	}

	@Override
	protected void onBackgroundWorkComplete(int id,
			List<BackgroundWorker.BackgroundWorkResult> results) {

		// Prepaid card OTP check result
		if(PRE_PAY_CARD_OTP_TRASACTION_ID == id) {
			// The OTP job returns an HTTP result whose response DTO holds the check. A null DTO
			// ends the flow here without starting certification.
			HttpBackgroundWorkResult result = (HttpBackgroundWorkResult) results.get(0).getResult();
			PrePayCardOTPCheckDTO prepayCardResultDTO = (PrePayCardOTPCheckDTO) result.getResponseDto();

			if(prepayCardResultDTO != null) {
				saveOTPData(paymentApplier, prepayCardResultDTO);

				startPaymentCertificationService();
			}

		} else {
			// Every other id goes to the base class first.
			super.onBackgroundWorkComplete(id, results);

			if (id == MOBILE_PAYMENT_BACKGROUND_TRASACTION_ID) {

				Intent i = new Intent(getActivity(), NewMovieMainActivity.class);
				i.putExtra("bookingNo",
						(String) results.get(0).getResult());
				getActivity().startActivity(i);
			}
		}

	}

	@Override
	protected void onBackgroundWorkError(int id, int reason,
			Exception exceptionInfo) {

		// Every error only shows its message as an alert; no state is reset here.
		showAlertInfo(exceptionInfo.getMessage());
	}

	OnSingleClickListener onClickAcceptListener = new OnSingleClickListener() {

		@Override
		public void onSingleClick(View v) {

			// When the applier holds a prepaid card, the OTP check runs first and certification
			// starts from that job's completion instead of from here.
			if (checkPrePayCard(paymentApplier)) {
				doOTPCertification(paymentApplier, ticket);
			} else {
				startPaymentCertificationService();
			}
		}
	};

	private void updateFinalPriceView() {
		// Rows are rebuilt from scratch on each call.
		finalPriceView.clearItems();
		finalPriceView.addItem("상품명", "CGV 영화예매");
		finalPriceView.addItem("결제필요금액",
				new Money(paymentCalculator.getPaymentPrice()).toString());

		// With a promotion, the promotion row sits at index 2 with a minus icon, followed by the
		// final amount. For example, an amount due of 10000 with a discounted price of 1000 shows
		// a final amount of 9000.
		if (isPromotionDicount() && paymentCalculator.getPaymentPrice() > 100) {
			
			finalPriceView.addItem(ticket.getPromotion().getName(), 
					new Money(discountedOnlineTicketDiscountWay.getDiscountedPrice()).toString());
			finalPriceView.setMinusIconVisibility(2, View.VISIBLE);
			
			finalPriceView.addItem("최종결제금액",
					new Money(paymentCalculator.getPaymentPrice() - discountedOnlineTicketDiscountWay.getDiscountedPrice())
							.toString());
			// The last index is the final amount row just added, which is painted red.
			finalPriceView.setItemPriceTextColor(finalPriceView.getItemCount() - 1,
					R.color.button_txt_color_red);
		} else if(finalPriceView.getItemCount() >= 2) {
			finalPriceView.addItem("최종결제금액",
					new Money(paymentCalculator.getPaymentPrice() - paymentCalculator.getDiscountPrice()).toString());
			finalPriceView.setItemPriceTextColor(finalPriceView.getItemCount() - 1,
					R.color.button_txt_color_red);
		}
		
		finalPriceView.addItem("제공기간", "일반결제");
		finalPriceView.updateView();
	}

	protected void startPaymentCertificationService() {

		CJLog.d(TAG, "startPaymentCertificationService");

		PaymentCertificationServiceHelper helper = new PaymentCertificationServiceHelper(getActivity());
		// Certifies the reservation number for the amount due minus the local discount's
		// discounted price, the same figure shown as the final amount when a promotion applies.
		helper.certifyMobile(ticket.getReservNo(),
				(paymentCalculator.getPaymentPrice() - discountedOnlineTicketDiscountWay.getDiscountedPrice()));
	}

	private void acceptPayment(MobileAuth mobileAuth) {
		// The discount reaches the applier only now, so a failed or cancelled certification leaves
		// the applier without it.
		if (isPromotionDicount()) {
			paymentApplier.applyDiscountWay(discountedOnlineTicketDiscountWay, false);
		}

		// With a null auth no payment way is applied, but the post job still runs.
		if (mobileAuth != null) {
			paymentApplier.applyPaymentWay(convertMobileAuthToMobilePaymentWay(mobileAuth));
		}

		createEcommerceProduct(ticket);

		PostPaymentBackgroundWork backgroundWork = new PostPaymentBackgroundWork(
				ticket, paymentApplier);
		executeBackgroundWork(MOBILE_PAYMENT_BACKGROUND_TRASACTION_ID,
				backgroundWork);
	}

	 private boolean isPromotionDicount() {
		return paymentApplier.isContainDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT);
	}

	@Override
	public void onReceive(Intent intent) {

		// Broadcasts that arrive while the fragment is not visible are dropped.
		if(!isVisible()) {
			return;
		}
		
		Log.e(TAG, "onReceive [intent=" + intent.getDataString() + "]");

		// A missing result extra counts as a failure.
		boolean result = intent.getBooleanExtra("result", false);

		if (result) {
			MobileAuth mobileAuth = (MobileAuth) intent
					.getSerializableExtra(MobileAuth.class.getName());
			acceptPayment(mobileAuth);
		} else {

			String message = intent.getStringExtra("message");

			// A failure with no message closes the activity; a failure with a message shows an
			// alert and stays on this screen.
			if (message == null || message.length() <= 0) {
				getActivity().finish();
			} else {
				showAlertInfo(message);
			}
		}
	}

	private MobilePaymentWay convertMobileAuthToMobilePaymentWay(MobileAuth mobileAuth) {

		MobilePaymentWay mobilePaymentWay = new MobilePaymentWay();
		mobilePaymentWay.setMobileNumber(mobileAuth.getNumber());
		// The resident number is always blank, and the pay amount is the calculator's full payment
		// price, taken before the promotion discount.
		mobilePaymentWay.setMobileResidentNumber("");
		mobilePaymentWay.setTeleComuProviderCode(mobileAuth
				.getTeleComuProviderCode());
		mobilePaymentWay.setMobilePayAmount(String
				.valueOf(paymentCalculator.getPaymentPrice()));
		mobilePaymentWay.setMobileTransactionNumber(mobileAuth
				.getMobileTransactionNumber());
		mobilePaymentWay.setMobileVerifyNumber(mobileAuth.getMobileVerifyNumber());
		mobilePaymentWay.setMobileID(mobileAuth.getMobileId());
		mobilePaymentWay.setMobilePayComCode(mobileAuth.getMobilePayComCode());

		return mobilePaymentWay;
	}

	private List<Product> createEcommerceProduct(Ticket ticket) {

		EcommerceInfo ecommerceInfo = AnalyticsUtil.getEcommerceInfo();
		ecommerceInfo.setData(ticket);
		ecommerceInfo.setPayment(paymentMethod.getName());
		return ecommerceInfo.getProducts();
	}

}
