/*
 * Pushes the calculator's total, discount and amount due into a PaymentCostView; the constructor
 * casts the given view, so any other view type throws ClassCastException. bind reads fresh values
 * on each call, so the view shows the calculator's state as of the last bind.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.view.View;

import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.view.PaymentCostView;

public class PaymentCostPresenter {
    private PaymentCostView view;
    private PaymentCalculator paymentCalculator;

    public PaymentCostPresenter(View view, PaymentCalculator calculator) {
        this.view = (PaymentCostView)view;
        this.paymentCalculator = calculator;
    }

    public void bind() {
        view.setTotalCost(paymentCalculator.getTotalPrice());
        view.setDiscountCost(paymentCalculator.getDiscountPrice());
        view.setTotalNeedCost(paymentCalculator.getPaymentPrice());

    }

    public void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }
}
