/*
 * Holds the data for a widget: a type number, a movie index and detail URL, a theater code and
 * name, and an event URL, kept as a Serializable value with a getter and a setter for each field.
 * No setter checks its input, so any string field can hold null, and toString prints such fields
 * as "null".
 */
package com.syderel.cgv.movieapp.widget.data;

import java.io.Serializable;

public class WidgetData implements Serializable
 {
    /**
     * Fixed, so serialized copies keep deserializing as long as later changes to the class stay
     * compatible.
     */
    private static final long serialVersionUID = -6203831888884770231L;
    private String mEventUrl;
    private String mMovieDetailUrl;
    private String mMovieIdx;
    private String mTheaterCode;
    private String mTheaterName;
    /**
     * Defaults to 0 until setType is called.
     */
    private int mType;

    public String toString()
    {
        return "WidgetData [type=" + this.mType + ", movieIdx=" + this.mMovieIdx + ", movieDetailUrl=" + this.mMovieDetailUrl + ", theaterCode=" + this.mTheaterCode + ", theaterName=" + this.mTheaterName + ", eventUrl=" + this.mEventUrl + "]";
    }

    public String getEventUrl()
    {
        return this.mEventUrl;
    }

    public String getMovieDetailUrl()
    {
        return this.mMovieDetailUrl;
    }

    public String getMovieIdx()
    {
        return this.mMovieIdx;
    }

    public String getTheaterCode()
    {
        return this.mTheaterCode;
    }

    public String getTheaterName()
    {
        return this.mTheaterName;
    }

    public int getType()
    {
        return this.mType;
    }

    public void setEventUrl(String eventUrl)
    {
        this.mEventUrl = eventUrl;
    }

    public void setMovieDetailUrl(String movieDetailUrl)
    {
        this.mMovieDetailUrl = movieDetailUrl;
    }

    public void setMovieIdx(String movieIdx)
    {
        this.mMovieIdx = movieIdx;
    }

    public void setTheaterCode(String theaterCode)
    {
        this.mTheaterCode = theaterCode;
    }

    public void setTheaterName(String theaterName)
    {
        this.mTheaterName = theaterName;
    }

    public void setType(int type)
    {
        this.mType = type;
    }
}
