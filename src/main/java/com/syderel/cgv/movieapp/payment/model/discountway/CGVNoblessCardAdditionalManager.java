/*
 * Applies noblesse card discounts to adult orders that still carry no ticket discount. For each
 * qualifying order the discount is the part of its price above a cutting price, capped at a given
 * number of tickets. getDiscountingPrice computes that sum so it can be checked against the
 * remaining total. setDiscountPriceDiscountedOrder repeats the same selection to create one
 * CGVNoblessCard per order, so the two must keep identical rules to agree on the amount.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;

import java.util.List;

public class CGVNoblessCardAdditionalManager extends TicketDiscountAdditionalManager<CGVNoblessCard, CGVNoblesseCards> {

    public CGVNoblessCardAdditionalManager(Orders orders, PaymentApplier paymentApplier, CGVNoblesseCards cgvNoblesseCards) {
        super(orders, paymentApplier, cgvNoblesseCards);
    }

    /**
     * 할인이 가능한 성인 요금제 티켓 수를 반환
     *
     * @return 성인 티켓 수
     */

    public int getDiscountAvailableTicketCount() {
        // Counts every adult order among those not yet bound to a ticket discount; non-adult
        // orders are ignored.
        List<Order> notAppliedOrders = getOrders().getNotAppliedOrders(getAppliedTicketDiscountWay());
        int adultcount = 0;
        int orderCount = notAppliedOrders.size();
        if (orderCount == 0) {
            return 0;
        } else {
            for (Order order : notAppliedOrders) {
                if (order.getTicketGrade() == TicketGrade.ADULT) {
                    adultcount++;
                }
            }
        }
        return adultcount;
    }

    /**
     * 기준가보다 비싼(조조가 아닌) 성인 요금제 티켓 수를 반환
     *
     * @return 조조가 아닌 성인 티켓 수
     */

    public int getNotJoJoTicketCount(int cuttingPrice) {
        List<Order> notAppliedOrders = getOrders().getNotAppliedOrders(getAppliedTicketDiscountWay());
        int adultcount = 0;
        int orderCount = notAppliedOrders.size();
        if (orderCount == 0) {
            return 0;
        } else {
            for (Order order : notAppliedOrders) {
                // An adult order qualifies only when its price is strictly above cuttingPrice; an
                // order priced exactly at it leaves nothing to discount.
                if (order.getPrice() > cuttingPrice && order.getTicketGrade() == TicketGrade.ADULT) {
                    adultcount++;
                }
            }
        }
        return adultcount;
    }

    /**
     * 할인이 가능한 금액을 반환
     *
     * @return 할인 금액
     */

    public int getDiscountingPrice(int discountAvailTicketCount, int cuttingPrice) {
        List<Order> notAppliedOrders = getOrders().getNotAppliedOrders(getAppliedTicketDiscountWay());
        int price = 0;
        int discountedCount = 0;
        int orderCount = notAppliedOrders.size();
        if (orderCount == 0) {
            return 0;
        } else {
            // Orders are taken in list order and only the first discountAvailTicketCount
            // qualifying adults count; e.g. with cuttingPrice 7000, a cap of 1 and adult orders at
            // 11000, 9000 and 6000, only 11000 counts and the result is 4000.
            for (Order order : notAppliedOrders) {
                if (order.getTicketGrade() == TicketGrade.ADULT) {
                    if (order.getPrice() > cuttingPrice) {
                        if (discountedCount < discountAvailTicketCount) {
                            price += order.getPrice() - cuttingPrice;
                            discountedCount++;
                        }
                    }
                } else {
                    continue;
                }
            }
        }
        return price;
    }


    /**
     * 할인을 추가할 수 있는지 여부를 반환
     *
     * @return 추가 할 수있으면 true, 그렇지 않으면 false
     */

    public boolean checkPriceAvailableAdditional(int discountAvailTicketCount, int cuttingPrice) {
        boolean result = false;

        // With nothing left to pay the result stays false.
        if (getPaymentPrice() > 0) {
            // Remaining price is the orders' total less all discounts already applied; the new
            // discount must not exceed it.
            int remainPrice = getOrders().getTotalPrice() - getTotalDiscountPrice();
            int availableDiscounting = getDiscountingPrice(discountAvailTicketCount, cuttingPrice);
            if (availableDiscounting <= remainPrice) {
                result = true;
            } else {
                result = false;
            }

        }
        return result;
    }

    /**
     * 노블레스 할인 정보를 discount way에 업데이트
     *
     * @return 적용된 할인 금액 합계
     */

    public int setDiscountPriceDiscountedOrder(int discountAvailTicketCount, int cuttingPrice) {
        List<Order> notAppliedOrders = getOrders().getNotAppliedOrders(getAppliedTicketDiscountWay());
        int totalPayAmount = 0;
        int discountedCount = 0;
        int orderCount = notAppliedOrders.size();
        if (orderCount == 0) {
            return 0;
        } else {
            for (Order order : notAppliedOrders) {
                if (order.getTicketGrade() == TicketGrade.ADULT) {
                    if (order.getPrice() > cuttingPrice) {
                        if (discountedCount < discountAvailTicketCount) {
                            // One card entry is created per discounted order, holding the price
                            // difference as its amount and the order it covers, and is added to
                            // the held list.
                            CGVNoblessCard discountWay = new CGVNoblessCard();
                            int amount = order.getPrice() - cuttingPrice;
                            totalPayAmount = totalPayAmount + amount;
                            discountWay.setAmount(amount);
                            discountWay.setDiscountedOrder(order);
                            getDiscountWays().add(discountWay);
                            discountedCount++;
                        }
                    }
                } else {
                    continue;
                }
            }
        }

        return totalPayAmount;
    }

    public void setCardNo(String cardNo) {
        // The card number is stored on the shared list rather than on each card entry.
        getDiscountWays().setCardNo(cardNo);

    }
}
