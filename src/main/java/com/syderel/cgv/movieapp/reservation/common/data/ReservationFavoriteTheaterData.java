/*
 * Holds up to three favorite theaters as paired code and name fields numbered 1 to 3, each set and
 * read on its own. getTheaterCd collects only the three codes into an array for callers that want
 * to loop over them.
 */
package com.syderel.cgv.movieapp.reservation.common.data;

public class ReservationFavoriteTheaterData
{
    String theaterCd1;
    String theaterCd2;
    String theaterCd3;
    String theaterName1;
    String theaterName2;
    String theaterName3;

    public String getTheaterCd1()
    {
        return theaterCd1;
    }

    public void setTheaterCd1(String theaterCd1)
    {
        this.theaterCd1 = theaterCd1;
    }

    public String getTheaterName1()
    {
        return theaterName1;
    }

    public void setTheaterName1(String theaterName1)
    {
        this.theaterName1 = theaterName1;
    }

    public String getTheaterCd2()
    {
        return theaterCd2;
    }

    public void setTheaterCd2(String theaterCd2)
    {
        this.theaterCd2 = theaterCd2;
    }

    public String getTheaterName2()
    {
        return theaterName2;
    }

    public void setTheaterName2(String theaterName2)
    {
        this.theaterName2 = theaterName2;
    }

    public String getTheaterCd3()
    {
        return theaterCd3;
    }

    public void setTheaterCd3(String theaterCd3)
    {
        this.theaterCd3 = theaterCd3;
    }

    public String getTheaterName3()
    {
        return theaterName3;
    }

    public void setTheaterName3(String theaterName3)
    {
        this.theaterName3 = theaterName3;
    }

    public String[] getTheaterCd()
    {
        // Builds a new array on each call in slot order 1, 2, 3. Slots never set stay null, so
        // with one favorite set the result is {code1, null, null}. Names are left out.
        String[] theaterCds = {theaterCd1, theaterCd2, theaterCd3};
        return theaterCds;
    }
}
