/*
 * Base for checking a single coupon number against a payment web-service endpoint. call() fills a
 * ListParameter with the ticket's show and order data and adds the coupon number supplied by the
 * subclass. It then loads the XML through ListGetXmlData and validates the relay, BM and SMS
 * result codes. Last, it hands the check element to the subclass's setResponse, which fills the
 * same coupon object that call() returns. Subclasses supply the endpoint, the coupon number and
 * the response mapping.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.legacy.ListGetXmlData;
import com.syderel.cgv.movieapp.payment.dto.ListParameter;
import com.syderel.cgv.movieapp.payment.dto.ListXmlElement;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.concurrent.Callable;

public abstract class CouponCheckBackgroundWork<Coupon> implements Callable<Coupon> {
	private Ticket ticket;
	private Coupon coupon;

	/**
	 * The coupon passed here is the same instance that setResponse fills and call() returns.
	 */
	public CouponCheckBackgroundWork(Ticket ticket, Coupon coupon, int discountImpossibility) {
		this.ticket = ticket;
		this.coupon = coupon;
	}

	@Override
	public Coupon call() throws Exception {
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
		// The subclass-supplied number goes straight into the raw parameter map under
		// gifticonNumber, written after every setter above.
		listParameter.hashMapParameterList.put("gifticonNumber", getCouponNumber(coupon));

		listGetXmlData.setCheck(true);

		// Any failure in load() is rethrown as ServerMessageException, carrying the loader's error
		// message with the original exception as its cause.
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
		defaultMapperResult.validate();

		// setResponse runs only once validate() has returned, so subclasses see a response whose
		// codes passed.
		setResponse(listGetXmlData.getListGetCheck(), coupon);

		return coupon;
	}

	protected abstract String getCouponNumber(Coupon coupon);

	protected abstract void setResponse(ListXmlElement listXmlElement, Coupon coupon);

	protected abstract String getUrlAddress();

	protected Coupon getCoupon() {
		return coupon;
	}

	protected Ticket getTicket() {
		return ticket;
	}
}
