/*
 * Renders each CJONEDiscountCoupon as a row with its online name and validity date text, and greys
 * the name unless the coupon is marked usable.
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
import com.syderel.cgv.movieapp.payment.model.discountway.CJONEDiscountCoupon;

import java.util.List;

public class CJONEDiscountCouponAllListAdapter extends ArrayAdapter<CJONEDiscountCoupon> {

    public CJONEDiscountCouponAllListAdapter(Context context, List<CJONEDiscountCoupon> objects) {
        super(context, R.layout.rn_payment_online_coupon_list_row_coupon_list_txt, R.id.tv_coupon_title, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class writes toString into tv_coupon_title before the online name replaces it.
        View view = super.getView(position, convertView, parent);
        CJONEDiscountCoupon item = getItem(position);

        TextView titleTextView = (TextView) view.findViewById(R.id.tv_coupon_title);
        TextView dateTextView = (TextView) view.findViewById(R.id.tv_coupon_date);

        titleTextView.setText(item.getOnlineName());
        // Dates use the eight-digit "yyyyMMdd" input pattern. The end date is formatted first and
        // appended inside the third argument of the start-date call.
        dateTextView.setText(
                DateUtil.getDateString(item.getCouponSDt(), "yyyyMMdd", "yyyy.MM.dd ~" + DateUtil.getDateString(item.getCouponEDt(), "yyyyMMdd", "yyyy.MM.dd ")));

        // Only usable "1" gives a black title; null or any other value gives the muted colour.
        // Unlike the CGV coupon rows, no isUse flag is checked.
        if ("1".equals(item.getUsable()))
            titleTextView.setTextColor(Color.parseColor("#000000"));
        else
            titleTextView.setTextColor(Color.parseColor("#ab9c8f"));
        dateTextView.setTextColor(Color.parseColor("#ab9c8f"));

        return view;
    }
}
