/*
 * Shows a titled list of discount coupons and hides itself when the list is empty. The caller
 * hands over an adapter through setAdapter, fills it with addItem, addItems or setItems, and then
 * calls updateView. updateView shows or hides the view, refreshes the list and stretches the list
 * view to the summed height of its rows. Every item and listener method goes through the adapter
 * field, so setAdapter must run before any of them.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountCoupon;

import java.util.List;

public class PaymentCouponBodyTemplateView<Coupon extends DiscountCoupon> extends LinearLayout {
	private ListView listView;
	private PaymentCouponTemplateListAdapter<?> adapter;
    private TextView titleView;

	public PaymentCouponBodyTemplateView(Context context) {
        this(context, null);
	}

	public PaymentCouponBodyTemplateView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public PaymentCouponBodyTemplateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        // Inflates the layout into this view itself, so the list and title views can be looked up
        // on it right after.
        inflate(context, R.layout.view_payment_coupon_body_template, this);
		listView = (ListView) findViewById(R.id.giftcoupon_list_view);
        titleView = (TextView) findViewById(R.id.couponBodyTitleTextView);
	}
	
	public void setOnClickCouponCancelListener(PaymentCouponTemplateListAdapter.OnCouponCancelClickListener l){
		adapter.setCouponCancelClickListener(l);
	}
	
	public void addItem(Coupon coupon) {
		adapter.add(coupon);
	}
	
	public void addItems(List<Coupon> coupons) {
		for (Coupon coupon : coupons) {
			addItem(coupon);
		}
	}
	
	/**
	 * Clears first, so the given list replaces the current items instead of being appended to
	 * them.
	 */
	public void setItems(List<Coupon> coupons) {
		clearGiftCoupons();
		addItems(coupons);
	}
	
	public void clearItems() {
		adapter.clear();
	}
	
	public void clearGiftCoupons() {
		adapter.clear();
	}
	
	/**listView 사이즈를 조절한다.*/
	private void recalcListViewHeightBasedOnChildren() {
        if (adapter == null || adapter.isEmpty()) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
	
	/**기프트 쿠폰 리스트를 표현해준다.*/
	public void updateView() {
		// An empty adapter hides the whole view, and the height is recalculated only when there
		// are rows.
		if (adapter.isEmpty()) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			recalcListViewHeightBasedOnChildren();
		}
	}

    /**쿠폰 리스트 아답터를 설정한다.*/
	public void setAdapter(PaymentCouponTemplateListAdapter<?> adapter) {
		this.adapter = adapter;
		this.listView.setAdapter(adapter);
	}

    /**쿠폰 리스트 타이틀을 설정한다.*/
    public void setTitle(String title) {
        // A null or empty title leaves the title view as it was, so an earlier title is not
        // cleared.
        if (!StringUtil.isNullOrEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }
}
