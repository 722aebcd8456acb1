/*
 * Checks a Cootoo coupon number against the payment web service and returns it as a CootooCoupon.
 * call() builds a URL from the user, the ticket and the applied amounts, and waits on
 * startDownloadSync for the response. GetCootooCoupon then parses the response into the coupon,
 * and DefaultMapperResult checks the relay, BM and SMS result codes before the coupon is returned.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.network.NetworkManager;
import com.syderel.cgv.movieapp.common.network.NetworkResultData;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.legacy.GetCootooCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.CootooCoupon;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.concurrent.Callable;

public class CootooCouponCheckBackgroundWork implements Callable<CootooCoupon> {
	private UserInfo userInfo;
	private Ticket ticket;
	private String couponNumber;
	private int appliedTicketCount;
	private int appliedTicketPrice;

	/**
	 * The applied price comes before the applied count here, the reverse of the field order.
	 * Swapping them at a call site sends the count as CootooAppliedAmount.
	 */
	public CootooCouponCheckBackgroundWork(UserInfo userInfo, Ticket ticket, String couponNumber, int appliedTicketPrice, int appliedTicketCount) {
		this.userInfo = userInfo;
		this.ticket = ticket;
		this.couponNumber = couponNumber;

		this.appliedTicketCount = appliedTicketCount;
		this.appliedTicketPrice = appliedTicketPrice;
	}

	@Override
	public CootooCoupon call() throws Exception {
		NetworkManager networkManager = new NetworkManager();
		NetworkResultData networkResultData = new NetworkResultData();

		// networkResultData is passed in empty, and its responseString is read only after this
		// call returns.
		networkManager.startDownloadSync(getUrl(), networkResultData);

		CootooCoupon cootooCoupon = new CootooCoupon(PaymentMethodCode.COOTOO_COUPON);
		// The coupon is created and numbered here. GetCootooCoupon receives this same instance,
		// and this instance is what call() returns.
		cootooCoupon.setNumber(couponNumber);

		GetCootooCoupon getCootooCoupon = new GetCootooCoupon(cootooCoupon);

		getCootooCoupon.parse(networkResultData.responseString);

		DefaultMapperResult defaultMapperResult = new DefaultMapperResult(getCootooCoupon.getErrorMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.RELAY, getCootooCoupon.getRelayResCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.RELAY, getCootooCoupon.getRelayResMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.BM, getCootooCoupon.getBMResCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.BM, getCootooCoupon.getBMResMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.SMS, getCootooCoupon.getSMSResCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.SMS, getCootooCoupon.getSMSResMsg());
		// validate() runs only after all three code and message pairs are set. If it throws,
		// call() ends with that exception and no coupon is returned.
		defaultMapperResult.validate();

		return cootooCoupon;
	}

	/**
	 * Every value is read from the fields and the ticket when call() runs, and productCode is
	 * always sent empty.
	 */
	private String getUrl() {
		return UrlHelper.Builder.path("/ws3/payment.asmx/GetCootooCoupon")
				.id(userInfo.getId())
				.ssn(userInfo.getSsn())
				.param("customerName", userInfo.getName())
				.param("theaterCd", ticket.getTheater().getCode()) // 영화관 코드
				.param("screenCd", ticket.getScreen().getCode()) // 상영관 코드
				.param("playYmd", ticket.getScreenTime().getPlayDate()) // 상영일자 코드
				.param("playNum", ticket.getScreenTime().getTimeCode()) // 회차 코드
				.param("movieCd", ticket.getMovie().getCode()) // 영화 코드
				.param("totalPayAmount", String.valueOf(ticket.getOrders().getTotalPrice())) // 총 결재 금액
				.param("totalTicketQuantity", String.valueOf(ticket.getPrices().getTotalCount())) // 총 티켓 수량
				.param("ReserveNo", ticket.getReservNo()) // 예약 번호
				.param("CootooNumber", couponNumber) // 쿠투 쿠폰 번호
				.param("productCode", "") // 상품 코드
				.param("CootooAppliedAmount", String.valueOf(appliedTicketPrice)) // 쿠투 적용 가격
				.param("CootooAppliedQuantity", String.valueOf(appliedTicketCount)) // 쿠투 적용 매수
				.build();
	}
}
