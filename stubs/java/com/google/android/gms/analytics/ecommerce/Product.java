// Stand-in for com.google.android.gms.analytics.ecommerce.Product (play-services-analytics, not
// served here): one product of an ecommerce hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Product {
	private final Map<String, String> values = new LinkedHashMap<>();

	public Product setId(String id) {
		return set("id", id);
	}

	public Product setName(String name) {
		return set("nm", name);
	}

	public Product setBrand(String brand) {
		return set("br", brand);
	}

	public Product setCategory(String category) {
		return set("ca", category);
	}

	public Product setVariant(String variant) {
		return set("va", variant);
	}

	public Product setPrice(double price) {
		return set("pr", String.valueOf(price));
	}

	public Product setQuantity(int quantity) {
		return set("qt", String.valueOf(quantity));
	}

	public Product setCustomDimension(int index, String value) {
		return set("cd" + index, value);
	}

	private Product set(String key, String value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
		return this;
	}

	/** This product's values, each key behind the given prefix (for example "&pr1"). */
	public Map<String, String> build(String prefix) {
		Map<String, String> params = new HashMap<>();
		for (Map.Entry<String, String> value : values.entrySet()) {
			params.put(prefix + value.getKey(), value.getValue());
		}
		return params;
	}

	@Override
	public String toString() {
		return "Product" + values;
	}
}
