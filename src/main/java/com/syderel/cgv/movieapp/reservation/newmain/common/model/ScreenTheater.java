/*
 * Pairs one screening time with the code of its theater. CommonSeatList fills one in bind, stores
 * it as a row's tag and sends it as a broadcast extra when that row is clicked.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.model;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;

public class ScreenTheater extends CGVMovieAppModel implements Cloneable
{
	private static final long serialVersionUID = -3627154635427111279L;
	private ScreenTime screenTime;
	private String theaterCode;

	public ScreenTime getScreenTime()
	{
		return screenTime;
	}

	public String getTheaterCode()
	{
		return theaterCode;
	}

	public void setScreenTime(ScreenTime screenTime)
	{
		this.screenTime = screenTime;
	}

	public void setTheaterCode(String theaterCode)
	{
		this.theaterCode = theaterCode;
	}

}
