/*
 * Typed container of CreditCardItemData that adds nothing but an explicit serialVersionUID.
 */
package com.syderel.cgv.movieapp.payment.model.creditcoupon;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

public class CreditCardListData extends CGVMovieAppModelContainer<CreditCardItemData> {
    private static final long serialVersionUID = -133257086074834999L;
}
