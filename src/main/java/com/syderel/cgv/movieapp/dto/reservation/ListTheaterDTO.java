/*
 * Maps a theater-list RESULT response: a required result code and message, favorite-theater and
 * theater lists kept as raw delimited strings, and notices taken from a ListNotice wrapper.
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
 * The root is not marked non-strict, so under Simple XML's default strict mode an unexpected child
 * element is a parse error.
 */
@Root(name = "RESULT")
public class ListTheaterDTO implements Serializable {

	private static final long serialVersionUID = -486725801101005619L;

	/**
	 * RESULT_CD and RESULT_MSG have no required=false, so a response lacking either fails to
	 * deserialize.
	 */
	@Element(name = "RESULT_CD")
	private String resultCode;

	@Element(name = "RESULT_MSG")
	private String resultMessage;

	@Element(name = "ListFavoriteTheater", required = false)
	private String listFavoriteTheater;

	@Element(name = "ListTheater", required = false)
	private String listTheater;

	@ElementList(name = "Notice", inline = true, required = false)
	@Path("ListNotice")
	private List<NoticeDTO> noticeList = new ArrayList<>();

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

	public String getListFavoriteTheater() {
		return listFavoriteTheater;
	}

	public void setListFavoriteTheater(String listFavoriteTheater) {
		this.listFavoriteTheater = listFavoriteTheater;
	}

	public String getListTheater() {
		return listTheater;
	}

	public void setListTheater(String listTheater) {
		this.listTheater = listTheater;
	}

	public List<NoticeDTO> getNoticeList() {
		return noticeList;
	}

	public void setNoticeList(List<NoticeDTO> noticeList) {
		this.noticeList = noticeList;
	}

	@Override
	public String toString() {
		return "ListTheaterDTO [resultCode=" + resultCode + ", resultMessage=" + resultMessage + ", listFavoriteTheater=" + listFavoriteTheater + ", listTheater=" + listTheater + ", noticeList=" + noticeList + "]";
	}

}
