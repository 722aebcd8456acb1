package com.syderel.cgv.movieapp.common.network;

/**
 * What NetworkManager fills in for one request: the body as text, the HTTP status (or one of its
 * own failure codes) and the response's content type.
 */
public class NetworkResultData {
	public String responseString;
	public int resultCode;
	public String contentType;

	public String getResponseString() {
		return responseString;
	}
}
