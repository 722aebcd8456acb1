/*
 * SeatPriceFragment reports payment button presses through onSwitchPayment and the registered pay
 * connect code through onSelectedPayment.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.fragment;

public interface OnSelectedPaymentEventListener {
    void onSwitchPayment(SeatPriceFragment fragment);

    void onSelectedPayment(String payConnectCode, SeatPriceFragment.PaymentTypes paymentTypes);

    void onClearTicketCount();
}
