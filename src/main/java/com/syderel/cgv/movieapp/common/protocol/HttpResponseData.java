package com.syderel.cgv.movieapp.common.protocol;

import java.util.Map;

/**
 * The parsed body of one HTTP response with its status code and headers.
 */
public class HttpResponseData<T> {
	private T responseData;
	private int statusCode;
	private Map<String, String> responseHeaderMap;

	public T getResponseData() {
		return responseData;
	}

	public void setResponseData(T responseData) {
		this.responseData = responseData;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public Map<String, String> getResponseHeaderMap() {
		return responseHeaderMap;
	}

	public void setResponseHeaderMap(Map<String, String> responseHeaderMap) {
		this.responseHeaderMap = responseHeaderMap;
	}
}
