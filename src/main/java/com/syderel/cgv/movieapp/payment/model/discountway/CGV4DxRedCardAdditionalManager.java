package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;

import java.util.List;

/**
 * 상품권 추가 등록 하는 thru 되는 class
 */
public class CGV4DxRedCardAdditionalManager extends TicketDiscountAdditionalManager<CGV4DxRedCard, CGV4DxRedCards> {
	/**
	 * 할인 가격
	 */
	private static final int ADULT_DISCOUNT_PRICE = 3000;

	public CGV4DxRedCardAdditionalManager(Orders orders, PaymentApplier paymentApplier,
                                          CGV4DxRedCards discountWays) {
		super(orders, paymentApplier, discountWays);
	}

	/**
	 * 결제할 금액이 남아 있고, 티켓 수 * 티켓당 할인 금액이 남은 금액 이하일 때 등록가능하다.
	 */
	public boolean availableAdditional(int maxTicketCount, int ticketPerDiscountPrice) {
		// Example: total 30000, applied 12000, 3 tickets × 3000 = 9000 ≤ 18000, so true. It is
		// false whenever getPaymentPrice is 0 or less.
		return getPaymentPrice() > 0 && (maxTicketCount  * ticketPerDiscountPrice) <= getOrders().getTotalPrice() - getTotalDiscountPrice() ? true : false;

	}

	public int getAvailableTicketCount() {
		// Only ADULT orders not yet covered count; other grades never get this discount.
		List<Order> orders = getOrders().getNotAppliedOrders(getAppliedTicketDiscountWay());
		int count = 0;
		if(orders.size() == 0 ) {
			return  0;
		}

		for (Order ticketInfo : orders) {
			// 해당 좌석이 adult 가 아니면 할인 적용이 안되는 부분입니다.
			if (ticketInfo.getTicketGrade() == TicketGrade.ADULT) {
				count++;
			}
		}

		return count;
	}

	public int setDiscountPriceDiscountedOrder(int discountTicketCount, int ticketDiscountPrice) {
		int totalDiscountPrice = getOrders().getTotalPrice() - getTotalDiscountPrice();
		List<Order> orders = getOrders().getNotAppliedOrders(getAppliedTicketDiscountWay());
		int result = 0;
		int discountPrice = 0;

		if(orders.size() == 0 ) {
			return 0;
		}

		// Non-adult orders are skipped without a card, so cards go only to adult seats, in list
		// order.
		for (Order ticketInfo : orders) {
			// 해당 좌석이 adult 가 아니면 할인 적용이 안되는 부분입니다.
			if(ticketInfo.getTicketGrade() != TicketGrade.ADULT) {
				continue;
			}
			// 적용시킬 카드 하나를 만든다.
			CGV4DxRedCard discountWay = new CGV4DxRedCard();
			discountWay.setAmount(ticketDiscountPrice);

			// 상품권에 할인 가능한 좌석 List 를 set 한다.
			discountPrice += ticketDiscountPrice;
			discountWay.setDiscountedOrder(ticketInfo);

			// 상품권을 적용할 예약 정보를 DisountWays 에 추가
			getDiscountWays().add(discountWay);
			// 할인 티켓 수가 되었으면 종료한다
			if (getDiscountWays().count() >= discountTicketCount) {
				// This is the whole collection's count, so cards from earlier calls count toward
				// discountTicketCount.
				break;
			}

			// Checked after adding, so the sum may pass the remainder: with 4000 left at 3000 per
			// ticket, two cards are added and 6000 is returned.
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
}
