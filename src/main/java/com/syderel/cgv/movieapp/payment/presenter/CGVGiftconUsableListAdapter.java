/*
 * Binds CouponUsableListAdapter to CGVGiftcon items through the same CGVGiftconListAdapterViewItem
 * mapping that CGVGiftconAllListAdapter uses, so both get the same title, date and usability
 * values.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.content.Context;

import com.syderel.cgv.movieapp.payment.model.discountway.CGVGiftcon;

import java.util.List;

public class CGVGiftconUsableListAdapter extends CouponUsableListAdapter<CGVGiftcon> {

    public CGVGiftconUsableListAdapter(Context context, List<CGVGiftcon> couponList) {
        super(context, couponList, new CGVGiftconListAdapterViewItem());
    }

}
