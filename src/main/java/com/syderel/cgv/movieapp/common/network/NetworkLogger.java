/*
 * Declares hooks for logging a request's type and URI, its Apache HTTP headers and its body, given
 * either as text or as a list that may throw IOException.
 */
package com.syderel.cgv.movieapp.common.network;

import java.io.IOException;
import java.util.List;

import org.apache.http.Header;

public interface NetworkLogger {

	void logType(String tag, String uri);
	
	void logHeader(String tag, Header[] headers);
	
	void logBody(String tag, String bodyText);

	void logBody(String tag, List<?> bodyText) throws IOException;
	
}
