package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener;

/**
 * Taps on the notice and payment section of the ticket screen.
 */
public interface MobileTicketV3NoticeListener {
    void clickPaymentDetail();

    void clickReservNumberCopy(String bookingNumber);

    void clickSaleNumberCopy(String saleNumber);
}
