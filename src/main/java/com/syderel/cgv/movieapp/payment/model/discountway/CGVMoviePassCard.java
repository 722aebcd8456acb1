/*
 * Holds one pass card used as a ticket discount. Card details are strings, and the tickets are
 * kept in a CGVMoviePassCardTickets collection created with the card. The price, usable count,
 * total count and used-ticket views all delegate to that collection. The stored discountAmount and
 * availableTicketCount fields are printed and, for availableTicketCount, exposed through its
 * accessors. Neither feeds the computed values, so adding tickets through addTicket is what
 * changes the card's price and counts.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * 씨지브이 무비패스 카드 클래스.
 */
public class CGVMoviePassCard extends DiscountWay {

    private static final long serialVersionUID = 6409990393120246009L;

    /**
     * MOVIEPASSCARDAMT 무비패스 카드 할인 금액 (할인 전체 금액).
     */
    private int discountAmount;

    /**
     * 사용 가능한 티켓 매수.
     */
    private int availableTicketCount;

    /**
     * moviePassCardTickets 결제 완료된 모든 티켓.
     */
    private CGVMoviePassCardTickets moviePassTickets = new CGVMoviePassCardTickets();

    /**
     * CARDNO 무비패스 카드번호.
     */
    private String cardNumber;

    /**
     * REGDATE 등록 날짜.
     */
    private String registerdDate;

    /**
     * EXPDATE 만료 날짜.
     */
    private String expireDate;

    /**
     * CARDKND 리멤버카드 종류 ('M' (Membership카드), 'R' (Reservation card/임시추가)).
     */
    private String cardKind;

    /**
     * CARDTYPE '카드 종류 (F'(혼합형), 'T'(티켓형)).
     */
    private String cardType;

    /**
     * Constructor for CGVMoviePassCard.
     * <p>CGV_MOVIEPASS_CARD, TICKET.</p>
     */
    public CGVMoviePassCard() {
        // Registers every card under the CGV_MOVIEPASS_CARD payment code and the TICKET discount
        // type.
        super(PaymentMethodCode.CGV_MOVIEPASS_CARD, DiscountWayType.TICKET);
    }

    @Override
    public int convertToPrice() {
        // The price comes from the tickets' own total through getTotalDiscountAmount, not from the
        // discountAmount field.
        return getTotalDiscountAmount();
    }

    public int getUsedCount() {
        // Counts the tickets whose isUsed is true by walking the collection. With no tickets it
        // returns 0.
        int count = 0;
        for (CGVMoviePassCardTicket ticket : moviePassTickets) {
            if (ticket.isUsed()) {
                count++;
            }
        }

        return count;
    }

    public int getTotalDiscountAmount() {
        return moviePassTickets.convertToPrice();
    }

    public void addTicket(CGVMoviePassCardTicket ticket) {
        // Appends to the same collection that convertToPrice and every count read, so each added
        // ticket can change them.
        this.moviePassTickets.add(ticket);
    }

    public int getUsableTicketCount() {
        // Computed by the ticket collection; setAvailableTicketCount has no effect on this value.
        return moviePassTickets.getUsableTicketCount();
    }

    public int getAllTicket() {
        return moviePassTickets.count();
    }

    public String getAllUsedTicketString() {
        return moviePassTickets.getAllUsedTicketNumberString();
    }

    public CGVMoviePassCardTickets getAllUsedTickets() {
        return moviePassTickets.getAllUsedTickets();
    }

    public boolean isAvailableUseTicket() {
        // True once at least one ticket in the collection is usable, and false for a card with no
        // tickets.
        return getUsableTicketCount() > 0;
    }

    public void resetAllUsedTicket() {
        this.moviePassTickets.resetAllUsedTicket();
    }

    public String getAvailablePeroid() {
        // Reformats both stored dates from yyyyMMdd to yyyy.MM.dd through DateUtil and joins them
        // with " ~ ". The stored strings must therefore be in yyyyMMdd form.
        return DateUtil.getDateString(this.getRegisterdDate(), "yyyyMMdd", "yyyy.MM.dd")
                + " ~ " + DateUtil.getDateString(this.getExpireDate(), "yyyyMMdd", "yyyy.MM.dd");
    }

    @Override
    public String toString() {
        // Each field after the first starts on a new line. The tickets appear through the
        // collection's own toString.
        return "CGVMoviePassCard [discountAmount=" + discountAmount
                + ", \n availableTicketCount=" + availableTicketCount
                + ", \n cardNumber=" + cardNumber
                + ", \n registerdDate=" + registerdDate
                + ", \n expireDate=" + expireDate
                + ", \n cardType=" + cardType
                + ", \n cardKind=" + cardKind
                + ", \n moviePassTickets=" + moviePassTickets
                + "]";
    }

    public int getAvailableTicketCount() {
        return availableTicketCount;
    }

    public String getCardKind() {
        return cardKind;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public CGVMoviePassCardTickets getMoviePassTickets() {
        // Returns the card's own collection rather than a new one, so changes made through it
        // change this card's price and counts.
        return moviePassTickets;
    }

    public String getRegisterdDate() {
        return registerdDate;
    }

    /**
     * Only this field and its getter see this value; the computed usable count ignores it.
     */
    public void setAvailableTicketCount(int availableTicketCount) {
        this.availableTicketCount = availableTicketCount;
    }

    public void setCardKind(String cardKind) {
        this.cardKind = cardKind;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setRegisterdDate(String registerdDate) {
        this.registerdDate = registerdDate;
    }
}
