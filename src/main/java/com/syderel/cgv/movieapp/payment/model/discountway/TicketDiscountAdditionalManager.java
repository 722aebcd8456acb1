package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;

import java.util.ArrayList;
import java.util.List;

/**
 * 관람권류 결제수단의 추가 결정을 총괄하는 class 관람권 결제수단을 제외한 다른 결제수단이 orders 에서 적용될 수 있는 조건이 결정된 경우, 기존에 결정된 티켓 할인결제수단에 대한 추가 적용 가능여부를
 * 확인한다.
 */
public class TicketDiscountAdditionalManager<A extends DiscountWay, T extends DiscountWays<A>> extends DiscountWayAdditionalManager<A, T> {

    public TicketDiscountAdditionalManager(Orders orders, PaymentApplier paymentApplier, T discountWays) {
        super(orders, paymentApplier, discountWays);
    }

    /**
     * 해당 관람권을 적용시킬 lis 중 사용되지 않은 티켓이 남아있을 경우와 적용시킬 수 있는 payment price 가 남아있는 경우 티켓타입 결제수단을 추가 할 수 있다.
     *
     * @return boolean
     */
    @Override
    public boolean availableAdditional() {
        // A new ticket way fits only if an order is still free and the payment price covers that
        // whole order's price. With no free order this is false.
        int fixedPrice = getPaymentPrice();
        Order order = getRemainOrder();
        return order != null && fixedPrice >= order.getPrice();
    }

    @Override
    public boolean availableAdditional(A way) {
        int fixedPrice = getPaymentPrice();
        int discountPrice = getDiscountPrice(way);
        // A discount price of 0 means no order is left (see getDiscountPrice), so both values must
        // be positive, and the discount may not exceed the payment price.
        return fixedPrice > 0 && discountPrice > 0 && fixedPrice >= discountPrice;
    }

    @Override
    public int getDiscountPrice(A way) {
        // The discount is the full price of the next unapplied order, or 0 when every order
        // already has a ticket discount.
        Order order = getRemainOrder();
        return order != null ? order.getPrice() : 0;
    }

    @Override
    public void updateDiscountPrice(A way, int discountPrice) {
        // Only TICKET-type ways are tied to an order. The order is picked before the parent update
        // runs, so it comes from the applied state before this update.
        if (way.getDiscountWayType() == DiscountWayType.TICKET) {
            way.setDiscountedOrder(getRemainOrder());
        }

        super.updateDiscountPrice(way, discountPrice);
    }

    /**
     * 적용된 티켓타입의 결제 수단의 수를 리턴한다.
     */
    public int getAppliedTicketDiscountWayCount() {
        int count = 0;
        // Counts ticket-type ways applied in the payment applier plus this manager's own list. A
        // movie pass card counts once per used ticket tied to an order, not once per card.
        List<DiscountWays<DiscountWay>> waysList = getPaymentApplier().getDiscountWays(DiscountWayType.TICKET);    // 할인수단의 조합

        for (DiscountWays<DiscountWay> discountWays : waysList) {
            for (DiscountWay discountWay : discountWays) {
                if (discountWay instanceof CGVMoviePassCard) {
                    CGVMoviePassCard moviePassCard = (CGVMoviePassCard) discountWay;
                    CGVMoviePassCardTickets tickets = moviePassCard.getAllUsedTickets();

                    for (CGVMoviePassCardTicket ticket : tickets) {
                        if (ticket.isDiscountedOrder()) {
                            count++;
                        }
                    }
                } else {
                    if (discountWay.isDiscountedOrder()) {
                        count++;
                    }
                }
            }
        }

        for (DiscountWay discountWay : getDiscountWays()) {
            if (discountWay.isDiscountedOrder()) {
                count++;
            }
        }

        return count;
    }

    /**
     * 적용된 티켓타입의 결제 수단으로 할인된 주문 목록을 리턴한다.
     */
    public List<Order> getAppliedTicketDiscountWay() {
        // Walks the same sources in the same way as getAppliedTicketDiscountWayCount, so the list
        // size equals that count; change both together.
        List<Order> discountOrders = new ArrayList<>();
        List<DiscountWays<DiscountWay>> waysList = getPaymentApplier().getDiscountWays(DiscountWayType.TICKET);    // 할인수단의 조합

        for (DiscountWays<DiscountWay> discountWays : waysList) {
            for (DiscountWay discountWay : discountWays) {
                if (discountWay instanceof CGVMoviePassCard) {
                    CGVMoviePassCard moviePassCard = (CGVMoviePassCard) discountWay;
                    CGVMoviePassCardTickets tickets = moviePassCard.getAllUsedTickets();

                    for (CGVMoviePassCardTicket ticket : tickets) {
                        if (ticket.isDiscountedOrder()) {
                            discountOrders.add(ticket.getDiscountedOrder());
                        }
                    }
                } else {
                    if (discountWay.isDiscountedOrder()) {
                        discountOrders.add(discountWay.getDiscountedOrder());
                    }
                }
            }
        }

        for (DiscountWay discountWay : getDiscountWays()) {
            if (discountWay.isDiscountedOrder()) {
                discountOrders.add(discountWay.getDiscountedOrder());
            }
        }

        return discountOrders;
    }

    /**
     * 적용된 티켓타입의 결제 수단아이템의 수를 리턴한다.
     */
    public int getTotalAppliedTicketDiscountWayCount() {
        return getAppliedTicketDiscountWayCount();
    }

    /**
     * payment 의 금액중 티켓 금액을 적용시킬 수 있는지의 여부의 결과를 리턴한다.
     *
     * @return boolean
     */
    public boolean isApplyTicketDiscount() {
        // True while fewer orders carry a ticket discount than there are orders. For example, 2
        // applied of 3 orders leaves room for one more.
        return getAppliedTicketDiscountWayCount() < getOrders().count();
    }

    // 할인을 적용할 수 있는 남은 주문을 리턴한다.
    public Order getRemainOrder() {
        // Null once every order is taken, so callers must check for null.
        return isApplyTicketDiscount() ? getOrders().getNotAppliedOrder(getAppliedTicketDiscountWay()) : null;
    }
}
