package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;

import java.util.List;

/**
 * 상품권 추가 등록 하는 thru 되는 class
 *  
 */
public class BlueMembersTicketAdditionalManager extends TicketDiscountAdditionalManager<BlueMembersCard, BlueMembersCards> {

	public BlueMembersTicketAdditionalManager(Orders orders, PaymentApplier paymentApplier,
			BlueMembersCards discountWays) {
		super(orders, paymentApplier, discountWays);
	}

	/**
	 * 결제할 금액이 남아 있고, 티켓 수 * 티켓당 할인 금액이 남은 금액 이하일 때 등록가능하다.
	 */
	public boolean availableAdditional(int maxTicketCount, int ticketPerDiscountPrice) {
		// Example: total 24000, applied discounts 10000, 2 tickets × 3000 = 6000 ≤ 14000, so true.
		// getPaymentPrice must also be above 0.
		return getPaymentPrice() > 0 && (maxTicketCount  * ticketPerDiscountPrice) <= getOrders().getTotalPrice() - getTotalDiscountPrice() ? true : false;

	}

	public int getAvailableTicketCount() {
		// Counts every order not yet covered by the applied ticket discount, with no grade filter.
		List<Order> orders = getOrders().getNotAppliedOrders(getAppliedTicketDiscountWay());
		int count = 0;
		if(orders.size() == 0 ) {
			return  0;
		}

		for (Order ticketInfo : orders) {
			count++;
		}

		return count;
	}

	public int setDiscountPriceDiscountedOrder(int discountTicketCount, int ticketDiscountPrice, int minimumTicketPrice) {
		int totalDiscountPrice = getOrders().getTotalPrice() - getTotalDiscountPrice();
		List<Order> orders = getOrders().getNotAppliedOrders(getAppliedTicketDiscountWay());
		int result = 0;
		int discountPrice = 0;

		if(orders.size() == 0 ) {
			return 0;
		}

		// The skip test depends only on the arguments, so either every order is skipped and 0 is
		// returned, or none is.
		for (Order ticketInfo : orders) {
			// 할인 금액이 최소 금액 이상이면 적용하지 않는다
			if (ticketDiscountPrice >= minimumTicketPrice) {
				continue;
			}
			// 적용시킬 카드 하나를 만든다.
			BlueMembersCard discountWay = new BlueMembersCard();
			discountWay.setAmount(ticketDiscountPrice);

			// 상품권에 할인 가능한 좌석 List 를 set 한다.
			discountPrice += ticketDiscountPrice;
			discountWay.setDiscountedOrder(ticketInfo);

			// 상품권을 적용할 예약 정보를 DisountWays 에 추가
			getDiscountWays().add(discountWay);
			// 할인 티켓 수가 되었으면 종료한다
			if (getDiscountWays().count() >= discountTicketCount) {
				// This is the whole collection's count, so cards added before this call also count
				// toward discountTicketCount.
				break;
			}

			// Checked after the card is added, so the sum can pass the remainder: with 5000 left
			// and 3000 per ticket, two cards are added and 6000 is returned.
			if (discountPrice >= totalDiscountPrice) {
				break;
			}
		}
		result = discountPrice;
		return result;
	}

	public void setCardNo(String cardNo) {
		getDiscountWays().setCardNo(cardNo);
	}

	public void setCardPW(String cardPW) {
		getDiscountWays().setCardPassword(cardPW);
	}
}
