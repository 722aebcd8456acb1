/*
 * Carries one movie attribute type as a code and a display name, plus a theater capacity, all kept
 * as strings exactly as set.
 */
package com.syderel.cgv.movieapp.reservation.common.data;

public class TypeListData
{
    String movieAttrTypeCd;
    String movieAttrTypeNm;
    /**
     * Kept as text, so any numeric use means the caller must parse it.
     */
    String theaterCapacity;

    public String getMovieAttrTypeCd()
    {
        return movieAttrTypeCd;
    }

    public void setMovieAttrTypeCd(String movieAttrTypeCd)
    {
        this.movieAttrTypeCd = movieAttrTypeCd;
    }

    public String getMovieAttrTypeNm()
    {
        return movieAttrTypeNm;
    }

    public void setMovieAttrTypeNm(String movieAttrTypeNm)
    {
        this.movieAttrTypeNm = movieAttrTypeNm;
    }

    public String getTheaterCapacity()
    {
        return theaterCapacity;
    }

    public void setTheaterCapacity(String theaterCapacity)
    {
        this.theaterCapacity = theaterCapacity;
    }
}
