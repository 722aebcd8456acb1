/*
 * Plugs this coupon model into the all-coupons base adapter, with a new view-item mapper supplying
 * each row's title, date and usable flag.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.content.Context;

import com.syderel.cgv.movieapp.payment.model.discountway.OllehCoupon;

import java.util.List;

public class OllehCouponAllListAdapter extends CouponAllListAdapter<OllehCoupon> {
    public OllehCouponAllListAdapter(Context context, List<OllehCoupon> items) {
        super(context, items, new OllehCouponListAdapterViewItem());
    }
}
