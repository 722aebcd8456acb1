/*
 * Maps the XML response returned after the charm and emotion points are saved. It carries the main
 * result code and message, plus a second code and message read from a nested HOME_RESULT element.
 */
package com.syderel.cgv.movieapp.movielog.charmpoint;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * 기온비 평점 입력 응답
 */
@Root(name = "RESULT", strict = false)
public class RegCharmEmotionPoint implements Serializable {
	/**
	 * Fixed for stable serialization while the fields stay the same.
	 */
	private static final long serialVersionUID = 3078201849286936745L;

	/**
	 * Required, so a response without RESULT_CD fails to parse.
	 */
	@Element(name = "RESULT_CD")
	private String resultCode;		// 응답 결과 상태 코드

	@Element(name = "RESULT_MSG")
	private String resultMessage;	// 응답 결과 상태 메세지

	/**
	 * Read from inside HOME_RESULT; when that element is absent, the field stays null.
	 */
	@Element(name = "HM_RESULT_CD", required = false)
	@Path(value = "HOME_RESULT")
	private String homeResultCode;		// 응답 결과 상태 코드 (홈 화면 정보)

	@Element(name = "HM_RESULT_MSG", required = false)
	@Path(value = "HOME_RESULT")
	private String homeResultMessage;	// 응답 결과 상태 메세지 (홈 화면 정보)

	/**
	 * Prints all four fields, so a null home result shows up as "null".
	 */
	@Override
	public String toString() {
		return "RegCharmEmotionPoint{" +
				"resultCode='" + resultCode + '\'' +
				", resultMessage='" + resultMessage + '\'' +
				", homeResultCode='" + homeResultCode + '\'' +
				", homeResultMessage='" + homeResultMessage + '\'' +
				'}';
	}

	public String getHomeResultCode() {
		return homeResultCode;
	}

	public String getHomeResultMessage() {
		return homeResultMessage;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setHomeResultCode(String homeResultCode) {
		this.homeResultCode = homeResultCode;
	}

	public void setHomeResultMessage(String homeResultMessage) {
		this.homeResultMessage = homeResultMessage;
	}

	/**
	 * Setting a code by hand does not change the message; each field is independent.
	 */
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
}
