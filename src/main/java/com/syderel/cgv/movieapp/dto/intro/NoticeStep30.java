package com.syderel.cgv.movieapp.dto.intro;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Notice_STEP30 (개인 공지) response. Like NoticeStep20, only RESULT_CD and RESULT_MSG are required.
 */
@Root(name="RESULT",strict=false)
public class NoticeStep30 implements Serializable{

	private static final long serialVersionUID = 5203846018421475036L;

	@Element(name="RESULT_CD")
	private String resultCode;
	@Element(name="RESULT_MSG", required=false)
	private String resultMessage;

	@Element(name="NOTICE_TYPE", required=false)
	private String type;
	@Element(name="EVENT_URL", required=false)
	private String eventUrl;
	@Element(name="CONTENT_TEXT", required=false)
	private String contentText;

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getType() {
		return type;
	}

	public String getEventUrl() {
		return eventUrl;
	}

	public String getContentText() {
		return contentText;
	}

	@Override
	public String toString() {
		return "NoticeStep30 [resultCode=" + resultCode + ", resultMessage=" + resultMessage + ", type=" + type
				+ ", eventUrl=" + eventUrl + ", contentText=" + contentText + "]";
	}
}
