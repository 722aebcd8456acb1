/*
 * Requests the CJONE coupon list from the ListCJONECoupon_Total endpoint and maps the reply to
 * ListCJONECouponDTO. preHttpTransaction() adds the member parameters first, then the screening,
 * movie, seat rating, order total, ticket count and reservation number from the Ticket, and
 * finally the CJONE membership flag and ICODE from CommonDatas. The parameter set is identical to
 * CJONEDiscountCouponLoadUsableListBackgroundWork; only the path differs.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.ListCJONECouponDTO;

@HttpUrlPath(path = "/ws3/payment.asmx/ListCJONECoupon_Total")
public class CJONEDiscountCouponLoadAllListBackgroundWork extends HttpBackgroundWork<ListCJONECouponDTO> {

	private Ticket ticket ;

	public CJONEDiscountCouponLoadAllListBackgroundWork(final Ticket ticket) {
		super(ListCJONECouponDTO.class) ;
		this.ticket = ticket ;
	}

	@Override
	protected void preHttpTransaction() {
		super.preHttpTransaction();
		addMemberParam() ;
		addEncodingParam("theaterCd", ticket.getTheater().getCode());
		addEncodingParam("screenCd",  ticket.getScreen().getCode());
		addEncodingParam("playYmd",   ticket.getScreenTime().getPlayDate());
		addEncodingParam("playNum",   ticket.getScreenTime().getTimeCode());
		addEncodingParam("movieCd",	  ticket.getMovie().getCode()) ;  	
		addEncodingParam("seatRatingCd", ticket.getSeats().getSeatRatingStr()) ; 
		addEncodingParam("totalPayAmount", String.valueOf(ticket.getOrders().getTotalPrice())) ;  
		// The ticket count sent here is the order count, the same value
		// CJONEDiscountCheckBackgroundWork uses to compute remain_value.
		addEncodingParam("totalTicketQuantity", String.valueOf(ticket.getOrders().count())) ;  
		addEncodingParam("reserveNum", ticket.getReservNo());
		addEncodingParam("IsCJONEms", CommonDatas.getInstance().getIs_cjms());   
		addEncodingParam("ICODE", CommonDatas.getInstance().getUserICode());   
	}

}
