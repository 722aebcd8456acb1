/*
 * Caches the two select views of a two-item payment row.
 */
package com.syderel.cgv.movieapp.payment.view;

class PaymentItemViewHolder {
    public PaymentItemSelectView firstSelectView;
    public PaymentItemSelectView secondSelectView;
}
