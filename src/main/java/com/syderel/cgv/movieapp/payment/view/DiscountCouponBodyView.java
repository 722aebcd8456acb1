package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.syderel.cgv.movieapp.payment.model.discountway.DiscountCoupon;

import java.util.List;

/**
 * The coupons added so far, one row per coupon with its cancel button. The rows are laid out in
 * full, so the screen scrolls rather than the list; with no coupon the view is hidden.
 */
public class DiscountCouponBodyView<Coupon extends DiscountCoupon> extends LinearLayout {
    private DiscountCouponListAdapter<?> adapter;

    public DiscountCouponBodyView(Context context) {
        this(context, null);
    }

    public DiscountCouponBodyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(DiscountCouponListAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public void setOnClickGiftconCancelListener(DiscountCouponListAdapter.OnGiftconCancelClickListener listener) {
        adapter.setGiftconCancelClickListener(listener);
    }

    /**
     * Replaces the rows with the given coupons; updateView shows them.
     */
    public void setItems(List<Coupon> coupons) {
        adapter.clear();
        adapter.addAll(coupons);
    }

    public void updateView() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
        setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
