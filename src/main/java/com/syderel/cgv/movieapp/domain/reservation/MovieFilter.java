/*
 * Groups one filter type with the movies and movie attributes listed under it, plus the currently
 * selected attribute and group code. The constructor starts the movie list, the attribute list and
 * the selected attribute as empty objects rather than null. hasMovieData and hasMovieAttributes
 * test those lists. setSelectedMovieAttribute(String) resolves a code against the current
 * attribute list, so that list must be loaded first or every code falls back to a placeholder.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * <pre>
 * 영화 필터 도메인 객체
 * </pre>
 * 
 */
public class MovieFilter extends CGVMovieAppModel {
    private static final long  serialVersionUID = 4424744087264745547L;

    private MovieFilterType    type;
    private Movies             movies;
    private MovieAttributes 	 movieAttributes;
    private MovieAttribute     selectedMovieAttribute;
    private String             selectedMovieGroupCode;

    
    /**
     * <pre>
     * 영화 목록 선택 상태의 종류
     * </pre>
     */
    public enum MovieFilterType {
        /**
         * Codes repeat: ALL and NORMAL share "00", and ART and MOVIE_COLLAGE share "03".
         * MovieFilters.find(String) therefore returns whichever matching filter comes first in
         * list order.
         */
        ALL("00"), RESERVATION("01"), EGG("02"), ART("03"), CGV_ONLY("04"),
        /** The legacy movie list: every movie, and the art-house (collage) list. */
        NORMAL("00"), MOVIE_COLLAGE("03");

        public final String code;

        MovieFilterType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * type may be null, in which case getCode falls back to the ALL code. selectedMovieGroupCode
     * is left null.
     */
    public MovieFilter(MovieFilterType type) {
        this.type = type;
        this.movies = new Movies();
        this.movieAttributes = new MovieAttributes();
        this.selectedMovieAttribute = new MovieAttribute();
    }

    /**
     * <pre>
     * 코드 값을 리턴 (타입이 없으면 전체 코드)
     * </pre>
     */
    public String getCode() {
        // Example: type EGG gives "02". A null type gives "00", the same code as ALL and NORMAL.
        if( type != null ) return type.getCode();
        else return MovieFilterType.ALL.getCode();
    }

    /**
     * MovieAttributes.find returns a new placeholder with code "00" and an empty name when nothing
     * matches, so the selection is never null after this call. Example: with attributes "01" and
     * "02", passing "05" selects the placeholder.
     */
    public void setSelectedMovieAttribute(String code) {
        this.selectedMovieAttribute = this.getMovieAttributes().find(code);
    }

    public boolean hasMovieData() {
        if (movies.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    public boolean hasMovieAttributes() {
        if (movieAttributes.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * <pre>
     * 대상 객체의 내용을 String 객체로 반환한다.
     * </pre>
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Calls toString on movies, movieAttributes and selectedMovieAttribute, so it throws
        // NullPointerException if a setter has replaced any of them with null.
        return "MovieFilterDTO [type=" + type + ", \n movies=" + movies.toString() + ", \n movieAttributes=" + movieAttributes.toString()
                + ", \n selectedMovieAttribute=" + selectedMovieAttribute.toString() + "]";
    }

    public MovieAttributes getMovieAttributes() {
        return movieAttributes;
    }

    public Movies getMovies() {
        return movies;
    }

    public MovieAttribute getSelectedMovieAttribute() {
        return selectedMovieAttribute;
    }

    public String getSelectedMovieGroupCode() {
        return selectedMovieGroupCode;
    }

    public MovieFilterType getType() {
        return type;
    }

    public void setMovieAttributes(MovieAttributes movieAttributes) {
        this.movieAttributes = movieAttributes;
    }

    public void setMovies(Movies movies) {
        this.movies = movies;
    }

    public void setSelectedMovieAttribute(MovieAttribute selectedMovieAttribute) {
        this.selectedMovieAttribute = selectedMovieAttribute;
    }

    public void setSelectedMovieGroupCode(String selectedMovieGroupCode) {
        this.selectedMovieGroupCode = selectedMovieGroupCode;
    }

    public void setType(MovieFilterType type) {
        this.type = type;
    }
}
