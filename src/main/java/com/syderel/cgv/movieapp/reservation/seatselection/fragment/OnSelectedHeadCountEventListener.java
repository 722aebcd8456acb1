package com.syderel.cgv.movieapp.reservation.seatselection.fragment;

import com.syderel.cgv.movieapp.payment.model.TicketGrade;

/**
 * Receiver of head-count events: a changed count for a ticket grade, a clear, a boolean flag with
 * setter and getter, and two start requests.
 */
public interface OnSelectedHeadCountEventListener {
    void onChangedHeadCount(TicketGrade ticketGrade, int count);

    void onClearHeadCount();

    void setAdultFirstZeroToOne(boolean adultFirstZeroToOne);

    boolean getAdultFirstZeroToOne();

    void startNoblesseClubJoinPage();

    void startSettingLoginActivity();
}
