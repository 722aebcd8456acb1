/*
 * Four constants for the directions above, below, left and right, with no codes or logic.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

public enum SeatDirection {
    ABOVE,
    BELOW,
    LEFT,
    RIGHT
}
