/*
 * Maps the quick-booking schedule response: a RESULT root carrying required RESULT_CD and
 * RESULT_MSG, plus an optional BUYMOVIE_RESULT block whose fields are pulled up through @Path.
 * That block supplies its own result code and message, the rank type stored as sortType, a time
 * notice, the play dates as one string, server conditions and the list of show-time rows.
 * QuickPlayScheduleDTOConverter reads this object once, in its constructor, to build per-theater
 * schedule data.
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
public class QuickPlaySchedule implements Serializable {
	private static final long serialVersionUID = -6697053969954253369L;

	@Path(value = "BUYMOVIE_RESULT")
	@Element(name = "BM_RESULT_CD", required = false)
	private String buyMovieResultCode;
	@Path(value = "BUYMOVIE_RESULT")
	@Element(name = "BM_RESULT_MSG", required = false)
	private String buyMovieResultMessage;
	@Path(value = "BUYMOVIE_RESULT")
	@Element(name = "RANK_TYPE", required = false)
	private String sortType;
	@Path(value = "BUYMOVIE_RESULT")
	@Element(name = "TIME_NOTICE", required = false)
	private String timeNotice;
	/**
	 * Raw string that the converter splits on '|' and ',' into its selectable dates.
	 */
	@Path(value = "BUYMOVIE_RESULT")
	@Element(name = "LIST_PLAY_YMD", required = false)
	private String listPlayYmd;
	/**
	 * Optional; QuickPlayScheduleDTOConverter null-checks it before reading the theater maximum
	 * count and today's date.
	 */
	@Path(value = "BUYMOVIE_RESULT")
	@Element(name = "SERVER_CONDITIONS", required = false)
	private ServerConditionsDTO serverConditions;
	/**
	 * Starts empty, so a response with no LIST_TIME entries leaves an empty list for the converter
	 * to iterate instead of null. The entries are inline under BUYMOVIE_RESULT in response order,
	 * and the converter relies on that order to group rows by theater.
	 */
	@Path(value = "BUYMOVIE_RESULT")
	@ElementList(inline = true, name = "LIST_TIME", required = false)
	private List<ListScheduleDTO> listSchedule = new ArrayList<ListScheduleDTO>();

	@Element(name = "RESULT_CD")
	private String resultCode;

	@Element(name = "RESULT_MSG")
	private String resultMessage;

	@Override
	public String toString() {
		return "QuickPlaySchedule [resultCode=" + resultCode
				+ ", \n resultMessage=" + resultMessage
				+ ", \n buyMovieResultCode=" + buyMovieResultCode
				+ ", \n buyMovieResultMessage=" + buyMovieResultMessage
				+ ", \n listPlayYmd=" + listPlayYmd
				+ ", \n listSchedule=" + listSchedule
				+ ", \n timeNotice=" + timeNotice + "]";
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

	public List<ListScheduleDTO> getListSchedule() {
		return listSchedule;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public ServerConditionsDTO getServerConditions() {
		return serverConditions;
	}

	public String getSortType() {
		return sortType;
	}

	public String getTimeNotice() {
		return timeNotice;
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

	public void setListSchedule(List<ListScheduleDTO> listSchedule) {
		this.listSchedule = listSchedule;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setServerConditions(ServerConditionsDTO serverConditions) {
		this.serverConditions = serverConditions;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public void setTimeNotice(String timeNotice) {
		this.timeNotice = timeNotice;
	}
}
