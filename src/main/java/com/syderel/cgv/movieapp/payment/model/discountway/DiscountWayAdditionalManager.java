/*
 * Manages one DiscountWays collection against an order set and a PaymentApplier, deciding whether
 * a discount way may be added and at what price. add runs availableAdditional, then
 * getDiscountPrice, then updateDiscountPrice before storing the way, so subclasses override those
 * hooks to change the rules. Discount totals combine what the PaymentCalculator reports with the
 * collection's own convertToPrice.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Orders;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;

public class DiscountWayAdditionalManager<A extends DiscountWay, T extends DiscountWays<A>> {
	private Orders orders;
	private PaymentApplier paymentApplier;
	private T discountWays;

	private PaymentCalculator paymentCalculator;

	public DiscountWayAdditionalManager(Orders orders, PaymentApplier paymentApplier, T discountWays) {
		this.orders = orders;
		this.paymentApplier = paymentApplier;
		this.discountWays = discountWays;
		this.paymentCalculator = new PaymentCalculator(orders, paymentApplier);
	}

	/**
	 * The price is pushed into the way before it is added, so the stored way already carries the
	 * amount that later sums read through convertToPrice. Nothing is added when the check fails.
	 */
	public boolean add(A discountWay) {
		if (availableAdditional(discountWay)) {
			int discountPrice = getDiscountPrice(discountWay);
			updateDiscountPrice(discountWay, discountPrice);

			this.discountWays.add(discountWay);
			return true;
		}

		return false;
	}

	public void remove(A discountWay) {
		this.discountWays.remove(discountWay);
	}

	/**
	 * Requires three things: a positive remainder after the calculator's discount, a positive sum
	 * for this collection, and that sum fitting in the remainder. For example, a total of 10000
	 * with calculator 4000 and collection 3000 gives true, while an empty collection at 0 gives
	 * false.
	 */
	public boolean availableAdditional() {
		int totalPrice = orders.getTotalPrice();
		int price1 = paymentCalculator.getDiscountPrice();
		int price2 = getDiscountWaysPrice();

		if (totalPrice - price1 <= 0) {
			return false;
		}

		if (price2 <= 0) {
			return false;
		}

		if (totalPrice - price1 < price2) {
			return false;
		}

		return true;
	}

	/**
	 * The base rule admits any way; subclasses narrow it.
	 */
	public boolean availableAdditional(A discountWay) {
		return true;
	}

	public int getTotalDiscountPrice() {
		return paymentCalculator.getDiscountPrice() + this.discountWays.convertToPrice();
	}

	public int getDiscountWaysPrice() {
		return this.discountWays.convertToPrice();
	}

	public int getTotalAppliedDiscountWayCount() {
		return this.getPaymentApplier().getDiscountWayCount() + this.getDiscountWays().count();
	}

	public int getDiscountWaysCount() {
		return this.getDiscountWays().count();
	}

	public int getDiscountPrice(A discountWay) {
		return discountWay.convertToPrice();
	}

	public boolean isEmpty() {
		return discountWays.isEmpty();
	}

	/**
	 * Ways that do not implement DiscountPriceUpdatable keep their own price.
	 */
	public void updateDiscountPrice(A discountWay, int discountPrice){
		if(discountWay instanceof DiscountPriceUpdatable){
			DiscountPriceUpdatable updator = (DiscountPriceUpdatable)discountWay;
			updator.updateDiscountPrice(discountPrice);
		}
	}

	public int getPaymentPrice() {
		return  this.getOrders().getTotalPrice() - getTotalDiscountPrice();
	}

	public T getDiscountWays() {
		return discountWays;
	}

	public Orders getOrders() {
		return orders;
	}

	public PaymentApplier getPaymentApplier() {
		return paymentApplier;
	}

	public PaymentCalculator getPaymentCalculator() {
		return paymentCalculator;
	}
}
