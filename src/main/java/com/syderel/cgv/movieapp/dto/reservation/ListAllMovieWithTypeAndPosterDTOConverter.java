/*
 * Builds domain objects from a parsed ListAllMovieWithTypeAndPoster. getMovies maps each
 * MovieExDTO to a Movie, including a per-movie attribute list decoded from two delimited strings.
 * The public getMovieAttributes builds the overall attribute list, with capacities, from the
 * response's attribute types. Neither method caches its result, so each call builds new
 * collections from the held DTO.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import android.text.TextUtils;

import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttribute;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttributes;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;

public class ListAllMovieWithTypeAndPosterDTOConverter {
	
	private ListAllMovieWithTypeAndPoster dto;

	public ListAllMovieWithTypeAndPosterDTOConverter(ListAllMovieWithTypeAndPoster dto) {
		super();
		this.dto = dto;
	}
	
	public Movies getMovies() {
		Movies movies = new Movies();
		// Builds a new Movies on every call, reading the DTO's movie list each time.
		for(MovieExDTO movieDTO : dto.getMovieList()) {
			Movie movie = new Movie();
			movie.setGroupCode(movieDTO.getMovieGroupCd());
			movie.setTitle(movieDTO.getMovieNameKOR());
			movie.setEnglishTitle(movieDTO.getMovieNameENG());
			// Playing is true only when the flag is exactly "Y"; the null check keeps a missing
			// flag from throwing.
			movie.setPlaying(movieDTO.getPlayYn() != null && movieDTO.getPlayYn().equals("Y") ? true : false);
			movie.setRating(MovieRating.from(movieDTO.getRatingCd()));
			movie.setRatingName(movieDTO.getRatingNm());
			movie.setMovieAttributes(getMovieAttributes(movieDTO));
			movie.setRunningTime(movieDTO.getRunningTime());
			movie.setRunningTimeKOR(movieDTO.getRunningTimeKOR());
			movie.setPoster(movieDTO.getPosterUrl());
			movie.setMoviePKGYN(StringUtil.getBooleanFromString(movieDTO.getMoviePKGYN()));
			movie.setMovieNoshowYN(movieDTO.getMovieNoshowYN());
			
			movies.add(movie);
		}
		return movies;
	}
	
	public MovieAttributes getMovieAttributes(){
		MovieAttributes attrs = new MovieAttributes();
		for(MovieAttrType type : this.dto.getMovieAttrTypes()) {
			// Each attribute type becomes one MovieAttribute, with its theater capacity copied
			// across.
			MovieAttribute attr = new MovieAttribute(type.getMovieAttrTypeCd(), type.getMovieAttrTypeNm());
			attr.setCapacity(type.getTheaterCapacity());
			attrs.add(attr);
		}
		return attrs;
	}
	/**
	 * Pairs attribute codes split on ";" with names split on ","; for example, codes "A;B;C" and
	 * names "x,y" give (A,x) and (B,y), and the unmatched C is dropped.
	 */
	private MovieAttributes getMovieAttributes(MovieExDTO movieDTO) {
		MovieAttributes attrs = new MovieAttributes();
		String[] codes = TextUtils.split(movieDTO.getMovieAttrTypeCode(), ";");
		String[] names = TextUtils.split(movieDTO.getMovieAttrTypeList(), ",");
		
		// Takes the shorter length so that indexing never runs past either array; an empty string
		// splits to an empty array, which gives no attributes.
		int count = codes.length > names.length ? names.length : codes.length;
		for(int index = 0 ; index < count ; index++) {
			attrs.add(new MovieAttribute(codes[index], names[index]));
		}
		return attrs;
	}
	private MovieRating getMovieRating(String code) {
		return MovieRating.from(code);
	}
}
