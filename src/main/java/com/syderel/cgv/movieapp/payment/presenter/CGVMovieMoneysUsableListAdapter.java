/*
 * Renders selectable CGVMovieMoney rows with a name, a number, an expiry date prefixed with "~ "
 * and a check box. The box only reflects the checked positions kept by the hosting ListView.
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
import com.syderel.cgv.movieapp.payment.model.discountway.CGVMovieMoney;

import java.util.List;

public class CGVMovieMoneysUsableListAdapter extends ArrayAdapter<CGVMovieMoney> {

    public CGVMovieMoneysUsableListAdapter(Context context, List<CGVMovieMoney> objects) {
        super(context, R.layout.rn_payment_cgv_movie_money_list_item, R.id.list_row_pointKind_txt, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The cast requires the adapter to be attached to a ListView; any other parent type throws
        // ClassCastException.
        ListView listView = (ListView) parent;

        TextView titleTextView = (TextView) view.findViewById(R.id.list_row_pointKind_txt);
        TextView numberTextView = (TextView) view.findViewById(R.id.list_row_couponNumber_txt);
        TextView dateTextView = (TextView) view.findViewById(R.id.list_row_couponDate_txt);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkUse);

        titleTextView.setText(getItem(position).getName());
        numberTextView.setText(getItem(position).getNumber());
        dateTextView.setText("~ " + DateUtil.getDateString(getItem(position).getExpireDate(), "yyyyMMdd", "yyyy.MM.dd"));

        // Turning off click and focus on the box leaves row taps to the ListView, whose checked
        // set is the only source of the box state.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        // Reads one index past the adapter position, so the row at position 2 shows the state
        // stored at 3.
        checkBox.setChecked(listView.getCheckedItemPositions().get(position + 1));

        return view;
    }
}
