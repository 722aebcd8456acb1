/*
 * Drives a multi-select coupon ListView that has one non-selectable header showing a count, plus
 * an empty view. Because the header occupies list position 0, ListView positions run one ahead of
 * adapter indexes. getCheckedCoupons subtracts one for this; isChecked and unCheckItem take list
 * positions, while findItemPosition returns an adapter index. setAdapter must be called before
 * bind() or any adapter lookup.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CouponListViewPresenter {
    private ListView listView;
    private View headerView;
    private TextView ticketCountTextView;
    private ArrayAdapter<?> adapter;
    private View view;

    public CouponListViewPresenter(View view) {
        this.view = view;
        listView = (ListView) view.findViewById(R.id.list);
        // Inflated against the list as parent, without attaching, so the header gets the list's
        // layout params.
        headerView = LayoutInflater.from(view.getContext()).inflate(R.layout.rn_payment_cgv_movie_money_list_header, listView, false);
        ticketCountTextView = (TextView) headerView.findViewById(R.id.ticketcount);
        listView.setEmptyView(view.findViewById(R.id.non_data_layout));
        // Passing false makes the header unselectable, but it still counts as position 0 in
        // checked positions.
        listView.addHeaderView(headerView, null, false);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    public void bind() {
        // Shows the adapter's item count with the suffix "매", so three coupons read "3매".
        ticketCountTextView.setText(adapter.getCount() + "매");
        adapter.notifyDataSetChanged();
    }

    public void setAdapter(ArrayAdapter<?> adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public void setHeaderViewText(int id, String text) {
        TextView textView = (TextView) headerView.findViewById(id);
        textView.setText(text);
    }

    public void setEmptyViewText(int id, String text) {
        TextView emptyTextView = (TextView) view.findViewById(id);
        emptyTextView.setText(text);
    }

    public void setEmptyViewImage(int id, int resid) {
        ImageView emptyImageView = (ImageView) view.findViewById(id);
        emptyImageView.setImageResource(resid);
    }

    public void setHeaderViewOnClickListener(int id, View.OnClickListener listener) {
        headerView.findViewById(id).setOnClickListener(listener);
    }

    public void setEmptyViewOnClickListener(int id, View.OnClickListener listener) {
        listView.getEmptyView().findViewById(id).setOnClickListener(listener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        listView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * The sparse array can keep entries whose value became false after unchecking, so each value
     * is tested. A checked list position of 2 maps to adapter item 1. The list returned is
     * read-only.
     */
    public <Coupon> List<Coupon> getCheckedCoupons() {
        List<Coupon> checkedCoupons = new ArrayList<>();
        SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
        for (int i = 0; i < checkedArray.size(); i++) {
            int key = checkedArray.keyAt(i);
            if (checkedArray.get(key)) {
                // header view 위치를 빼야함.
                checkedCoupons.add((Coupon) adapter.getItem(key - 1));
            }
        }
        return Collections.unmodifiableList(checkedCoupons);
    }

    /**
     * Takes a ListView position, including the header offset, not an adapter index.
     */
    public boolean isChecked(int position) {
        return listView.getCheckedItemPositions().get(position);
    }

    public void unCheckItem(int position) {
        listView.setItemChecked(position, false);
    }

    /**
     * Matches by reference, not equals(), and returns the adapter index or -1. Add one before
     * passing the result to isChecked or unCheckItem.
     */
    public <Coupon> int findItemPosition(Coupon coupon) {
        int position = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == coupon) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Reports empty when there is no list, no adapter, or zero items.
     */
    public boolean getListEmpty() {
        if (listView == null || adapter == null || adapter.getCount() <= 0) {
            return true;
        }
        return false;
    }
}
