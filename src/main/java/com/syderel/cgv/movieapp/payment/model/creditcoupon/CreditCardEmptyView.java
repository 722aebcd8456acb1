/*
 * RelativeLayout that only inflates a fixed empty-state layout into itself; it holds no state and
 * wires no listeners.
 */
package com.syderel.cgv.movieapp.payment.model.creditcoupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.braroza.android.movieapp.R;

public class CreditCardEmptyView extends RelativeLayout {

    public CreditCardEmptyView(Context context) {
        this(context, null);
    }

    public CreditCardEmptyView(Context context, AttributeSet attrs) {
        // Every constructor chains to the three-argument one, so init inflates exactly once per
        // instance.
        this(context, attrs, -1);
    }

    public CreditCardEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.payment_credit_card_empty_view, this, true);
    }
}
