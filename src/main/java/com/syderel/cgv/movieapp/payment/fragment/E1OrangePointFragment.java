package com.syderel.cgv.movieapp.payment.fragment;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.asynctask.E1OrangeBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

import java.util.HashMap;
import java.util.Map;

/**
 * E1 Orange membership points: look up the card's points for this reservation, then apply part
 * of them with the card password.
 */
public class E1OrangePointFragment extends EtcPointFragment {

	@Override
	protected void searchPoint() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("theaterCd", ticket.getTheater().getCode());
		params.put("screenCd", ticket.getScreen().getCode());
		params.put("playYmd", ticket.getScreenTime().getPlayDate());
		params.put("playNum", ticket.getScreenTime().getTimeCode());
		params.put("movieCd", ticket.getMovie().getCode());
		params.put("totalPayAmount", String.valueOf(ticket.getOrders().getTotalPrice()));
		params.put("totalTicketQuantity", String.valueOf(ticket.getPrices().getTotalCount()));
		params.put("reserveNo", ticket.getReservNo());
		params.put("cardNumber", getCardNumber());
		params.put("userName", getUserInfo().getName());

		executeBackgroundWork(new E1OrangeBackgroundWork(params));
	}

	@Override
	protected boolean searchValidationCheck() {
		if (getCardNumber().length() == 0) {
			showAlertInfo(R.string.check_card_number);
			return false;
		}
		return true;
	}

	@Override
	protected int getValidationCheckMessageId() {
		int totalPoint = getPoint(totalPointTextView.getText().toString());
		int usingPoint = getUsingPoint();

		if (totalPoint == 0) {
			return R.string.search_point;
		}
		if (usingPoint == 0) {
			return R.string.enter_use_point;
		}
		if (passwordEditText.getText().toString().length() == 0) {
			return R.string.enter_password;
		}
		if (totalPoint < usingPoint) {
			return R.string.point_exceeded;
		}
		if (paymentCalculator.getPaymentPrice() < usingPoint) {
			return R.string.amount_greater_payment;
		}
		return 0;
	}

	@Override
	protected void apply() {
		occurEventApplyDiscountWay(PaymentMethodCode.E1_ORANGE_POINT);
	}
}
