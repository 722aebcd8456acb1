/*
 * Maps each server environment to a protocol and an HttpCGVDomain entry, and builds base addresses
 * by joining the protocol string with one of that entry's hosts. REAL is the only entry that uses
 * HTTPS; every other entry uses HTTP.
 */
package com.syderel.cgv.movieapp.common.network;

import com.syderel.cgv.movieapp.common.util.CJLog;

public enum DefaultHttpCGVAddress {
	REAL(ProtocolType.HTTPS, HttpCGVDomain.REAL),
	REAL_IP176(ProtocolType.HTTP, HttpCGVDomain.REAL_IP176),
	REAL_IP177(ProtocolType.HTTP, HttpCGVDomain.REAL_IP177),
	REAL_IP178(ProtocolType.HTTP, HttpCGVDomain.REAL_IP178),
	REAL_IP179(ProtocolType.HTTP, HttpCGVDomain.REAL_IP179),
	REAL_IP195(ProtocolType.HTTP, HttpCGVDomain.REAL_IP195),
	TESTBED(ProtocolType.HTTP, HttpCGVDomain.TESTBED),
	TESTBEDWEB8080(ProtocolType.HTTP, HttpCGVDomain.TESTBED_WEB8080),
	STAGING(ProtocolType.HTTP, HttpCGVDomain.STAGING),
	DEVELOP(ProtocolType.HTTP, HttpCGVDomain.DEVELOP),
	DEVELOPWEB8083(ProtocolType.HTTP, HttpCGVDomain.DEVELOP_WEB8083),
	DEVELOPWEB8084(ProtocolType.HTTP, HttpCGVDomain.DEVELOP_WEB8084),
	PRJM(ProtocolType.HTTP, HttpCGVDomain.PRJM),
	CLOUD(ProtocolType.HTTP, HttpCGVDomain.CLOUD),
	TEMP(ProtocolType.HTTP, HttpCGVDomain.TEMP);


	/**
	 * The constructor sets both fields once, and no code here reassigns them.
	 */
	private ProtocolType protocol;
	private HttpCGVDomain domainAddress;

	DefaultHttpCGVAddress(ProtocolType protocol, HttpCGVDomain domainAddress) {
		this.protocol = protocol;
		this.domainAddress = domainAddress;
	}

	/**
	 * Starts with the entry's own protocol. Hosts are read at call time, so setters on
	 * HttpCGVDomain take effect here.
	 */
	public String getDefaultDomain(){
		return protocol.getProtocol() + domainAddress.getMobileDomainName();
	}
	/**
	 * For TESTBEDWEB8080 this gives the HTTP prefix followed by "tbm.cinema.example:8080".
	 */
	public String getWebDefaultDomain(){
		return protocol.getProtocol() + domainAddress.getMobileWebDomainName();
	}

	/**
	 * Logs a debug line, then joins the protocol with the ticket host. For TESTBEDWEB8080 the
	 * ticket host is "tbm.cinema.example" without a port, unlike getWebDefaultDomain.
	 */
	public String getWebDefaultDomainTicket(){
		CJLog.d(getClass().getSimpleName(), "dbgLog / DefaultHttpCGVAddress / getWebDefaultDomainTicket");
		return protocol.getProtocol() + domainAddress.getMobileTiketDomainName();
	}

	/**
	 * Most entries share "receipt.cinema.example" here. STAGING and the DEVELOP entries use their
	 * own receipt hosts.
	 */
	public String getSmartReceiptDomain(){
		return protocol.getProtocol() + domainAddress.getSmartReceiptDomainName();
	}
}
