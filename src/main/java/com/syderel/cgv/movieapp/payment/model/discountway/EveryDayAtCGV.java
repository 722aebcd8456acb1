package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * The user's Everyday@CGV card and what it may take off today: the card found by the load work,
 * then the quantities and price set by the point check.
 */
public class EveryDayAtCGV extends DiscountWay {

	private static final long serialVersionUID = -8187309917218823190L;

	private String index;
	private String name;
	private String type;
	private String number;
	private int price;
	private int availableQuantity;
	private int dailyAvailableQuantity;
	private int variationQuantity;

	public EveryDayAtCGV() {
		this(PaymentMethodCode.EVERYDAYATCGV);
	}

	public EveryDayAtCGV(PaymentMethodCode paymentMethodCode) {
		super(paymentMethodCode, DiscountWayType.POINT);
	}

	@Override
	public int convertToPrice() {
		return price;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getAvailableQuantity() {
		return availableQuantity;
	}

	public void setAvailableQuantity(int availableQuantity) {
		this.availableQuantity = availableQuantity;
	}

	public int getDailyAvailableQuantity() {
		return dailyAvailableQuantity;
	}

	public void setDailyAvailableQuantity(int dailyAvailableQuantity) {
		this.dailyAvailableQuantity = dailyAvailableQuantity;
	}

	public int getVariationQuantity() {
		return variationQuantity;
	}

	public void setVariationQuantity(int variationQuantity) {
		this.variationQuantity = variationQuantity;
	}
}
