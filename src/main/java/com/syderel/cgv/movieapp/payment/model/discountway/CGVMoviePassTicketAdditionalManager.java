/*
 * Applies movie pass card tickets to the seat orders of a reservation that still carry no ticket
 * discount, one ticket per order. add(count) first checks with availableAdditional(count) that the
 * payment price covers the price of the next count unapplied orders. It then walks the cards and
 * binds each usable ticket to the current remaining order together with that order's price. The
 * set of already discounted orders is rebuilt on each query from the payment applier's ticket
 * discount ways plus the tickets of the cards held here, so binding a ticket changes which order
 * comes next. remove resets every ticket on every card.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 무비패스 티켓 추가 관리자
 */
public class CGVMoviePassTicketAdditionalManager extends TicketDiscountAdditionalManager<CGVMoviePassCard, CGVMoviePassCards> {

    public CGVMoviePassTicketAdditionalManager(Orders orders, PaymentApplier paymentApplier,
                                               CGVMoviePassCards cgvMoviePassCards) {
        super(orders, paymentApplier, cgvMoviePassCards);
    }

    /**
     * 할인가를 업데이트한다.
     *
     * @param discountWay   {@link DiscountWay}
     * @param discountPrice 할인가
     */
    public void updateDiscountTicketPrice(DiscountWay discountWay, int discountPrice) {
        if (discountWay.getDiscountWayType() == DiscountWayType.TICKET) {
            // Only ticket-type discount ways are bound to an order, and the remaining order is
            // looked up at call time.
            discountWay.setDiscountedOrder(getRemainOrder());
        }

        // The price is passed on only to ways that accept it; others keep their own price.
        if (discountWay instanceof DiscountPriceUpdatable) {
            ((DiscountPriceUpdatable) discountWay).updateDiscountPrice(discountPrice);
        }
    }

    /**
     * 추가할 수 있는지 여부
     *
     * @return 추가 가능 시 true, 그렇지 않을 시 false
     */
    @Override
    public boolean availableAdditional() {
        return super.availableAdditional();
    }

    /**
     * 추가할 수 있는지 여부<br>
     * 1. 추가할려는 할인수단의 금액이 결재 잔액보다 적어야 한다.<br>
     *
     * @param count count
     * @return 추가 가능 시 true, 그렇지 않을 시 false
     */
    public boolean availableAdditional(int count) {
        // Compares the payment price against the summed price of the next count unapplied orders;
        // e.g. a payment price of 20000 with unapplied orders at 12000 and 10000 allows count 1
        // (12000) but not count 2 (22000).
        return getPaymentPrice() >= getAvailableRemainTicketsPrice(count);
    }

    /**
     * 할인이 적용되지 않은 남은 예매 건의 가격을 반환한다.<br>
     *
     * @return 남은 예매 건의 가격, 없으면 0
     */
    @Override
    public int getDiscountWaysPrice() {

        Order remainOrder = getRemainOrder();
        // No remaining order means a price of 0.
        return remainOrder != null ? remainOrder.getPrice() : 0;
    }

    /**
     * 추가<br>
     *
     * @return 추가 성공 시 true, 그렇지 않을 시 false
     */
    public boolean add(int count) {
        // 추가할 수 있는지 검사
        boolean result = availableAdditional(count);
        if (result) {
            // Cards are consumed in list order, each drained of its usable tickets before moving
            // on.
            for (CGVMoviePassCard cgvMoviePassCard : getDiscountWays()) {
                if (count == 0) {
                    break;
                }
                // The loop advances only if binding a ticket makes it count as used, since
                // getUsableTicket returns the first unused ticket on each pass.
                while (cgvMoviePassCard.getUsableTicketCount() > 0 && count > 0) {
                    // Both arguments, the ticket and the remaining order's price, are evaluated
                    // before the update binds the ticket, so the price and the bound order come
                    // from the same remaining order.
                    updateDiscountTicketPrice(cgvMoviePassCard.getMoviePassTickets().getUsableTicket(), getDiscountWaysPrice());
                    count--;
                }
            }
        }
        return result;
    }

    @Override
    public int getAppliedTicketDiscountWayCount() {

        int count = 0;
        // Counts discounted ways from the payment applier first, then adds this manager's card
        // tickets that are bound to an order.
        for (DiscountWays<DiscountWay> discountWays : getPaymentApplier().getDiscountWays(DiscountWayType.TICKET)) {
            for (DiscountWay discountWay : discountWays) {
                if (discountWay.isDiscountedOrder()) {
                    count++;
                }
            }
        }

        for (DiscountWay discountWay : getDiscountWays()) {
            for (CGVMoviePassCardTicket ticket : ((CGVMoviePassCard) discountWay).getMoviePassTickets()) {
                if (ticket.isDiscountedOrder()) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * 삭제
     */
    public void remove() {
        getDiscountWays().resetUsedCards();
    }

    /**
     * 할인수단이 적용되지 않은 예약에 대한 남은 결재금액을 구한다.
     *
     * @return 결재금액
     */
    public int getAvailableRemainTicketsPrice(int count) {

        int orderSize = getOrders().count();
        int appliedOrderSize = getAppliedTicketDiscountWayCount();

        // Orders not yet bound to any applied ticket discount way, in the order the Orders
        // collection returns them.
        List<Order> notAppliedOrders = getOrders().getNotAppliedOrders(getAppliedTicketDiscountWay());

        int discountPrice = 0;

        // Sums the first count prices, or all of them when count exceeds the list; e.g. prices
        // 12000 and 10000 with count 3 give 22000.
        if (count <= notAppliedOrders.size()) {
            for (int i = 0; i < count; i++) {
                discountPrice += notAppliedOrders.get(i).getPrice();
            }
        } else {
            for (int i = 0; i < notAppliedOrders.size(); i++) {
                discountPrice += notAppliedOrders.get(i).getPrice();
            }

        }

        return discountPrice;
    }

    /**
     * 적용된 티켓 할인수단 리스트를 반환한다.<br>
     *
     * @return 적용된 티켓 할인수단 리스트
     */
    @Override
    public List<Order> getAppliedTicketDiscountWay() {
        List<Order> result = new ArrayList<Order>();
        for (DiscountWays<DiscountWay> discountWayses : getPaymentApplier().getDiscountWays(DiscountWayType.TICKET)) {
            for (DiscountWay discountWay : discountWayses) {
                // Movie pass cards contribute the orders of their used tickets; other ways
                // contribute their own discounted order.
                if (discountWay instanceof CGVMoviePassCard) {
                    for (CGVMoviePassCardTicket ticket : ((CGVMoviePassCard) discountWay).getAllUsedTickets()) {
                        if (ticket.isDiscountedOrder()) {
                            result.add(ticket.getDiscountedOrder());
                        }
                    }
                } else {
                    if (discountWay.isDiscountedOrder()) {
                        result.add(discountWay.getDiscountedOrder());
                    }
                }
            }
        }

        // Cards held by this manager add their own bound order and every ticket's bound order,
        // whether or not the ticket is marked used.
        for (DiscountWay discountWay : getDiscountWays()) {
            if (discountWay.isDiscountedOrder()) {
                result.add(discountWay.getDiscountedOrder());
            }
            for (CGVMoviePassCardTicket ticket : ((CGVMoviePassCard) discountWay).getMoviePassTickets()) {
                if (ticket.isDiscountedOrder()) {
                    result.add(ticket.getDiscountedOrder());
                }
            }
        }
        return result;
    }
}
