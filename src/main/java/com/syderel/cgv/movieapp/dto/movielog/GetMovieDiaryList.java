/*
 * Reads one page of a movie diary listing from a RESULT XML root. The outer level holds a result
 * code and message. Inside HOME_RESULT sit a home result code and message, a request sequence, a
 * total count, a page count and the repeated diary entries as MovieDiaryList objects. The root is
 * non-strict, so unmapped elements are skipped. Counts arrive as strings and are never parsed
 * here, so callers must convert them and cope with the empty string left when an element is
 * absent.
 */
package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "RESULT", strict = false)
public class GetMovieDiaryList implements Serializable {
	private static final long serialVersionUID = -2220658282322507130L;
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
	 * Starts as the empty string; because the element is optional, a reply without it keeps this
	 * default rather than null, and the same holds for totalCount and pageCount.
	 */
	@Path("HOME_RESULT")
	@Element(name = "reqSeq", required = false)
	private String requestSeq = "";
	@Path("HOME_RESULT")
	@Element(name = "totalItemCnt", required = false)
	private String totalCount = "";
	@Path("HOME_RESULT")
	@Element(name = "ListMovieDiaryCnt", required = false)
	private String pageCount = "";
	/**
	 * Inline, so each entry sits directly inside HOME_RESULT with no wrapper element; with no
	 * entries the list stays the empty ArrayList created here.
	 */
	@Path("HOME_RESULT")
	@ElementList(name = "ListMovieDiary", required = false, inline = true)
	private List<MovieDiaryList> diaryList = new ArrayList<MovieDiaryList>();

	@Override
	public String toString() {
		return "GetMovieDiaryList [resultCode=" + resultCode + ", resultMessage=" + resultMessage + ", homeResultCode="
				+ homeResultCode + ", homeResultMessage=" + homeResultMessage + ", requestSeq=" + requestSeq
				+ ", totalCount=" + totalCount + ", pageCount=" + pageCount + ", diaryList=" + diaryList + "]";
	}

	/**
	 * Returns the held list itself, not a copy, so changes made by the caller show up in this
	 * object.
	 */
	public List<MovieDiaryList> getDiaryList() {
		return diaryList;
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
	 * Replaces the list outright; passing null makes getDiaryList return null instead of an empty
	 * list.
	 */
	public void setDiaryList(List<MovieDiaryList> diaryList) {
		this.diaryList = diaryList;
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
}
