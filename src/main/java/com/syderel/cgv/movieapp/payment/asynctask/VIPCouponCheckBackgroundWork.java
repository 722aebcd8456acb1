/*
 * Checks a VIP coupon against the server for a given Ticket and returns the coupon it was given.
 * call fills a ListGetXmlData's ListParameter with the showing, seat rating, totals, reservation
 * number, the coupon's cert number and the adult price. It marks the request as a check, loads it,
 * and runs the relay, BM and SMS results through DefaultMapperResult. The position given at
 * construction is attached to both failure paths.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.legacy.ListGetXmlData;
import com.syderel.cgv.movieapp.payment.dto.ListParameter;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;
import com.syderel.cgv.movieapp.payment.model.discountway.VIPCoupon;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult.Type;

import java.util.concurrent.Callable;

public class VIPCouponCheckBackgroundWork implements Callable<VIPCoupon> {
	
	private Ticket ticket;
	private VIPCoupon coupon;
	/**
	 * Handed to the ServerMessageException on a load failure and to validate, so either failure
	 * carries this index.
	 */
	private int position;
	
	public VIPCouponCheckBackgroundWork(final Ticket ticket, final VIPCoupon coupon, final int position) {
		this.ticket = ticket;
		this.coupon = coupon;
		this.position = position;
	}

	@Override
	public VIPCoupon call() throws Exception {
		ListGetXmlData xmlData = new ListGetXmlData(getUrlAddress());
		ListParameter listParameter = xmlData.getListParameter();
		listParameter.setTheaterCd(ticket.getTheater().getCode());
		listParameter.setScreenCd(ticket.getScreen().getCode());
		listParameter.setPlayYmd(ticket.getScreenTime().getPlayDate());
		listParameter.setPlayNum(ticket.getScreenTime().getTimeCode());
		listParameter.setMovieCd(ticket.getMovie().getCode());
		listParameter.setSeatRatingCd(ticket.getSeatRatingCd());
		listParameter.setResisdentNumber("");
		listParameter.setIfRegistered("");
		listParameter.setTotalTicketQuantity(String.valueOf(ticket.getPrices().getTotalCount()));
		listParameter.setTotalPayAmount(String.valueOf(ticket.getOrders().getTotalPrice()));
		listParameter.setReserveNo(ticket.getReservNo());
		listParameter.setVipCouponBookNo(coupon.getCertNo());
		// The adult ticket price is sent as decimal text, so a price of 12000 becomes "12000".
		listParameter.setSlashedAmount(String.valueOf(ticket.getPrices().getPrice(TicketGrade.ADULT)));
		listParameter.setSlashedQuantity("");
		listParameter.setReserveNo(ticket.getReservNo());
		// The check flag is set before load, so it is already in place when the request is loaded.
		xmlData.setCheck(true);
		try {
			xmlData.load();
		} catch (Exception e) {
			throw new ServerMessageException(xmlData.getErrorMsg(), e, position);
		}
		DefaultMapperResult result = new DefaultMapperResult(xmlData.getErrorMsg());
		result.setResultCode(Type.RELAY, xmlData.getResCd());
		result.setResultMessage(Type.RELAY, xmlData.getResMsg());
		result.setResultCode(Type.BM, xmlData.getBMResCd());
		result.setResultMessage(Type.BM, xmlData.getResMsg());
		result.setResultCode(Type.SMS, xmlData.getSMSResCd());
		result.setResultMessage(Type.SMS, xmlData.getResMsg());
		result.validate(position);
		// The coupon is returned as passed in; this method sets no field on it.
		return coupon;
	}
	
	/**
	 * This method is protected and not final, so a subclass can send the same parameters to
	 * another address.
	 */
	protected String getUrlAddress() {
		return UrlHelper.GetVIPCouponBookAddress();
	}
}
