/*
 * Row model for the payment lists, holding a menu, a sub text, a usable state and a checked flag.
 */
package com.syderel.cgv.movieapp.payment.view;

import com.syderel.cgv.movieapp.payment.dto.PaymentMenu;

class ListViewItem {
    private PaymentMenu paymentMenu;
    private String subText;
    private DiscountWayView.ItemUsable itemUsable;

    private boolean isCheckItem;

    public ListViewItem(PaymentMenu paymentMenu) {
        this.paymentMenu = paymentMenu;
        subText = "";
        itemUsable = DiscountWayView.ItemUsable.ENABLE;
        isCheckItem = false;
    }

    /**
     * Reads through paymentMenu, so a subclass built with a null menu has to override this.
     */
    public String getGroupName() {
        return paymentMenu.getGroupName();
    }

    public DiscountWayView.ItemUsable getItemUsable() {
        // A checked item always reports ENABLE, while the stored state is kept. Example: set
        // DISABLE, check the item and it reads ENABLE; uncheck it and DISABLE returns.
        return isCheckItem() ? DiscountWayView.ItemUsable.ENABLE : itemUsable;
    }

    public PaymentMenu getPaymentMenu() {
        return paymentMenu;
    }

    public String getSubText() {
        return subText;
    }

    public boolean isCheckItem() {
        return isCheckItem;
    }

    public void setCheckItem(boolean checkItem) {
        isCheckItem = checkItem;
    }

    public void setItemUsable(DiscountWayView.ItemUsable itemUsable) {
        this.itemUsable = itemUsable;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }
}
