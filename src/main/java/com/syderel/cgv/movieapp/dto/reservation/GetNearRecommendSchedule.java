/*
 * Deserializes the nearby recommended schedule RESULT document. The top-level result code and
 * message are required. The BUYMOVIE_RESULT block supplies an inner result code and message, the
 * list of schedule entries and two guide texts. GetNearRecommendScheduleDTOConverter reads the
 * list and guide texts to build theaters, movies, screens and screen times.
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
public class GetNearRecommendSchedule implements Serializable{

	private static final long serialVersionUID = -6697053969954253368L;

	/**
	 * RESULT_CD and RESULT_MSG have no required = false, so a response without either one fails to
	 * deserialize.
	 */
	@Element(name = "RESULT_CD")
	private String resultCode;
	@Element(name = "RESULT_MSG")
	private String resultMessage;
	@Element(name = "BM_RESULT_CD", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buyMovieResultCode;
	/**
	 * With inline = true, each LIST_TIME child of BUYMOVIE_RESULT is one list item with no
	 * wrapping element. The field starts as an empty list, not null, but setListSchedule can
	 * replace it with any value.
	 */
	@ElementList(inline = true, name = "LIST_TIME", required = false)
	@Path("BUYMOVIE_RESULT")
	private List<ListScheduleDTO> listSchedule = new ArrayList<ListScheduleDTO>();
	@Element(name = "BM_RESULT_MSG", required = false)
	@Path("BUYMOVIE_RESULT")
	private String buyMovieResultMessage;
	/**
	 * The two guide texts become notice1 and notice2 in the converter.
	 */
	@Element(name = "SUGGEST_GUIDE_TEXT_1", required = false)
	@Path("BUYMOVIE_RESULT")
	private String noticeOne;
	@Element(name = "SUGGEST_GUIDE_TEXT_2", required = false)
	@Path("BUYMOVIE_RESULT")
	private String noticeTwo;

	@Override
	public String toString() {
		return "GetNearRecommendSchedule [resultCode=" + resultCode + ", \n resultMessage=" + resultMessage
				+ ", \n buyMovieResultCode=" + buyMovieResultCode + ", \n buyMovieResultMessage=" + buyMovieResultMessage
				+ ", \n noticeOne=" + noticeOne + ", \n noticeTwo=" + noticeTwo + ", \n listSchedule=" + listSchedule
				+ "]";
	}

	public String getBuyMovieResultCode() {
		return buyMovieResultCode;
	}

	public String getBuyMovieResultMessage() {
		return buyMovieResultMessage;
	}

	public List<ListScheduleDTO> getListSchedule() {
		return listSchedule;
	}

	public String getNoticeOne() {
		return noticeOne;
	}

	public String getNoticeTwo() {
		return noticeTwo;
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

	public void setListSchedule(List<ListScheduleDTO> listSchedule) {
		this.listSchedule = listSchedule;
	}

	public void setNoticeOne(String noticeOne) {
		this.noticeOne = noticeOne;
	}

	public void setNoticeTwo(String noticeTwo) {
		this.noticeTwo = noticeTwo;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
}
