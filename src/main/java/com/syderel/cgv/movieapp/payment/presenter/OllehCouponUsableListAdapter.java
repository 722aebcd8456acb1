/*
 * Uses the same wiring as the all-coupons adapter but extends the usable-coupons base adapter,
 * with its own new instance of the same view-item mapper.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.content.Context;

import com.syderel.cgv.movieapp.payment.model.discountway.OllehCoupon;

import java.util.List;

public class OllehCouponUsableListAdapter extends CouponUsableListAdapter<OllehCoupon> {
    public OllehCouponUsableListAdapter(Context context, List<OllehCoupon> items) {
        super(context, items, new OllehCouponListAdapterViewItem());
    }
}
