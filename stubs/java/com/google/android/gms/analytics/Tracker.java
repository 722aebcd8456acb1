// Stand-in for com.google.android.gms.analytics.Tracker (play-services-analytics, not served
// here). Nothing leaves the device: each hit sent is kept, with the tracker's own values
// (tracking id, screen name, currency, user id) merged under it.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	private final Map<String, String> values = new HashMap<>();
	private final List<Map<String, String>> sentHits = new ArrayList<>();
	private boolean advertisingIdCollection;

	Tracker(String trackingId) {
		values.put("&tid", trackingId);
	}

	public void set(String key, String value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}

	public String get(String key) {
		return values.get(key);
	}

	public void setScreenName(String screenName) {
		set("&cd", screenName);
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		advertisingIdCollection = enabled;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<>(values);
		hit.putAll(params);
		if (advertisingIdCollection) {
			hit.put("&ate", "1");
		}
		synchronized (sentHits) {
			sentHits.add(Collections.unmodifiableMap(hit));
		}
	}

	/** The hits sent so far, oldest first. */
	public List<Map<String, String>> getSentHits() {
		synchronized (sentHits) {
			return new ArrayList<>(sentHits);
		}
	}
}
