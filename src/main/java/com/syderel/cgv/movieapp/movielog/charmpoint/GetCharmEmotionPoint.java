/*
 * Maps the XML response of the charm and emotion point lookup onto fields through Simple XML
 * annotations. The root must be RESULT; strict = false makes the parser skip elements that have no
 * matching field. Only the result code and message are required, and every other field stays null
 * when its element is missing from the response.
 */
package com.syderel.cgv.movieapp.movielog.charmpoint;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 기온비 평점 정보 조회 응답
 */
@Root(name = "RESULT", strict = false)
public class GetCharmEmotionPoint implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable as long as the field layout is unchanged.
	 */
	private static final long serialVersionUID = 344146465966218872L;

	/**
	 * Without required = false, a response that lacks RESULT_CD or RESULT_MSG fails to parse
	 * instead of leaving the field null.
	 */
	@Element(name = "RESULT_CD")					private String resultCode;		// 응답 결과 상태 코드
	@Element(name = "RESULT_MSG")					private String resultMessage;	// 응답 결과 상태 메세지
	/**
	 * The parser reads this participation flag as raw text; the class does not interpret its
	 * value.
	 */
	@Element(name = "PollCharming", required = false)	private String pollCharming;	// 기온비 평점 참여 여부
	/**
	 * The five emotion values are matched to elements by exact, case-sensitive name: Emotion1 to
	 * Emotion5 here, EMOTION1 to EMOTION5 in GetMovieGenre.
	 */
	@Element(name = "Emotion1", required = false)		private String emotion1;
	@Element(name = "Emotion2", required = false)		private String emotion2;
	@Element(name = "Emotion3", required = false)		private String emotion3;
	@Element(name = "Emotion4", required = false)		private String emotion4;
	@Element(name = "Emotion5", required = false)		private String emotion5;
	@Element(name = "Acting", required = false)		private String acting;			// 배우 매력 점수
	@Element(name = "Story", required = false)		private String story;			// 줄거리 점수
	@Element(name = "Visual", required = false)		private String visual;			// 영상미 점수
	@Element(name = "Effect", required = false)		private String effect;			// 특수효과 점수
	@Element(name = "OST", required = false)			private String ost;				// OST 점수
	/**
	 * Read from the Genre1 element like the other optional fields.
	 */
	@Element(name = "Genre1", required = false)		private String genre1;			// 1순위 장르명

	/**
	 * Logs the result fields and the five scores, labeled CharmEmotionPoint; the emotions, the
	 * poll flag and genre1 are left out.
	 */
	@Override
	public String toString() {
		return "CharmEmotionPoint{" +
				"resultCode='" + resultCode + '\'' +
				", resultMessage='" + resultMessage + '\'' +
				", acting='" + acting + '\'' +
				", story='" + story + '\'' +
				", visual='" + visual + '\'' +
				", ost='" + ost + '\'' +
				", effect='" + effect + '\'' +
				'}';
	}

	public String getActing() {
		return acting;
	}

	public String getEffect() {
		return effect;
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

	public String getOst() {
		return ost;
	}

	public String getPollCharming() {
		return pollCharming;
	}

	/**
	 * Holds the RESULT_CD text exactly as received; callers compare it themselves.
	 */
	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public String getStory() {
		return story;
	}

	public String getVisual() {
		return visual;
	}

	public void setActing(String acting) {
		this.acting = acting;
	}

	public void setEffect(String effect) {
		this.effect = effect;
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

	public void setOst(String ost) {
		this.ost = ost;
	}

	public void setPollCharming(String pollCharming) {
		this.pollCharming = pollCharming;
	}

	/**
	 * Setters let code build or change an instance outside the parser, for example in tests.
	 */
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setStory(String story) {
		this.story = story;
	}

	public void setVisual(String visual) {
		this.visual = visual;
	}
}
