/*
 * Calls the GetEnMMasterAuth payment endpoint with a reserved ticket's details and a card number,
 * and maps the reply to CJClubCardDTO. The constructor only stores the ticket and card number.
 * preHttpTransaction then reads them, together with the shared free-pass flag, and adds each value
 * as an encoded request parameter.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.CJClubCardDTO;

import org.springframework.util.MultiValueMap;

@HttpUrlPath(path = "/ws3/payment.asmx/GetEnMMasterAuth")
public class GetEnMMasterAuthBackgroundWork extends HttpBackgroundWork<CJClubCardDTO> {

    private Ticket ticket;
    private String cardNumber;

    public GetEnMMasterAuthBackgroundWork(Ticket ticket, String cardNumber) {
        super(CJClubCardDTO.class, null);
        this.ticket = ticket;
        this.cardNumber = cardNumber;
    }

    @Override
    protected void preHttpTransaction() {
        addMemberParam();
        addEncodingParam("TheaterCd", ticket.getTheater().getCode());
        addEncodingParam("playYMD", ticket.getScreenTime().getPlayDate());
        addEncodingParam("screenCd", ticket.getScreen().getCode());
        addEncodingParam("playHM", ticket.getScreenTime().getPlayStartTime());
        addEncodingParam("playNum", ticket.getScreenTime().getTimeCode());
        addEncodingParam("movieCd", ticket.getMovie().getCode());
        // The quantity is the total count from the ticket's price breakdown, while ticketPayAmount
        // below is the total of its orders.
        addEncodingParam("ticketQuantity", String.valueOf(ticket.getTicketPrices().getTotalCount()));
        // The free-pass flag comes from the shared CommonDatas singleton rather than the ticket,
        // and is turned into text by StringUtil.getStringFromBoolean.
        addEncodingParam("isPassCard", StringUtil.getStringFromBoolean(CommonDatas.getInstance().IsFreePass()));
        addEncodingParam("ticketPayAmount", String.valueOf(ticket.getOrders().getTotalPrice()));
        addEncodingParam("ReserveNo", ticket.getReservNo());
        addEncodingParam("CardNumber", cardNumber);

        // ticketsPayCode is sent on every call, always with an empty value.
        addEncodingParam("ticketsPayCode", "");
    }

    @Override
    protected MultiValueMap<String, String> buildBodyParams() {
        // Returns null, so this work supplies no body map; all of its data is in the parameters
        // added in preHttpTransaction.
        return null;
    }
}
