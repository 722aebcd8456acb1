/*
 * Point-type discount holding card details, point balances and ticket counts as plain settable
 * values. Its price comes only from the per-ticket point cost times the number of tickets being
 * paid for. The amount, totalPoint, dayAvlQuantity and totalTicketCount values are carried along
 * but do not affect convertToPrice.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * 현다이 블루멤버 포인트를 나타낸다.  
 *  
 */
public class BlueMemberDiscountWay extends DiscountWay {
	private String cardName;
	private String cardNumber;
	/**
	 * Kept as a String, unlike the other numeric fields, and no calculation here reads it.
	 */
	private String amount;  // 포인트 
	private String password;
	private int totalPoint; // 카드 총 포인트
	private int dayAvlQuantity; //  총 사용가능한 0일때 티켓수
	private int totalTicketCount; // 예약된 티켓  
	private int discountPointPerTicket; // 티켓 한장 사용하는데 필요한 포인트
	private int usingTicketCount; // 포인트를 입력해서 얻어올 수 있는 티켓수(ticketCount * 포인트 per Ticket)
	
	public BlueMemberDiscountWay(PaymentMethodCode paymentMethodCode) {
		super(paymentMethodCode, DiscountWayType.POINT);
	}

	/**
	 * Delegates to getTotalDiscountPoint, so both discountPointPerTicket and usingTicketCount must
	 * be set before the price means anything.
	 */
	@Override
	public int convertToPrice() {
		return getTotalDiscountPoint();
	}

	public String getAmount() {
		return amount;
	}

	public String getCardName() {
		return cardName;
	}

	public String getCardNumber() {
		return cardNumber;
	}
	
	public int getDayAvlQuantity() {
		return dayAvlQuantity;
	}
	
	public int getDiscountPointPerTicket() {
		return discountPointPerTicket;
	}
	
	public String getPassword() {
		return password;
	}

	/**
	 * Multiplies the per-ticket points by usingTicketCount. For example, 2000 points per ticket
	 * and 3 tickets give 6000; if either value is left at its default of 0, the result is 0.
	 */
	public int getTotalDiscountPoint() {
		return this.discountPointPerTicket * this.usingTicketCount;
	}

	public int getTotalPoint() {
		return totalPoint;
	}

	public int getTotalTicketCount() {
		return totalTicketCount;
	}

	public int getUsingTicketCount() {
		return usingTicketCount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	
	public void setDayAvlQuantity(int dayAvlQuantity) {
		this.dayAvlQuantity = dayAvlQuantity;
	}

	public void setDiscountPointPerTicket(int discountPointPerTicket) {
		this.discountPointPerTicket = discountPointPerTicket;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public void setTotalPoint(int totalPoint) {
		this.totalPoint = totalPoint;
	}
	
	public void setTotalTicketCount(int totalTicketCount) {
		this.totalTicketCount = totalTicketCount;
	}
	public void setUsingTicketCount(int usingTicketCount) {
		this.usingTicketCount = usingTicketCount;
	}
}
