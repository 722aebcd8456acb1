/*
 * Callback with one no-argument method, so the event carries no data.
 */
package com.syderel.cgv.movieapp.payment.model;

public interface OnAuthIpinCertificateListener {
	public void onAuthIpinCertificate();
}
