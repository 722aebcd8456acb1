/*
 * Works out order totals, discount sums and the amount left to pay. It combines the seat Orders
 * with the discounts held in a PaymentApplier. Nothing is cached: each call reads both objects
 * again, so results follow the latest discounts applied or removed.
 */
package com.syderel.cgv.movieapp.payment.model;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayType;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <pre>
 * @file : PaymentCalculator.java
 * @desc : 결제 계산기
 * </pre>
 */
public class PaymentCalculator {
	
	/**
	 * isOverPay compares this threshold with the total discount, not with the amount to pay. A
	 * discount of exactly 10000 already counts as over.
	 */
	private final int OVER_PAYMENT = 10000; // 1만원
	
	private Orders orders;
	private PaymentApplier paymentApplier;
	
	public PaymentCalculator(Orders orders, PaymentApplier paymentApplier) {
		this.orders= orders;
		this.paymentApplier = paymentApplier;
	}

	/**
	 * 총금액을 반환한다.
	 * 
	 * @return	Orders에 대한 총금액
	 */
	public int getTotalPrice() {
		return this.orders.getTotalPrice();
	}
	
	/**
	 * 적용된 모든 할인금액을 반환한다.
	 * 
	 * @return	할인금액의 합
	 */
	public int getDiscountPrice() {
		int discountPrice = 0;
		
		for(DiscountWays<DiscountWay> discountWays : this.paymentApplier.getDiscountWays()) {
			discountPrice += discountWays.convertToPrice();
		}
		
		return discountPrice;
	}
	
	/**
	 * 결제 금액(총금액 - 할인금액)을 반환한다.
	 * 
	 * @return	총금액에서 모든 할인금액을 뺀값
	 */
	public int getPaymentPrice() {
		// The result is not clamped. A total of 12000 with discounts of 15000 gives -3000, and
		// isZeroPaymentPrice is then false.
		return getTotalPrice() - getDiscountPrice();
	}

	public int getDiscountPrice(PaymentMethodCode... paymentMethodCodes) {
		return getDiscountPrice(Arrays.asList(paymentMethodCodes));	
	}

	/**
	 * A code with no applied group adds 0, and a code listed twice is added twice.
	 */
	public int getDiscountPrice(List<PaymentMethodCode> paymentMethodCodes) {
		int price = 0;

		for(PaymentMethodCode paymentMethodCode : paymentMethodCodes) {
			DiscountWays<DiscountWay> discountWays = this.paymentApplier.getDiscountWays(paymentMethodCode);
			
			if(discountWays != null) {
				price += discountWays.convertToPrice();
			}
		}

		return price;
	}
	
	public boolean isZeroPaymentPrice() {
		return (getPaymentPrice() == 0) ? true : false;
	}
	
	public Set<PaymentMethodCode> getAppliedPaymentMethodCodes() {
		Set<PaymentMethodCode> paymentMethodCodes = new HashSet<PaymentMethodCode>();
		
		for(DiscountWays<DiscountWay> discountWays : this.paymentApplier.getDiscountWays()) {
			for(DiscountWay discountWay : discountWays) {
				paymentMethodCodes.add(discountWay.getPaymentMethodCode());
			}
		}
		
		return paymentMethodCodes;
	}
	
	/**
	 * Returns the orders not yet covered by a TICKET-type discount item. Example: 4 orders with 1
	 * ticket discount gives 3, and the result never goes below 0.
	 */
	public int getAvailableTicketCount() {
		return (this.orders.count() > this.paymentApplier.getDiscountWayCount(DiscountWayType.TICKET)) 
				? this.orders.count() - this.paymentApplier.getDiscountWayCount(DiscountWayType.TICKET) 
				: 0;
	}	

	public boolean isOverPay() {
		return getDiscountPrice() >= OVER_PAYMENT;
	}

	public Orders getOrders() {
		return orders;
	}

	public PaymentApplier getPaymentApplier() {
		return paymentApplier;
	}

	public void setOrders(Orders orders) {
		this.orders = orders;
	}

	public void setPaymentApplier(PaymentApplier paymentApplier) {
		this.paymentApplier = paymentApplier;
	}
}
