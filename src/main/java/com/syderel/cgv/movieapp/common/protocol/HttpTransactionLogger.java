package com.syderel.cgv.movieapp.common.protocol;

import org.springframework.http.HttpHeaders;

/**
 * Debug hooks that print request and response headers and bodies. HttpTransactionExecutor writes
 * them through CJLog.
 */
public interface HttpTransactionLogger {
	/**
	 * request log보기 
	 * @param requestHeaders
	 * @param entity
	 */
	public <T> void logRequest(HttpHeaders requestHeaders, T entity);
	/**
	 * response log보기
	 * @param statusCode
	 * @param responseHeaders
	 * @param resultData
	 */
	public <T> void logResponse(int statusCode, HttpHeaders responseHeaders, T resultData);
}
