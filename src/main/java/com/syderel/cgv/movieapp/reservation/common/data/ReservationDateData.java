/*
 * Holds one reservation date as a string with a plain getter and setter, without parsing or
 * validation.
 */
package com.syderel.cgv.movieapp.reservation.common.data;

public class ReservationDateData
{
    String reserveDate;

    public String getReserveDate()
    {
        return reserveDate;
    }

    public void setReserveDate(String reserveDate)
    {
        this.reserveDate = reserveDate;
    }

}
