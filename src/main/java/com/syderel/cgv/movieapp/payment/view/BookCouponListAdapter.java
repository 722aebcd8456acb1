package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;

import com.syderel.cgv.movieapp.payment.model.discountway.BookCultureCoupon;

/**
 * Rows of the book-culture gift certificates checked so far: number, amount and a cancel button.
 */
public class BookCouponListAdapter extends PaymentCouponTemplateListAdapter<BookCultureCoupon> {

    public BookCouponListAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }
}
