/*
 * Single-method callback through which a coupon confirmation reaches its implementer.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog.dialogListener;

public interface MobileTicketCouponListener {

    void confirmCoupon();

}
