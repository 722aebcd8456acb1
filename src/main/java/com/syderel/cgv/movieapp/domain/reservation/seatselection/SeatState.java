/*
 * Enum that declares no constants, so it has no values to select or compare.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

public enum SeatState {
}
