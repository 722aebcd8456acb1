/*
 * Reads a per-year diary summary from a RESULT XML root. It holds an outer result code and
 * message, and inside HOME_RESULT a home result code and message, a total count, a list count and
 * the repeated MovieDiaryYearList entries. Unlike GetMovieDiaryList, the root keeps Simple XML's
 * default strict mode, so an unmapped element in the reply makes the read fail.
 */
package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT")
public class GetMovieDiaryYearList implements Serializable {
	private static final long serialVersionUID = -6175984636494882816L;

	@Element(name = "RESULT_CD")
	private String resultCode;
	@Element(name = "RESULT_MSG")
	private String resultMessage;
	@Path("HOME_RESULT")
	@Element(name = "HM_RESULT_CD", required = false)
	private String homeResultCode;
	@Path("HOME_RESULT")
	@Element(name = "HM_RESULT_MSG", required = false)
	private String homeResultMessage;
	/**
	 * TotalCnt and DiaryYearListCnt default to the empty string and keep it when their elements
	 * are missing; nothing here checks either count against the size of the list.
	 */
	@Path("HOME_RESULT")
	@Element(name = "TotalCnt", required = false)
	private String totalCount = "";
	@Path("HOME_RESULT")
	@Element(name = "DiaryYearListCnt", required = false)
	private String movieDiaryListCount = "";
	/**
	 * Inline list directly under HOME_RESULT; a reply with no entries leaves the preset empty
	 * list, so callers can iterate without a null check unless setMovieDiaryYears stored null.
	 */
	@Path("HOME_RESULT")
	@ElementList(name = "DiaryYearList", required = false, inline = true)
	private List<MovieDiaryYearList> movieDiaryYears = new ArrayList<MovieDiaryYearList>();

	@Override
	public String toString() {
		return "GetMovieDiaryYearList [resultCode=" + resultCode + ", resultMessage=" + resultMessage
				+ ", homeResultCode=" + homeResultCode + ", homeResultMessage=" + homeResultMessage + ", totalCount="
				+ totalCount + ", movieDiaryListCount=" + movieDiaryListCount + ", movieDiaryYears=" + movieDiaryYears
				+ "]";
	}

	public String getHomeResultCode() {
		return homeResultCode;
	}

	public String getHomeResultMessage() {
		return homeResultMessage;
	}

	public String getMovieDiaryListCount() {
		return movieDiaryListCount;
	}

	/**
	 * Hands out the held list, not a copy.
	 */
	public List<MovieDiaryYearList> getMovieDiaryYears() {
		return movieDiaryYears;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setHomeResultCode(String homeResultCode) {
		this.homeResultCode = homeResultCode;
	}

	public void setHomeResultMessage(String homeResultMessage) {
		this.homeResultMessage = homeResultMessage;
	}

	public void setMovieDiaryListCount(String movieDiaryListCount) {
		this.movieDiaryListCount = movieDiaryListCount;
	}

	public void setMovieDiaryYears(List<MovieDiaryYearList> movieDiaryYears) {
		this.movieDiaryYears = movieDiaryYears;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
}
