/*
 * Decides whether one more product coupon may be added to the current orders, and at what price.
 * availableAdditional must run first. It blocks a discountCd "02" coupon from mixing with other
 * ticket discounts. It picks an order for the coupon into referencedOrder. It then checks that the
 * remaining balance covers the coupon. getDiscountPrice reads that referencedOrder for code "04",
 * and updateDiscountPrice moves it to the discounted order and clears it.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.SeatRating;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;

import java.util.List;

/**
 * 씨지브이 상품쿠폰 추가 매니저 클래스.
 */
public class CGVDiscountCouponAdditionalManager extends
        TicketDiscountAdditionalManager<CGVDiscountCoupon, CGVDiscountCoupons> {

    /**
     * Constructor for CGVDiscountCouponAdditionalManager.
     *
     * @param orders         주문.
     * @param paymentApplier 결제 적용.
     */
    public CGVDiscountCouponAdditionalManager(final Orders orders, final PaymentApplier paymentApplier) {
        // The manager starts with an empty CGVDiscountCoupons list as its collection.
        super(orders, paymentApplier, new CGVDiscountCoupons());
    }

    @Override
    public boolean availableAdditional(CGVDiscountCoupon additionalDiscountWay) {
        // 금액권과 티켓권 동시 사용 불가.
        if (additionalDiscountWay.getDiscountCd().equals("02")) {
            // A coupon with discountCd "02" is refused as soon as one or more ticket discount ways
            // have been applied.
            if (getTotalAppliedTicketDiscountWayCount() > 0) {
                return false;
            }
        } else {
            // A coupon with any other code is refused while a held coupon has discountCd "02".
            for (CGVDiscountCoupon ticketDiscountAdditionalWay : getDiscountWays()) {
                if (ticketDiscountAdditionalWay.getDiscountCd().equals("02")) {
                    return false;
                }
            }
        }

        // 할인 가능한 주문이 없으면 사용 불가.
        List<Order> notAppliedOrders = getOrders().getNotAppliedOrders(getAppliedTicketDiscountWay());
        if (notAppliedOrders.size() == 0) {
            return false;
        }

        // Cleared so that an order matched by an earlier call is never reused for this check.
        additionalDiscountWay.setReferencedOrder(null);

        // Takes the first not-applied order whose seat rating is enabled on the coupon. For orders
        // [STANDARD, PRIME] and a coupon allowing only PRIME seats, the second order is chosen.
        for (Order order : notAppliedOrders) {
            SeatRating rating = order.getSeat().getRating();
            if (additionalDiscountWay.isAvailablePrimeSeat() && rating.equals(SeatRating.PRIME)) {
                additionalDiscountWay.setReferencedOrder(order);
                break;
            }
            if (additionalDiscountWay.isAvailableStandardSeat() && rating.equals(SeatRating.STANDARD)) {
                additionalDiscountWay.setReferencedOrder(order);
                break;
            }
            if (additionalDiscountWay.isAvailableEconomySeat() && rating.equals(SeatRating.ECONOMY)) {
                additionalDiscountWay.setReferencedOrder(order);
                break;
            }
        }

        if (additionalDiscountWay.getReferencedOrder() == null) {
            // notAppliedOrders.size()가 0 보다 크므로 getNotAppliedOrder()로 가져올 수 있음.
            if (notAppliedOrders.size() > 0) {
                // Reached when no order matched a seat grade; the coupon falls back to the
                // not-applied order that the orders object hands out.
                additionalDiscountWay.setReferencedOrder(getOrders().getNotAppliedOrder(getAppliedTicketDiscountWay()));
            }
        }

        // Example: a total of 24000 with 12000 already discounted leaves 12000. A 5000 coupon with
        // code "02" then passes, and a 15000 one fails.
        int remainPrice = getOrders().getTotalPrice() - getTotalDiscountPrice();

        return remainPrice > 0 && remainPrice >= getDiscountPrice(additionalDiscountWay);
    }

    @Override
    public void updateDiscountPrice(CGVDiscountCoupon additionalDiscountWay, int discountPrice) {
        // The superclass update runs first; only after it is referencedOrder handed on and
        // cleared.
        super.updateDiscountPrice(additionalDiscountWay, discountPrice);
        if (additionalDiscountWay.getReferencedOrder() != null) {
            additionalDiscountWay.setDiscountedOrder(additionalDiscountWay.getReferencedOrder());
        }

        additionalDiscountWay.setReferencedOrder(null);
    }

    @Override
    public int getDiscountPrice(CGVDiscountCoupon additionalDiscountWay) {
        // Code "04" reads referencedOrder, so it depends on availableAdditional having matched an
        // order first. Other codes, and "04" while isApplyTicketDiscount is false, give 0.
        if (additionalDiscountWay.getDiscountCd().equals("02")) {
            return additionalDiscountWay.getCouponDiscMoney();
        } else if (additionalDiscountWay.getDiscountCd().equals("04") && isApplyTicketDiscount()) {
            return additionalDiscountWay.getReferencedOrder().getPrice();
        } else {
            return 0;
        }
    }
}
