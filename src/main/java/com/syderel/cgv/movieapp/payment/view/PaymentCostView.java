/*
 * Shows the payment summary: total cost, discount, and the amount still needed, each in its own
 * text view.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.StringUtil;

public class PaymentCostView extends LinearLayout {

    private TextView totalCostTextView;
    private TextView discountCostTextView;
    private TextView totalNeedCostTextView;

    public PaymentCostView(Context context) {
        this(context, null);
    }


    public PaymentCostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.payment_cost_view, this);
        totalCostTextView = (TextView) this.findViewById(R.id.payment_movie_total_cost);
        discountCostTextView = (TextView) this.findViewById(R.id.payment_movie_total_dc_cost);
        totalNeedCostTextView = (TextView) this.findViewById(R.id.payment_movie_total_need_cost);

    }

    /**
     * Each string setter formats the value with StringUtil.getNumberToMoney and appends the
     * currency suffix; only the discount text gets a leading space.
     */
    public void setTotalCost(String cost) {
        totalCostTextView.setText(StringUtil.getNumberToMoney(cost) + "원");
    }

    public void setDiscountCost(String cost) {
        discountCostTextView.setText(" " + StringUtil.getNumberToMoney(cost) + "원");
    }

    public void setTotalNeedCost(String cost) {
        totalNeedCostTextView.setText(StringUtil.getNumberToMoney(cost) + "원");
    }

    /**
     * The int overloads convert with String.valueOf and delegate, so 12000 reaches the formatter
     * as the string 12000 and both paths render the same way.
     */
    public void setTotalCost(int cost) {
        setTotalCost(String.valueOf(cost));
    }

    public void setDiscountCost(int cost) {
        setDiscountCost(String.valueOf(cost));
    }

    public void setTotalNeedCost(int cost) {
        setTotalNeedCost(String.valueOf(cost));
    }
}
