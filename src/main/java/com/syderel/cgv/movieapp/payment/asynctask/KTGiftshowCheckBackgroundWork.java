/*
 * Verifies a gift coupon against the current booking. call() fills a ListGetXmlData request for
 * checkGiftShow with screening, price and reservation details from the Ticket, plus the coupon
 * number and user id. It then loads the request, validates the relay, BM and SMS codes, and turns
 * the reply into a GiftCoupon. Load failures are rethrown as ServerMessageException with the
 * request's error message.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.legacy.ListGetXmlData;
import com.syderel.cgv.movieapp.payment.dto.ListParameter;
import com.syderel.cgv.movieapp.payment.model.discountway.GiftCoupon;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult.Type;

import java.util.concurrent.Callable;

public class KTGiftshowCheckBackgroundWork implements Callable<GiftCoupon>{
	private UserInfo userInfo;	
	private Ticket ticket;
	private String couponNumber;
		
	public KTGiftshowCheckBackgroundWork(UserInfo userInfo, Ticket ticket, String couponNumber) {
		this.userInfo = userInfo;
		this.ticket = ticket;
		this.couponNumber = couponNumber;
	}

	/**
	 * 기프트쇼 인증
	 */
	@Override
	public GiftCoupon call() throws Exception {
		ListGetXmlData xmlData = new ListGetXmlData("/ws3/payment.asmx/checkGiftShow");
    	ListParameter listParameter = xmlData.getListParameter();
    	listParameter.setTheaterCd(this.ticket.getTheater().getCode());
		listParameter.setTheaterNm(this.ticket.getTheater().getName());
    	listParameter.setScreenCd(this.ticket.getScreen().getCode());
    	listParameter.setPlayYmd(this.ticket.getScreenTime().getPlayDate());
		listParameter.setPlayNum(this.ticket.getScreenTime().getTimeCode());
		listParameter.setMovieCd(this.ticket.getMovie().getCode());
		// The order total and ticket count are sent as text; for example, a total of 24000 becomes
		// "24000".
		listParameter.setTotalPayAmount(String.valueOf(this.ticket.getOrders().getTotalPrice()));
		listParameter.setTotalTicketQuantity(String.valueOf(this.ticket.getPrices().getTotalCount()));
		listParameter.setReserveNo(this.ticket.getReservNo());
    	listParameter.setTicketNumber(this.couponNumber);
    	listParameter.setCustomerID(this.userInfo.getId());
    	// Fixed values: the registration flag is "M" and the slashed quantity is "0", while the
    	// slashed amount, payment method code and resident number are empty.
    	listParameter.setIfRegistered("M");
    	listParameter.setSlashedAmount("");
    	listParameter.setSlashedQuantity("0");
    	listParameter.setPayMethodCode("");
    	listParameter.setResisdentNumber("");
    	listParameter.setPlayStartM(this.ticket.getScreenTime().getPlayStartTime());
		// request
		try {
			xmlData.load();
		} catch (Exception e) {
			throw new ServerMessageException(xmlData.getErrorMsg(), e);
		}
		
		DefaultMapperResult result = new DefaultMapperResult(xmlData.getErrorMsg());
		result.setResultCode(Type.RELAY, xmlData.getResCd());
		result.setResultMessage(Type.RELAY, xmlData.getResMsg());
		// Relay, BM and SMS each have their own code getter but share getResMsg for the message.
		result.setResultCode(Type.BM, xmlData.getBMResCd());
		result.setResultMessage(Type.BM ,xmlData.getResMsg());
		result.setResultCode(Type.SMS, xmlData.getSMSResCd());
		result.setResultMessage(Type.SMS ,xmlData.getResMsg());
		result.validate();
		// The coupon is typed KT_GIFTSHOW. Its amount and type come from the check reply's
		// discMoney and itemCd, and its number is the one the caller supplied, not one read back
		// from the server.
		GiftCoupon giftCoupon = new GiftCoupon(PaymentMethodCode.KT_GIFTSHOW);
		giftCoupon.setAmount(xmlData.getListGetCheck().getDiscMoney());
		giftCoupon.setType(xmlData.getListGetCheck().getItemCd());
		giftCoupon.setNumber(couponNumber);
		
		return giftCoupon;
	}

}
