package com.syderel.cgv.movieapp.common.asynctask;

import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;

public class HttpBackgroundWorkResult<T> {
	private Object param;
	private HttpResponseData<?> response;

	HttpBackgroundWorkResult(Object param, HttpResponseData<?> response) {
		this.param = param;
		this.response = response;
	}

	/**
	 * Unchecked cast to the type the caller assigns to; a mismatch fails there with
	 * ClassCastException.
	 */
	public <T> T getResponseDto() {
		return (T) response.getResponseData();
	}

	public Object getParam() {
		return param;
	}

	public HttpResponseData<?> getResponse() {
		return response;
	}

 public void setParam(Object param){
	this.param = param;
 }

	public void setResponse(HttpResponseData<?> response){
		this.response = response;
	}
}
