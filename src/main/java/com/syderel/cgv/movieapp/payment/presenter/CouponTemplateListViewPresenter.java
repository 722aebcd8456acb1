/*
 * Presents a gift-coupon entry screen built from two custom views. A header view takes the coupon
 * number and password and fires the inquiry callback, and a body view lists the items fetched for
 * that entry. Most methods delegate directly to one of the two. bind() resets the inputs and the
 * body title, while updateView(isLoaded) toggles input enablement before redrawing both views.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.os.IBinder;
import android.view.View;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountCoupon;
import com.syderel.cgv.movieapp.payment.view.PaymentCouponBodyTemplateView;
import com.syderel.cgv.movieapp.payment.view.PaymentCouponHeaderTemplateView;
import com.syderel.cgv.movieapp.payment.view.PaymentCouponTemplateListAdapter;

import java.util.List;

public class CouponTemplateListViewPresenter<Coupon extends DiscountCoupon> {
    private PaymentCouponHeaderTemplateView headerView;
    private PaymentCouponBodyTemplateView<Coupon> bodyView;

    public CouponTemplateListViewPresenter(View view) {
        headerView = (PaymentCouponHeaderTemplateView) view.findViewById(R.id.giftCouponHeaderView);
        // The raw cast is unchecked, so the element type of the body view is not verified at
        // runtime.
        bodyView = (PaymentCouponBodyTemplateView) view.findViewById(R.id.giftCouponBodyView);
    }

    /**
     * Clears both input fields and sets the body title to "상품권 사용" (use gift certificate) before
     * the body redraws.
     */
    public void bind() {
        headerView.setCouponNumberInputEditText("");
        headerView.setCouponPasswordInputEditText("");
        bodyView.setTitle("상품권 사용");
        bodyView.updateView();
    }

    public void setCouponInqueryClickListener(PaymentCouponHeaderTemplateView.OnCouponInqueryClickListener onCouponInqueryClickListener) {
        headerView.setCouponInqueryClickListener(onCouponInqueryClickListener);
    }

    /**
     * With no argument the screen is treated as loaded, so input stays enabled.
     */
    public void updateView() {
        updateView(true);
    }

    /**
     * Input enablement is applied before either view redraws, so the redraw already reflects the
     * enabled state.
     */
    public void updateView(boolean isLoaded) {
        setDataInputEnable(isLoaded);
        headerView.updateView();
        bodyView.updateView();
    }

    public void setDataInputEnable(boolean enable) {
        headerView.setDataInputEnabled(enable);
    }

    public void setItems(List<Coupon> items) {
        bodyView.setItems(items);
    }

    public void setHeaderTitleImage(int resourceid) {
        headerView.setHeaderTitleImage(resourceid);
    }

    public void setAdapter(PaymentCouponTemplateListAdapter<?> adapter) {
        bodyView.setAdapter(adapter);
    }

    public void setOnClickGiftconCancelListener(PaymentCouponTemplateListAdapter.OnCouponCancelClickListener onCouponCancelClickListener) {
        bodyView.setOnClickCouponCancelListener(onCouponCancelClickListener);
    }

    /**
     * Window token of the header's coupon input, null while it is not attached.
     */
    public IBinder getEditTextWindowToken() {
        return headerView.getCouponInputEditTextWindowToken();
    }

    public void setCouponNumberEditTextHint(String editTextHint) {
        headerView.setCouponNumberHintEditText(editTextHint);
    }

    public void setCouponPasswordEditTextHint(String editTextHint) {
        headerView.setCouponPasswordHintEditText(editTextHint);
    }

    public void setCouponNumberEditTextMaxLength(int length) {
        headerView.setCouponNumberInputLength(length);
    }

    public void setCouponPasswordEditTextMaxLength(int length) {
        headerView.setCouponPasswordInputLength(length);
    }
}
