/*
 * One row of the VIP half-price ticket list: it shows the grade name and applied count from its
 * view model and turns plus and minus taps into listener calls with a delta of +1 or -1. The row's
 * position is read from its view tag at click time, so the tag must hold an Integer before a tap
 * reaches a set listener. setViewModel must run before bind, because bind reads the model without
 * a null check.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.payment.viewmodel.VIPHalfTicketCountItemViewModel;

public class VIPHalfTicketCountItemView extends LinearLayout implements ViewBinder {

    private VIPHalfTicketCountItemViewModel viewModel;

    private TextView ticketGradeTextView;
    private TextView seatRatingTextView;
    private TextView ticketCountTextView;
    private ImageButton plusButton;
    private ImageButton minusButton;
    private OnClickCountActionListener onClickCountActionListener;

    public VIPHalfTicketCountItemView(Context context) {
        this(context, null);
    }

    public VIPHalfTicketCountItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.payment_vip_half_list_item, this);

        ticketGradeTextView = (TextView) findViewById(R.id.ticketGradeTextView);
        seatRatingTextView = (TextView) findViewById(R.id.seatRatingTextView);
        ticketCountTextView = (TextView) findViewById(R.id.applyTicketTextView);
        minusButton = (ImageButton) findViewById(R.id.minusButton);
        // Only reports -1 to the listener. No lower bound is checked here, so limits are left to
        // whatever handles onClickCount.
        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCountActionListener != null) {
                    onClickCountActionListener.onClickCount((Integer) getTag(), -1);
                }
            }
        });

        plusButton = (ImageButton) findViewById(R.id.plusButton);
        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCountActionListener != null) {
                    onClickCountActionListener.onClickCount((Integer) getTag(), 1);
                }
            }
        });
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        // Any model that is not a VIPHalfTicketCountItemViewModel throws ClassCastException here.
        this.viewModel = (VIPHalfTicketCountItemViewModel) viewModel;
    }

    @Override
    public void bind(boolean includeAllDetails) {
        ticketGradeTextView.setText(viewModel.getTicketGradeName());
        // The seat rating view is always hidden, even though the model offers getSeatRatingName.
        seatRatingTextView.setVisibility(GONE);
        // Appending "" turns the count into a String; passing the int directly to setText would
        // make it look up a string resource id.
        ticketCountTextView.setText(viewModel.appliedCount() + "");
    }

    @Override public ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * position is the row's Integer tag, and delta is -1 or 1.
     */
    public interface OnClickCountActionListener {
        public void onClickCount(int position, int delta);
    }

    /**
     * The field is read on every click, so the listener can be set or replaced after construction,
     * and null silences the buttons.
     */
    public void setOnClickCountActionListener(OnClickCountActionListener onClickCountActionListener) {
        this.onClickCountActionListener = onClickCountActionListener;
    }
}
