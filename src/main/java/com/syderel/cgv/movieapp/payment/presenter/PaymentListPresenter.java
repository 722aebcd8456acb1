/*
 * Builds the payment-method list from the available method groups and decides whether any method
 * can be chosen. bind empties the group view, adds one item per available method in a fixed order,
 * sets the enabled flag from makeEnablePaymentGroup and redraws. getSelectedItem reads the choice
 * back from the view. The calculator is consulted only for enablement, so the enabled state
 * reflects its amounts and applied discounts as of the last bind.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.view.View;

import com.syderel.cgv.movieapp.payment.model.PaymentCalculator;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroupCode;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodGroups;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethods;
import com.syderel.cgv.movieapp.payment.view.PaymentItemGroupView;

public class PaymentListPresenter {
    private PaymentItemGroupView paymentMethodGroupView;
    private PaymentCalculator paymentCalculator;
    private PaymentMethodGroups paymentMethodGroups;

    public PaymentListPresenter(View view, PaymentCalculator calculator, PaymentMethodGroups methodGroups) {
        this.paymentMethodGroupView = (PaymentItemGroupView)view;
        this.paymentCalculator = calculator;
        this.paymentMethodGroups = methodGroups;
    }

    public void bind() {
        // Clearing first keeps repeated binds from duplicating items.
        paymentMethodGroupView.clear();
        // The card and mobile groups each add a single item labelled with the group's name, so the
        // list shows card first, then mobile, then the simple-payment entries.
        if (paymentMethodGroups.has(PaymentMethodGroupCode.CREDIT_CARD)) {
            PaymentItemGroupView.PaymentViewItem paymentViewItem = new PaymentItemGroupView.PaymentViewItem(
                    PaymentMethodCode.CREDIT_CARD, paymentMethodGroups.get(PaymentMethodGroupCode.CREDIT_CARD).getName());
            paymentMethodGroupView.addItem(paymentViewItem);
        }

        if (paymentMethodGroups.has(PaymentMethodGroupCode.MOBILE)) {
            PaymentItemGroupView.PaymentViewItem paymentViewItem = new PaymentItemGroupView.PaymentViewItem(
                    PaymentMethodCode.MOBILE, paymentMethodGroups.get(PaymentMethodGroupCode.MOBILE).getName());
            paymentMethodGroupView.addItem(paymentViewItem);
        }

        // Simple payment adds one item for each of the two checked method codes that is present,
        // labelled with that method's own name; other codes in the group are not shown.
        if (paymentMethodGroups.has(PaymentMethodGroupCode.SIMPLE_PAYMENT)) {
            PaymentMethods simplePaymentMethods = paymentMethodGroups.getPaymentMethods(PaymentMethodGroupCode.SIMPLE_PAYMENT);
            if (simplePaymentMethods.has(PaymentMethodCode.KAKAOPAY)) {
                PaymentItemGroupView.PaymentViewItem paymentViewItem = new PaymentItemGroupView.PaymentViewItem(
                        PaymentMethodCode.KAKAOPAY, simplePaymentMethods.get(PaymentMethodCode.KAKAOPAY).getName());
                paymentMethodGroupView.addItem(paymentViewItem);
            }

            if (simplePaymentMethods.has(PaymentMethodCode.PAYCO)) {
                PaymentItemGroupView.PaymentViewItem paymentViewItem = new PaymentItemGroupView.PaymentViewItem(
                        PaymentMethodCode.PAYCO, simplePaymentMethods.get(PaymentMethodCode.PAYCO).getName());
                paymentMethodGroupView.addItem(paymentViewItem);
            }
        }

        paymentMethodGroupView.setPaymentMethodEnabled(makeEnablePaymentGroup());
        paymentMethodGroupView.updateView();
    }

    public PaymentMethodCode getSelectedItem() {
        return paymentMethodGroupView.getSelectedPaymentMethod();
    }

    /**
     * Returns false when the payment price is zero or when either payment-applier check is true.
     * For example, an order that is fully discounted, with nothing left to pay, disables every
     * method.
     */
    public boolean makeEnablePaymentGroup(){
        boolean isEnable = !paymentCalculator.isZeroPaymentPrice();
        if(!isEnable){
            return false;
        }


        if(paymentCalculator.getPaymentApplier().isOnlyHyundaiCardInSkGiftcon()){
            return false;
        }

        if(paymentCalculator.getPaymentApplier().hasCreditCardOneAndOneCoupon()){
            return false;
        }

        return true;
    }
}
