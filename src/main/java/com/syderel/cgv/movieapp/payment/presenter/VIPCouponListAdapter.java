/*
 * Builds the list rows for VIP coupons. It shows each coupon's name, a status label derived from
 * its usable and isUse codes, and a start~end date range. It styles a row as available, disabled
 * or struck-through expired based on the usable code. Each row's checkbox mirrors the ListView's
 * own multiple-choice state instead of keeping its own.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.discountway.VIPCoupon;

import java.util.List;

public class VIPCouponListAdapter extends ArrayAdapter<VIPCoupon> {
    /**
     * Caches the row's child views in the row's tag so reused rows skip findViewById.
     */
    class ViewHolder {
        public TextView nameTextView;
        public TextView usableTextView;
        public TextView couponDate;
        public CheckBox checkUse;
    }

    public VIPCouponListAdapter(Context context, List<VIPCoupon> giftCoupons) {
        // Uses the item layout with tv_ticketname as the text field, which ArrayAdapter fills with
        // the item's toString before getView overwrites it with the coupon name.
        super(context, R.layout.rn_payment_vip_activity_list_item, R.id.tv_ticketname, giftCoupons);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is read from the recycled view before super.getView, which reuses a non-null
        // convertView, so the tag still matches the returned row.
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }
        convertView = super.getView(position, convertView, parent);
        if (holder == null) {
            holder = new ViewHolder();
            holder.nameTextView = (TextView) convertView.findViewById(R.id.tv_ticketname);
            holder.usableTextView = (TextView) convertView.findViewById(R.id.tv_enable);
            holder.couponDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.checkUse = (CheckBox) convertView.findViewById(R.id.cb_check);
            convertView.setTag(holder);
        }
        VIPCoupon item = getItem(position);
        holder.nameTextView.setText(item.getName());
        holder.usableTextView.setText(convertEnableTypeToName(item.getUsable(), item.getIsUse()));
        holder.couponDate.setText(convertExpiryDate(item.getStartDate(), item.getEndDate()));
        // The checkbox cannot take clicks or focus itself, so taps reach the ListView, whose
        // checked positions then drive setChecked on the next line.
        holder.checkUse.setClickable(false);
        holder.checkUse.setFocusable(false);
        // The parent must be a ListView, and the choice mode must give a non-null checked-position
        // array; absent positions read as false.
        holder.checkUse.setChecked(((ListView) parent).getCheckedItemPositions().get(position));
        // A clickable row view consumes its own touches, so making unusable rows clickable keeps
        // the ListView from registering item clicks and checking them.
        if (checkUsable(item.getUsable())) {
            convertView.setClickable(false);
            holder.checkUse.setEnabled(true);
        } else {
            convertView.setClickable(true);
            holder.checkUse.setEnabled(false);
        }
        setStateText(new TextView[]{holder.nameTextView, holder.usableTextView, holder.couponDate}, item.getUsable());
        return convertView;
    }

    private boolean checkUsable(String usable) {
        return usable.equals("1");
    }

    /**
     * Code "1" gets available styling, every other code gets disabled styling, and "3"
     * additionally gets the expired styling on top.
     */
    private void setStateText(TextView textView, String usable) {
        if (usable.equals("1")) {
            setAvailableStateText(textView);
        } else {
            setDisableStateText(textView);
            if (usable.equals("3")) {
                setExpireStateText(textView);
            }
        }
    }

    private void setStateText(TextView[] textViews, String usable) {
        for (TextView textView : textViews) {
            setStateText(textView, usable);
        }
    }

    private void setAvailableStateText(TextView textView) {
        textView.setEnabled(true);
        // Replacing the paint flags wholesale also removes any strike-through left on a recycled
        // row.
        textView.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        textView.setTextColor(Color.parseColor("#000000"));
    }

    private void setDisableStateText(TextView textView) {
        textView.setEnabled(false);
        textView.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        textView.setTextColor(Color.parseColor("#c5c5c5"));
    }

    /**
     * Overrides the disabled grey with a darker grey and strikes the text through.
     */
    private void setExpireStateText(TextView textView) {
        textView.setEnabled(false);
        textView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Each input must have at least 8 characters; only the first 8 are kept, so time parts after
     * them are dropped, e.g. "12345678xx" becomes "1234.56.78".
     */
    private String convertExpiryDate(String dtFrom, String dtTo) {
        dtFrom = dtFrom.substring(0, 8);
        dtTo = dtTo.substring(0, 8);
        return getStringDate(dtFrom) + "~" + getStringDate(dtTo);
    }

    /**
     * Codes "1" and "3" map to one fixed label each. For "0" and "2", a null, empty or non-"0"
     * isUse picks that code's own label, while isUse "0" picks a label the two codes share. Any
     * other usable code yields an empty string.
     */
    private String convertEnableTypeToName(String usable, String isUse) {
        String typeName = "";
        if (usable.equals("0")) {
            if (StringUtil.isNullOrEmpty(isUse) || !isUse.equals("0")) {
                typeName = "사용완료";
            } else {
                typeName = "사용불가";
            }
        } else if (usable.equals("1")) {
            typeName = "이용가능";
        } else if (usable.equals("2")) {
            if (StringUtil.isNullOrEmpty(isUse) || !isUse.equals("0")) {
                typeName = "할인기간전";
            } else {
                typeName = "사용불가";
            }
        } else if (usable.equals("3")) {
            typeName = "기간만료";
        }

        return typeName;
    }

    /**
     * Splits an 8-character yyyyMMdd-style string into dot-separated parts; anything after
     * position 6 stays in the last part.
     */
    public String getStringDate(String date) {
        String year = date.substring(0, 4);
        String month = date.substring(4, 6);
        String day = date.substring(6);
        return year + "." + month + "." + day;
    }
}
