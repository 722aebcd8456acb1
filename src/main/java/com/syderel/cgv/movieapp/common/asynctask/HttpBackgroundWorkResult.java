/*
 * Carries the param given to an HttpBackgroundWork together with its HttpResponseData, so a
 * listener can match each response to the request that produced it.
 */
package com.syderel.cgv.movieapp.common.asynctask;

import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;

public class HttpBackgroundWorkResult<RESPONSE_DTO> {
	private Object param;
	private HttpResponseData<RESPONSE_DTO> response;

	/**
	 * The package-private constructor means only code in this package creates results.
	 */
	HttpBackgroundWorkResult(Object param, HttpResponseData<RESPONSE_DTO> response) {
		this.param = param;
		this.response = response;
	}

	/**
	 * This is an unchecked cast: the caller's chosen T is not checked here, so a wrong type fails
	 * with ClassCastException at the caller's assignment.
	 */
	public <T> T getResponseDto() {
		return (T) response.getResponseData();
	}

	public Object getParam() {
		return param;
	}

	public HttpResponseData<RESPONSE_DTO> getResponse() {
		return response;
	}

 public void setParam(Object param){
	this.param = param;
 }

	public void setResponse(HttpResponseData<RESPONSE_DTO> response){
		this.response = response;
	}
}
