/*
 * Maps a coupon to row text. The title is its number and the date is its end value prefixed with
 * "~". Usable is "Y" only when getIsUse returns "0", otherwise "N". Position is ignored.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import com.syderel.cgv.movieapp.payment.model.discountway.OllehCoupon;

public class OllehCouponListAdapterViewItem implements CouponListViewAdapterViewItem<OllehCoupon> {
    @Override
    public String getTitle(int position, OllehCoupon item) {
        return item.getNo();
    }

    @Override
    public String getDate(int position, OllehCoupon item) {
        return "~" + item.getBookEdt();
    }

    @Override
    public String getIsUsable(int position, OllehCoupon item) {
        return item.getIsUse().equals("0") ? "Y" : "N";
    }
}
