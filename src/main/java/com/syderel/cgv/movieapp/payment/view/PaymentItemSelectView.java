/*
 * Compound view for one payment choice: it inflates a layout holding a title TextView and a
 * CheckBox into this LinearLayout. Text and color calls go to the title; the checked state,
 * enabled state and change listener go to the checkbox.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

/**
 *  결제수단을 선택하는  뷰
 *
 */
public class PaymentItemSelectView extends LinearLayout {
    private TextView titleTextView;
    private CheckBox checkBox;

    public PaymentItemSelectView(Context context) {
        this(context, null);
    }
    public PaymentItemSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_payment_item, this);
        titleTextView = (TextView)findViewById(R.id.paymentItemTitle);
        checkBox = (CheckBox)findViewById(R.id.paymentRadioButton);
    }

    public void setText(CharSequence text) {
        titleTextView.setText(text);
    }

    public void setTextColor(ColorStateList color) {
        titleTextView.setTextColor(color);
    }

    public void setTextColor(int color) {
        titleTextView.setTextColor(color);
    }

    /**
     * LinearLayout's setEnabled does not reach its children, so the checkbox is enabled or
     * disabled here as well.
     */
    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        checkBox.setEnabled(enable);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // The listener is also called when setChecked changes the state from code.
        if(checkBox!=null) checkBox.setOnCheckedChangeListener(listener);
    }

    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }
}
