/*
 * Simple XML mapping for a plainer RESULT play-schedule response. It holds the mandatory top-level
 * result code and message, and an optional buy-movie code and message, play date and LIST_TIME
 * entries, all read from inside BUYMOVIE_RESULT. The time list starts as an empty ArrayList, so a
 * fresh instance returns an empty list rather than null until setListTimes replaces it.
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

public class ListPlayScheduleDTO implements Serializable {
	private static final long serialVersionUID = -4310693017298626761L;

	/**
	 * Required by default, so a missing RESULT_CD or RESULT_MSG makes deserialization fail.
	 */
	@Element(name = "RESULT_CD")
	private String resultCode;

	@Element(name = "RESULT_MSG")
	private String resultMessage;

	
	/**
	 * Read from the BUYMOVIE_RESULT child element rather than from RESULT itself.
	 */
	@Element(name = "BM_RESULT_CD", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buyMovieResultCode;

	@Element(name = "BM_RESULT_MSG", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buyMovieResultMessage;

	
	/**
	 * Kept as the raw string; no date parsing happens here.
	 */
	@Element(name = "LIST_PLAY_YMD", required = false)
	@Path("BUYMOVIE_RESULT")
	private String listPlayYmd;
	
	/**
	 * Inline, so LIST_TIME elements repeat directly inside BUYMOVIE_RESULT with no extra wrapper,
	 * and each becomes one ListTimeDTO.
	 */
	@ElementList(inline = true, name = "LIST_TIME", required = false)
	@Path("BUYMOVIE_RESULT")
	private List<ListTimeDTO> listTimes = new ArrayList<ListTimeDTO>();

	/**
	 * Single-line summary of every field, with the time list rendered through its elements'
	 * toString.
	 */
	@Override
	public String toString() {
		return "ListPlayScheduleDTO [resultCode=" + resultCode + ", resultMessage=" + resultMessage
				+ ", buyMovieResultCode=" + buyMovieResultCode + ", buyMovieResultMessage=" + buyMovieResultMessage
				+ ", listPlayYmd=" + listPlayYmd + ", listTimes=" + listTimes + "]";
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
	public List<ListTimeDTO> getListTimes() {
		return listTimes;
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
	
	
}
