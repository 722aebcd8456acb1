/*
 * Groups movie pass tickets by card number into CGVMoviePassCard entries and sums used and usable
 * ticket counts across all cards. addMoviePassCardTicket creates a card the first time a card
 * number appears, copying kind, number and expire date from that ticket, and appends later tickets
 * with the same number to it. The class also carries receipt data for the movie pass payment
 * (approve number, amount, type) and a total count that is only stored, never computed here.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.annotation.KeyAttribute;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * 사용한 무비패스 할인 수단일 경우<br>
 */
public class CGVMoviePassCards extends DiscountWays<CGVMoviePassCard> {

    private static final long serialVersionUID = -5358770289774171714L;

    @KeyAttribute
    private String moviePassCardReceiptApproveNumber;

    @KeyAttribute
    private String moviePassCardReceiptAmount;

    /**
     * Turned into a two-character code by getMoviePassCardReceiptType.
     */
    private CultureCashDiscountWay.ReceiptType moviePassCardReceiptType;

    private int totalCount;

    public CGVMoviePassCards() {
        super(PaymentMethodCode.CGV_MOVIEPASS_CARD, DiscountWayType.TICKET);
    }

    public int getUsedCount() {
        int result = 0;

        for (CGVMoviePassCard discountWays : getModels()) {
            result += discountWays.getUsedCount();
        }

        return result;
    }

    public int getUsableTicketCount() {
        int result = 0;
        for (CGVMoviePassCard discountWays : getModels()) {
            result += discountWays.getUsableTicketCount();
        }

        return result;
    }

    public void addMoviePassCardTicket(CGVMoviePassCardTicket cgvMoviePassCardTicket) {
        // A card is matched by exact card number; an unknown number yields null and takes the
        // creation branch.
        CGVMoviePassCard moviePassCard = findCard(cgvMoviePassCardTicket.getMoviePassCardNumber());

        if (moviePassCard == null) {
            moviePassCard = new CGVMoviePassCard();
            moviePassCard.addTicket(cgvMoviePassCardTicket);
            moviePassCard.setCardKind(cgvMoviePassCardTicket.getKind());
            moviePassCard.setCardNumber(cgvMoviePassCardTicket.getMoviePassCardNumber());
            moviePassCard.setExpireDate(cgvMoviePassCardTicket.getExpireDate());
            add(moviePassCard);
        } else {
            moviePassCard.addTicket(cgvMoviePassCardTicket);
        }

    }

    public CGVMoviePassCard findCard(String cardNumber) {
        CGVMoviePassCard result = null;

        for (CGVMoviePassCard ticket : getModels()) {
            // The first card whose number equals the argument is returned, so with duplicate card
            // numbers later cards are never found.
            if (ticket.getCardNumber().equals(cardNumber)) {
                result = ticket;
                break;
            }
        }
        return result;
    }

    public String getMoviePassCardReceiptType() {
        String returnString = "";

        // DEDUCT maps to "01", PROOF to "02"; any other value, including null, gives an empty
        // string.
        if (this.moviePassCardReceiptType == CultureCashDiscountWay.ReceiptType.DEDUCT) {
            returnString = "01";
        } else if (this.moviePassCardReceiptType == CultureCashDiscountWay.ReceiptType.PROOF) {
            returnString = "02";
        }
        return returnString;
    }

    public void resetUsedCards() {
        for (CGVMoviePassCard moviePassCard : getModels()) {
            moviePassCard.resetAllUsedTicket();
        }
    }

    public CGVMoviePassCardTickets getAllUsedTickets() {
        CGVMoviePassCardTickets result = new CGVMoviePassCardTickets();

        for (CGVMoviePassCard card : this.getModels()) {
            // Each card's used tickets are flattened into one ticket list, keeping card order and
            // then ticket order.
            result.addAll(card.getAllUsedTickets().getModels());
        }

        return result;
    }

    public boolean hasUsableMoviePassCard() {
        int count = 0;
        for (CGVMoviePassCard card : getModels()) {
            // Availability is judged by each card's getAvailableTicketCount, not
            // getUsableTicketCount, and is true when the sum across cards is positive; an empty
            // card list gives false.
            count += card.getAvailableTicketCount();
        }
        if (count > 0) {
            return true;
        } else {
            return false;
        }
    }

    public String getMoviePassCardReceiptAmount() {
        return moviePassCardReceiptAmount;
    }

    public String getMoviePassCardReceiptApproveNumber() {
        return moviePassCardReceiptApproveNumber;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setMoviePassCardReceiptAmount(String moviePassCardReceiptAmount) {
        this.moviePassCardReceiptAmount = moviePassCardReceiptAmount;
    }

    public void setMoviePassCardReceiptApproveNumber(String moviePassCardReceiptApproveNumber) {
        this.moviePassCardReceiptApproveNumber = moviePassCardReceiptApproveNumber;
    }

    public void setMoviePassCardReceiptType(CultureCashDiscountWay.ReceiptType moviePassCardReceiptType) {
        this.moviePassCardReceiptType = moviePassCardReceiptType;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
