/*
 * Supplies the title, date and usable-flag text that the coupon adapters show per row.
 */
package com.syderel.cgv.movieapp.payment.presenter;

public interface CouponListViewAdapterViewItem<Coupon> {
    String getTitle(int position, Coupon coupon);

    String getDate(int position, Coupon coupon);

    String getIsUsable(int position, Coupon coupon);
}
