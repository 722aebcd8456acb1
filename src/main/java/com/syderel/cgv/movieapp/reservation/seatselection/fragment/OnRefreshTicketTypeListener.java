/*
 * Single no-argument callback asking the listener to refresh its ticket list.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.fragment;

public interface OnRefreshTicketTypeListener {
    void onRefreshTicketList();
}
