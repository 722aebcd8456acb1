/*
 * Calls the GetKBKakaoBank payment endpoint and maps the reply to GetKakaoBankDTO. The constructor
 * captures the ticket, the card number, password and expiry date, the amount to pay, a discount
 * amount and a seat number. preHttpTransaction first runs the base preparation and then adds the
 * member parameters. It finishes by adding the card fields, the user's name from the shared
 * CommonDatas and the ticket's showing details as encoded parameters.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.GetKakaoBankDTO;

@HttpUrlPath(path = "/ws3/payment.asmx/GetKBKakaoBank")
public class GetKakaoBankBackgroundWork extends HttpBackgroundWork<GetKakaoBankDTO> {

    private Ticket ticket;
    private String cardNumber;
    private String cardPassword;
    private String cardExpireDate;
    private int paymentPrice;
    private int discountAmount;
    private String seatNum;

    public GetKakaoBankBackgroundWork(Ticket ticket, String cardNumber, String cardPassword, String cardExpireDate, int paymentPrice, int discountAmount, String seatNum) {
        super(GetKakaoBankDTO.class);
        this.ticket = ticket;
        this.cardNumber = cardNumber;
        this.cardPassword = cardPassword;
        this.cardExpireDate = cardExpireDate;
        this.paymentPrice = paymentPrice;
        this.discountAmount = discountAmount;
        this.seatNum = seatNum;
    }

    @Override
    protected void preHttpTransaction() {
        // The base preparation runs before any parameter is added, so the parameters below come
        // after whatever it sets up.
        super.preHttpTransaction();

        addMemberParam();
        // The card number, expiry date and password are passed exactly as the caller supplied
        // them, with no conversion.
        addEncodingParam("creditCardNumber", cardNumber);
        addEncodingParam("creditCardExpirationDate", cardExpireDate);
        addEncodingParam("creditCardPassword", cardPassword);
        addEncodingParam("userName", CommonDatas.getInstance().getUserName());
        // The ticket values are wrapped in String.valueOf, so getters that return non-String types
        // are still accepted.
        addEncodingParam("theaterCd", String.valueOf(ticket.getTheater().getCode()));
        addEncodingParam("screenCd", String.valueOf(ticket.getScreen().getCode()));
        addEncodingParam("playYmd", String.valueOf(ticket.getScreenTime().getPlayDate()));
        addEncodingParam("playStartTm", String.valueOf(ticket.getScreenTime().getPlayStartTime()));
        addEncodingParam("playNum", String.valueOf(ticket.getScreenTime().getTimeCode()));
        addEncodingParam("movieCd", String.valueOf(ticket.getMovie().getCode()));
        // The total is the paymentPrice given to the constructor, not a value computed from the
        // ticket.
        addEncodingParam("totalPayAmount", String.valueOf(paymentPrice));
        // The quantity is the total count from the ticket's price breakdown.
        addEncodingParam("totalTicketQuantity", String.valueOf(ticket.getPrices().getTotalCount()));
        addEncodingParam("reserveNo", String.valueOf(ticket.getReservNo()));
        addEncodingParam("playTimeCd", String.valueOf(ticket.getScreenTime().getPlayTimeCode()));
        // The seat number is sent as given, unlike the ticket values above, which are read from
        // the ticket.
        addEncodingParam("seatNumber", seatNum);
    }
}
