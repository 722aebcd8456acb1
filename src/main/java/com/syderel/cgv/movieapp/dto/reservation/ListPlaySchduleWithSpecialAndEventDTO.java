/*
 * Simple XML mapping for a RESULT response carrying a play schedule along with theater events.
 * Only RESULT_CD and RESULT_MSG are mandatory, and TODAY is read directly under RESULT. Everything
 * else is optional and comes from the BUYMOVIE_RESULT child: the result code and message, the
 * total screen rating, the play date, a time notice, a wish movie code, and two repeated element
 * lists. THEATER_EVENT and LIST_TIME entries repeat directly inside BUYMOVIE_RESULT with no
 * wrapper element. Both lists start as empty ArrayLists, so a fresh instance returns empty lists
 * rather than null.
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

public class ListPlaySchduleWithSpecialAndEventDTO implements Serializable {
	private static final long serialVersionUID = -4310693017298626761L;

	/**
	 * Required by default; a response lacking RESULT_CD or RESULT_MSG fails to deserialize.
	 */
	@Element(name = "RESULT_CD")
	private String resultCode;

	@Element(name = "RESULT_MSG")
	private String resultMessage;

	/**
	 * Unlike the fields below, this one has no Path, so it is read directly under RESULT.
	 */
	@Element(name = "TODAY", required = false)
	private String today;
	
	/**
	 * Path points the lookup into the BUYMOVIE_RESULT child element.
	 */
	@Element(name = "BM_RESULT_CD", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buyMovieResultCode;

	@Element(name = "BM_RESULT_MSG", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buyMovieResultMessage;
	
	/**
	 * The rating code is kept as a raw string; no conversion happens here.
	 */
	@Element(name = "TOTAL_SCREEN_RATING_CD", required = false)
	@Path("BUYMOVIE_RESULT")
	private String totalScreenRatingCode;

	@Element(name = "TOTAL_SCREEN_RATING_NM", required = false)
	@Path("BUYMOVIE_RESULT")
	private String totalScreenRatingName;

	/**
	 * Kept as the raw string from the response; no date parsing happens here.
	 */
	@Element(name = "LIST_PLAY_YMD", required = false)
	@Path("BUYMOVIE_RESULT")
	private String listPlayYmd;
	
	@Element(name = "TIME_NOTICE", required = false)
	@Path("BUYMOVIE_RESULT")
	private String timeNotice;
	
	/**
	 * Stored as given; the class does not split or validate it.
	 */
	@Element(name = "WISH_MOVIE_CD", required = false)
	@Path("BUYMOVIE_RESULT")
	private String wishMovieCd;
	
	/**
	 * Inline with no wrapper path, so each THEATER_EVENT element appearing directly in
	 * BUYMOVIE_RESULT becomes one TheaterEventDTO.
	 */
	@ElementList(inline = true, name = "THEATER_EVENT", required = false)
	@Path("BUYMOVIE_RESULT")
	private List<TheaterEventDTO> listEvents = new ArrayList<TheaterEventDTO>();

	/**
	 * Each LIST_TIME element directly inside BUYMOVIE_RESULT becomes one ListTimeDTO.
	 */
	@ElementList(inline = true, name = "LIST_TIME", required = false)
	@Path("BUYMOVIE_RESULT")
	private List<ListTimeDTO> listTimes = new ArrayList<ListTimeDTO>();

	/**
	 * Leaves out listEvents and wishMovieCd, so log output built from this string does not show
	 * them.
	 */
	@Override
	public String toString() {
		return "SpecialListPlayScheduleDTO [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage
				+ ", \n today=" + today + ", \n buyMovieResultCode=" + buyMovieResultCode
				+ ", \n buyMovieResultMessage=" + buyMovieResultMessage + ", \n totalScreenRatingCode="
				+ totalScreenRatingCode + ", \n totalScreenRatingName=" + totalScreenRatingName + ", \n listPlayYmd="
				+ listPlayYmd + ", \n listTimes=" + listTimes
				+ ", \n timeNotice=" + timeNotice + "]";
	}
	public String getBuyMovieResultCode() {
		return buyMovieResultCode;
	}
	public String getBuyMovieResultMessage() {
		return buyMovieResultMessage;
	}
	public List<TheaterEventDTO> getListEvents() {
		return listEvents;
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
	public String getTimeNotice() {
		return timeNotice;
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
	public String getWishMovieCd() {
		return wishMovieCd;
	}
	public void setBuyMovieResultCode(String buyMovieResultCode) {
		this.buyMovieResultCode = buyMovieResultCode;
	}
	public void setBuyMovieResultMessage(String buyMovieResultMessage) {
		this.buyMovieResultMessage = buyMovieResultMessage;
	}
	public void setListEvents(List<TheaterEventDTO> listEvents) {
		this.listEvents = listEvents;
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
	public void setTimeNotice(String timeNotice) {
		this.timeNotice = timeNotice;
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
	public void setWishMovieCd(String wishMovieCd) {
		this.wishMovieCd = wishMovieCd;
	}
}
