/*
 * Shows a dialog at the bottom of the screen that the user cannot cancel, with three buttons:
 * close, store, and ticket payment. Each tap sends the same category with a button-specific action
 * to both analytics helpers, then calls the matching listener method if a listener is set, then
 * dismisses. With no listener set, the store and payment buttons only log and close.
 */
package com.syderel.cgv.movieapp.mycgv.seatguide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.facebook.R;

public class StoreOrPaymentSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * Stays null until setStoreOrPaymentSelectListener is called; onClick checks it before each
     * callback.
     */
    private StoreOrPaymentSelectListener storeOrPaymentSelectListener;

    /**
     * The store button calls buyPopcorn and the payment button calls reserveTicket; the close
     * button calls neither.
     */
    public interface StoreOrPaymentSelectListener {
        void reserveTicket();
        void buyPopcorn();
    }

    public StoreOrPaymentSelectDialog(Context context) {
        super(context, R.style.Theme_AppCompat);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window settings are applied before setContentView. The fresh LayoutParams carries the
        // dim flag with a 0.9 dim amount, and color 0 is fully transparent, so only the inflated
        // layout shows over the dimmed screen.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
            lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lpWindow.dimAmount = 0.9f;
            getWindow().setAttributes(lpWindow);
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        // Back presses and outside taps do nothing, so the three buttons are the only way to close
        // it.
        setCancelable(false);
        setContentView(com.braroza.android.movieapp.R.layout.dialog_store_payment_select);

        // Views exist only after setContentView, so the click listeners are wired here.
        initView();
    }

    private void initView() {
        findViewById(com.braroza.android.movieapp.R.id.btn_store_payment_close).setOnClickListener(this);
        findViewById(com.braroza.android.movieapp.R.id.btn_ebill_store).setOnClickListener(this);
        findViewById(com.braroza.android.movieapp.R.id.btn_ticket_payment).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener call comes before dismiss, so the callback runs while the dialog is still
        // showing.
        if (v.getId() == com.braroza.android.movieapp.R.id.btn_store_payment_close) {
            String category = getContext().getString(com.braroza.android.movieapp.R.string.ga_category_ebill_popup);
            String action = getContext().getString(com.braroza.android.movieapp.R.string.ga_action_ebill_popup_close);
            AnalyticsUtil.sendAction(category, action);
            GA4Util.sendAction(category, action);
            dismiss();
        } else if (v.getId() == com.braroza.android.movieapp.R.id.btn_ebill_store) {
            String category = getContext().getString(com.braroza.android.movieapp.R.string.ga_category_ebill_popup);
            String action = getContext().getString(com.braroza.android.movieapp.R.string.ga_action_ebill_popup_store);
            AnalyticsUtil.sendAction(category, action);
            GA4Util.sendAction(category, action);
            if (storeOrPaymentSelectListener != null) storeOrPaymentSelectListener.buyPopcorn();
            dismiss();
        } else if (v.getId() == com.braroza.android.movieapp.R.id.btn_ticket_payment) {
            String category = getContext().getString(com.braroza.android.movieapp.R.string.ga_category_ebill_popup);
            String action = getContext().getString(com.braroza.android.movieapp.R.string.ga_action_ebill_popup_payment);
            AnalyticsUtil.sendAction(category, action);
            GA4Util.sendAction(category, action);
            if (storeOrPaymentSelectListener != null) storeOrPaymentSelectListener.reserveTicket();
            dismiss();
        }
    }

    /**
     * Can be set before or after show, because onClick reads the current value on every tap.
     */
    public void setStoreOrPaymentSelectListener(StoreOrPaymentSelectListener storeOrPaymentSelectListener) {
        this.storeOrPaymentSelectListener = storeOrPaymentSelectListener;
    }
}
