/*
 * Renders every coupon, usable or not, as a row with number text, date text and a status label
 * whose wording and colors depend on a "Y"/"N" usable flag. The per-row text comes from a supplied
 * CouponListViewAdapterViewItem, so the adapter works for any item type.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

import java.util.List;

/**
 * Coupon here is a type parameter, not a model class, so any item type can be listed.
 */
public class CouponAllListAdapter<Coupon> extends ArrayAdapter<Coupon> {
    private CouponListViewAdapterViewItem<Coupon> viewItem;

    public CouponAllListAdapter(Context context, List<Coupon> coupons,
            CouponListViewAdapterViewItem<Coupon> viewItem) {
        super(context, R.layout.list_row_pay_coupon_list_txt, R.id.tv_coupon_title, coupons);
        this.viewItem = viewItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView title = (TextView) view.findViewById(R.id.tv_coupon_title);
        // The title view is hidden in every row; it still gets recolored by the helpers below.
        title.setVisibility(View.GONE);
        TextView couponNo = (TextView) view.findViewById(R.id.tv_coupon_no);
        couponNo.setText(viewItem.getTitle(position, getItem(position)));
        TextView couponUseDate = (TextView) view.findViewById(R.id.tv_expire_date_end);
        couponUseDate.setText(viewItem.getDate(position, getItem(position)));
        TextView couponState = (TextView) view.findViewById(R.id.tv_coupon_state);

        // "Y" shows "적용가능" in red with dark text, and "N" shows "적용불가" with all text greyed. Any
        // other value changes nothing, so a recycled row keeps its previous label and colors. A
        // null flag throws NullPointerException.
        if (viewItem.getIsUsable(position, getItem(position)).equals("Y")) {
            couponState.setText("적용가능");
            couponState.setTextColor(Color.parseColor("#af292e"));
            setTextColorAble(title, couponNo, couponUseDate);
        } else if (viewItem.getIsUsable(position, getItem(position)).equals("N")) {
            couponState.setText("적용불가");
            couponState.setTextColor(Color.parseColor("#c5c5c5"));
            setTextColorExpire(title, couponNo, couponUseDate);
        }
        return view;
    }

    /**
     * Usable coloring: black title and number, lighter grey date.
     */
    private void setTextColorAble(TextView title, TextView couponNo, TextView couponUseDate) {
        title.setTextColor(Color.parseColor("#000000"));
        couponNo.setTextColor(Color.parseColor("#000000"));
        couponUseDate.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Unusable coloring: the same light grey on all three views.
     */
    private void setTextColorExpire(TextView title, TextView couponNo, TextView couponUseDate) {
        title.setTextColor(Color.parseColor("#c5c5c5"));
        couponNo.setTextColor(Color.parseColor("#c5c5c5"));
        couponUseDate.setTextColor(Color.parseColor("#c5c5c5"));
    }
}
