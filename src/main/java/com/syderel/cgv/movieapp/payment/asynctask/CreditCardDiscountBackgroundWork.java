/*
 * Requests the credit-card discount for a reservation from the payment service and maps the reply
 * into CreditCardDiscountDTO. preHttpTransaction adds the request parameters. They come from the
 * member data, the ticket, the chosen card's cls_cd, pay_cd and card code, the card number, and
 * the amount to be charged to the card.
 */
package com.syderel.cgv.movieapp.payment.asynctask;

import com.syderel.cgv.movieapp.common.annotation.HttpUrlPath;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWork;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.dto.payment.CreditCardDiscountDTO;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCard;

@HttpUrlPath(path = "/ws3/payment.asmx/CreditCardDiscount")
public class CreditCardDiscountBackgroundWork extends HttpBackgroundWork<CreditCardDiscountDTO> {
	private Ticket ticket;
	private String cardNumber;
	private PaymentMethodCard selectedCard;
	private int creditCardPrice;

	/**
	 * price is the card amount, sent as totalcreaditCardPayAmount. The ticket's order total is
	 * sent separately as totalPayAmount.
	 */
	public CreditCardDiscountBackgroundWork(Ticket ticket, PaymentMethodCard paymentMethodCard, String cardNumber, int price) {
		super(CreditCardDiscountDTO.class);
		this.ticket = ticket;
		this.cardNumber = cardNumber;
		this.selectedCard = paymentMethodCard;
		this.creditCardPrice = price;
	}

	@Override
	protected void preHttpTransaction() {
		// The base class's preparation runs first, before the member and ticket parameters are
		// added.
		super.preHttpTransaction();

		addMemberParam();
		addEncodingParam("theaterCd", ticket.getTheater().getCode());
		addEncodingParam("screenCd", ticket.getScreen().getCode());
		addEncodingParam("playYmd", ticket.getScreenTime().getPlayDate());
		addEncodingParam("playNum", ticket.getScreenTime().getTimeCode());
		addEncodingParam("movieCd", ticket.getMovie().getCode());
		addEncodingParam("seatRatingCd", ticket.getSeats().getSeatRatingStr());
		addEncodingParam("totalPayAmount", String.valueOf(ticket.getOrders().getTotalPrice()));
		// The ticket quantity here is the number of orders, taken from getOrders().count().
		addEncodingParam("totalTicketQuantity", String.valueOf(ticket.getOrders().count()));
		addEncodingParam("reserveNum", ticket.getReservNo());
		addEncodingParam("creditCardNumber", cardNumber);
		addEncodingParam("totalcreaditCardPayAmount", String.valueOf(creditCardPrice));
		addEncodingParam("cls_cd", selectedCard.getClsCd());
		addEncodingParam("pay_cd", selectedCard.getPayCd());
		addEncodingParam("cardCode", selectedCard.getCardCode());
	}
}
