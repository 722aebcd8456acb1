/*
 * Holds the card data and ticket counts for paying part of a ticket price with M points, and
 * reports that discount as a price. The discount is never stored: it is recomputed from the points
 * per ticket and the number of tickets being discounted, so both must be set before the price is
 * read. Card number, expiry date, password and ticket count carry KeyAttribute names, while the
 * card name, message and point totals do not.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * 할인 포인트 중 M 포인트 관련 정보
 */
public class MPointDiscountWay extends DiscountWay {

    private static final long serialVersionUID = 3407565583355794238L;

    private String cardName;
    @KeyAttribute("HDMPointCardNo")
    private String cardNumber;
    /**
     * Points deducted for each discounted ticket; multiplied by usingTicketCount to give the whole
     * discount.
     */
    private int discountPointPerTicket;
    @KeyAttribute("HDMPointCardExpireDate")
    private String expireDate;
    private String message;
    @KeyAttribute("HDMPointCardPassword")
    private String password;
    /**
     * Kept only for reading back; it is not checked against the discount computed below.
     */
    private int totalPoint;        // 총 M포인트
    private int totalTicketCount;    // 관람권 총 수량
    @KeyAttribute("HDMPointSlashedQuantity")
    private int usingTicketCount;    // 할인 M 포인트 관람권 수량

    public MPointDiscountWay(PaymentMethodCode paymentMethodCode) {
        // The discount way type is fixed to POINT here, while most other ways in this package use
        // TICKET.
        super(paymentMethodCode, DiscountWayType.POINT);
    }

    /**
     * Delegates to getTotalDiscountPoint, so the price always reflects the current per-ticket
     * value and ticket count.
     */
    @Override
    public int convertToPrice() {
        return getTotalDiscountPoint();
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getDiscountPointPerTicket() {
        return discountPointPerTicket;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getMessage() {
        return message;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Product of points per ticket and tickets used, e.g. 2000 points per ticket times 2 tickets
     * gives 4000; it is 0 if either value was never set.
     */
    public int getTotalDiscountPoint() {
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

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setDiscountPointPerTicket(int discountPointPerTicket) {
        this.discountPointPerTicket = discountPointPerTicket;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setMessage(String message) {
        this.message = message;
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
