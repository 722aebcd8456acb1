/*
 * List of discount methods shown in a ListView whose adapter comes from the overridable
 * getAdapter. It is filled through addItem or addItems and emptied by clearItems or
 * clearPaymentMethods. After changing items or their usable state, callers run updateView, which
 * hides the whole view when the list is empty and otherwise notifies the adapter and resizes the
 * ListView to fit every row. Row taps reach the OnDiscountWayClickListener with the tapped item;
 * promotion clicks and the promotion checked flag pass straight to the adapter.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.braroza.android.movieapp.R;

import java.util.List;

public class DiscountWayView extends LinearLayout {

    /**
     * Item carrying an arbitrary data object and its own group name. It passes a null menu to
     * ListViewItem and overrides getGroupName, which would otherwise read that menu.
     */
    public static class DiscountWayViewItem extends ListViewItem {
        private Object data;
        private String groupName;

        public DiscountWayViewItem() {
            super(null);
        }

        public Object getData() {
            return data;
        }

        @Override
        public String getGroupName() {
            return groupName;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public void setName(String groupName) {
            this.groupName = groupName;
        }
    }

    public enum ItemUsable {
        ENABLE,
        DISABLE,
        HALF_ENABLE
    }

    public interface OnDiscountWayClickListener {
        void onClickPaymentMethodItem(DiscountWayView view, Object item, int position);
    }

    private PaymentDiscountMethodViewAdapter adapter;

    private ListView listView;
    private AdapterView.OnItemClickListener onItemClicklistener = new AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item is fetched at tap time, so it reflects the adapter's current contents; with
            // no listener set, nothing is looked up.
            if (onDiscountwayClickListener != null) {
                DiscountWayViewItem item = adapter.getItem(position);
                onDiscountwayClickListener.onClickPaymentMethodItem(DiscountWayView.this, item, position);
            }
        }
    };
    private OnDiscountWayClickListener onDiscountwayClickListener;


    public DiscountWayView(Context context) {
        this(context, null);
    }

    public DiscountWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.payment_discount_method_view, this);

        adapter = getAdapter();

        listView = (ListView) this.findViewById(R.id.payment_discount_method_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClicklistener);
    }

    /**
     * Positions outside 0..getCount()-1 are ignored silently. The new state reaches the screen
     * only once the adapter is notified, as updateView does.
     */
    public void setUsablePaymentMethodItem(int position, ItemUsable itemUsable) {
        if (!adapter.isEmpty() && position >= 0 && position < adapter.getCount()) {
            adapter.getItem(position).setItemUsable(itemUsable);
        }
    }

    public void setUsablePaymentMethodAllItem(ItemUsable itemUsable) {
        setUsablePaymentMethodAllItem(itemUsable, null);
    }

    /**
     * Items whose data equals exceptData, compared with equals, keep their state; a null
     * exceptData changes every item. Example: with data A, B, C and exceptData B, only A and C
     * receive itemUsable.
     */
    public void setUsablePaymentMethodAllItem(ItemUsable itemUsable, Object exceptData) {
        DiscountWayViewItem item;

        for (int i = 0; i < adapter.getCount(); i++) {
            item = adapter.getItem(i);
            if (exceptData == null || !exceptData.equals(item.getData())) {
                item.setItemUsable(itemUsable);
            }
        }
    }

    public void addItem(DiscountWayViewItem item) {
        adapter.add(item);
    }

    public void addItems(List<DiscountWayViewItem> items) {
        for (DiscountWayViewItem item : items) {
            addItem(item);
        }
    }

    public void clearItems() {
        adapter.clear();
    }

    public void clearPaymentMethods() {
        adapter.clear();
    }

    public void updateView() {
        if (adapter.isEmpty()) {
            DiscountWayView.this.setVisibility(View.GONE);
        } else {
            DiscountWayView.this.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            recalcListViewHeightBasedOnChildren();
        }
    }

    public void setPromotionItemOnClickListener(View.OnClickListener clickListener) {
        adapter.setOnClickPromotionInfoButtonListener(clickListener);
    }

    public void setPromotionItemOnCheckChangedListener(View.OnClickListener clickListener) {
        adapter.setOnClickPromotionCheckButtonListener(clickListener);
    }

    /**
     * ListView 아이템 개수에 맞도록 창이 조절되도록 계산한다.
     */
    private void recalcListViewHeightBasedOnChildren() {
        // Returning on an empty adapter also keeps the divider term, count - 1, from going
        // negative.
        if (this.adapter == null || this.adapter.isEmpty()) {
            return;
        }

        // Each row is built and measured with unspecified size, the heights are summed, and one
        // divider per gap is added. Example: three rows of 100 px with a 2 px divider give 300 + 2
        // * 2 = 304 px, enough to show every row without the ListView scrolling.
        int totalHeight = 0;
        for (int i = 0; i < this.adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, this.listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = this.listView.getLayoutParams();
        params.height = totalHeight + (this.listView.getDividerHeight() * (this.adapter.getCount() - 1));
        this.listView.setLayoutParams(params);
        this.listView.requestLayout();
    }

    public boolean isCheckedPromotionItem() {
        return adapter.isCheckedPromotion();
    }

    /**
     * Notifying here redraws the rows at once, without waiting for updateView.
     */
    public void setCheckedPromotion(boolean checked) {
        adapter.setCheckedPromotion(checked);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called once, from the constructor; the row layout and the id of its name text are passed to
     * the adapter.
     */
    protected PaymentDiscountMethodViewAdapter getAdapter() {
        return new PaymentDiscountMethodViewAdapter(getContext(), R.layout.payment_discount_method_view_item, R.id.payment_method_item_name);
    }

    public void setPaymentMethodItemClickListener(OnDiscountWayClickListener clickListener) {
        onDiscountwayClickListener = clickListener;
    }
}
