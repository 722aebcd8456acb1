package com.syderel.cgv.movieapp.payment.util;

import java.text.DecimalFormat;

/**
 * An amount shown with thousands separators, e.g. 12000 gives "12,000", or "12,000원",
 * "12,000P" and "2매" with the unit.
 */
public class Money {

	private int amount;
	private Type type;
	private boolean withUnit;

	public Money(int amount) {
		this(amount, Type.WON);
	}

	public Money(int amount, Type type) {
		this(amount, type, false);
	}

	public Money(int amount, Type type, boolean withUnit) {
		this.amount = amount;
		this.type = type;
		this.withUnit = withUnit;
	}

	@Override
	public String toString() {
		return toString(withUnit);
	}

	public String toString(boolean withUnit) {
		String text = new DecimalFormat("#,##0").format(amount);
		return withUnit ? text + type.getUnit() : text;
	}

	public enum Type {
		WON("원"), POINT("P"), TICKET("매");

		private String unit;

		Type(String unit) {
			this.unit = unit;
		}

		public String getUnit() {
			return unit;
		}
	}
}
