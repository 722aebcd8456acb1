package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * Answer of GetTheaterNotice: the theater's notices in ListNotice/Notice.
 */
@Root(name = "RESULT", strict = false)
public class GetTheaterNoticeDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@Element(name = "RESULT_CD", required = false)
	private String resultCode;

	@Element(name = "RESULT_MSG", required = false)
	private String resultMessage;

	@Element(name = "Notice", required = false)
	@Path("ListNotice")
	private NoticeDTO notice;

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public NoticeDTO getNotice() {
		return notice;
	}

	@Override
	public String toString() {
		return "GetTheaterNoticeDTO [resultCode=" + resultCode + ", resultMessage=" + resultMessage + ", notice=" + notice + "]";
	}
}
