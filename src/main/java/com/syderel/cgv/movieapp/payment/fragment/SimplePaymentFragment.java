/*
 * Runs the simple-pay step of checkout. It reads the Ticket, PaymentApplier and PaymentMethod from
 * the host activity's intent and builds a PaymentCalculator from them, then shows a price summary.
 * A button click either runs OTP certification first or starts simple-pay certification directly.
 * The outcome arrives as a "PaymentBroadCast" broadcast in onReceive. On success the returned
 * payment way is applied and a posting background work runs, and its completion opens the main
 * activity with the booking number. The receiver is registered in onCreate and unregistered in
 * onDestroy, so those two calls stay paired.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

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
import com.syderel.cgv.movieapp.payment.broadcast.SimplePaymentBroadcastReceiver;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountedOnlineTicketDiscountWay;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentway.KakaoPaymentWay;
import com.syderel.cgv.movieapp.payment.model.paymentway.PaycoPaymentWay;
import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;
import com.syderel.cgv.movieapp.payment.service.PaymentCertificationServiceHelper;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.syderel.cgv.movieapp.payment.view.PaymentFinalPriceView;
import com.google.android.gms.analytics.ecommerce.Product;

import java.util.List;

public class SimplePaymentFragment extends AbstractPaymentFragment implements PaymentBroadcastReceiver.OnReceiveListener {
	private static final String TAG = SimplePaymentFragment.class.getSimpleName();

	/**
	 * Work id for posting the payment; onBackgroundWorkComplete matches it to open the main screen
	 * with the booking number.
	 */
	public static final int PAYMENT_BACKGROUND_TRASACTION_ID = 3000;

	private Button acceptPaymentButton;
	private PaymentFinalPriceView finalPriceView;

	private SimplePaymentBroadcastReceiver paymentBroadcastReceiver;

	private PaymentMethod paymentMethod;

	private Ticket ticket;
	private PaymentApplier paymentApplier;
	private PaymentCalculator paymentCalculator;

	/**
	 * Holds a copy of the applier's online-discount promotion; its discounted price is subtracted
	 * both in the summary and in the amount sent to certification.
	 */
	private DiscountedOnlineTicketDiscountWay discountedOnlineTicketDiscountWay;

	private TextView paymentCautionTextView;

  /**
   * Set by updateFinalPriceView and later passed to certifySimplePay, so the summary must be built
   * before certification starts; onViewCreated builds it before the button can be clicked.
   */
  String productName;

  @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// All three extras must be in the activity intent, because ticket and paymentApplier are
		// dereferenced right away.
		ticket = (Ticket) getActivity().getIntent().getSerializableExtra(Ticket.class.getName());
		paymentApplier = (PaymentApplier) getActivity().getIntent().getSerializableExtra(PaymentApplier.class.getName());
			
		paymentCalculator = new PaymentCalculator(ticket.getOrders(), paymentApplier);
		paymentMethod = (PaymentMethod) getActivity().getIntent().getSerializableExtra(PaymentMethod.class.getName());
		discountedOnlineTicketDiscountWay = new DiscountedOnlineTicketDiscountWay();

		paymentBroadcastReceiver = new SimplePaymentBroadcastReceiver(this);
		// The not-exported flag keeps broadcasts from other apps from reaching onReceive.
		ContextCompat.registerReceiver(getActivity(), paymentBroadcastReceiver, new IntentFilter("PaymentBroadCast"), ContextCompat.RECEIVER_NOT_EXPORTED);
		
		// Only the first ONLINE_DISCOUNT way is copied, and its quantity is replaced with the
		// ticket's total count.
		if (paymentApplier.isContainDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT)) {
			DiscountedOnlineTicketDiscountWay discountWay = (DiscountedOnlineTicketDiscountWay) paymentApplier.getDiscountWays(
					PaymentMethodCode.ONLINE_DISCOUNT).get(0);
			discountedOnlineTicketDiscountWay.setPromotion(discountWay.getPromotion());
			discountedOnlineTicketDiscountWay.setPercentage(discountWay.getPercentage());
			discountedOnlineTicketDiscountWay.setPromotionQuantity(String.valueOf(ticket.getPrices().getTotalCount()));
			discountedOnlineTicketDiscountWay.setPromotionName(discountWay.getPromotionName());
			discountedOnlineTicketDiscountWay.setPromotionCode(discountWay.getPromotionCode());
			// With a payment price of 100 or less no discounted price is set; updateFinalPriceView
			// skips the discount rows under the same threshold.
			if (paymentCalculator.getPaymentPrice() > 100 ) {
				discountedOnlineTicketDiscountWay.setDiscountedPrice(paymentCalculator.getPaymentPrice(), 2);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.payment_kakaopay_fragment, container, false);
	}

	@Override
	public void onDestroy() {
		// Undoes the registration made in onCreate.
		getActivity().unregisterReceiver(paymentBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
    acceptPaymentButton = (Button) view.findViewById(R.id.accept_payment_button);

    acceptPaymentButton.setOnClickListener(onClickAcceptListener);
 
    finalPriceView = (PaymentFinalPriceView) view.findViewById(R.id.payment_final_price_view);
		paymentCautionTextView = (TextView) view.findViewById(R.id.KakaoPayCautionMessageTextView);
		
		// Builds the summary once the views are bound; this also sets productName for
		// certification.
		updateFinalPriceView();
	}

	@Override
	protected void onBackgroundWorkComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResults) {
		// For the OTP check, a non-null response DTO saves the OTP data and then starts
		// certification; a null DTO ends the flow here. Any other work id goes to the superclass
		// first.
		if(workId == PRE_PAY_CARD_OTP_TRASACTION_ID){
			PrePayCardOTPCheckDTO prePayCardOTPCheck = (PrePayCardOTPCheckDTO) ((HttpBackgroundWorkResult) backgroundWorkResults
					.get(0).getResult()).getResponseDto();
			if (prePayCardOTPCheck != null) {
				
				saveOTPData(paymentApplier, prePayCardOTPCheck);
				
				startPaymentCertificationService();
			}
		}else{
		super.onBackgroundWorkComplete(workId, backgroundWorkResults);

		// For the payment post, the first result must be the booking number String, which is
		// forwarded to NewMovieMainActivity.
		if(workId == PAYMENT_BACKGROUND_TRASACTION_ID) {
			Intent movieMainIntent = new Intent(getActivity(), NewMovieMainActivity.class);
			movieMainIntent.putExtra("bookingNo", (String)backgroundWorkResults.get(0).getResult());
			getActivity().startActivity(movieMainIntent);
		}
		}
	}

	@Override
	protected void onBackgroundWorkError(int workId, int stage, Exception e) {
		// Every failure, whatever the work id or stage, only shows the exception message.
		showAlertInfo(e.getMessage());		
	}

	OnSingleClickListener onClickAcceptListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			// Cards that need OTP go through doOTPCertification. Its result returns to
			// onBackgroundWorkComplete, which then starts certification.
			if(checkPrePayCard(paymentApplier)){
				// OTP 발급이 필요한 카드
				doOTPCertification(paymentApplier, ticket);
			}else{
				startPaymentCertificationService();
			}
		}};

	private void updateFinalPriceView() {
		finalPriceView.clearItems();
		// KakaoPay gets a descriptive name: for example, title "Movie", 2 orders and theater
		// "Hall" give "Movie 2명 Hall". Other methods get a fixed name.
		if(paymentMethod.getCode() == PaymentMethodCode.KAKAOPAY) {
			productName = ticket.getMovie().getTitle() + " " + ticket.getOrders().getCount() + "명 " + ticket.getTheater().getName();
		} else {
			productName = "CGV 영화예매";
		}
		finalPriceView.addItem("상품명", productName);
		finalPriceView.addItem("결제필요금액", new Money(paymentCalculator.getPaymentPrice()).toString() );

		// Rows so far are the product name (0) and the required amount (1), so the discount row
		// sits at index 2, which gets the minus icon. For example, 12000 with a 1200 discount
		// shows a final amount of 10800.
		if (isPromotionDicount() && (paymentCalculator.getPaymentPrice() > 100)) {
			finalPriceView.addItem(ticket.getPromotion().getName(), new Money(discountedOnlineTicketDiscountWay.getDiscountedPrice())
					.toString());
			finalPriceView.setMinusIconVisibility(2, View.VISIBLE);
			finalPriceView.addItem("최종결제금액", new Money(paymentCalculator.getPaymentPrice() - discountedOnlineTicketDiscountWay.getDiscountedPrice())
					.toString());
			// Colours the last row added, which is the final amount.
			finalPriceView.setItemPriceTextColor(finalPriceView.getItemCount() - 1, R.color.button_txt_color_red);

		}else if (finalPriceView.getItemCount() > 2) {
			finalPriceView.addItem("최종결제금액", new Money(paymentCalculator.getPaymentPrice() - paymentCalculator.getDiscountPrice())
					.toString());
			finalPriceView.setItemPriceTextColor(finalPriceView.getItemCount() - 1, R.color.button_txt_color_red);
		}
		finalPriceView.addItem("제공기간", "일반결제");
    finalPriceView.updateView();
		// The caution text comes from the payment method itself.
		paymentCautionTextView.setText(paymentMethod.getMessage());
	}

	protected void startPaymentCertificationService() {
		CJLog.d(TAG, "startPaymentCertificationService");
		PaymentCertificationServiceHelper certificationServiceHelper = new PaymentCertificationServiceHelper(getActivity());
		// Certifies the payment price minus the online discount under the product name built for
		// the summary.
		certificationServiceHelper.certifySimplePay(paymentMethod, paymentCalculator.getPaymentPrice() - discountedOnlineTicketDiscountWay.getDiscountedPrice(), productName);
	}

	private void acceptPayment(Paymentway paymentway) {
		// The copied online discount is applied only when the applier holds an ONLINE_DISCOUNT
		// way, with false as the second argument.
		if (isPromotionDicount()) {
			paymentApplier.applyDiscountWay(discountedOnlineTicketDiscountWay, false);
		}
		// A broadcast can carry no payment way, in which case only the discount is applied before
		// posting.
		if (paymentway != null) {
			paymentApplier.applyPaymentWay(paymentway);
		}
		
		// Fills the shared analytics EcommerceInfo with this ticket and the payment method name
		// before the post runs.
		createEcommerceProduct(ticket);
		executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
	}

	private boolean isPromotionDicount(){
		return paymentApplier.isContainDiscountWays(PaymentMethodCode.ONLINE_DISCOUNT) ;
	}
	
	@Override
	public void onReceive(Intent intent) {
		// The full handling runs only while this fragment is visible; otherwise a non-empty
		// message is just shown.
		if ( isVisible() ) {	
			Log.e(TAG, "onReceive [intent=" + intent.getDataString() + "]");
			
			// Extras read here are "payType", "result" (false when absent), the payment way keyed
			// by its class name, and "message".
			PaymentMethodCode payTypeCode = (PaymentMethodCode)intent.getSerializableExtra("payType");
			boolean isSucess = intent.getBooleanExtra("result", false);
			
			// On success only KakaoPay and PAYCO proceed; a null or other pay type does nothing.
			if( isSucess ) { 
				if( payTypeCode != null && payTypeCode.equals(PaymentMethodCode.KAKAOPAY) ){
					KakaoPaymentWay kakaoPaymentWay = (KakaoPaymentWay)intent.getSerializableExtra(KakaoPaymentWay.class.getName());
					acceptPayment(kakaoPaymentWay);
				}
				else if( payTypeCode != null && payTypeCode.equals(PaymentMethodCode.PAYCO) ){
          PaycoPaymentWay paycoPaymentWay  = (PaycoPaymentWay)intent.getSerializableExtra(PaycoPaymentWay.class.getName());
					acceptPayment(paycoPaymentWay);
				}
			} else {
				// On failure, KakaoPay with a message shows an alert and finishes when the alert
				// is dismissed. Every other failure finishes the activity at once.
				if( payTypeCode != null && payTypeCode.equals(PaymentMethodCode.KAKAOPAY) ) {
					String message = intent.getStringExtra("message");
					if( message != null && message.length() > 0 ) {
						showAlertInfo(message, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								getActivity().finish();
							}
						});
					} else { 
						getActivity().finish();
					}
				} else {
					getActivity().finish();
				}
			}
		}
		else {
			String message = intent.getStringExtra("message");
			if( message != null && message.length() > 0 ) {
				showAlertInfo(message);
			}
		}
	}


	/**
	 * Takes the shared EcommerceInfo from AnalyticsUtil, sets the ticket and payment name, and
	 * returns its products.
	 */
	private List<Product> createEcommerceProduct(Ticket ticket) {
		EcommerceInfo eCommerceInfo = AnalyticsUtil.getEcommerceInfo();
		eCommerceInfo.setData(ticket);
		eCommerceInfo.setPayment(paymentMethod.getName());
		return eCommerceInfo.getProducts();
	}
}
