/*
 * Point-based discount for a card, fixed to type POINT with the code given at construction. It
 * keeps card details, point balances and ticket counts exactly as callers set them. Its price is
 * the per-ticket discount times the number of tickets using it.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

public class GsPointDiscountWay extends DiscountWay {

    /**
     * amount is kept as text and plays no part in convertToPrice.
     */
    private String amount;
    private int discountPointPerTicket;
    private String cardName;
    private String cardNumber;
    private String password;
    private int dayAvlQuantity;
    private int totalPoint;
    /**
     * usingTicketCount is independent of totalTicketCount, and no check keeps it at or below that
     * count.
     */
    private int usingTicketCount;
    private int totalTicketCount;

    public GsPointDiscountWay(PaymentMethodCode code) {
        super(code, DiscountWayType.POINT);
    }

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

    public int getTotalDiscountPoint() {
        // Example: 3,000 points per ticket with 2 using tickets gives 6,000. Neither totalPoint
        // nor totalTicketCount limits the result here.
        return discountPointPerTicket * usingTicketCount;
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
