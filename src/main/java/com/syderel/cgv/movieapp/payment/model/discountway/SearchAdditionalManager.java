package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;

/**
 * 카카오 계좌 할인 결제수단 추가 결제 관리자
 */
public class SearchAdditionalManager extends TicketDiscountAdditionalManager<SearchKakaoCard, SearchKakaoCards> {

    public SearchAdditionalManager(Orders orders, PaymentApplier paymentApplier, SearchKakaoCards searchKakaoCards) {
        super(orders, paymentApplier, searchKakaoCards);
    }

    /**
     * 티켓 할인 적용 가능 여부와 관계없이 아직 할인이 적용되지 않은 주문을 리턴한다.
     **/
    @Override
    public Order getRemainOrder() {
        // Unlike the parent, this does not return null just because the applied ticket count has
        // reached the order count.
        return getOrders().getNotAppliedOrder_Ex(getAppliedTicketDiscountWay());
    }
}
