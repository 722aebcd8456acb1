/*
 * Turns the search-key reply into domain filter collections, with one method for movie attributes
 * and one for theater attributes. Each method builds a fresh collection and copies each DTO
 * entry's code and name into a new domain object, in list order. When the reply had no list, it
 * returns an empty collection rather than null.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import com.syderel.cgv.movieapp.domain.reservation.MovieAttribute;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttributes;
import com.syderel.cgv.movieapp.domain.reservation.TheaterAttribute;
import com.syderel.cgv.movieapp.domain.reservation.TheaterAttributes;

public class GetScheduleSearchKeyListDTOConverter {
	private GetScheduleSearchKeyList dto;

	public GetScheduleSearchKeyListDTOConverter(GetScheduleSearchKeyList dto) {
		this.dto = dto;
	}

	public MovieAttributes getMovieFilters() {
		MovieAttributes filters = new MovieAttributes();
		
		// The list is null when the reply omitted it, because the field is optional in the XML
		// mapping.
		if(dto.getMovieAttrFilters() == null)
			return filters;
		
		for(FilterMovieAttrsDTO movieAttributeDTO : dto.getMovieAttrFilters()){
			MovieAttribute movieAttribute = new MovieAttribute();
			
			movieAttribute.setCode(movieAttributeDTO.getMovieAttrCd());
			movieAttribute.setName(movieAttributeDTO.getMovieAttrNm());
			
			filters.add(movieAttribute);
		}
		
		return filters;
	}
	
	public TheaterAttributes getTheaterFilters() {
		TheaterAttributes filters = new TheaterAttributes();
		
		if(dto.getTheaterAttrFilters() == null)
			return filters;
		
		for(FilterTheaterAttrsDTO filterTheaterAttrsDTO : dto.getTheaterAttrFilters()){
			TheaterAttribute theaterAttribute = new TheaterAttribute();
			
			theaterAttribute.setCode(filterTheaterAttrsDTO.getTheaterAttrCd());
			theaterAttribute.setName(filterTheaterAttrsDTO.getTheaterAttrNm());
			
			filters.add(theaterAttribute);
		}
		
		return filters;
	}
}
