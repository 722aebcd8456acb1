/*
 * Maps a RESULT response that holds a play-time schedule. At the top level it carries a result
 * code and message. Under a BUYMOVIE_RESULT child it carries a second result code and message, a
 * total screen rating, a play date and a list of LIST_TIME entries. Simple XML reaches the nested
 * values through @Path, so this single class reads both levels without a wrapper type. toString
 * prints each field on its own line.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name="RESULT", strict=false)
public class SpecialListPlayScheduleDTO implements Serializable {
	
	private static final long serialVersionUID = -4310693017298626761L;

	/**
	 * RESULT_CD and RESULT_MSG carry no required=false, so Simple XML treats them as required and
	 * the whole read fails when either is missing.
	 */
	@Element(name="RESULT_CD")
	private String resultCode;
	
	@Element(name="RESULT_MSG")
	private String resultMessage;

	@Element(name="TODAY", required=false)
	private String today;
	
	@Element(name="BM_RESULT_CD", required=false)
	@Path(value="BUYMOVIE_RESULT")
	private String buyMovieResultCode;

	@Element(name="BM_RESULT_MSG", required=false)
	@Path(value="BUYMOVIE_RESULT")
	private String buyMovieResultMessage;
	
	@Element(name="TOTAL_SCREEN_RATING_CD", required=false)
	@Path(value="BUYMOVIE_RESULT")
	private String totalScreenRatingCode;

	@Element(name="TOTAL_SCREEN_RATING_NM", required=false)
	@Path(value="BUYMOVIE_RESULT")
	private String totalScreenRatingName;

	@Element(name="LIST_PLAY_YMD", required=false)
	@Path(value="BUYMOVIE_RESULT")
	private String listPlayYmd;

	/**
	 * inline=true means the LIST_TIME elements repeat directly under BUYMOVIE_RESULT with no
	 * enclosing list element. The field starts as an empty ArrayList, so an object built in code
	 * without setListTimes returns an empty list rather than null.
	 */
	@ElementList(inline=true,name="LIST_TIME", required=false)
	@Path(value="BUYMOVIE_RESULT")
	private List<ListTimeDTO> listTimes = new ArrayList<ListTimeDTO>();
	
	@Override
	public String toString() {
		return "SpecialListPlayScheduleDTO [resultCode=" + resultCode
				+ ", \n resultMessage=" + resultMessage + ", \n today=" + today
				+ ", \n buyMovieResultCode=" + buyMovieResultCode
				+ ", \n buyMovieResultMessage=" + buyMovieResultMessage
				+ ", \n totalScreenRatingCode=" + totalScreenRatingCode
				+ ", \n totalScreenRatingName=" + totalScreenRatingName
				+ ", \n listPlayYmd=" + listPlayYmd + ", \n listTimes="
				+ listTimes + "]";
	}

	public String getBuyMovieResultCode() {
		return buyMovieResultCode;
	}

	public String getBuyMovieResultMessage() {
		return buyMovieResultMessage;
	}

	public String getListPlayYmd() {
		return listPlayYmd;
	}

	/**
	 * Returns the held list itself, so changes the caller makes to it show up in this object and
	 * in toString.
	 */
	public List<ListTimeDTO> getListTimes() {
		return listTimes;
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

	public String getTotalScreenRatingCode() {
		return totalScreenRatingCode;
	}

	public String getTotalScreenRatingName() {
		return totalScreenRatingName;
	}

	public void setBuyMovieResultCode(String buyMovieResultCode) {
		this.buyMovieResultCode = buyMovieResultCode;
	}

	public void setBuyMovieResultMessage(String buyMovieResultMessage) {
		this.buyMovieResultMessage = buyMovieResultMessage;
	}

	public void setListPlayYmd(String listPlayYmd) {
		this.listPlayYmd = listPlayYmd;
	}

	public void setListTimes(List<ListTimeDTO> listTimes) {
		this.listTimes = listTimes;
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

	public void setTotalScreenRatingCode(String totalScreenRatingCode) {
		this.totalScreenRatingCode = totalScreenRatingCode;
	}

	public void setTotalScreenRatingName(String totalScreenRatingName) {
		this.totalScreenRatingName = totalScreenRatingName;
	}
}
