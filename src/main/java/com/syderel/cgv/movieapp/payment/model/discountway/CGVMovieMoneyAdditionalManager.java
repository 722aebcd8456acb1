package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;

/**
 * 씨지브이 영화머니 추가 매니저 클래스.
 */
public class CGVMovieMoneyAdditionalManager extends TicketDiscountAdditionalManager<CGVMovieMoney, CGVMovieMoneys> {

    /**
     * Constructor for CGVMovieMoneyAdditionalManager.
     *
     * @param orders         주문.
     * @param paymentApplier 결제 적용.
     */
    public CGVMovieMoneyAdditionalManager(final Orders orders, final PaymentApplier paymentApplier) {
        super(orders, paymentApplier, new CGVMovieMoneys());
    }

    /**
     * Side effect: for a non-per-ticket money card whose mvmPrice is at least the seat discount,
     * the card's code is set to "01" even when the call is only a price query.
     */
    @Override
    public int getDiscountPrice(CGVMovieMoney additionalDiscountWay) {
        if (additionalDiscountWay.isPerTicketDiscount()) {
            return super.getDiscountPrice(additionalDiscountWay);
        } else {
            int discountPrice = super.getDiscountPrice(additionalDiscountWay);
            // Example: a seat discount of 12000 with mvmPrice 5000 returns 5000. With mvmPrice
            // 12000 or 15000, it returns 12000 and switches the code. An equal amount takes the
            // switching branch.
            if (additionalDiscountWay.getMvmPrice() < discountPrice) {
                //금액권의 금액이 할인 금액보다 작다면 금액권의 금액만큼 할인 가능.
                return additionalDiscountWay.getMvmPrice();
            } else {
                //금액권이 좌석 가격 이상이면 전체로 변경.
                additionalDiscountWay.setMvmCd("01");
                return discountPrice;
            }
        }
    }

}
