/*
 * Plain holder for one screen's seat map, its codes, sizes and seats.
 */
package com.syderel.cgv.movieapp.reservation.common.data;

public class CMap {
	public String TheaterCd;
    public String ScreenCd; 
    public String NumOfRows;
    public String NumOfColumns;
    public String selectedRow;
    public Seats seats;
	public String[] exitGate;
}
