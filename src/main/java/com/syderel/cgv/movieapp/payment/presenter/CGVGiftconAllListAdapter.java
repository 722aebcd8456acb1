/*
 * Binds CouponAllListAdapter to CGVGiftcon items by handing it a CGVGiftconListAdapterViewItem
 * that supplies each row's title, date and usability text.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.content.Context;

import com.syderel.cgv.movieapp.payment.model.discountway.CGVGiftcon;

import java.util.List;

public class CGVGiftconAllListAdapter extends CouponAllListAdapter<CGVGiftcon> {

    public CGVGiftconAllListAdapter(Context context, List<CGVGiftcon> couponList) {
        super(context, couponList, new CGVGiftconListAdapterViewItem());
    }

}
