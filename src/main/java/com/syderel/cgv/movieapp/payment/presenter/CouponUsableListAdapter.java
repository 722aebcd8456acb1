/*
 * Generic counterpart of the discount coupon row adapter. It uses the same row layout, but it
 * takes the title and date text from a supplied CouponListViewAdapterViewItem. The checkbox only
 * mirrors the ListView's checked state.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

import java.util.List;

public class CouponUsableListAdapter<Coupon> extends ArrayAdapter<Coupon> {
    private CouponListViewAdapterViewItem<Coupon> viewItem;

    public CouponUsableListAdapter(Context context, List<Coupon> coupons,
            CouponListViewAdapterViewItem<Coupon> viewItem) {
        // ArrayAdapter first writes each item's toString() into the title view; getView replaces
        // it with the supplied title.
        super(context, R.layout.rn_payment_cgv_discount_online_coupon_list_item, R.id.list_row_pointKind_txt, coupons);
        this.viewItem = viewItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        CheckBox checkUse = (CheckBox) view.findViewById(R.id.checkUse);
        TextView title = (TextView) view.findViewById(R.id.list_row_pointKind_txt);
        TextView useDateTime = (TextView) view.findViewById(R.id.list_row_couponDate_txt);
        title.setText(viewItem.getTitle(position, getItem(position)));
        useDateTime.setText(viewItem.getDate(position, getItem(position)));
        checkUse.setClickable(false);
        checkUse.setFocusable(false);
        // Looks up position + 1 because the list's header sits at position 0; parent must be a
        // ListView.
        checkUse.setChecked(((ListView) parent).getCheckedItemPositions().get(position + 1));
        return view;
    }

    /**
     * The cast succeeds only if the passed adapter also implements CouponListViewAdapterViewItem,
     * such as a subclass; otherwise it throws ClassCastException.
     */
    protected void setViewItem(CouponUsableListAdapter<Coupon> viewItem) {
        this.viewItem = (CouponListViewAdapterViewItem<Coupon>)viewItem;
    }

    protected CouponListViewAdapterViewItem<Coupon> getViewItem() {
        return this.viewItem;
    }
}
