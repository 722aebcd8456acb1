/*
 * Base for fetching a list of coupons for a reservation from a payment web-service endpoint,
 * filtered by a type code. call() fills a ListParameter with the ticket's show and order data plus
 * the type code, then loads the XML through ListGetXmlData. It validates the relay, BM and SMS
 * result codes, then turns each returned element into a coupon using the subclass's createCoupon
 * and convertLegacyToCoupon. The subclass also supplies the endpoint URL.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.protocol.ResultCodes;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.legacy.ListGetXmlData;
import com.syderel.cgv.movieapp.payment.dto.ListParameter;
import com.syderel.cgv.movieapp.payment.dto.ListXmlElement;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class CouponLoadListBackgroundWork<Coupon> implements Callable<List<Coupon>> {
	private Ticket ticket;
	private UsableOrAllType type;

	public CouponLoadListBackgroundWork(Ticket ticket, UsableOrAllType type) {
		this.ticket = ticket;
		this.type = type;
	}

	@Override
	public List<Coupon> call() throws Exception {
		ListGetXmlData listGetXmlData = new ListGetXmlData(getUrlAddress());

		ListParameter listParameter = listGetXmlData.getListParameter();

		listParameter.setTheaterCd(ticket.getTheater().getCode());
		listParameter.setScreenCd(ticket.getScreen().getCode());
		listParameter.setPlayYmd(ticket.getScreenTime().getPlayDate());
		listParameter.setPlayNum(ticket.getScreenTime().getTimeCode());
		listParameter.setMovieCd(ticket.getMovie().getCode());
		listParameter.setTotalTicketQuantity(String.valueOf(ticket.getPrices().getTotalCount()));
		listParameter.setTotalPayAmount(String.valueOf(ticket.getOrders().getTotalPrice()));
		listParameter.setReserveNo(ticket.getReservNo());
		listParameter.setGifticonNumber("");
		listParameter.setProductCode("");
		listParameter.setGifticonAppliedAmount("");
		listParameter.setGifticonAppliedQuantity("");
		listParameter.setCustomerName("");
		// Sends the type's one-letter code: R for USABLE, T for ALL.
		listParameter.setType(type.code);

		// A load failure becomes a ServerMessageException holding the loader's error message, with
		// the original exception as its cause.
		try {
			listGetXmlData.load();
		} catch (Exception e) {
			throw new ServerMessageException(listGetXmlData.getErrorMsg(), e);
		}

		DefaultMapperResult defaultMapperResult = new DefaultMapperResult(listGetXmlData.getErrorMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.RELAY, listGetXmlData.getResCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.RELAY, listGetXmlData.getResMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.BM, listGetXmlData.getBMResCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.BM, listGetXmlData.getResMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.SMS, listGetXmlData.getSMSResCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.SMS, listGetXmlData.getResMsg());
		// This passes ResultCodes.EMPTY_DATA_CGV_GIFTCON to DefaultMapperResult, unlike the
		// no-argument validate() used for single-coupon checks. How that code is treated is
		// decided there.
		defaultMapperResult.validate(ResultCodes.EMPTY_DATA_CGV_GIFTCON);

		List<Coupon> couponList = new ArrayList<Coupon>();

		List<ListXmlElement> listGetData = listGetXmlData.getListGetData();

		// One coupon is made per element, in the order ListGetXmlData returns them. createCoupon
		// is called for each element, and an empty element list yields an empty ArrayList.
		for(ListXmlElement listXmlElement : listGetData) {
			Coupon coupon = createCoupon();

			convertLegacyToCoupon(listXmlElement, coupon);

			couponList.add(coupon);
		}

		return couponList;
	}

	protected abstract void convertLegacyToCoupon(ListXmlElement listXmlElement, Coupon coupon);

	protected abstract Coupon createCoupon();

	protected abstract String getUrlAddress();

	protected Ticket getTicket() {
		return ticket;
	}

	protected UsableOrAllType getType() {
		return type;
	}

	/**
	 * Type filter, sent as the type request parameter through its code.
	 */
	public enum UsableOrAllType {
		USABLE("R"),
		ALL("T");

		public final String code;

		UsableOrAllType(String code) {
			this.code = code;
		}
	}
}
