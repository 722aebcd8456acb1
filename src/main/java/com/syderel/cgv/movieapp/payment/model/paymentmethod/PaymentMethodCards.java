/*
 * Container of PaymentMethodCard models, which PaymentMethodGroups fills with the card of each
 * credit card method.
 */
package com.syderel.cgv.movieapp.payment.model.paymentmethod;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

public class PaymentMethodCards extends CGVMovieAppModelContainer<PaymentMethodCard> {

    private static final long serialVersionUID = 1L;

}
