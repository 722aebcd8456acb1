/*
 * Extends the ticket-discount additional manager for GS point cards. It checks whether more
 * discount fits the remaining price, counts the orders still without a ticket discount, and
 * creates one GS point card per such order. Orders, payment price and totals come from the base
 * class, and new cards go into its shared card collection.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;

import java.util.List;

public class GsPointTicketAdditionalManager extends TicketDiscountAdditionalManager<GsPointCard, GsPointCards> {

    public GsPointTicketAdditionalManager(Orders orders, PaymentApplier applier, GsPointCards discountWays) {
        super(orders, applier, discountWays);
    }

    public boolean availableAdditional(int remainTicketCount, int additionalDiscountTicketCount) {
        if (getPaymentPrice() <= 0) {
            return false;
        }

        // Example: 2 remaining tickets at 3,000 need 6,000. With a total of 20,000 and 8,000
        // already discounted, 12,000 is left, so the result is true.
        return (remainTicketCount * additionalDiscountTicketCount) <= (getOrders().getTotalPrice() - getTotalDiscountPrice());
    }

    public int getAvailableTicketCount() {
        //할인이 적용되지 않은 주문 수만큼 추가 할인이 가능하고, 남은 주문이 없으면 추가할인은 불가.

        List<Order> remainOrders = getOrders().getNotAppliedOrders(getAppliedTicketDiscountWay());
        if (remainOrders.size() == 0) {
            return 0;
        }

        int remainDifTicketCount = 0;
        // Counts the remaining orders one at a time, which equals the list size.
        for (Order order : remainOrders) {
            remainDifTicketCount++;
        }

        return remainDifTicketCount;
    }

    public int setDiscountPriceDiscountedOrder(int discountCount, int selectedDiscountCoupon, int gsPointPerTicket) {
        // This value is read once before the loop, and the stop check below compares against this
        // snapshot.
        int remainPaymentPrice = getOrders().getTotalPrice() - getTotalDiscountPrice();
        int totalDiscountPrice = 0;

        List<Order> remainOrders = getOrders().getNotAppliedOrders(getAppliedTicketDiscountWay());
        if (remainOrders.size() == 0) {
            return 0;
        }

        for (Order order : remainOrders) {

            // This comparison does not depend on the order. Either every order is skipped and 0 is
            // returned, or a card is made for each order until a stop condition holds.
            if (selectedDiscountCoupon >= gsPointPerTicket) {
                continue;
            }

            GsPointCard card = new GsPointCard();
            card.setAmount(selectedDiscountCoupon);
            totalDiscountPrice += selectedDiscountCoupon;
            card.setDiscountedOrder(order);
            getDiscountWays().add(card);

            // The card is added before this check, so the summed amount can pass the remaining
            // price by up to one card's amount.
            if (getDiscountWays().count() >= discountCount || totalDiscountPrice >= remainPaymentPrice) {
                break;
            }
        }
        return totalDiscountPrice;
    }

    public void setCardNo(String no) {
        getDiscountWays().setCardNo(no);
    }

    public void setCardPW(String pw) {
        getDiscountWays().setCardPassword(pw);
    }

}
