/*
 * Collects the settings for a coupon-list dialog and then builds and shows it. The layout, adapter
 * and coupon name must be set before bind(); fields left unset stay 0 or null.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.payment.view.CouponListDialog;

public class CouponListDialogPresenter {
    private Context context;
    private int layoutResID;
    private ArrayAdapter<?> adapter;
    private String couponName;

    public CouponListDialogPresenter(Context context) {
        this.context = context;
    }

    /**
     * Builds a new dialog on each call, so repeated binds open separate dialogs. The user id is
     * read from the shared CommonDatas singleton at bind time.
     */
    public void bind() {
        CouponListDialog couponListDialog = new CouponListDialog(context, adapter);
        couponListDialog.setContentView(layoutResID);
        couponListDialog.setUserId(CommonDatas.getInstance().getUserId());
        couponListDialog.setCouponName(couponName);
        couponListDialog.show();
    }

    protected Context getContext() {
        return context;
    }

    public void setContentView(int layoutResID) {
        this.layoutResID = layoutResID;
    }

    public <Coupon> void setCouponListAdapter(ArrayAdapter<Coupon> adapter) {
        this.adapter = adapter;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }
}
