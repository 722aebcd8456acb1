/*
 * Adapts a MovieAttributes collection for MovieAttributeView. Lookups by index serve the dialog
 * list, and a stored attribute code marks the current selection.
 */
package com.syderel.cgv.movieapp.reservation.movieschedule.movielist;

import com.syderel.cgv.movieapp.domain.reservation.MovieAttributes;

public class MovieAttributeViewModelImpl implements MovieAttributeViewModel
{
    private String selectedMovieAttrCode;
    private MovieAttributes movieAttributes;

    public MovieAttributeViewModelImpl(MovieAttributes movieAttributes)
    {
        // With no code given, "00" is used as the initial selected code.
        this(movieAttributes, "00");
    }

    public MovieAttributeViewModelImpl(MovieAttributes movieAttributes, String selectedAttributeCode)
    {
        this.movieAttributes = movieAttributes;
        this.selectedMovieAttrCode = selectedAttributeCode;

    }

    @Override
    public String getAttributeName(int index)
    {
        return movieAttributes.get(index).getName();
    }

    @Override
    public String[] getAttributeList()
    {
        return movieAttributes.getNames();
    }

    @Override
    public String getAttributeCode(int index)
    {
        return movieAttributes.get(index).getCode();
    }

    @Override
    public String getSelectedAttributeName()
    {
        // The name is looked up again from the stored code on every call, so a code set through
        // setSelectedMovieAttrCode shows up on the next bind.
        return movieAttributes.find(selectedMovieAttrCode).getName();
    }

    public void setSelectedMovieAttrCode(String selectedMovieAttrCode)
    {
        this.selectedMovieAttrCode = selectedMovieAttrCode;
    }

}
