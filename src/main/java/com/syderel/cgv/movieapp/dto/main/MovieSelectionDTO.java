/*
 * Holds one SELECTION element as thirteen optional strings: an index, a title, text, several URLs,
 * an open date, a rating name and a link type. Simple XML writes the fields straight from their
 * annotations. Unknown children of SELECTION are ignored, and any missing one leaves its field
 * null. No value is parsed or checked, so URLs and dates reach callers as raw text.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict set to false, the SELECTION element may contain children this class does not
 * declare, and parsing still succeeds.
 */
@Root(name = "SELECTION", strict = false)
public class MovieSelectionDTO implements Serializable {

	// 영화 인덱스
	@Element(name = "MOVIE_IDX", required = false)
	private String movieIdx;
	
	// 영화 타이틀
	@Element(name = "MOVIE_TITLE", required = false)
	private String movieTitle;	
	
	// 추천글
	@Element(name = "MOVIE_TEXT", required = false)
	private String movieText;	
	
	// 링크 URL
	@Element(name = "MOVIE_URL", required = false)
	private String movieUrl;	
	
	// 스틸컷 이미지 URL
	@Element(name = "STILLCUT_IMG_URL", required = false)
	private String stillcutImgUrl;
	
	// 포스터 이미지 URL
	@Element(name = "POSTER_IMG_URL", required = false)
	private String posterImgUrl;
	
	// 상세정보 URL
	@Element(name = "MOVIE_DETAIL_URL", required = false)
	private String movieDetailUrl;
	
	// 개봉일
	@Element(name = "MOVIE_OPEN_DATE", required = false)
	private String movieOpenDate;
	
	// 영화 등급 명
	@Element(name = "MOVIE_RATING_NAME", required = false)
	private String movieRatingName;
	
	// 외부링크 URL
	@Element(name = "OUTLINK_URL", required = false)
	private String outLinkUrl;
	
	// 플레이 이미지 URL
	@Element(name = "PLAY_IMG_URL", required = false)
	private String playImgUrl;
	
	//  광고용 카운트 URL
	@Element(name = "AD_CNT_URL", required = false)
	private String adCntUrl;
	
	 // 외부링크 타입
	@Element(name = "OUTLINK_TYPE", required = false)
	private String outlinkType;
	
	
	

	public String getMovieIdx() {
		return movieIdx;
	}

	public void setMovieIdx(String movieIdx) {
		this.movieIdx = movieIdx;
	}

	public String getMovieTitle() {
		return movieTitle;
	}

	public void setMovieTitle(String movieTitle) {
		this.movieTitle = movieTitle;
	}
	
	public String getMovieText() {
		return movieText;
	}
	
	public void setMovieText(String movieText) {
		this.movieText = movieText;
	}

	public String getMovieUrl() {
		return movieUrl;
	}
	
	public void setMovieUrl(String movieUrl) {
		this.movieUrl = movieUrl;
	}
	
	public String getStillcutImgUrl() {
		return stillcutImgUrl;
	}
	
	public void setStillcutImgUrl(String stillcutImgUrl) {
		this.stillcutImgUrl = stillcutImgUrl;
	}

	public String getPosterImgUrl() {
		return posterImgUrl;
	}

	public void setPosterImgUrl(String posterImgUrl) {
		this.posterImgUrl = posterImgUrl;
	}
	
	public String getMovieDetailUrl() {
		return movieDetailUrl;
	}
	
	public void setMovieDetailUrl(String movieDetailUrl) {
		this.movieDetailUrl = movieDetailUrl;
	}
	
	/**
	 * This returns the raw MOVIE_OPEN_DATE text. This element name differs from the OPEN_DATE used
	 * by MovieDTO, so the two classes cannot share one mapping.
	 */
	public String getMovieOpenDate() {
		return movieOpenDate;
	}
	
	public void setMovieOpenDate(String movieOpenDate) {
		this.movieOpenDate = movieOpenDate;
	}

	public String getMovieRatingName() {
		return movieRatingName;
	}

	public void setMovieRatingName(String movieRatingName) {
		this.movieRatingName = movieRatingName;
	}

	/**
	 * The L is capitalized here but not in getOutlinkType, so the two link accessors differ in
	 * case and must be called by their exact names.
	 */
	public String getOutLinkUrl() {
		return outLinkUrl;
	}

	public void setOutLinkUrl(String outLinkUrl) {
		this.outLinkUrl = outLinkUrl;
	}

	public String getPlayImgUrl() {
		return playImgUrl;
	}

	public void setPlayImgUrl(String playImgUrl) {
		this.playImgUrl = playImgUrl;
	}

	/**
	 * This returns AD_CNT_URL as text, or null when the element is absent.
	 */
	public String getAdCntUrl() {
		return adCntUrl;
	}

	public void setAdCntUrl(String adCntUrl) {
		this.adCntUrl = adCntUrl;
	}

	public String getOutlinkType() {
		return outlinkType;
	}

	public void setOutlinkType(String outlinkType) {
		this.outlinkType = outlinkType;
	}
	
	
}
