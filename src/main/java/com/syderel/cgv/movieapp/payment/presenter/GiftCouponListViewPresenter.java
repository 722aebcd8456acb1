/*
 * Drives a coupon list screen made of a header view (code input, title image, button) and a body
 * list view, both found under one root view. Most methods forward straight to one of the two. The
 * type parameter fixes which coupon subtype the body list holds. The body cast is unchecked, so a
 * wrong subtype surfaces later rather than here.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.os.IBinder;
import android.view.View;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountCoupon;
import com.syderel.cgv.movieapp.payment.view.DiscountCouponBodyView;
import com.syderel.cgv.movieapp.payment.view.DiscountCouponHeaderView;
import com.syderel.cgv.movieapp.payment.view.DiscountCouponListAdapter;

import java.util.List;

public class GiftCouponListViewPresenter<Coupon extends DiscountCoupon> {

    private DiscountCouponHeaderView headerView;
    private DiscountCouponBodyView<Coupon> bodyView;

    public GiftCouponListViewPresenter(View rootView) {
        headerView = (DiscountCouponHeaderView) rootView.findViewById(R.id.giftCouponHeaderView);
        bodyView = (DiscountCouponBodyView<Coupon>)rootView.findViewById(R.id.giftCouponBodyView);
    }

    /**
     * Clears the header's input text and refreshes only the body; the header's enabled state is
     * left as it was.
     */
    public void bind() {
        headerView.setCouponInputEditText("");
        bodyView.updateView();
    }

    public void setOnClickCouponInqueryListener(DiscountCouponHeaderView.OnGiftconInqueryClickListener listener) {
        headerView.setOnClickCouponInqueryListener(listener);
    }

    public void updateView() {
        updateView(true);
    }

    /**
     * Enablement is set before either view redraws; the no-argument overload passes true.
     */
    public void updateView(boolean isDataInputEnabled) {
        setDataInputEnable(isDataInputEnabled);
        headerView.updateView();
        bodyView.updateView();
    }

    public void setDataInputEnable(boolean isDataInputEnable) {
        headerView.setDataInputEnabled(isDataInputEnable);
    }

    public void setItems(List<Coupon> items) {
        bodyView.setItems(items);
    }

    public void setHeaderTitleImage(int resId) {
        headerView.setHeaderTitleImage(resId);
    }

    public void setAdapter(DiscountCouponListAdapter<?> adapter) {
        bodyView.setAdapter(adapter);
    }

    public void setOnClickGiftconCancelListener(DiscountCouponListAdapter.OnGiftconCancelClickListener listener) {
        bodyView.setOnClickGiftconCancelListener(listener);
    }

    /**
     * Returns the header input's window token, which is null while that view is not attached to a
     * window.
     */
    public IBinder getEditTextWindowToken() {
        return headerView.getCouponInputEditTextWindowToken();
    }

    public void setHeaderCouponButtonText(int resId) {
        headerView.setHeaderCouponButtonText(resId);
    }

    public void setHeaderCouponEnable(boolean isEnable) {
        headerView.setHeaderCouponEnable(isEnable);
    }
}
