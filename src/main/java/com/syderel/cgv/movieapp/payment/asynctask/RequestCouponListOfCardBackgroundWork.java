/*
 * Requests the credit-card coupons that apply to one card for the current reservation. The path
 * comes from the HttpUrlPath annotation, and preHttpTransaction adds the member parameters, then
 * the ticket's showing details, the card key and the reservation number.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.CreditCouponListByCardDTO;

@HttpUrlPath(path = "/ws3/payment.asmx/CreditCouponList_ByCard")
public class RequestCouponListOfCardBackgroundWork extends HttpBackgroundWork<CreditCouponListByCardDTO> {

    private Ticket ticket;
    /**
     * Key of the card whose coupons are listed; it is sent unchanged as card_PK.
     */
    private String cardPK;

    public RequestCouponListOfCardBackgroundWork(Ticket itk, String cardPK) {
        super(CreditCouponListByCardDTO.class);

        ticket = itk;
        this.cardPK = cardPK;
    }

    @Override
    protected void preHttpTransaction() {
        // The base preparation runs before any parameters are added, and member parameters come
        // before the ticket fields.
        super.preHttpTransaction();
        addMemberParam();

        // Total head count as a decimal string.
        addEncodingParam("reserveCNT", String.valueOf(ticket.getPrices().getTotalCount()));
        addEncodingParam("theatercd", ticket.getTheater().getCode());
        addEncodingParam("movieCd", ticket.getMovie().getCode());
        addEncodingParam("playymd", ticket.getScreenTime().getPlayDate());
        addEncodingParam("screenCd", ticket.getScreen().getCode());
        addEncodingParam("playnum", ticket.getScreenTime().getTimeCode());
        // Seat rating is taken from the seats object as a string.
        addEncodingParam("seatRatingCd", ticket.getSeats().getSeatRatingStr());
        addEncodingParam("card_PK", cardPK);
        addEncodingParam("reserveNo", ticket.getReservNo());
    }

}
