package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

/**
 * The user's movie pass tickets: how many are held, how many are to be used (tapping it picks the
 * count), the cash receipt box and the apply button.
 */
public class CGVMoviePassCardView extends LinearLayout {
    private TextView ownTicketCountTextView;
    private TextView useTicketCountTextView;
    private CheckBox cashBillCheckBox;
    private View applyButton;
    private OnSelectUseTicketCountListener onSelectUseTicketCountListener;

    public CGVMoviePassCardView(Context context) {
        this(context, null);
    }

    public CGVMoviePassCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.payment_moviepass_card_view, this);
        ownTicketCountTextView = (TextView) findViewById(R.id.own_tickets_textView);
        useTicketCountTextView = (TextView) findViewById(R.id.use_tickets_textView);
        cashBillCheckBox = (CheckBox) findViewById(R.id.publish_tax_bill_check_box);
        applyButton = findViewById(R.id.acceptBtn);
        useTicketCountTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectUseTicketCountListener != null) {
                    onSelectUseTicketCountListener.onSelect();
                }
            }
        });
    }

    public void setOnSelectUseTicketCountListener(OnSelectUseTicketCountListener listener) {
        this.onSelectUseTicketCountListener = listener;
    }

    public void setOnClickApplyDiscountWayListener(View.OnClickListener listener) {
        applyButton.setOnClickListener(listener);
    }

    public void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        cashBillCheckBox.setOnCheckedChangeListener(listener);
    }

    public void setOwnTicketCount(String count) {
        ownTicketCountTextView.setText(count);
    }

    public void setUseTicketCount(String count) {
        useTicketCountTextView.setText(count);
    }

    public void setEnablePayment(boolean enabled) {
        applyButton.setEnabled(enabled);
    }

    public interface OnSelectUseTicketCountListener {
        void onSelect();
    }
}
