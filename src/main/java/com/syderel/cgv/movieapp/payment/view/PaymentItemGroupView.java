/*
 * Shows payment method choices as a list in which each row holds two selectable items, and keeps a
 * single selected item. Callers add items with addItem and then call updateView, which hides the
 * group when it has no items, or else refreshes the adapter and sets the ListView height to the
 * sum of its rows so every row shows without the list scrolling. The inner adapter owns the item
 * container and the selected item. The first item added to an empty list becomes selected, and a
 * tap on either slot of a row moves the selection and resets every item's checked flag.
 * getSelectedPaymentMethod reads that selection and falls back to UNKNOWN.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * 결제 수단을 선택하는 그룹 뷰
 *
 */
public class PaymentItemGroupView extends LinearLayout {

    private PaymentItemViewAdapter paymentItemViewAdapter;
    private ListView listView;

    public PaymentItemGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_payment_method_group, this);
        listView = findViewById(R.id.payment_discount_method_list_view);
        paymentItemViewAdapter = new PaymentItemViewAdapter();
        listView.setAdapter(paymentItemViewAdapter);
    }

    /**
     * Only stores the item; nothing is redrawn or resized until updateView is called.
     */
    public void addItem(PaymentViewItem paymentItem) {
        if (paymentItemViewAdapter != null) {
            paymentItemViewAdapter.add(paymentItem);
        }
    }

    /**
     * Returns UNKNOWN before any item is added and after clear, because the adapter's selection is
     * null then.
     */
    public PaymentMethodCode getSelectedPaymentMethod() {
        PaymentViewItem selectedPaymentViewItem = paymentItemViewAdapter.getSelectedItem();
        if (selectedPaymentViewItem == null) {
            return PaymentMethodCode.UNKNOWN;
        }

        return selectedPaymentViewItem.getPaymentMethodCode();
    }

    /**
     * Builds a fresh view for each row (convertView is null), measures it with zero specs so it
     * reports its own wanted height, and adds one divider between each pair of rows. For example,
     * 3 rows of 48px each with a 2px divider give 144 + 2 * 2 = 148.
     */
    private void recalcListViewHeightBasedOnChildren() {
        // When the adapter is empty, this returns early and the current height is left untouched.
        if (paymentItemViewAdapter == null || paymentItemViewAdapter.isEmpty()) {
            return;
        }

        int totalHeight = 0;

        for (int i = 0; i < paymentItemViewAdapter.getCount(); i++) {
            // Each call inflates a new row and attaches new click listeners to it, so the views
            // built here are used only for measuring.
            View listItem = paymentItemViewAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (paymentItemViewAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Inflates a two-slot row without a parent; the adapter calls this only when no recycled view
     * is offered.
     */
    private LinearLayout makeRowLayout() {
        return (LinearLayout) View.inflate(getContext(), R.layout.view_payment_method_row, null);
    }

    /**
     * Must follow addItem calls so the new items are drawn and the list height covers them.
     */
    public void updateView() {
        if (paymentItemViewAdapter.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            paymentItemViewAdapter.notifyDataSetChanged();
            recalcListViewHeightBasedOnChildren();
        }
    }

    /**
     * Drops all items and the selection, so getSelectedPaymentMethod returns UNKNOWN afterwards.
     */
    public void clear() {
        paymentItemViewAdapter.removeAll();
        recalcListViewHeightBasedOnChildren();
    }

    /**
     * Sets the enabled flag on every item and redraws the rows so each slot's enabled state
     * matches its item.
     */
    public void setPaymentMethodEnabled(boolean enabled) {
        paymentItemViewAdapter.setPaymentViewAllItemsEnabled(enabled);
    }

    /**
     * A new item starts enabled and unchecked; the adapter may check it when it is the first item
     * added.
     */
    public static class PaymentViewItem extends CGVMovieAppModel {
        private PaymentMethodCode paymentMethodCode;
        private String title;
        private boolean isChecked;
        private boolean isEnabled;

        public PaymentViewItem(PaymentMethodCode paymentMethodCode, String title) {
            this.paymentMethodCode = paymentMethodCode;
            this.title = title;
            this.isEnabled = true;
            this.isChecked = false;
        }

        public PaymentMethodCode getPaymentMethodCode() {
            return paymentMethodCode;
        }

        public void setPaymentMethodCode(PaymentMethodCode paymentMethodCode) {
            this.paymentMethodCode = paymentMethodCode;
        }

        public String getTitle() {
            return title;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
        }
    }

    static public class PaymentViewItems extends CGVMovieAppModelContainer<PaymentViewItem> {

        public PaymentViewItems() {
        }

        /**
         * Matches items by payment method code rather than by identity, so every item whose code
         * equals checkItem's code is checked and all others are unchecked.
         */
        public void setCheckItem(PaymentViewItem checkItem) {
            for (PaymentViewItem paymentViewItem : getModels()) {
                if (paymentViewItem.getPaymentMethodCode().equals(checkItem.getPaymentMethodCode())) {
                    paymentViewItem.setChecked(true);
                } else {
                    paymentViewItem.setChecked(false);
                }
            }
        }

        public void setAllEnabled(boolean enabled) {
            for (PaymentViewItem paymentViewItem : getModels()) {
                paymentViewItem.setEnabled(enabled);
            }
        }
    }

    /**
     * Adapter positions are rows, not items: row r shows item 2r in its first slot and item 2r+1,
     * if it exists, in its second.
     */
    class PaymentItemViewAdapter extends BaseAdapter {
        private PaymentViewItem selectedItem;
        private PaymentViewItems itemList = new PaymentViewItems();

        public PaymentItemViewAdapter() {

        }

        public void add(PaymentViewItem paymentItem) {
            if (itemList != null) {
                // The first item added to an empty list with no selection is checked and becomes
                // the selection, so the group always opens with its first item chosen.
                if (itemList.isEmpty() && selectedItem == null) {
                    paymentItem.setChecked(true);
                    selectedItem = paymentItem;
                }
                itemList.add(paymentItem);
            }
        }

        public void removeAll() {
            itemList.clear();
            selectedItem = null;
            this.notifyDataSetChanged();
        }

        public void setPaymentViewAllItemsEnabled(boolean enabled) {
            itemList.setAllEnabled(enabled);
            paymentItemViewAdapter.notifyDataSetChanged();
        }

        // 한 행에 두 개의 아이템을 표시한다
        @Override
        public int getCount() {
            // Rounds up. For example, 5 items give 5 / 2 + 5 % 2 = 2 + 1 = 3 rows.
            return itemList.count() / 2 + itemList.count() % 2;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the holder stored in a recycled row's tag, so click listeners are attached
            // once per row view rather than on every bind.
            PaymentItemViewHolder paymentItemViewHolder = null;
            View view = convertView;
            if (view == null) {
                view = makeRowLayout();
            } else {
                paymentItemViewHolder = (PaymentItemViewHolder) view.getTag();
            }
            if (paymentItemViewHolder == null) {
                paymentItemViewHolder = new PaymentItemViewHolder();
                paymentItemViewHolder.firstSelectView = view.findViewById(R.id.firstItemView);
                paymentItemViewHolder.firstSelectView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row index comes from the tag refreshed on each bind, so a recycled
                        // view acts on the row it currently shows, not the row it was built for.
                        int row = (Integer) v.getTag(R.id.firstItemView);
                        PaymentViewItem paymentViewItem = itemList.get(row * 2);
                        selectedItem = paymentViewItem;
                        itemList.setCheckItem(selectedItem);
                        notifyDataSetChanged();
                    }
                });
                paymentItemViewHolder.secondSelectView = view.findViewById(R.id.secondItemView);
                paymentItemViewHolder.secondSelectView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int row = (Integer) v.getTag(R.id.secondItemView);
                        // The second slot of the last row has no item when the count is odd; this
                        // check keeps the index in range if that slot is tapped.
                        if (row * 2 + 1 < itemList.count()) {
                            PaymentViewItem paymentViewItem = itemList.get(row * 2 + 1);
                            selectedItem = paymentViewItem;
                            itemList.setCheckItem(selectedItem);
                            notifyDataSetChanged();
                        }
                    }
                });
                view.setTag(paymentItemViewHolder);
            }

            PaymentViewItem paymentItem = itemList.get(position * 2);
            // Both slots are tagged with the current row on every bind, which the click listeners
            // above depend on.
            paymentItemViewHolder.firstSelectView.setTag(R.id.firstItemView, position);
            paymentItemViewHolder.secondSelectView.setTag(R.id.secondItemView, position);
            paymentItemViewHolder.firstSelectView.setVisibility(View.VISIBLE);
            paymentItemViewHolder.firstSelectView.setText(paymentItem.getTitle());
            paymentItemViewHolder.firstSelectView.setChecked(paymentItem.isChecked);
            paymentItemViewHolder.firstSelectView.setEnabled(paymentItem.isEnabled);

            // With 5 items, row 2 gives 2 * 2 + 1 = 5, which is not less than 5, so the second
            // slot is hidden. INVISIBLE keeps its space so the first slot keeps its place.
            if (position * 2 + 1 < itemList.count()) {
                paymentItem = itemList.get(position * 2 + 1);
                paymentItemViewHolder.secondSelectView.setVisibility(View.VISIBLE);
                paymentItemViewHolder.secondSelectView.setText(paymentItem.getTitle());
                paymentItemViewHolder.secondSelectView.setChecked(paymentItem.isChecked);
                paymentItemViewHolder.secondSelectView.setEnabled(paymentItem.isEnabled);
            } else {
                paymentItemViewHolder.secondSelectView.setVisibility(View.INVISIBLE);
            }

            return view;
        }

        public PaymentViewItem getSelectedItem() {
            return selectedItem;
        }
    }

    public interface OnCheckItemListener {
        void onCheckItem(int index, boolean isUsePoint);
    }
}
