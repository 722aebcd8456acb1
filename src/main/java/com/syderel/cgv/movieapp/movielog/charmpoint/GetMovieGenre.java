/*
 * Maps the XML response for a movie's genre and its emotion labels. The result code and message
 * sit directly under RESULT, while the genre and emotion values are read from a nested
 * GENRE_DETAIL element. The optional fields are null when that element or one of its children is
 * missing.
 */
package com.syderel.cgv.movieapp.movielog.charmpoint;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * 영화 장르 및 기온비 영역 정보 응답
 */
@Root(name = "RESULT", strict = false)
public class GetMovieGenre implements Serializable {
	/**
	 * Fixed so that serialized copies stay readable while the fields keep their layout.
	 */
	private static final long serialVersionUID = 344146465966211452L;

	/**
	 * A required element, so parsing fails when it is missing.
	 */
	@Element(name = "RESULT_CD")
	private String resultCode;		// 응답 결과 상태 코드

	@Element(name = "RESULT_MSG")
	private String resultMessage;	// 응답 결과 상태 메세지

	@Element(name = "GENRE_NAME", required = false)
	@Path("GENRE_DETAIL")
	private String genreName;		// 장르명

	@Element(name = "GENRE_CODE", required = false)
	@Path("GENRE_DETAIL")
	private String genreCode;		// 장르 코드

	/**
	 * The emotion elements here are upper-case, EMOTION1 and so on, and each one lies under
	 * GENRE_DETAIL.
	 */
	@Element(name = "EMOTION1", required = false)
	@Path("GENRE_DETAIL")
	private String emotion1;

	@Element(name = "EMOTION2", required = false)
	@Path("GENRE_DETAIL")
	private String emotion2;

	@Element(name = "EMOTION3", required = false)
	@Path("GENRE_DETAIL")
	private String emotion3;

	@Element(name = "EMOTION4", required = false)
	@Path("GENRE_DETAIL")
	private String emotion4;

	@Element(name = "EMOTION5", required = false)
	@Path("GENRE_DETAIL")
	private String emotion5;

	/**
	 * Prints every mapped field, labeled MovieGenre, with nulls shown as "null".
	 */
	@Override
	public String toString() {
		return "MovieGenre{" +
				"resultCode='" + resultCode + '\'' +
				", resultMessage='" + resultMessage + '\'' +
				", genreName='" + genreName + '\'' +
				", genreCode='" + genreCode + '\'' +
				", emotion1='" + emotion1 + '\'' +
				", emotion2='" + emotion2 + '\'' +
				", emotion3='" + emotion3 + '\'' +
				", emotion4='" + emotion4 + '\'' +
				", emotion5='" + emotion5 + '\'' +
				'}';
	}

	public String getEmotion1() {
		return emotion1;
	}

	public String getEmotion2() {
		return emotion2;
	}

	public String getEmotion3() {
		return emotion3;
	}

	public String getEmotion4() {
		return emotion4;
	}

	public String getEmotion5() {
		return emotion5;
	}

	/**
	 * Returns the code string as parsed; the class does no lookup or conversion.
	 */
	public String getGenreCode() {
		return genreCode;
	}

	public String getGenreName() {
		return genreName;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setEmotion1(String emotion1) {
		this.emotion1 = emotion1;
	}

	public void setEmotion2(String emotion2) {
		this.emotion2 = emotion2;
	}

	public void setEmotion3(String emotion3) {
		this.emotion3 = emotion3;
	}

	public void setEmotion4(String emotion4) {
		this.emotion4 = emotion4;
	}

	public void setEmotion5(String emotion5) {
		this.emotion5 = emotion5;
	}

	public void setGenreCode(String genreCode) {
		this.genreCode = genreCode;
	}

	public void setGenreName(String genreName) {
		this.genreName = genreName;
	}

	/**
	 * The setters write the fields directly and skip the parser's required-element checks.
	 */
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
}
