/*
 * Holds one movie's charm and emotion points, optionally tied to a comment, as plain strings set
 * and read through its accessors.
 */
package com.syderel.cgv.movieapp.movielog.charmpoint;

/**
 * It has no XML annotations, so it is filled by hand through its setters rather than by the
 * response parser.
 */
public class CharmEmotionPoint {
	private String acting;		// 배우 매력 포인트
	private String commentIdx;  // 코멘트 번호
	private String effect;		// 특수효과
	/**
	 * Five unlabeled emotion slots, numbered 1 to 5, kept in the same order as the emotion fields
	 * of the response classes.
	 */
	private String emotion1;
	private String emotion2;
	private String emotion3;
	private String emotion4;
	private String emotion5;
	private String genre;		// 장르
	private String movieIdx;	// 영화 번호
	private String ost;			// OST
	private String story;		// 줄거리
	private String visual;		// 영상미

	/**
	 * The getters return the stored string unchanged, which is null if the matching setter was
	 * never called.
	 */
	public String getActing() {
		return acting;
	}

	public String getCommentIdx() {
		return commentIdx;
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

	public String getGenre() {
		return genre;
	}

	public String getMovieIdx() {
		return movieIdx;
	}

	public String getOst() {
		return ost;
	}

	public String getStory() {
		return story;
	}

	public String getVisual() {
		return visual;
	}

	/**
	 * The setters store their argument as given, without checks, so null or empty values pass
	 * straight through.
	 */
	public void setActing(String acting) {
		this.acting = acting;
	}

	public void setCommentIdx(String commentIdx) {
		this.commentIdx = commentIdx;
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

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public void setMovieIdx(String movieIdx) {
		this.movieIdx = movieIdx;
	}

	public void setOst(String ost) {
		this.ost = ost;
	}

	public void setStory(String story) {
		this.story = story;
	}

	public void setVisual(String visual) {
		this.visual = visual;
	}
}
