/*
 * Describes the XML reply that carries the movie and theater search keys for a schedule lookup, as
 * read by the Simple XML framework. RESULT_CD and RESULT_MSG sit directly under RESULT and are
 * required. Every other field sits under a nested BUYMOVIE_RESULT element, is optional, and stays
 * null when absent. GetScheduleSearchKeyListDTOConverter reads the two lists and turns each entry
 * into a domain attribute.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * With strict=false the parser skips elements in the reply that no field maps, instead of failing.
 */
@Root(name="RESULT", strict=false)
public class GetScheduleSearchKeyList implements Serializable {
	private static final long serialVersionUID = -4893669451161706162L;
	@Element(name="RESULT_CD")
	private String resultCode;
	
	@Element(name="RESULT_MSG")
	private String resultMessage;
	
	@Path("BUYMOVIE_RESULT")
	@Element(name="BM_RESULT_CD", required=false)
	private String buyMovieResultCode;
	
	@Path("BUYMOVIE_RESULT")
	@Element(name="BM_RESULT_MSG", required=false)
	private String buyMovieResultMessage;
	
	/**
	 * inline=true means the MOVIE_SEARCH_KEY_LIST entries repeat directly inside BUYMOVIE_RESULT
	 * with no wrapping list element. When there are none, the field stays null.
	 */
	@Path("BUYMOVIE_RESULT")
	@ElementList(name="MOVIE_SEARCH_KEY_LIST", inline=true, required=false)
	private List<FilterMovieAttrsDTO> movieAttrFilters;
	
	@Path("BUYMOVIE_RESULT")
	@ElementList(name="THEATER_SEARCH_KEY_LIST", inline=true, required=false)
	private List<FilterTheaterAttrsDTO> theaterAttrFilters;
	
	@Override
	public String toString() {
		return "GetMovieChartList [resultCode=" + resultCode
				+ ", \n resultMessage=" + resultMessage
				+ ", \n buyMovieResultCode=" + buyMovieResultCode+ "buyMovieResultMessage="+buyMovieResultMessage
				+ ", \n movieAttrFilters=" + movieAttrFilters
				+ ", \n theaterAttrFilters=" + theaterAttrFilters + "]";
	}

	public String getBuyMovieResultCode() {
		return buyMovieResultCode;
	}

	public String getBuyMovieResultMessage() {
		return buyMovieResultMessage;
	}

	public List<FilterMovieAttrsDTO> getMovieAttrFilters() {
		return movieAttrFilters;
	}

	public String getResultCode() {
		return resultCode;
	}
	
	public String getResultMessage() {
		return resultMessage;
	}

	public List<FilterTheaterAttrsDTO> getTheaterAttrFilters() {
		return theaterAttrFilters;
	}

	public void setMovieAttrFilters(List<FilterMovieAttrsDTO> movieAttrFilters) {
		this.movieAttrFilters = movieAttrFilters;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setTheaterAttrFilters(List<FilterTheaterAttrsDTO> theaterAttrFilters) {
		this.theaterAttrFilters = theaterAttrFilters;
	}
}
