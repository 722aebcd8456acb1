/*
 * Empty public class with no fields and no methods beyond the default constructor.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection;

public class CheckAbleSeat {}
