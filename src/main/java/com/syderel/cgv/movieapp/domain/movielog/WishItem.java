/*
 * Holds one wish-list movie entry as a data bean: setters store values and getters return them
 * unchanged. The only method that combines fields is toString, for display or logging. The movie
 * rating is held as a MovieRating object, while the reservation, alarm and watched states are
 * booleans and the remaining values are plain Strings plus one int.
 */
package com.syderel.cgv.movieapp.domain.movielog;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;

public class WishItem extends CGVMovieAppModel {
	
	private static final long serialVersionUID = 2547918616507645931L;
	
	private String seq;
	private String movieIndex;
	private String movieGroupCode;
	private String movieTitleKor;
	private String movieTitleEng;
	/**
	 * This is the only field that is neither a String nor a primitive, and toString shows it
	 * through MovieRating's own toString.
	 */
	private MovieRating movieRating;
	private String posterUrl;
	private String posterShare;
	private boolean isAlarm;
	/**
	 * It is held as a boolean, whereas WishItemType.getType takes the reservation flag as a String
	 * and tests it against "Y".
	 */
	private boolean canReserve;
	private String title;
	private String contentText;
	private boolean isWatched;
	/**
	 * It is a plain int rather than a WishItemType, and nothing in this class checks its range.
	 * WishItemType.getType() returns codes 0 to 3, which are the kind of value that fits here.
	 */
	private int type;
	/**
	 * It is kept as text, which WishItemType.getType trims, passes to DateUtil.getDDay, and checks
	 * for a last-two-character suffix of "00".
	 */
	private String openDate;
	
	private String vodUrl;
	
	
	public String getOpenDate() {
		return openDate;
	}
	public int getType() {
		return type;
	}
	public String getMovieGroupCode() {
		return movieGroupCode;
	}
	public String getPosterShare() {
		return posterShare;
	}
	public boolean isCanReserve() {
		return canReserve;
	}
	public String getTitle() {
		return title;
	}
	public String getContentText() {
		return contentText;
	}
	public boolean isWatched() {
		return isWatched;
	}
	public String getSeq() {
		return seq;
	}
	public String getMovieIndex() {
		return movieIndex;
	}
	public String getMovieTitleKor() {
		return movieTitleKor;
	}
	public String getMovieTitleEng() {
		return movieTitleEng;
	}
	public MovieRating getMovieRating() {
		return movieRating;
	}
	public String getPosterUrl() {
		return posterUrl;
	}
	public boolean isAlarm() {
		return isAlarm;
	}
	
	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}
	public String getVodUrl() {
		return vodUrl;
	}
	public void setVodUrl(String vodUrl) {
		this.vodUrl = vodUrl;
	}
	public void setMovieGroupCode(String movieGroupCode) {
		this.movieGroupCode = movieGroupCode;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setPosterShare(String posterShare) {
		this.posterShare = posterShare;
	}
	public void setCanReserve(boolean canReserve) {
		this.canReserve = canReserve;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setContentText(String contentText) {
		this.contentText = contentText;
	}
	public void setWatched(boolean isWatched) {
		this.isWatched = isWatched;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public void setMovieIndex(String movieIndex) {
		this.movieIndex = movieIndex;
	}
	public void setMovieTitleKor(String movieTitleKor) {
		this.movieTitleKor = movieTitleKor;
	}
	public void setMovieTitleEng(String movieTitleEng) {
		this.movieTitleEng = movieTitleEng;
	}
	public void setMovieRating(MovieRating movieRating) {
		this.movieRating = movieRating;
	}
	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}
	public void setAlarm(boolean isAlarm) {
		this.isAlarm = isAlarm;
	}
	
	/**
	 * Lists every instance field except type and posterShare, so those two never appear in this
	 * output.
	 */
	@Override
	public String toString() {
		return "WishItem [seq=" + seq + ", movieIndex=" + movieIndex
				+ ", movieGroupCode=" + movieGroupCode + ", movieTitleKor="
				+ movieTitleKor + ", movieTitleEng=" + movieTitleEng
				+ ", movieRating=" + movieRating + ", posterUrl=" + posterUrl
				+ ", isAlarm=" + isAlarm + ", canReserve=" + canReserve
				+ ", title=" + title + ", contentText=" + contentText
				+ ", isWatched=" + isWatched + ", openDate=" + openDate
				+ ", vodUrl=" + vodUrl + "]";
	}
	
}
