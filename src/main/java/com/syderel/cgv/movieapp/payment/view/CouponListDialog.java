package com.syderel.cgv.movieapp.payment.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

/**
 * Lists all of the user's coupons of one kind, under a title naming the user and the coupon.
 * The content layout holds the list, the title and a close button.
 */
public class CouponListDialog extends Dialog implements View.OnClickListener {
    private ArrayAdapter<?> adapter;
    private String userId = "";
    private String couponName = "";

    public CouponListDialog(Context context, ArrayAdapter<?> adapter) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.adapter = adapter;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ((ListView) findViewById(R.id.coupon_list_view)).setAdapter(adapter);
        findViewById(R.id.popup_close_button).setOnClickListener(this);
    }

    public void setUserId(String userId) {
        this.userId = userId;
        updateTitle();
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
        updateTitle();
    }

    private void updateTitle() {
        ((TextView) findViewById(R.id.coupon_list_title)).setText(getContext().getString(R.string.coupon_list_title, userId, couponName));
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
