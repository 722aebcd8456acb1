package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

/**
 * <pre>
 * 영화 필터 도메인 객체 목록
 * </pre>
 * 
 */
public class MovieFilters extends CGVMovieAppModelContainer<MovieFilter> {
	private static final long serialVersionUID = -3396339912503506897L;
	
	/**
	 * <pre>
	 * 해당 영화 필터를 찾는다.
	 * </pre>
	 *
	 * @param type 영화 필터 타입
	 * @return 찾은 영화 필터, 없으면 null
	 */
    public MovieFilter find(MovieFilter.MovieFilterType type) {
    	// Returns the first filter of this type. A stored filter with a null type throws.
    	for (MovieFilter filter : this.getModels()) {
			if (filter.getType().equals(type)) {
				return filter;
			}
		}
    	return null;
    }
    
    /**
     * Matches the type's two-digit code, so "01" finds the RESERVATION filter. A null type throws.
     */
    public MovieFilter find(String code) {
    	for (MovieFilter filter : this.getModels()) {
			if (filter.getType().getCode().equals(code)) {
				return filter;
			}
		}
    	return null;
    }
}
