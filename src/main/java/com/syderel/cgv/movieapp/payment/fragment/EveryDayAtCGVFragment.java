/*
 * Runs the card-based discount flow as three numbered background works: load the user's registered
 * card, register a new card, and check the card against the ticket. onCreate builds the card model
 * through initEveryDayCard and starts the load; its outcome decides whether the presenter shows
 * the card number or the registration layout. A successful registration starts the load again, and
 * a successful check applies the returned discount through the host's listener only if it does not
 * exceed the payment price. The fragment closes in both cases.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.asynctask.EveryDayAtCGVLoadBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.EveryDayAtCGVPointCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.EveryDayAtCGVRegistBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.discountway.EveryDayAtCGV;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.presenter.EveryDayAtCGVPresenter;

import java.util.List;

public class EveryDayAtCGVFragment extends AbstractPaymentFragment implements View.OnClickListener {

	public final static String TAG = "EveryDayAtCGVFragment";

	/**
	 * Passed to the presenter as the maximum length of the card-number field.
	 */
	private static final int EVERYDAY_AT_CGV_CARD_DIGIT = 15;

	/**
	 * The three IDs tag each executeBackgroundWork call so the complete and error callbacks can
	 * tell the works apart.
	 */
	public final static int LOAD_EVERYDAYATCGV_BACKGROUND_WORK_ID = 0;
	// 카드 등록
	public final static int REGIST_EVERYDAYATCGV_BACKGROUND_WORK_ID = 1;
	// 포인트 체크
	public final static int USE_EVERYDAYATCGV_BACKGROUND_WORK_ID = 2;

	private OnDiscountWayApplyListener eventListener;
	private EveryDayAtCGVPresenter everyDayAtCGVPresenter;
	/**
	 * Created by initEveryDayCard and handed to the load and check works; after a load the card
	 * number is read back from this object.
	 */
	protected EveryDayAtCGV everyDayAtCGV;
	private PaymentApplier paymentApplier;
	private PaymentCalculator paymentCalculator;
	private Ticket ticket;
	private UserInfo userInfo;
	private PaymentMethod paymentMethod;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			eventListener = (OnDiscountWayApplyListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnDiscountWayApplyListener");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before the load work below, which is given this model; subclasses replace it
		// by overriding initEveryDayCard.
		initEveryDayCard();

		this.ticket = (Ticket) getArguments().getSerializable(Ticket.class.getName());
		this.userInfo = (UserInfo) getArguments().getSerializable(UserInfo.class.getName());
		this.paymentMethod = (PaymentMethod) getArguments().getSerializable(PaymentMethod.class.getName());
		this.paymentApplier = (PaymentApplier) getArguments().getSerializable(PaymentApplier.class.getName());
		paymentCalculator = new PaymentCalculator(this.ticket.getOrders(), paymentApplier);

		executeBackgroundWork(LOAD_EVERYDAYATCGV_BACKGROUND_WORK_ID, new EveryDayAtCGVLoadBackgroundWork(
				this.userInfo, everyDayAtCGV));
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
		return inflater.inflate(R.layout.payment_everydayatcgv_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		everyDayAtCGVPresenter = new EveryDayAtCGVPresenter(view);
		// The fragment itself handles both buttons; see onClick.
		everyDayAtCGVPresenter.setOnClickCardRegistListener(this);
		everyDayAtCGVPresenter.setOnClickApplyPaymentListener(this);

		everyDayAtCGVPresenter.setGuideText(this.paymentMethod.getMessage());
		everyDayAtCGVPresenter.setMaxLengthCardNumber(getEverydayCGVCardDigit());
		everyDayAtCGVPresenter.setTitleImage(paymentMethod.getImageUrl());
	}

	@Override
	protected void onBackgroundWorkComplete(int workId,
			List<BackgroundWorker.BackgroundWorkResult> backgroundWorkResultList) {
		super.onBackgroundWorkComplete(workId, backgroundWorkResultList);
		
		// A successful load hides registration, shows the card number and replaces the guide text
		// with the summer_live_information string.
		if (workId == LOAD_EVERYDAYATCGV_BACKGROUND_WORK_ID) {
			everyDayAtCGVPresenter.hideRegisterCardLayout();
			everyDayAtCGVPresenter.setCardNumber(this.everyDayAtCGV.getNumber());
			
			everyDayAtCGVPresenter.setGuideText(getString(R.string.summer_live_information));
		} else if (workId == REGIST_EVERYDAYATCGV_BACKGROUND_WORK_ID) {
			// After registering, the card is loaded again so the screen shows the newly registered
			// number.
			executeBackgroundWork(LOAD_EVERYDAYATCGV_BACKGROUND_WORK_ID, new EveryDayAtCGVLoadBackgroundWork(
					this.userInfo, everyDayAtCGV));
		}

		if (workId == USE_EVERYDAYATCGV_BACKGROUND_WORK_ID) {
			// The discount is applied only when the card's price fits within the payment price;
			// either way the fragment ends up closed.
			if (isValidateApplyPoint()) {
				occurEventApplyDiscountWay((EveryDayAtCGV)backgroundWorkResultList.get(0).getResult());
				occurEventClose(this);
			} else {
				occurEventCancelDiscountWay();
			}
		}
	}

	@Override
	protected void setHeaderText(String headerText) {
		super.setHeaderText(this.paymentMethod.getName());
	}

	@Override
	protected void onBackgroundWorkError(int workId, int errorCode,
			Exception exception) {

		// Only ServerMessageException leads to any action; a failed load just shows the
		// registration layout, and a failed registration also alerts the message first.
		if (exception instanceof ServerMessageException) {
			if (workId == LOAD_EVERYDAYATCGV_BACKGROUND_WORK_ID) {
				everyDayAtCGVPresenter.showRegisterCardLayout();

			} else if (workId == REGIST_EVERYDAYATCGV_BACKGROUND_WORK_ID) {
				showAlertInfo(exception.getMessage());
				everyDayAtCGVPresenter.showRegisterCardLayout();

			} else if (workId == USE_EVERYDAYATCGV_BACKGROUND_WORK_ID) {
				// A failed check closes the fragment only after the user dismisses the alert.
				showAlertInfo(exception.getMessage(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						occurEventCancelDiscountWay();
					}
				});
			}
		}
	}

	@Override
	protected String getPageViewName() {

		return getString(R.string.ga_payment) + "/" + this.paymentMethod.getName();
	}

	/**
	 * 할인 내역을 적용한다.
	 */
	protected void occurEventApplyDiscountWay(EveryDayAtCGV everyDayAtCGV) {
		if (eventListener != null) {
			eventListener.onApplyDiscountWay(everyDayAtCGV, false);
		}
	}

	/**
	 * 사용자의 포인트를 확인하지 않는 상태로 변화
	 */
	protected void occurEventCancelDiscountWay() {
		occurEventClose(this);
	}

	/**
	 * 금액 이하 인지 체크
	 */
	private boolean isValidateApplyPoint() {

		// For example, a payment price of 8,000 with a card price of 10,000 fails and shows
		// amount_greater_payment; equal values pass.
		if (paymentCalculator.getPaymentPrice() < everyDayAtCGV.getPrice()) {
			showAlertInfo(getString(R.string.amount_greater_payment));
			return false;
		}

		return true;
	}
	
	protected void executeRegistCard() {
		// Sends the number currently entered in the presenter's card field.
		executeBackgroundWork(REGIST_EVERYDAYATCGV_BACKGROUND_WORK_ID, 
				new EveryDayAtCGVRegistBackgroundWork(this.userInfo, everyDayAtCGVPresenter.getCardNumber()));
	}

	protected void executeUseCard() {
		executeBackgroundWork(USE_EVERYDAYATCGV_BACKGROUND_WORK_ID,
				new EveryDayAtCGVPointCheckBackgroundWork(this.userInfo, ticket, everyDayAtCGV));
	}

	protected void initEveryDayCard() {
		everyDayAtCGV = new EveryDayAtCGV();
	}

	@Override
	public void onClick(View view) {
		// Registration first goes through isValidateRegistCard, which always passes here unless a
		// subclass overrides it; the accept button starts the check directly.
		switch (view.getId()) {
			case R.id.cardRegisterButton : if (isValidateRegistCard()) executeRegistCard(); break;
			case R.id.acceptBtn : executeUseCard(); break;
		}
	}

	protected boolean isValidateRegistCard() {

		return true;
	}

	protected int getEverydayCGVCardDigit() {
		return EVERYDAY_AT_CGV_CARD_DIGIT;
	}
}
