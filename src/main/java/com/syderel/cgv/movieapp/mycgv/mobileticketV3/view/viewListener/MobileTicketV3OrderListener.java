package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener;

/**
 * The snack-order section of the ticket screen.
 */
public interface MobileTicketV3OrderListener {
    void allowSetting(String alertType, boolean isOrderView);

    void fastOrderShopping();

    void orderDetail();

    void orderSend();

    void orderStatusConfirm();

    void orderTimeCheck();
}
