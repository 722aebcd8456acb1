/*
 * Renders selectable CGVDiscountCoupon rows with a name, start-to-end dates and a check box. The
 * box state mirrors the hosting ListView's checked positions rather than taps on the box itself.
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
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVDiscountCoupon;

import java.util.List;

public class CGVDiscountCouponUsableListAdapter extends ArrayAdapter<CGVDiscountCoupon> {

    public CGVDiscountCouponUsableListAdapter(Context context, List<CGVDiscountCoupon> objects) {
        super(context, R.layout.rn_payment_cgv_discount_online_coupon_list_item, R.id.list_row_pointKind_txt, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        TextView titleTextView = (TextView) view.findViewById(R.id.list_row_pointKind_txt);
        TextView dateTextView = (TextView) view.findViewById(R.id.list_row_couponDate_txt);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkUse);

        CGVDiscountCoupon item = getItem(position);

        titleTextView.setText(item.getCouponName());
        // Both dates use the same input and output patterns and are joined by " - ".
        dateTextView.setText(DateUtil.getDateString(item.getCouponSDt(), "yyyyMMddHHmmss", "yyyy.MM.dd")
                + " - "
                + DateUtil.getDateString(item.getCouponEDt(), "yyyyMMddHHmmss", "yyyy.MM.dd"));

        // The box is made non-clickable and non-focusable so row taps reach the ListView, which
        // owns the check state.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        // Requires parent to be a ListView. The lookup is one past the adapter position: the item
        // at position 0 shows the checked state stored at index 1.
        checkBox.setChecked(((ListView) parent).getCheckedItemPositions().get(position + 1));

        return view;
    }
}
