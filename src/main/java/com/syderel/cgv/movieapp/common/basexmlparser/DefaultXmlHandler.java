package com.syderel.cgv.movieapp.common.basexmlparser;

/**
 * A SAX parser that also knows where its XML comes from: load() fetches the document from getUrl()
 * and parses it, returning the HTTP status (200 when the body was parsed).
 */
public abstract class DefaultXmlHandler extends DefaultSaxParser {

	private String url;

	public abstract int load() throws Exception;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
