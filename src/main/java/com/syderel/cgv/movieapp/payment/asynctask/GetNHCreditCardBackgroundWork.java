/*
 * Calls the GetNHCreditCard payment endpoint and maps the reply to GetNHCreditCardDTO. The
 * constructor stores the ticket and the card code, number, password and expiry date, along with a
 * pay amount and a discount amount. preHttpTransaction runs the base preparation first and then
 * adds the member parameters. Next come the customer name from the shared CommonDatas, the card
 * fields, both amounts, and the ticket's quantity, theater, showing, movie and reservation
 * details, each as an encoded parameter.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.GetNHCreditCardDTO;

@HttpUrlPath(path = "/ws3/payment.asmx/GetNHCreditCard")
public class GetNHCreditCardBackgroundWork extends HttpBackgroundWork<GetNHCreditCardDTO> {

    private Ticket ticket;
    private String cardCode;
    private String cardNumber;
    private String cardPassword;
    private String cardExpireDate;
    private int paymentPrice;
    private int discountAmount;

    public GetNHCreditCardBackgroundWork(Ticket ticket, String cardCode, String cardNumber, String cardPassword, String cardExpireDate, int paymentPrice, int discountAmount) {
        super(GetNHCreditCardDTO.class);
        this.ticket = ticket;
        this.cardCode = cardCode;
        this.cardNumber = cardNumber;
        this.cardPassword = cardPassword;
        this.cardExpireDate = cardExpireDate;
        this.paymentPrice = paymentPrice;
        this.discountAmount = discountAmount;
    }

    @Override
    protected void preHttpTransaction() {
        // The base preparation must run first, so that the parameters added here follow whatever
        // it has set up.
        super.preHttpTransaction();

        addMemberParam();
        // The customer name is read from the CommonDatas singleton at send time, not from the
        // ticket or from a constructor argument.
        addEncodingParam("customerName", CommonDatas.getInstance().getUserName());
        addEncodingParam("cardCode", cardCode);
        addEncodingParam("cardNumber", cardNumber);
        addEncodingParam("creditCardExpireDate", cardExpireDate);
        addEncodingParam("password", cardPassword);
        // Both amounts come from the constructor. For example, paymentPrice 9000 and
        // discountAmount 2000 are sent as the text values "9000" and "2000".
        addEncodingParam("creditCardPayAmount", String.valueOf(paymentPrice));
        addEncodingParam("discountAmount", String.valueOf(discountAmount));
        // The quantity is the total count from the ticket's price breakdown.
        addEncodingParam("ticketQuantity", String.valueOf(ticket.getPrices().getTotalCount()));
        addEncodingParam("theaterCd", String.valueOf(ticket.getTheater().getCode()));
        addEncodingParam("playYMD", String.valueOf(ticket.getScreenTime().getPlayDate()));
        addEncodingParam("screenCd", String.valueOf(ticket.getScreen().getCode()));
        addEncodingParam("playStartM", String.valueOf(ticket.getScreenTime().getPlayStartTime()));
        addEncodingParam("playNum", String.valueOf(ticket.getScreenTime().getTimeCode()));
        addEncodingParam("movieCd", String.valueOf(ticket.getMovie().getCode()));
        addEncodingParam("ReserveNo", String.valueOf(ticket.getReservNo()));
        // The play-time code is a separate screen-time value from the time code sent as playNum.
        addEncodingParam("playTimeCd", String.valueOf(ticket.getScreenTime().getPlayTimeCode()));
    }
}
