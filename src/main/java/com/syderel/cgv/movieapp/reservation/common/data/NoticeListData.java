package com.syderel.cgv.movieapp.reservation.common.data;

/**
 * One theater's notices (ListNotice/Notice): the theater code and up to three notice texts.
 */
public class NoticeListData
{
    String theaterCd;
    String notice01;
    String notice02;
    String notice03;

    public String getTheaterCd()
    {
        return theaterCd;
    }

    public void setTheaterCd(String theaterCd)
    {
        this.theaterCd = theaterCd;
    }

    public String getNotice01()
    {
        return notice01;
    }

    public void setNotice01(String notice01)
    {
        this.notice01 = notice01;
    }

    public String getNotice02()
    {
        return notice02;
    }

    public void setNotice02(String notice02)
    {
        this.notice02 = notice02;
    }

    public String getNotice03()
    {
        return notice03;
    }

    public void setNotice03(String notice03)
    {
        this.notice03 = notice03;
    }
}
