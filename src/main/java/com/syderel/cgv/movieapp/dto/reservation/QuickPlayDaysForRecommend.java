/*
 * Maps an XML result whose root element is RESULT, using the Simple XML framework. RESULT_CD and
 * RESULT_MSG are required top-level elements, and TODAY is optional. Every other field is optional
 * and is read from a nested BUYMOVIE_RESULT element. The class only holds parsed values behind
 * getters and setters and has no logic of its own.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * With strict=false, elements and attributes that no field maps are ignored instead of failing the
 * read.
 */
@Root(name="RESULT", strict=false)
public class QuickPlayDaysForRecommend implements Serializable {

	private static final long serialVersionUID = 2977303679063420222L;
	
	/**
	 * Simple XML elements are required by default, so a missing RESULT_CD or RESULT_MSG makes
	 * deserialization fail.
	 */
	@Element(name="RESULT_CD")
	private String resultCode;
	
	@Element(name="RESULT_MSG")
	private String resultMessage;
	
	@Element(name="TODAY", required=false)
	private String today;
	
	@Element(name="BM_RESULT_CD", required=false)
	@Path("BUYMOVIE_RESULT")
	private String buyMovieResultCode;

	@Element(name="BM_RESULT_MSG", required=false)
	@Path("BUYMOVIE_RESULT")
	private String buyMovieResultMessage;
	
	/**
	 * With inline=true, the MovieAttrTypeList items sit directly under BUYMOVIE_RESULT with no
	 * wrapping list element. The field starts as an empty list.
	 */
	@ElementList(name = "MovieAttrTypeList", inline = true, required = false)
	@Path("BUYMOVIE_RESULT")
	private List<MovieAttrTypeListDTO> movieAttrTypeList = new ArrayList<MovieAttrTypeListDTO>();
	
	/**
	 * This is kept as one raw string and is not split here.
	 */
	@Element(name="ListPlayYMD", required=false)
	@Path("BUYMOVIE_RESULT")
	private String listPlayYMD;
	
	@Path("BUYMOVIE_RESULT")
	@Element(name = "ListRecommendTheater", required = false)
	private ListRecommendTheaterDTO listRecommendTheaterDTO;

	/**
	 * The explicit type tells the framework which class to build for the nested
	 * ListTheaterFirstDay element.
	 */
	@Element(name="ListTheaterFirstDay", type=ListTheaterFirstDayDTO.class, required=false)
	@Path("BUYMOVIE_RESULT")
	private ListTheaterFirstDayDTO listTheaterFirstDayDTO;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public String getToday() {
		return today;
	}

	public void setToday(String today) {
		this.today = today;
	}
	
	public String getBuyMovieResultCode() {
		return buyMovieResultCode;
	}

	public void setBuyMovieResultCode(String buyMovieResultCode) {
		this.buyMovieResultCode = buyMovieResultCode;
	}

	public String getBuyMovieResultMessage() {
		return buyMovieResultMessage;
	}

	public void setBuyMovieResultMessage(String buyMovieResultMessage) {
		this.buyMovieResultMessage = buyMovieResultMessage;
	}

	public List<MovieAttrTypeListDTO> getMovieAttrTypeList() {
		return movieAttrTypeList;
	}

	public void setMovieAttrTypeList(List<MovieAttrTypeListDTO> movieAttrTypeList) {
		this.movieAttrTypeList = movieAttrTypeList;
	}

	public String getListPlayYMD() {
		return listPlayYMD;
	}

	public void setListPlayYMD(String listPlayYMD) {
		this.listPlayYMD = listPlayYMD;
	}

	public ListRecommendTheaterDTO getListRecommendTheaterDTO() {
		return listRecommendTheaterDTO;
	}

	public void setListRecommendTheaterDTO(ListRecommendTheaterDTO listRecommendTheaterDTO) {
		this.listRecommendTheaterDTO = listRecommendTheaterDTO;
	}

	public ListTheaterFirstDayDTO getListTheaterFirstDayDTO() {
		return listTheaterFirstDayDTO;
	}

	public void setListTheaterFirstDayDTO(ListTheaterFirstDayDTO listTheaterFirstDayDTO) {
		this.listTheaterFirstDayDTO = listTheaterFirstDayDTO;
	}

}
