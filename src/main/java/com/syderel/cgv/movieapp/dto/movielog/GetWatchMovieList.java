/*
 * Reads one page of a watched movie listing from a RESULT XML root. The outer level holds a result
 * code and message. Inside HOME_RESULT sit a home result code and message, a request sequence, a
 * total count, a page count and the repeated WatchMovieList entries. Its layout matches
 * GetMovieDiaryList, except that the root keeps Simple XML's strict default, so an element not
 * mapped here fails the read instead of being skipped.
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
public class GetWatchMovieList implements Serializable {
	private static final long serialVersionUID = 4050537753382434702L;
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
	 * reqSeq, totalItemCnt and WatchListCnt start as empty strings and keep them when absent; they
	 * stay strings, so any arithmetic on them needs parsing first.
	 */
	@Path("HOME_RESULT")
	@Element(name = "reqSeq", required = false)
	private String requestSeq = "";
	@Path("HOME_RESULT")
	@Element(name = "totalItemCnt", required = false)
	private String totalCount = "";
	@Path("HOME_RESULT")
	@Element(name = "WatchListCnt", required = false)
	private String pageCount = "";
	/**
	 * Inline: each entry appears directly inside HOME_RESULT with no wrapper, and the list stays
	 * the preset empty ArrayList when no entries arrive.
	 */
	@Path("HOME_RESULT")
	@ElementList(name = "WatchList", required = false, inline = true)
	private List<WatchMovieList> watchList = new ArrayList<WatchMovieList>();

	@Override
	public String toString() {
		return "GetWatchMovieList [resultCode=" + resultCode + ", resultMessage=" + resultMessage + ", homeResultCode="
				+ homeResultCode + ", homeResultMessage=" + homeResultMessage + ", requestSeq=" + requestSeq
				+ ", totalCount=" + totalCount + ", pageCount=" + pageCount + ", watchList=" + watchList + "]";
	}

	public String getHomeResultCode() {
		return homeResultCode;
	}

	public String getHomeResultMessage() {
		return homeResultMessage;
	}

	public String getPageCount() {
		return pageCount;
	}

	public String getRequestSeq() {
		return requestSeq;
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

	/**
	 * Returns the held list itself; setWatchList can replace it, including with null.
	 */
	public List<WatchMovieList> getWatchList() {
		return watchList;
	}

	public void setHomeResultCode(String homeResultCode) {
		this.homeResultCode = homeResultCode;
	}

	public void setHomeResultMessage(String homeResultMessage) {
		this.homeResultMessage = homeResultMessage;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	public void setRequestSeq(String requestSeq) {
		this.requestSeq = requestSeq;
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

	public void setWatchList(List<WatchMovieList> watchList) {
		this.watchList = watchList;
	}
}
