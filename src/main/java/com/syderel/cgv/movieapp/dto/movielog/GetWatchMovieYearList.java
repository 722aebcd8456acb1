/*
 * Reads a per-year watched movie summary from a RESULT XML root. It holds an outer result code and
 * message, and inside HOME_RESULT a home result code and message, a total count, a year list count
 * and the repeated WatchMovieYearList entries. It mirrors GetMovieDiaryYearList field for field,
 * strict root included, so an unmapped element in the reply fails the read.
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
public class GetWatchMovieYearList implements Serializable {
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
	 * TotalCnt and WatchYearListCnt are optional strings preset to empty; nothing here checks
	 * either against the number of list entries.
	 */
	@Path("HOME_RESULT")
	@Element(name = "TotalCnt", required = false)
	private String totalCount = "";
	@Path("HOME_RESULT")
	@Element(name = "WatchYearListCnt", required = false)
	private String watchYearListCount = "";
	/**
	 * Inline list under HOME_RESULT, preset to an empty ArrayList so that a reply with no entries
	 * still gives a list that can be iterated.
	 */
	@Path("HOME_RESULT")
	@ElementList(name = "WatchYearList", required = false, inline = true)
	private List<WatchMovieYearList> movieLogWatchYears = new ArrayList<WatchMovieYearList>();
	
	@Override
	public String toString() {
		return "GetWatchMovieYearList [resultCode=" + resultCode + ", resultMessage=" + resultMessage + ", homeResultCode="
				+ homeResultCode + ", homeResultMessage=" + homeResultMessage + ", totalCount=" + totalCount
				+ ", watchYearListCount=" + watchYearListCount + ", movieLogWatchYears=" + movieLogWatchYears + "]";
	}

	public String getHomeResultCode() {
		return homeResultCode;
	}

	public String getHomeResultMessage() {
		return homeResultMessage;
	}

	/**
	 * Returns the live list, so callers that add or remove entries change this object.
	 */
	public List<WatchMovieYearList> getMovieLogWatchYears() {
		return movieLogWatchYears;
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
	public String getWatchYearListCount() {
		return watchYearListCount;
	}

	public void setHomeResultCode(String homeResultCode) {
		this.homeResultCode = homeResultCode;
	}

	public void setHomeResultMessage(String homeResultMessage) {
		this.homeResultMessage = homeResultMessage;
	}

	/**
	 * Replacing the list with null makes getMovieLogWatchYears return null.
	 */
	public void setMovieLogWatchYears(List<WatchMovieYearList> movieLogWatchYears) {
		this.movieLogWatchYears = movieLogWatchYears;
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

	public void setWatchYearListCount(String watchYearListCount) {
		this.watchYearListCount = watchYearListCount;
	}
}
