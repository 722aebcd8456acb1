/*
 * A single-step action run by calling invoke, and it is implemented by the alert processors.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.fragment.seatselectionprocess;

public interface SeatSelectionProcess {
    public void invoke();
}
