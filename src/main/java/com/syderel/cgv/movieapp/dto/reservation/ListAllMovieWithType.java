/*
 * Simple XML mapping for a RESULT response that lists movies together with their attribute types.
 * The top-level RESULT_CD and RESULT_MSG are mandatory. The buy-movie code, the message and both
 * lists are optional and are read from inside the BUYMOVIE_RESULT child element. Both lists start
 * as empty ArrayLists, so a newly constructed instance returns empty lists, not null, until a
 * setter replaces them.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)

public class ListAllMovieWithType implements Serializable {
	private static final long serialVersionUID = -4893669451161706162L;

	/**
	 * Uses the annotation's default of required, so a response lacking RESULT_CD or RESULT_MSG
	 * fails to deserialize.
	 */
	@Element(name = "RESULT_CD")
	private String resultCode;

	@Element(name = "RESULT_MSG")
	private String resultMessage;

	/**
	 * Path makes Simple XML look for BM_RESULT_CD inside the BUYMOVIE_RESULT child instead of
	 * directly under RESULT.
	 */
	@Element(name = "BM_RESULT_CD", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buyMovieResultCode;

	@Element(name = "BM_RESULT_MSG", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buyMovieResultMessage;


	/**
	 * Inline means the Type elements sit directly inside BUYMOVIE_RESULT/MovieAttrTypeList with no
	 * further wrapper element.
	 */
	@ElementList(inline = true, name = "Type", required = false)
	@Path("BUYMOVIE_RESULT/MovieAttrTypeList")
	private List<MovieAttrType> movieAttrTypes = new ArrayList<MovieAttrType>();

	/**
	 * Each Movie element under BUYMOVIE_RESULT/MovieList becomes one MovieDTO.
	 */
	@ElementList(inline = true, name = "Movie", required = false)
	@Path("BUYMOVIE_RESULT/MovieList")
	private List<MovieDTO> movieList = new ArrayList<MovieDTO>();

	
	/**
	 * Puts each field on its own line for log output, with the lists rendered through their own
	 * toString.
	 */
	@Override
	public String toString() {
		return "ListAllMovieWithType [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage
				+ ", \n buyMovieResultCode=" + buyMovieResultCode + ", \n buyMovieResultMessage="
				+ buyMovieResultMessage + ", \n movieAttrTypes=" + movieAttrTypes + ", \n movieList=" + movieList + "]";
	}
	public String getBuyMovieResultCode() {
		return buyMovieResultCode;
	}
	public String getBuyMovieResultMessage() {
		return buyMovieResultMessage;
	}
	public List<MovieAttrType> getMovieAttrTypes() {
		return movieAttrTypes;
	}
	public List<MovieDTO> getMovieList() {
		return movieList;
	}
	public String getResultCode() {
		return resultCode;
	}
	public String getResultMessage() {
		return resultMessage;
	}
	public void setBuyMovieResultCode(String buyMovieResultCode) {
		this.buyMovieResultCode = buyMovieResultCode;
	}
	public void setBuyMovieResultMessage(String buyMovieResultMessage) {
		this.buyMovieResultMessage = buyMovieResultMessage;
	}
	public void setMovieAttrTypes(List<MovieAttrType> movieAttrTypes) {
		this.movieAttrTypes = movieAttrTypes;
	}
	public void setMovieList(List<MovieDTO> movieList) {
		this.movieList = movieList;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
}
