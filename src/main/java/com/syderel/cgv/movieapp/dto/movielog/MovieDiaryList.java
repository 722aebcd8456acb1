/*
 * Maps one ListMovieDiary XML element, a single diary entry, onto String fields through Simple
 * XML. The root is non-strict, so elements this class does not name are skipped instead of failing
 * the read, and every mapped element is optional. Scalar fields start as empty strings and nested
 * image elements collect into a list, so an entry missing any piece still yields "" or an empty
 * list rather than null. Values keep their text from the response; dates, times and counts need
 * parsing before use.
 */
package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 나만의 영화노트 목록 DTO
 * 
 *
 */
@Root(name="ListMovieDiary",strict= false)
public class MovieDiaryList implements Serializable {

	/**
	 * Kept fixed so that earlier serialized instances remain loadable; changing it breaks reading
	 * them.
	 */
	private static final long serialVersionUID = 5424336858053280130L;
	/**
	 * Like every field below, this one is optional: a missing SEQ leaves the "" initializer in
	 * place rather than null.
	 */
	@Element(name="SEQ", required=false)
	private String seq="";
	@Element(name="MovieIdx", required=false)
	private String movieIndex="";
	@Element(name="Poster", required=false)
	private String posterUrl="";
	@Element(name="RegDateTime", required=false)
	private String regDateTime="";
	/**
	 * The viewing date and time arrive as separate elements, ViewDate and ViewHM, and are kept
	 * apart as raw text.
	 */
	@Element(name="ViewDate", required=false)
	private String viewDate="";
	@Element(name="ViewHM", required=false)
	private String viewTime="";
	/**
	 * Kept as raw text from the response; the class applies no unit or format to it.
	 */
	@Element(name="RunningTime", required=false)
	private String runningTime="";
	/**
	 * MovieGroupCode and MovieCode are separate identifiers read as given; this class links
	 * neither of them to MovieIdx.
	 */
	@Element(name="MovieGroupCode", required=false)
	private String movieGroupCd="";
	@Element(name="MovieCode", required=false)
	private String movieCode="";
	@Element(name="MovieName", required=false)
	private String movieTitleKor="";
	@Element(name="MovieEngName", required=false)
	private String movieTitleEng="";
	@Element(name="TheaterName", required=false)
	private String theaterName="";
	@Element(name="ScreenName", required=false)
	private String screenName="";
	@Element(name="MovieType", required=false)
	private String movieType="";	// 상영타입
	@Element(name="SeatCount", required=false)
	private String seatCount="";
	@Element(name="Friends", required=false)
	private String friends="";
	@Element(name="Title", required=false)
	private String title="";
	@Element(name="Content", required=false)
	private String content="";
	/**
	 * A display flag kept as raw text; no allowed values are checked here.
	 */
	@Element(name="IsDisplay", required=false)
	private String isDisplay="";
	/**
	 * StarPoint and MyStarPoint are separate elements kept side by side. Neither is validated or
	 * converted, so any range check belongs to the caller.
	 */
	@Element(name="StarPoint", required=false)
	private String starPoint="";
	@Element(name="MyStarPoint", required=false)
	private String myStarPoint="";
	@Element(name="StarPointJoinCount", required=false)
	private String starPointJoinCount="";
	/**
	 * ImageCount is read as its own element and is not derived from diaryImageList, so the two can
	 * disagree; use the list's size when iterating.
	 */
	@Element(name="ImageCount", required=false)
	private String imageCount="";
	@Element(name="DisplayDateTime", required=false)
	private String displayDateTime="";
	/**
	 * An inline list: each image entry sits directly inside ListMovieDiary with no wrapping
	 * element, and with none present the initial empty ArrayList remains.
	 */
	@ElementList(name="image", inline=true, required=false)
	private List<MovieDiarySubImageList> diaryImageList = new ArrayList<>();
	
	/**
	 * Puts each field on its own line for logging and prints the image list through each entry's
	 * own toString.
	 */
	@Override
	public String toString() {
		return "MovieDiaryList [seq=" + seq + ", \n movieIndex=" + movieIndex + ", \n posterUrl=" + posterUrl + ", \n regDateTime=" + regDateTime
				+ ", \n viewDate=" + viewDate + ", \n viewTime=" + viewTime + ", \n runningTime=" + runningTime + ", \n movieGroupCd="
				+ movieGroupCd + ", \n movieCode=" + movieCode + ", \n movieTitleKor=" + movieTitleKor + ", \n movieTitleEng=" + movieTitleEng
				+ ", \n theaterName=" + theaterName + ", \n screenName=" + screenName + ", \n movieType=" + movieType + ", \n seatCount="
				+ seatCount + ", \n friends=" + friends + ", \n title=" + title + ", \n content=" + content + ", \n isDisplay="
				+ isDisplay + ", \n starPoint=" + starPoint + ", \n myStarPoint=" + myStarPoint + ", \n starPointJoinCount=" + starPointJoinCount
				+ ", \n imageCount=" + imageCount + ", \n displayDateTime=" + displayDateTime + ", \n diaryImageList=" + diaryImageList + "]";
	}
	public String getContent() {
		return content;
	}

	/**
	 * Returns the held list, not a copy, so edits made by the caller change this entry.
	 */
	public List<MovieDiarySubImageList> getDiaryImageList() {
		return diaryImageList;
	}

	public String getDisplayDateTime() {
		return displayDateTime;
	}

	public String getFriends() {
		return friends;
	}

	public String getImageCount() {
		return imageCount;
	}

	public String getIsDisplay() {
		return isDisplay;
	}

	public String getMovieCode() {
		return movieCode;
	}

	public String getMovieGroupCd() {
		return movieGroupCd;
	}

	public String getMovieIndex() {
		return movieIndex;
	}

	public String getMovieTitleEng() {
		return movieTitleEng;
	}

	public String getMovieTitleKor() {
		return movieTitleKor;
	}

	public String getMovieType() {
		return movieType;
	}

	public String getMyStarPoint() {
		return myStarPoint;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	public String getRegDateTime() {
		return regDateTime;
	}

	public String getRunningTime() {
		return runningTime;
	}

	public String getScreenName() {
		return screenName;
	}

	public String getSeatCount() {
		return seatCount;
	}

	public String getSeq() {
		return seq;
	}

	public String getStarPoint() {
		return starPoint;
	}

	public String getStarPointJoinCount() {
		return starPointJoinCount;
	}

	public String getTheaterName() {
		return theaterName;
	}

	public String getTitle() {
		return title;
	}

	public String getViewDate() {
		return viewDate;
	}

	public String getViewTime() {
		return viewTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Stores the reference as given, so passing null makes getDiaryImageList return null.
	 */
	public void setDiaryImageList(List<MovieDiarySubImageList> diaryImageList) {
		this.diaryImageList = diaryImageList;
	}

	public void setDisplayDateTime(String displayDateTime) {
		this.displayDateTime = displayDateTime;
	}

	public void setFriends(String friends) {
		this.friends = friends;
	}

	public void setImageCount(String imageCount) {
		this.imageCount = imageCount;
	}

	public void setIsDisplay(String isDisplay) {
		this.isDisplay = isDisplay;
	}

	public void setMovieCode(String movieCode) {
		this.movieCode = movieCode;
	}

	public void setMovieGroupCd(String movieGroupCd) {
		this.movieGroupCd = movieGroupCd;
	}

	public void setMovieIndex(String movieIndex) {
		this.movieIndex = movieIndex;
	}

	public void setMovieTitleEng(String movieTitleEng) {
		this.movieTitleEng = movieTitleEng;
	}

	public void setMovieTitleKor(String movieTitleKor) {
		this.movieTitleKor = movieTitleKor;
	}

	public void setMovieType(String movieType) {
		this.movieType = movieType;
	}

	public void setMyStarPoint(String myStarPoint) {
		this.myStarPoint = myStarPoint;
	}

	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	public void setRegDateTime(String regDateTime) {
		this.regDateTime = regDateTime;
	}

	public void setRunningTime(String runningTime) {
		this.runningTime = runningTime;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void setSeatCount(String seatCount) {
		this.seatCount = seatCount;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public void setStarPoint(String starPoint) {
		this.starPoint = starPoint;
	}

	public void setStarPointJoinCount(String starPointJoinCount) {
		this.starPointJoinCount = starPointJoinCount;
	}

	public void setTheaterName(String theaterName) {
		this.theaterName = theaterName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setViewDate(String viewDate) {
		this.viewDate = viewDate;
	}

	public void setViewTime(String viewTime) {
		this.viewTime = viewTime;
	}
}
