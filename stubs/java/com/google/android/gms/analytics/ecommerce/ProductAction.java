// Stand-in for com.google.android.gms.analytics.ecommerce.ProductAction (play-services-analytics,
// not served here): the action of an ecommerce hit, with its checkout step or transaction.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {
	public static final String ACTION_ADD = "add";
	public static final String ACTION_CHECKOUT = "checkout";
	public static final String ACTION_PURCHASE = "purchase";
	public static final String ACTION_REFUND = "refund";

	private final Map<String, String> values = new HashMap<>();

	public ProductAction(String action) {
		values.put("&pa", action);
	}

	public ProductAction setCheckoutStep(int step) {
		values.put("&cos", String.valueOf(step));
		return this;
	}

	public ProductAction setTransactionId(String transactionId) {
		values.put("&ti", transactionId);
		return this;
	}

	public ProductAction setTransactionRevenue(double revenue) {
		values.put("&tr", String.valueOf(revenue));
		return this;
	}

	public Map<String, String> build() {
		return new HashMap<>(values);
	}

	@Override
	public String toString() {
		return "ProductAction" + values;
	}
}
