/*
 * Maps a RESULT response that wraps a nested BUYMOVIE_RESULT block: RESULT_CD and RESULT_MSG sit
 * directly under the root and are required, while TODAY and everything read through @Path are
 * optional. The @Path fields reach one level down into BUYMOVIE_RESULT, so its result code and
 * message, play-date and favorite-theater strings, first-day data and attribute-type entries land
 * in this single object with no separate class for that block. strict=false makes the parser skip
 * elements with no matching field.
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
public class QuickPlayDays implements Serializable {
	private static final long serialVersionUID = 2977303679063420222L;
	@Path(value = "BUYMOVIE_RESULT")
	@Element(name = "BM_RESULT_MSG", required = false)
	private String buyMovieResultMessage;
	@Path(value = "BUYMOVIE_RESULT")
	@Element(name = "BM_RESULT_CD", required = false)
	private String buyMovieResultCode;
	@Path(value = "BUYMOVIE_RESULT")
	@Element(name = "ListPlayYMD", required = false)
	private String listPlayYMD;
	@Path(value = "BUYMOVIE_RESULT")
	@Element(name = "ListFavoriteTheater", required = false)
	private String listFavoriteTheater;
	@Path(value = "BUYMOVIE_RESULT")
	@Element(name = "ListTheaterFirstDay", required = false, type = ListTheaterFirstDayDTO.class)
	private ListTheaterFirstDayDTO listTheaterFirstDayDTO;
	/**
	 * Starts as an empty list, so getMovieAttrTypeList gives an empty list rather than null when
	 * no MovieAttrTypeList entries are present; the inline entries appear directly inside
	 * BUYMOVIE_RESULT.
	 */
	@Path(value = "BUYMOVIE_RESULT")
	@ElementList(inline = true, name = "MovieAttrTypeList", required = false)
	private List<MovieAttrTypeListDTO> movieAttrTypeList = new ArrayList<MovieAttrTypeListDTO>();
	/**
	 * Required, so reading fails if RESULT_CD is missing, whereas a missing BM_RESULT_CD under
	 * BUYMOVIE_RESULT is tolerated.
	 */
	@Element(name = "RESULT_CD")
	private String resultCode;
	@Element(name = "RESULT_MSG")
	private String resultMessage;

	/**
	 * Read from directly under RESULT, not from BUYMOVIE_RESULT.
	 */
	@Element(name = "TODAY", required = false)
	private String today;

	public String getBuyMovieResultCode() {
		return buyMovieResultCode;
	}

	public String getBuyMovieResultMessage() {
		return buyMovieResultMessage;
	}

	public String getListFavoriteTheater() {
		return listFavoriteTheater;
	}

	public String getListPlayYMD() {
		return listPlayYMD;
	}

	public ListTheaterFirstDayDTO getListTheaterFirstDayDTO() {
		return listTheaterFirstDayDTO;
	}

	public List<MovieAttrTypeListDTO> getMovieAttrTypeList() {
		return movieAttrTypeList;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getToday() {
		return today;
	}

	public void setBuyMovieResultCode(String buyMovieResultCode) {
		this.buyMovieResultCode = buyMovieResultCode;
	}

	public void setBuyMovieResultMessage(String buyMovieResultMessage) {
		this.buyMovieResultMessage = buyMovieResultMessage;
	}

	public void setListFavoriteTheater(String listFavoriteTheater) {
		this.listFavoriteTheater = listFavoriteTheater;
	}

	public void setListPlayYMD(String listPlayYMD) {
		this.listPlayYMD = listPlayYMD;
	}

	public void setListTheaterFirstDayDTO(ListTheaterFirstDayDTO listTheaterFirstDayDTO) {
		this.listTheaterFirstDayDTO = listTheaterFirstDayDTO;
	}

	public void setMovieAttrTypeList(List<MovieAttrTypeListDTO> movieAttrTypeList) {
		this.movieAttrTypeList = movieAttrTypeList;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setToday(String today) {
		this.today = today;
	}
}
