/*
 * Renders each CGVMovieMoney as a row showing its name, number, expiry date and a usability label,
 * with all colours chosen from the item's state.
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
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMovieMoney;

import java.util.List;

public class CGVMovieMoneyAllListAdapter extends ArrayAdapter<CGVMovieMoney> {

    public CGVMovieMoneyAllListAdapter(Context context, List<CGVMovieMoney> objects) {
        super(context, R.layout.rn_payment_movie_money_list_row_coupon_list_txt, R.id.tv_coupon_title, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class fills tv_coupon_title with toString first; the name set below overwrites
        // it.
        View view = super.getView(position, convertView, parent);

        TextView titleTextView = (TextView) view.findViewById(R.id.tv_coupon_title);
        TextView approvalTextView = (TextView) view.findViewById(R.id.tv_coupon_approval);
        TextView dateTextView = (TextView) view.findViewById(R.id.tv_coupon_date);
        TextView usableTextView = (TextView) view.findViewById(R.id.tv_coupon_usable);

        CGVMovieMoney item = getItem(position);

        titleTextView.setText(item.getName());
        approvalTextView.setText(item.getNumber());

        // The expiry date is prefixed with "~ ".
        dateTextView.setText(
                "~ " + DateUtil.getDateString(item.getExpireDate(), "yyyyMMdd", "yyyy.MM.dd"));

        String usableText;
        String usableColor;
        String approvalColor;
        String titleColor;
        String dateColor;

        // State "1" picks the first label and one muted colour for all four texts. Any other
        // state, null included, picks the second label, with separate colours for the label, for
        // the title and number, and for the date.
        if ("1".equals(item.getState())) {
            usableText = "적용불가";
            usableColor = "#cbc0b7";
            approvalColor = "#cbc0b7";
            titleColor = "#cbc0b7";
            dateColor = "#cbc0b7";
        } else {
            usableText = "적용가능";
            usableColor = "#af292e";
            approvalColor = "#000000";
            titleColor = "#000000";
            dateColor = "#ab9c8f";
        }
        // All five values are assigned in both branches, so each recycled row is fully recoloured
        // and never keeps the previous item's look.
        usableTextView.setText(usableText);
        usableTextView.setTextColor(Color.parseColor(usableColor));
        approvalTextView.setTextColor(Color.parseColor(approvalColor));
        titleTextView.setTextColor(Color.parseColor(titleColor));
        dateTextView.setTextColor(Color.parseColor(dateColor));

        return view;
    }
}
