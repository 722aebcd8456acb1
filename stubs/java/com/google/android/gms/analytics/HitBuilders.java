// Stand-in for com.google.android.gms.analytics.HitBuilders (play-services-analytics, not served
// here): builds the parameter map of a screen view or event hit, with its custom dimensions,
// campaign, products and product action.
package com.google.android.gms.analytics;

import android.net.Uri;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HitBuilders {

	public static class HitBuilder<T extends HitBuilder> {
		private final Map<String, String> params = new HashMap<>();
		private final List<Product> products = new ArrayList<>();
		private ProductAction productAction;

		protected HitBuilder(String hitType) {
			params.put("&t", hitType);
		}

		@SuppressWarnings("unchecked")
		protected T set(String key, String value) {
			if (value == null) {
				params.remove(key);
			} else {
				params.put(key, value);
			}
			return (T) this;
		}

		public T setCustomDimension(int index, String dimension) {
			return set("&cd" + index, dimension);
		}

		public T setNonInteraction(boolean nonInteraction) {
			return set("&ni", nonInteraction ? "1" : "0");
		}

		/** Takes the utm_* campaign values from the URL's query. */
		public T setCampaignParamsFromUrl(String url) {
			Uri uri = Uri.parse(url);
			if (uri.isHierarchical()) {
				set("&cs", uri.getQueryParameter("utm_source"));
				set("&cm", uri.getQueryParameter("utm_medium"));
				set("&cn", uri.getQueryParameter("utm_campaign"));
				set("&ck", uri.getQueryParameter("utm_term"));
				set("&cc", uri.getQueryParameter("utm_content"));
			}
			return set("&dl", url);
		}

		@SuppressWarnings("unchecked")
		public T addProduct(Product product) {
			if (product != null) {
				products.add(product);
			}
			return (T) this;
		}

		@SuppressWarnings("unchecked")
		public T setProductAction(ProductAction action) {
			productAction = action;
			return (T) this;
		}

		public Map<String, String> build() {
			Map<String, String> hit = new HashMap<>(params);
			if (productAction != null) {
				hit.putAll(productAction.build());
			}
			for (int i = 0; i < products.size(); i++) {
				hit.putAll(products.get(i).build("&pr" + (i + 1)));
			}
			return hit;
		}

		@Override
		public String toString() {
			return build().toString();
		}
	}

	public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
		public ScreenViewBuilder() {
			super("screenview");
		}
	}

	public static class EventBuilder extends HitBuilder<EventBuilder> {
		public EventBuilder() {
			super("event");
		}

		public EventBuilder setCategory(String category) {
			return set("&ec", category);
		}

		public EventBuilder setAction(String action) {
			return set("&ea", action);
		}

		public EventBuilder setLabel(String label) {
			return set("&el", label);
		}
	}
}
