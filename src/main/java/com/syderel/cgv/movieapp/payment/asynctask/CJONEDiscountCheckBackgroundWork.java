/*
 * Asks the server whether one CJONE coupon can be applied to the current reservation. The
 * HttpUrlPath annotation supplies the endpoint, and HttpBackgroundWork runs the transaction and
 * maps the reply to CheckCJONECouponDTO. preHttpTransaction() fills the request with member,
 * screening, order and coupon fields. The overridden executeHttpTransaction() lets a
 * ServerMessageException out only as a copy that also carries the coupon being checked.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.CheckCJONECouponDTO;
import com.syderel.cgv.movieapp.payment.model.discountway.CJONEDiscountCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.CJONEDiscountCoupons;

@HttpUrlPath(path = "/ws3/payment.asmx/CheckCJONECoupon")
public class CJONEDiscountCheckBackgroundWork extends HttpBackgroundWork<CheckCJONECouponDTO> {

	private Ticket ticket ;

	private CJONEDiscountCoupon cjoneDiscountCoupon ;

	private CJONEDiscountCoupons selectedCoupons ;

	/**
	 * This count comes from the caller and is subtracted from the order's ticket count to form
	 * remain_value.
	 */
	private int appliedTicketCount ;

	public CJONEDiscountCheckBackgroundWork(final Ticket ticket,
											final CJONEDiscountCoupon cjoneDiscountCoupon, 
											final CJONEDiscountCoupons selectedCoupons, 
											final int appliedTicketCount) {
		super(CheckCJONECouponDTO.class) ;
		this.ticket = ticket ;
		this.cjoneDiscountCoupon = cjoneDiscountCoupon ;
		this.selectedCoupons = selectedCoupons ;
		this.appliedTicketCount = appliedTicketCount ;
	}

	@Override
	protected HttpResponseData<CheckCJONECouponDTO> executeHttpTransaction() throws Exception {
		try {
			return super.executeHttpTransaction();
		} catch (Exception e) {
			if (e instanceof ServerMessageException) {
				// The replacement exception keeps the original code, message and alert flag
				// unchanged; only the coupon is added.
				final ServerMessageException serverMessageException = (ServerMessageException) e ;
				// 검사한 쿠폰 정보를 예외에 담아 다시 던진다.
				throw new ServerMessageException(serverMessageException.getCode(), 
												 e.getMessage(), 
												 serverMessageException.isShowAlertMessage(), 
												 this.cjoneDiscountCoupon) ;
			}
			// Any exception that is not a ServerMessageException propagates as is.
			throw e ;
		}
	}

	@Override
	protected void preHttpTransaction() {
		// The base preparation runs before any parameter in this method is added.
		super.preHttpTransaction();
		addMemberParam() ;
		addEncodingParam("theaterCd", ticket.getTheater().getCode());
		addEncodingParam("screenCd",  ticket.getScreen().getCode());
		addEncodingParam("playYmd",   ticket.getScreenTime().getPlayDate());
		addEncodingParam("playNum",   ticket.getScreenTime().getTimeCode());
		addEncodingParam("movieCd",	  ticket.getMovie().getCode()) ;  	
		addEncodingParam("seatRatingCd", ticket.getSeats().getSeatRatingStr()) ; 
		addEncodingParam("totalPayAmount", String.valueOf(ticket.getOrders().getTotalPrice())) ;  
		addEncodingParam("totalTicketQuantity", String.valueOf(ticket.getOrders().count())) ;  
		addEncodingParam("reserveNum", ticket.getReservNo());
		addEncodingParam("IsCJONEms", CommonDatas.getInstance().getIs_cjms());   
		addEncodingParam("ICODE", CommonDatas.getInstance().getUserICode());   
		addEncodingParam("cjone_coupon_no", cjoneDiscountCoupon.getCjoneCouponNo());
		// coupon_pay and coupon_cnt describe the coupons already selected, as their converted
		// price total and their count, not the coupon being checked.
		addEncodingParam("coupon_pay", String.valueOf(selectedCoupons.convertToPrice()));   
		addEncodingParam("coupon_cnt", String.valueOf(selectedCoupons.count()));
		addEncodingParam("discountcd", cjoneDiscountCoupon.getDiscountCd());   
		addEncodingParam("discount_kindcd", cjoneDiscountCoupon.getDiscountKindCd());   
		addEncodingParam("discount_pay_value", cjoneDiscountCoupon.getDiscountPayValue());   
		addEncodingParam("change_kind_cd", cjoneDiscountCoupon.getChangeKindCd());   
		addEncodingParam("change_pay_value", cjoneDiscountCoupon.getChangePayValue());   
		addEncodingParam("discount_value", cjoneDiscountCoupon.getDiscountValue());   
		addEncodingParam("discount_min_value", cjoneDiscountCoupon.getDiscountMinValue());
		// For example, 4 ordered tickets with an appliedTicketCount of 1 send "3". No clamping is
		// applied, so a count larger than the order gives a negative value.
		addEncodingParam("remain_value", String.valueOf(ticket.getOrders().count() - appliedTicketCount));
	}

}
