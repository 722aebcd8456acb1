/*
 * Holds the individual movie pass tickets of one card and answers questions about the ones marked
 * used. It reports how many are used, their total price, and semicolon-joined strings of their
 * numbers, prices and types. Every query filters on isUsed, so resetAllUsedTicket, which calls
 * resetUsable on each ticket, returns all of them to the usable side in one step.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * 무비패스로 할인한 상세 정보
 */
public class CGVMoviePassCardTickets extends DiscountWays<CGVMoviePassCardTicket> {

    private static final long serialVersionUID = -6526540818753668171L;

    public CGVMoviePassCardTickets() {
        super(PaymentMethodCode.CGV_MOVIEPASS_CARD, DiscountWayType.TICKET);
    }

    public int getUsedCount() {
        int count = 0;
        for (CGVMoviePassCardTicket ticket : getModels()) {
            if (ticket.isUsed()) {
                count++;
            }
        }
        return count;
    }

    public int getUsableTicketCount() {
        // Usable count is the whole list minus the used ones, e.g. 5 tickets with 2 used gives 3.
        return count() - getUsedCount();
    }

    public int getTotalAmount() {
        int amount = 0;

        for (CGVMoviePassCardTicket cgvMoviePassCardTicket : getModels()) {
            if (cgvMoviePassCardTicket.isUsed()) {
                // Only used tickets add their convertToPrice value to the total; unused ones
                // contribute nothing.
                amount += cgvMoviePassCardTicket.convertToPrice();
            }
        }
        return amount;
    }

    public String getAllUsedTicketNumberString() {
        StringBuffer ticketNumber = new StringBuffer();
        for (int i = 0; i < count(); i++) {
            if (get(i).isUsed()) {
                ticketNumber.append(get(i).getTicketNumber() + ";");
            }
        }
        // Each used ticket appends its value plus ';', and the last character is cut off to drop
        // the trailing separator, so at least one ticket must be used; two used tickets numbered A
        // and B give "A;B".
        return ticketNumber.toString().substring(0, ticketNumber.length() - 1);
    }

    public String getAllUsedTicketPriceString() {
        StringBuffer priceSb = new StringBuffer();
        for (int i = 0; i < count(); i++) {
            if (get(i).isUsed()) {
                priceSb.append(get(i).convertToPrice() + ";");
            }
        }
        // Same joining as the ticket numbers, here over each used ticket's convertToPrice value.
        return priceSb.toString().substring(0, priceSb.length() - 1);
    }

    public String getAllUsedTicketCodeString() {
        StringBuffer codeSb = new StringBuffer();
        for (int i = 0; i < count(); i++) {
            if (get(i).isUsed()) {
                codeSb.append(get(i).getType() + ";");
            }
        }
        return codeSb.toString().substring(0, codeSb.length() - 1);
    }

    public CGVMoviePassCardTickets getAllUsedTickets() {
        CGVMoviePassCardTickets result = new CGVMoviePassCardTickets();

        for (CGVMoviePassCardTicket ticket : getModels()) {
            if (ticket.isUsed()) {
                result.add(ticket);
            }
        }
        return result;
    }

    public void resetAllUsedTicket() {
        for (CGVMoviePassCardTicket ticket : getModels()) {
            ticket.resetUsable();
        }
    }

    /**
     * Returns the first ticket in list order that is not used, or null when every ticket is used
     * or the list is empty.
     */
    public DiscountWay getUsableTicket() {
        for (int i = 0; i < count(); i++) {
            if (!get(i).isUsed()) {
                return get(i);
            }
        }

        return null;
    }


}
