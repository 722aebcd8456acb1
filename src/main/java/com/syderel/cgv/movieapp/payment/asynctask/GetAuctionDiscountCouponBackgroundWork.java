/*
 * Requests an auction discount coupon check for the current ticket. It sends the member,
 * screening, order totals, coupon number and the price and seat count the coupon is applied to.
 * preHttpTransaction() adds the parameters after the base class's preparation.
 * executeHttpTransaction() runs the base request, adds the coupon number to the response header
 * map, and reshapes server errors before rethrowing them.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.GetAuctionDiscountCouponDTO;

@HttpUrlPath(path = "/ws3/payment.asmx/GetAuctionDiscountCoupon")
public class GetAuctionDiscountCouponBackgroundWork extends HttpBackgroundWork<GetAuctionDiscountCouponDTO> {
	private Ticket ticket;
	// 선택된 쿠폰 번호
	private String couponNumber;
	// 해당 쿠폰을 적용시킨 좌석 수
	private int appliedTicketCount;
	// 해당 쿠폰을 적용시킨 티켓 가격
	private int appliedTicketPrice;

	/**
	 * The constructor takes the applied price before the applied count, while the fields are
	 * assigned count first; callers must pass the arguments in parameter order.
	 */
	public GetAuctionDiscountCouponBackgroundWork(Ticket ticket,
                                                  String couponNumber, int appliedTicketPrice,
                                                  int appliedTicketCount) {
		super(GetAuctionDiscountCouponDTO.class);
		this.ticket = ticket;
		this.couponNumber = couponNumber;
		this.appliedTicketCount = appliedTicketCount;
		this.appliedTicketPrice = appliedTicketPrice;
	}

	@Override
	protected HttpResponseData<GetAuctionDiscountCouponDTO> executeHttpTransaction() throws Exception {
		try {
			HttpResponseData<GetAuctionDiscountCouponDTO> httpResponseData = super.executeHttpTransaction();
			// The coupon number is stored under the key couponNumber, so whoever handles the
			// response can read which coupon it was requested for.
			httpResponseData.getResponseHeaderMap().put("couponNumber", couponNumber);

			return httpResponseData;
		} catch (Exception e) {
			// Any other exception type is rethrown unchanged.
			if (e instanceof ServerMessageException) {
				// 서버 에러 코드와 메시지만 담아 다시 던짐
				ServerMessageException serverMessageException = (ServerMessageException) e;
				throw new ServerMessageException(serverMessageException.getCode(), e.getMessage());
			} else {
				throw e;
			}
		}
	}

	@Override
	protected void preHttpTransaction() {
		// The base preparation and the member parameters are added before the request-specific
		// values.
		super.preHttpTransaction();
		addMemberParam();
		addEncodingParam("userId", CommonDatas.getInstance().getId());
		addEncodingParam("userNm", CommonDatas.getInstance().getUserName());
		addEncodingParam("theaterCd", ticket.getTheater().getCode());
		addEncodingParam("screenCd", ticket.getScreen().getCode());
		addEncodingParam("playYmd", ticket.getScreenTime().getPlayDate());
		addEncodingParam("playNum", ticket.getScreenTime().getTimeCode());
		addEncodingParam("movieCd", ticket.getMovie().getCode());
		addEncodingParam("seatRatingCd", ticket.getSeats().getSeatRatingStr());
		// The total pay amount and the total ticket quantity come from the ticket's orders, not
		// from the applied values, which are sent separately below.
		addEncodingParam("totalPayAmount", String.valueOf(ticket
				.getOrders().getTotalPrice()));
		addEncodingParam("totalTicketQuantity",
				String.valueOf(ticket.getOrders().count()));
		addEncodingParam("reserveNo", ticket.getReservNo());
		addEncodingParam("AuctionCouponNumber", couponNumber);
		// productCode is always sent as an empty value.
		addEncodingParam("productCode", "");
		addEncodingParam("AuctionCouponAppliedAmount", String.valueOf(appliedTicketPrice));
		addEncodingParam("AuctionCouponAppliedQuantity", String.valueOf(appliedTicketCount));
	}
}
