/*
 * Checks a mobile culture coupon number for a reservation and returns it as a CultureMobileCoupon
 * with its amount and number. call() loads GetMobileCultureCoupon with the coupon and reservation
 * numbers and validates the relay, BM and SMS result codes. It then rejects a coupon whose count
 * is zero or less.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.legacy.GetMobileCultureCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.CultureMobileCoupon;
import com.syderel.cgv.movieapp.payment.util.DefaultMapperResult;

import java.util.concurrent.Callable;

public class CultureMobileCheckBackgroundWork implements Callable<CultureMobileCoupon> {
	private Ticket ticket;
	private String couponNumber;

	public CultureMobileCheckBackgroundWork(Ticket ticket, String couponNumber) {
		this.ticket = ticket;
		this.couponNumber = couponNumber;
	}

	@Override
	public CultureMobileCoupon call() throws Exception {
		GetMobileCultureCoupon mobileCultureCoupon = new GetMobileCultureCoupon();

		mobileCultureCoupon.setCouponNo(couponNumber);
		mobileCultureCoupon.setReserveNo(ticket.getReservNo());

		// A load failure becomes a ServerMessageException holding the loader's error message and
		// the original cause.
		try {
			mobileCultureCoupon.load();
		} catch (Exception e) {
			throw new ServerMessageException(mobileCultureCoupon.getErrorMsg(), e);
		}

		DefaultMapperResult defaultMapperResult = new DefaultMapperResult(mobileCultureCoupon.getErrorMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.RELAY, mobileCultureCoupon.getResCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.RELAY, mobileCultureCoupon.getResMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.BM, mobileCultureCoupon.getBMResCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.BM, mobileCultureCoupon.getResMsg());
		defaultMapperResult.setResultCode(DefaultMapperResult.Type.SMS, mobileCultureCoupon.getSMSResCd());
		defaultMapperResult.setResultMessage(DefaultMapperResult.Type.SMS, mobileCultureCoupon.getResMsg());
		defaultMapperResult.validate();

		CultureMobileCoupon cultureMobileCoupon = new CultureMobileCoupon();

		// The count is parsed with CommonUtil.parseInt, and 0 or a negative value throws a message
		// saying the coupon has no balance left. For example, "0" fails while "5000" passes.
		if(CommonUtil.parseInt(mobileCultureCoupon.getCnt()) <= 0) {
			throw new ServerMessageException("조회하신 상품권의 잔액이 남아 있지 않습니다.");
		}

		// The amount stored is the count string itself. The number comes from the response's cpn,
		// not from the number the caller passed in.
		cultureMobileCoupon.setAmount(mobileCultureCoupon.getCnt());
		cultureMobileCoupon.setNumber(mobileCultureCoupon.getCpn());

		return cultureMobileCoupon;
	}
}
