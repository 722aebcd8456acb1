/*
 * Converts a full movie-list response into domain collections. getMovies builds one Movie per
 * MovieDTO, with its own attributes decoded from two delimited strings. getMovieAttributes builds
 * the global attribute list, with theater capacity, from the response's attribute-type entries.
 * Both read the DTO given to the constructor and build fresh collections on every call.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import android.text.TextUtils;

import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttribute;
import com.syderel.cgv.movieapp.domain.reservation.MovieAttributes;
import com.syderel.cgv.movieapp.domain.reservation.Movies;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;

public class ListAllMovieWithTypeDTOConverter {

	private ListAllMovieWithType dto;

	/**
	 * Constructor
	 * 
	 * @param dto 변환 대상 영화 데이터 정보
	 */
	public ListAllMovieWithTypeDTOConverter(ListAllMovieWithType dto) {
		this.dto = dto;
	}

	/**
	 * 요청 DTO 로 부터 영화 도메인 컬렉션을 생성함
	 * 
	 * @return 변환된 영화 목록
	 */
	public Movies getMovies() {
		Movies movies = new Movies();

		for (MovieDTO movieDTO : dto.getMovieList()) {
			Movie movie = new Movie();

			movie.setGroupCode(movieDTO.getMovieGroupCd());
			movie.setCode(movieDTO.getMovieCd());
			movie.setTitle(movieDTO.getMovieNameKOR());
			movie.setEnglishTitle(movieDTO.getMovieNameENG());

			// Only the exact string "Y" marks a movie as playing; null, "N" or any other value
			// gives false.
			if (movieDTO.getPlayYn() != null && movieDTO.getPlayYn().equals("Y")) {
				movie.setPlaying(true);
			} else {
				movie.setPlaying(false);
			}

			movie.setRating(getMovieRating(movieDTO.getRatingCd()));
			movie.setRatingName(movieDTO.getRatingNM());
			movie.setRating(MovieRating.from(movieDTO.getRatingCd()));
			movie.setMovieAttributes(getMovieAttributes(movieDTO));

			movies.add(movie);
		}

		return movies;
	}

	/**
	 * 요청 DTO 로 부터 영화 속성 도메인 컬렉션을 생성함
	 * 
	 * @return 변환된 속성 목록
	 */
	public MovieAttributes getMovieAttributes() {
		MovieAttributes movieAttributes = new MovieAttributes();

		// Unlike the per-movie attributes, these also carry a theater capacity.
		for (MovieAttrType movieAttrType : dto.getMovieAttrTypes()) {
			MovieAttribute movieAttribute = new MovieAttribute(movieAttrType.getMovieAttrTypeCd(), movieAttrType.getMovieAttrTypeNm());
			movieAttribute.setCapacity(movieAttrType.getTheaterCapacity());

			movieAttributes.add(movieAttribute);
		}

		return movieAttributes;
	}

	/**
	 * Pairs attribute codes with names by index; codes are separated by semicolons and names by
	 * commas.
	 */
	private MovieAttributes getMovieAttributes(MovieDTO movieDTO) {
		MovieAttributes movieAttributes = new MovieAttributes();

		// Android's TextUtils.split returns an empty array for an empty string, which yields an
		// empty collection.
		String[] movieAttrCodeArray = TextUtils.split(movieDTO.getMovieAttrTypeCode(), ";");
		String[] movieAttrNameArray = TextUtils.split(movieDTO.getMovieAttrTypeList(), ",");

		// Uses the shorter array's length so neither index overruns. For codes "A;B;C" and names
		// "x,y" this makes 2 attributes, (A,x) and (B,y), and C is dropped.
		final int movieAttributeCount;

		if (movieAttrCodeArray.length > movieAttrNameArray.length) {
			movieAttributeCount = movieAttrNameArray.length;
		} else {
			movieAttributeCount = movieAttrCodeArray.length;
		}

		for (int index = 0; index < movieAttributeCount; ++index) {
			MovieAttribute movieAttribute = new MovieAttribute(movieAttrCodeArray[index], movieAttrNameArray[index]);

			movieAttributes.add(movieAttribute);
		}

		return movieAttributes;
	}

	private MovieRating getMovieRating(String ratingCd) {
		return MovieRating.from(ratingCd);
	}

}
