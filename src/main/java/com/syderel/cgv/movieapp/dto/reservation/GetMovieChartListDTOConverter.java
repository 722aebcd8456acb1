/*
 * Turns a parsed movie chart response into domain objects. It can build the full Movies list,
 * resolve the chart's sort code to a MovieFilterType, or build a Movies list of only the titles
 * that SoundSearcher matches against a search string. Every method reads the wrapped response's
 * movieResult, which must be non-null.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.MovieFilter.MovieFilterType;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;
import com.syderel.cgv.movieapp.reservation.newmain.movielist.SoundSearcher;

public class GetMovieChartListDTOConverter {
	private GetMovieChartList dto;

	public GetMovieChartListDTOConverter(GetMovieChartList dto) {
		this.dto = dto;
	}

	/**
	 * A null movie list gives an empty Movies. Each entry is mapped to a Movie with group code,
	 * Korean title, poster, running time and rating, in list order.
	 */
	public Movies getMovies() {
		Movies movies = new Movies();
		if (dto.getMovieResult().getMovieList() != null) {
			// The loop variable dto shadows the field of the same name, so inside the loop dto
			// means the current list entry.
			for (MovieEx2DTO dto : dto.getMovieResult().getMovieList()) {
				Movie movie = new Movie();
				movie.setGroupCode(dto.getMovieGroupCd());
				movie.setTitle(dto.getMovieNameKOR());
				movie.setPoster(dto.getPosterUrl());
				movie.setRunningTime(dto.getRunningTime());
				movie.setRating(MovieRating.from(dto.getRatingCd()));
				movie.setRatingName(dto.getRatingNm());
				movies.add(movie);
			}
		}
		return movies;
	}
	
	/**
	 * Compares the response sort code against four enum codes in order. A null or unrecognised
	 * code, for example "XYZ", falls through to RESERVATION, the same result as an explicit
	 * RESERVATION code.
	 */
	public MovieFilterType getSortType() {
		String sortType = dto.getMovieResult().getSortType();
		if (MovieFilterType.RESERVATION.code.equals(sortType)) {
			return MovieFilterType.RESERVATION;
		} else if (MovieFilterType.EGG.code.equals(sortType)) {
			return MovieFilterType.EGG;
		} else if (MovieFilterType.ART.code.equals(sortType)) {
			return MovieFilterType.ART;
		} else if (MovieFilterType.CGV_ONLY.code.equals(sortType)) {
			return MovieFilterType.CGV_ONLY;
		} else {
			return MovieFilterType.RESERVATION;
		}
	}

	/**
	 * 영화 목록에서 문자로 영화 찾기 function 
	 * 
	 * @param filter
	 */
	public Movies getSearchMovies(String filter) {

		Movies movies = new Movies();
		
		if(filter != null) {
			if (dto.getMovieResult().getMovieList() != null) {
				for (MovieEx2DTO dto : dto.getMovieResult().getMovieList()) {
					if(dto != null && dto.getMovieNameKOR() != null) {
						if (SoundSearcher.matchString(dto.getMovieNameKOR(), filter)) {
							Movie movie = new Movie();
							movie.setGroupCode(dto.getMovieGroupCd());
							movie.setTitle(dto.getMovieNameKOR());
							movie.setPoster(dto.getPosterUrl());
							movie.setRunningTime(dto.getRunningTime());
							movie.setRating(MovieRating.from(dto.getRatingCd()));
							movie.setRatingName(dto.getRatingNm());
							movies.add(movie);
						}
					}
				}
			}
		}
		
		return movies;
	}

}
