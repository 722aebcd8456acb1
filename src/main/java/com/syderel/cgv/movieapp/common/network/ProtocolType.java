package com.syderel.cgv.movieapp.common.network;

/**
 * URL scheme of a server address.
 */
public enum ProtocolType {
	HTTP("http://"),
	HTTPS("https://");

	private final String protocol;

	ProtocolType(String protocol) {
		this.protocol = protocol;
	}

	public String getProtocol() {
		return protocol;
	}
}
