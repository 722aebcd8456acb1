/*
 * Contract for writers that turn a typed list of discount ways into request parameters; an
 * implementation may throw IOException while writing.
 */
package com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork;

import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWay;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWays;

import java.io.IOException;

public interface DiscountWayParameterWriter {

    <T extends DiscountWay> void writeParameter(DiscountWays<T> discountWays) throws IOException;

}
