/*
 * Requests the full CGV discount coupon list for one screening from the path in the annotation.
 * preHttpTransaction adds the member parameters, then the theater, screen, date, time, movie, seat
 * rating, prime-zone flag and reservation number from the ticket.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.ListCGVDiscountAllCouponDTO;

@HttpUrlPath(path = "/ws3/payment.asmx/ListOnlineCouponTotal_PSE")
public class CGVDiscountCouponLoadAllListBackgroundWork extends HttpBackgroundWork<ListCGVDiscountAllCouponDTO> {
    
    private Ticket ticket;
    
    public CGVDiscountCouponLoadAllListBackgroundWork(Ticket ticket) {
        super(ListCGVDiscountAllCouponDTO.class);
        this.ticket = ticket;
    }

	@Override
	protected void preHttpTransaction() {
		super.preHttpTransaction();
		
        addMemberParam();
        addEncodingParam("theaterCd", ticket.getTheater().getCode());
        addEncodingParam("playCd", ticket.getScreen().getCode());
        addEncodingParam("playYmd", ticket.getScreenTime().getPlayDate());
        addEncodingParam("playNum", ticket.getScreenTime().getTimeCode());
        addEncodingParam("movieCd", ticket.getMovie().getCode());
        // Sent under seatRatingCd, as the seat rating string built by the ticket's seats.
        addEncodingParam("seatRatingCd", ticket.getSeats().getSeatRatingStr());
        // "1" when the prime zone is selected, otherwise "0".
        addEncodingParam("isPrimezone", ticket.isSelectedPrimeZone() ? "1" : "0");
        addEncodingParam("reserveNum", ticket.getReservNo());
	}

}
