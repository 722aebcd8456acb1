/*
 * Holds two lists of filter attributes, one for movies and one for theaters, as one model object.
 * The no-argument constructor starts both lists empty. The other constructor keeps the caller's
 * lists as given. The getters return those same lists, so callers change them in place.
 */
package com.syderel.cgv.movieapp.reservation.newmain.common.model;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.dto.reservation.FilterMovieAttrsDTO;
import com.syderel.cgv.movieapp.dto.reservation.FilterTheaterAttrsDTO;

import java.util.ArrayList;
import java.util.List;

public class FiltersGroup extends CGVMovieAppModel implements Cloneable
{
	protected List<FilterMovieAttrsDTO> movieAttrFilters;
	protected List<FilterTheaterAttrsDTO> theaterAttrFilters;

	private static final long serialVersionUID = 1L;

	public FiltersGroup() {
		this.movieAttrFilters = new ArrayList<>();
		this.theaterAttrFilters = new ArrayList<>();
	}

	public FiltersGroup(List<FilterMovieAttrsDTO> movieAttrFilters, List<FilterTheaterAttrsDTO> theaterAttrFilters)
	{
		this.movieAttrFilters = movieAttrFilters;
		this.theaterAttrFilters = theaterAttrFilters;
	}

	public List<FilterMovieAttrsDTO> getMovieAttrFilters()
	{
		return movieAttrFilters;
	}

	public List<FilterTheaterAttrsDTO> getTheaterAttrFilters()
	{
		return theaterAttrFilters;
	}
}
