/*
 * Checks a gift coupon number against the server and turns the reply into a GiftCoupon. call fills
 * a ListGetXmlData's ListParameter with the showing from the Ticket and the buyer from UserInfo,
 * then loads it and wraps any load failure in a ServerMessageException. It checks the relay, BM
 * and SMS results through DefaultMapperResult before it reads the returned discount.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.legacy.ListGetXmlData;
import com.syderel.cgv.movieapp.payment.dto.ListParameter;
import com.syderel.cgv.movieapp.payment.dto.ListXmlElement;
import com.syderel.cgv.movieapp.payment.model.discountway.GiftCoupon;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult.Type;

import java.util.concurrent.Callable;

public class SKGiftconCheckBackgroundWork implements Callable<GiftCoupon> {

	private UserInfo userInfo;
	private Ticket ticket;
	private String couponNumber;

	public SKGiftconCheckBackgroundWork(final UserInfo userInfo, final Ticket ticket,
			final String couponNumber) {
		this.userInfo = userInfo;
		this.ticket = ticket;
		this.couponNumber = couponNumber;
	}

	@Override
	public GiftCoupon call() throws Exception {
		ListGetXmlData xmlData = new ListGetXmlData("/ws3/payment.asmx/GetSKTGifticonCoupon");
		ListParameter listParameter = xmlData.getListParameter();
		listParameter.setTheaterCd(ticket.getTheater().getCode());
		listParameter.setTheaterNm(ticket.getTheater().getName());
		listParameter.setScreenCd(ticket.getScreen().getCode());
		listParameter.setPlayYmd(ticket.getScreenTime().getPlayDate());
		listParameter.setPlayNum(ticket.getScreenTime().getTimeCode());
		listParameter.setMovieCd(ticket.getMovie().getCode());
		// The order total and the ticket count are sent as decimal text, so a total of 24000 with
		// 2 tickets becomes "24000" and "2".
		listParameter.setTotalPayAmount(String.valueOf(ticket.getOrders().getTotalPrice()));
		listParameter.setTicketQuantity(String.valueOf(ticket.getPrices().getTotalCount()));
		listParameter.setReserveNo(ticket.getReservNo());
		listParameter.setSKGiftconNumber(couponNumber);
		// Item code, amount and quantity are sent blank; the item code and discount are read back
		// from the reply below.
		listParameter.setSKGiftconItemCode("");
		listParameter.setSKGiftconCouponAmount("");
		listParameter.setSKGiftconCouponQuantity("");
		listParameter.setUserId(userInfo.getId());
		listParameter.setUserNm(userInfo.getName());
		listParameter.setMobileNo(userInfo.getMobileNumber());
		try {
			xmlData.load();
		} catch (Exception e) {
			// getErrorMsg is read after the failed load, so the exception carries whatever message
			// the loader holds at that point, with the original exception as its cause.
			throw new ServerMessageException(xmlData.getErrorMsg(), e);
		}
		DefaultMapperResult result = new DefaultMapperResult(xmlData.getErrorMsg());
		result.setResultCode(Type.RELAY, xmlData.getResCd());
		result.setResultMessage(Type.RELAY, xmlData.getResMsg());
		result.setResultCode(Type.BM, xmlData.getBMResCd());
		// All three message slots receive getResMsg; only the codes differ by type.
		result.setResultMessage(Type.BM, xmlData.getResMsg());
		result.setResultCode(Type.SMS, xmlData.getSMSResCd());
		result.setResultMessage(Type.SMS, xmlData.getResMsg());
		// validate runs before the reply element is read, so the coupon below is built only once
		// validate has returned.
		result.validate();
		ListXmlElement element = xmlData.getListGetCheck();
		GiftCoupon coupon = new GiftCoupon(PaymentMethodCode.SK_GIFTCON);
		coupon.setAmount(element.getDiscMoney());
		coupon.setType(element.getItemCd());
		// The coupon number is the one the caller passed in, not a value taken from the reply.
		coupon.setNumber(couponNumber);
		return coupon;
	}
}
