/*
 * Contract for writers that copy one payment way's data into a payment request, possibly throwing
 * IOException.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.payment.model.paymentway.Paymentway;

import java.io.IOException;

public interface PaymentWayParameterWriter {
	void writeParameter(Paymentway paymentway) throws IOException;
}
