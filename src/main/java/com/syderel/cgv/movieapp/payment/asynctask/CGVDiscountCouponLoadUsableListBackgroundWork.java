/*
 * Requests the CGV discount coupons usable for one screening. It sends the same ticket fields as
 * the full-list request, plus a union-seat flag and the ticket quantity.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.ListCGVDiscountCouponDTO;

@HttpUrlPath(path = "/ws3/payment.asmx/ListOnlineCoupon_PRIMEZONE")
public class CGVDiscountCouponLoadUsableListBackgroundWork extends HttpBackgroundWork<ListCGVDiscountCouponDTO> {
    
    private Ticket ticket;
    
    public CGVDiscountCouponLoadUsableListBackgroundWork(Ticket ticket) {
        super(ListCGVDiscountCouponDTO.class);
        this.ticket = ticket;
    }

	@Override
	protected void preHttpTransaction() {
		super.preHttpTransaction();
		
        // Member parameters go in after base setup and before the ticket values.
        addMemberParam();
        addEncodingParam("theaterCd", ticket.getTheater().getCode());
        addEncodingParam("playCd", ticket.getScreen().getCode());
        addEncodingParam("playYmd", ticket.getScreenTime().getPlayDate());
        addEncodingParam("playNum", ticket.getScreenTime().getTimeCode());
        addEncodingParam("movieCd", ticket.getMovie().getCode());
        // The seat rating is sent under seatCd here, not seatRatingCd.
        addEncodingParam("seatCd", ticket.getSeats().getSeatRatingStr());
        addEncodingParam("isPrimezone", ticket.isSelectedPrimeZone() ? "1" : "0");
        // The union-seat flag is encoded as "Y" or "N", while the prime-zone flag uses "1" or "0".
        addEncodingParam("isPSE", ticket.getSeats().isUnionSeats() ? "Y" : "N");
        addEncodingParam("reserveNum", ticket.getReservNo());
        // The quantity is the number of orders on the ticket. For example, three orders send "3".
        addEncodingParam("totalTicketQuantity", String.valueOf(ticket.getOrders().count()));
	}

}
