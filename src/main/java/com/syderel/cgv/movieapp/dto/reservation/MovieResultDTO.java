/*
 * Describes the movie-list result that Simple XML reads from a BUYMOVIE_RESULT element, with
 * strict=false letting the parser skip child elements that have no matching field. The result code
 * and message are required, while the sort type and movie list may be absent and then stay null.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "BUYMOVIE_RESULT", strict = false)
public class MovieResultDTO implements Serializable {

	private static final long serialVersionUID = -8317609004416430642L;

	@Element(required = false, name = "MOVIE_LIST_TYPE")
	private String sortType;

	@Element(name = "BM_RESULT_CD")
	private String resultCode;

	@Element(name = "BM_RESULT_MSG")
	private String resultMessage;

	/**
	 * With inline=true the MovieEx2DTO entries sit directly under the root, without a wrapping
	 * element.
	 */
	@ElementList(required = false, inline = true, name = "MOVIE_LIST")
	private List<MovieEx2DTO> movieList;

	@Override
	public String toString(){
		return "MovieResultDTO [movieList=" + movieList
				+ ", \n sortType=" + sortType;
	}

	public List<MovieEx2DTO> getMovieList() {
		return movieList;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getSortType() {
		return sortType;
	}

	public void setMovieList(List<MovieEx2DTO> movieList) {
		this.movieList = movieList;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}
}
