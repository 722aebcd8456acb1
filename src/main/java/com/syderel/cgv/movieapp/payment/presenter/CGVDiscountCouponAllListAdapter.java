/*
 * Renders each CGVDiscountCoupon as a row with its name and a validity date text, and greys the
 * name for coupons that cannot be used.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVDiscountCoupon;

import java.util.List;

public class CGVDiscountCouponAllListAdapter extends ArrayAdapter<CGVDiscountCoupon> {

    public CGVDiscountCouponAllListAdapter(Context context, List<CGVDiscountCoupon> objects) {
        super(context, R.layout.rn_payment_online_coupon_list_row_coupon_list_txt, R.id.tv_coupon_title, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class inflates or reuses the row and fills tv_coupon_title with the item's
        // toString; the lines below replace that text.
        View view = super.getView(position, convertView, parent);
        CGVDiscountCoupon item = getItem(position);

        TextView titleTextView = (TextView) view.findViewById(R.id.tv_coupon_title);
        TextView dateTextView = (TextView) view.findViewById(R.id.tv_coupon_date);

        titleTextView.setText(item.getCouponName());
        // The end date is formatted first, and its result is appended to the third argument of the
        // start-date call, after "yyyy.MM.dd ~".
        dateTextView.setText(DateUtil.getDateString(item.getCouponSDt(), "yyyyMMddHHmmss"
                , "yyyy.MM.dd ~" + DateUtil.getDateString(item.getCouponEDt(), "yyyyMMddHHmmss", "yyyy.MM.dd ")));

        // Muted when usable is anything but "1" (null included) or isUse is "1"; e.g. usable "1"
        // with isUse "0" gives black, usable "1" with isUse "1" gives muted.
        if (!"1".equals(item.getUsable()) || "1".equals(item.getIsUse())) {
            titleTextView.setTextColor(Color.parseColor("#ab9c8f"));
        } else {
            titleTextView.setTextColor(Color.parseColor("#000000"));
        }
        dateTextView.setTextColor(Color.parseColor("#ab9c8f"));

        return view;
    }
}
