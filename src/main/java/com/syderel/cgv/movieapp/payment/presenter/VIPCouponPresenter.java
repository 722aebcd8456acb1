/*
 * Controls a VIP coupon list in multiple-choice mode, plus a ticket count label and an accept
 * button. setAdapter must be called before any item, bind or update method, because all of them
 * use the adapter field. After data changes, the list's height is recomputed as the sum of every
 * row, so the whole list is laid out at once. Checked coupons are read back from the ListView's
 * checked positions.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.model.discountway.VIPCoupon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VIPCouponPresenter {
    private VIPCouponListAdapter adapter;
    private ListView listView;
    private TextView ticketCountTextView;
    private Button acceptButton;


    public VIPCouponPresenter(View container) {
        listView = (ListView) container.findViewById(R.id.vipcouponListView);
        ticketCountTextView = (TextView) container.findViewById(R.id.ticketcount);
        acceptButton = (Button) container.findViewById(R.id.acceptBtn);
        // Multiple-choice mode is what makes getCheckedItemPositions non-null for the adapter and
        // for getCheckedCoupons.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    /**
     * Same steps as updateView: refresh rows, then resize the list to fit them.
     */
    public void bind() {
        adapter.notifyDataSetChanged();
        recalcListViewHeightBasedOnChildren();
    }

    public void updateView() {
        adapter.notifyDataSetChanged();
        recalcListViewHeightBasedOnChildren();
    }

    public void setOnClickAcceptButtonListener(View.OnClickListener onClickListener) {
        acceptButton.setOnClickListener(onClickListener);
    }

    // 해당 ListView의 높이를 재계산해 줌.
    private void recalcListViewHeightBasedOnChildren() {
        // With no adapter or no items, the height is left at whatever it was before.
        if (adapter == null || adapter.isEmpty())
            return;

        int totalHeight = 0;

        for (int idx = 0; idx < adapter.getCount(); idx++) {
            View listItem = adapter.getView(idx, null, listView);
            // Measuring with 0, 0 uses unspecified specs, so each row reports its natural height;
            // passing listView as parent satisfies the adapter's ListView cast.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams vgParams = listView.getLayoutParams();
        // Adds a divider between each pair of rows, e.g. 3 rows of 100 px with a 2 px divider give
        // 300 + 2 × 2 = 304.
        vgParams.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(vgParams);
        listView.requestLayout();
    }

    public void addItem(VIPCoupon coupon) {
        adapter.add(coupon);
    }

    public void addItems(List<VIPCoupon> coupons) {
        for (VIPCoupon giftCoupon : coupons) {
            addItem(giftCoupon);
        }
    }

    /**
     * Clears first so the new list replaces the old one instead of appending to it.
     */
    public void setItems(List<VIPCoupon> coupons) {
        clearGiftCoupons();
        addItems(coupons);
    }

    public void clearItems() {
        adapter.clear();
    }

    public void clearGiftCoupons() {
        adapter.clear();
    }

    public void setTicketCount(String ticketCount) {
        ticketCountTextView.setText(ticketCount);
    }

    public void setTicketCount(int ticketCount) {
        setTicketCount(String.valueOf(ticketCount));
    }

    /**
     * Both the field and the ListView get the same adapter, so the presenter's position lookups
     * match the rows shown.
     */
    public void setAdapter(VIPCouponListAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Returns a read-only list in ascending position order.
     */
    public List<VIPCoupon> getCheckedCoupons() {
        List<VIPCoupon> checkedGiftCoupons = new ArrayList<VIPCoupon>();
        SparseBooleanArray sbArray = listView.getCheckedItemPositions();
        // The sparse array can also hold false entries for positions that were unchecked, so each
        // value is tested and not just its key.
        for (int i = 0; i < sbArray.size(); i++) {
            int key = sbArray.keyAt(i);
            if (sbArray.get(key)) {
                checkedGiftCoupons.add(adapter.getItem(key));
            }
        }
        return Collections.unmodifiableList(checkedGiftCoupons);
    }

    public boolean isChecked(int position) {
        return listView.getCheckedItemPositions().get(position);
    }

    public void unCheckItem(int position) {
        listView.setItemChecked(position, false);
    }

    /**
     * Matches by reference identity, not equals, and returns -1 when the coupon is not in the
     * adapter.
     */
    public int findItemPosition(VIPCoupon coupon) {
        for (int index = 0; index < adapter.getCount(); index++) {
            if (adapter.getItem(index) == coupon) {
                return index;
            }
        }
        return -1;
    }
}
