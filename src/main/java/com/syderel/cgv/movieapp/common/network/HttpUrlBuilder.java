/*
 * Builds a request URL from the app's default domain, a path and query pairs kept in insertion
 * order. For base "/a" with pairs (x,1) then (y,2), build returns the domain followed by
 * "/a?x=1&y=2". With no pairs, no "?" is added. Only values passed to addEncodingValue are
 * URL-encoded; keys never are.
 */
package com.syderel.cgv.movieapp.common.network;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.BasicNameValuePair;
import com.syderel.cgv.movieapp.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HttpUrlBuilder {
	private final String url;

	private HttpUrlBuilder(Builder b) {
		url = b.url;
	}

	public static class Builder {
		private String url;
		private String baseUrl;

		private List<BasicNameValuePair> valuePairs;

		public Builder(String baseUrl) {
			this.baseUrl = baseUrl;
			this.valuePairs = new ArrayList<BasicNameValuePair>();

		}

		public Builder addEncodingValue(String key, boolean value) {
			addValue(key, StringUtil.getURLEncodingString(Boolean.toString(value)));

			return this;
		}

		public Builder addEncodingValue(String key, String value) {
			addValue(key, StringUtil.getURLEncodingString(value));

			return this;
		}

		/**
		 * Stores the value as given, so callers must encode it themselves. Duplicate keys are
		 * kept, and each one appears in the URL.
		 */
		public Builder addValue(String key, String value) {
			valuePairs.add(new BasicNameValuePair(key, value));

			return this;
		}

		/**
		 * Reads the current id from CommonDatas when this method is called, not when build runs.
		 */
		public Builder addId() {
			valuePairs.add(new BasicNameValuePair("id", CommonDatas.getInstance().getId()));

			return this;
		}

		public Builder addSsn() {
			valuePairs.add(new BasicNameValuePair("ssn", CommonDatas.getInstance().getUserSsnIpin()));

			return this;
		}

		public String build() {
			makeQueryParams();
			HttpUrlBuilder builder = new HttpUrlBuilder(this);

			return builder.url;
		}

		/**
		 * Fetches the domain again on each build, so a domain change between builds appears in the
		 * next URL.
		 */
		private void makeQueryParams() {
			StringBuffer url = new StringBuffer(defaultDomain()).append(baseUrl);

			for (int i = 0; i < valuePairs.size(); ++i) {
				url.append((i > 0) ? "&" : "?");

				url.append(valuePairs.get(i).getName()).append("=").append(valuePairs.get(i).getValue());
			}

			this.url = url.toString();

		}

		private String defaultDomain() {
			return UrlHelper.getDefaultDomain();
		}
	}
}
