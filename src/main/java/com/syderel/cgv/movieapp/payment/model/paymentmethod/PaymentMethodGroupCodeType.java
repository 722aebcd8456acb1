/*
 * Kinds of payment method group, read through PaymentMethodGroupCode.type() for classification.
 */
package com.syderel.cgv.movieapp.payment.model.paymentmethod;

public enum PaymentMethodGroupCodeType {

    UNKNOWN, MEMBER_SHIP, GENERAL, CREDIT_CARD, MOBILE, SIMPLEPAY

}
