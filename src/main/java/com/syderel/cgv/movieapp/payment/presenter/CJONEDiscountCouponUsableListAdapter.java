/*
 * Renders each discount coupon as a list row that shows its online name, its validity period and a
 * checkbox. The checkbox only mirrors the selection that the hosting ListView holds in
 * multi-choice mode.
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
import com.syderel.cgv.movieapp.payment.model.discountway.CJONEDiscountCoupon;

import java.util.List;

public class CJONEDiscountCouponUsableListAdapter extends
        ArrayAdapter<CJONEDiscountCoupon> {

    public CJONEDiscountCouponUsableListAdapter(Context context,
            List<CJONEDiscountCoupon> coupons) {
        // ArrayAdapter inflates this row layout and first writes each item's toString() into the
        // named text view; getView then overwrites that text with the coupon's online name.
        super(context, R.layout.rn_payment_cgv_discount_online_coupon_list_item,
                R.id.list_row_pointKind_txt, coupons);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView title = (TextView) view.findViewById(R.id.list_row_pointKind_txt);
        TextView useDateTime = (TextView) view.findViewById(R.id.list_row_couponDate_txt);
        CheckBox checkUse = (CheckBox) view.findViewById(R.id.checkUse);
        CJONEDiscountCoupon coupon = getItem(position);
        title.setText(coupon.getOnlineName());
        // Start and end dates come in as yyyyMMdd strings and are reformatted to yyyy.MM.dd, then
        // joined with " - " to form one period line.
        useDateTime.setText(DateUtil.getDateString(coupon.getCouponSDt(), "yyyyMMdd", "yyyy.MM.dd")
                + " - "
                + DateUtil.getDateString(coupon.getCouponEDt(), "yyyyMMdd", "yyyy.MM.dd"));

        // With click and focus off, taps fall through to the ListView row, so the list's checked
        // positions stay the only selection state. The parent cast requires this adapter to be
        // attached to a ListView.
        checkUse.setClickable(false);
        checkUse.setFocusable(false);
        // the list has a header view, so list positions are shifted by one
        checkUse.setChecked(((ListView) parent).getCheckedItemPositions().get(position + 1));
        return view;
    }
}
