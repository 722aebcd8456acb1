package com.syderel.cgv.movieapp.domain.main;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * One trailer entry: image URLs, link URLs, two text labels and movie details. Every field is a
 * string and stays null until its setter runs.
 */
public class MovieTrailer extends CGVMovieAppModel {

	/**
	 * If instances are serialized, keep this value fixed. Changing it makes earlier serialized
	 * copies fail to load.
	 */
	private static final long serialVersionUID = -6286467031833029798L;

	/**
	 * adCntUrl and loadUrl have no setter logic. They are stored exactly as given, with no URL
	 * check.
	 */
	private String	adCntUrl;
	private String loadUrl;
	// 포스터 이미지 url
	private String posterImgUrl;
	// 미션 이미지 url
 	private String videoImgUrl;
	// 재생 아이콘 이미지 url
	private String playImgUrl;
	// 포스터 이미지 click 시 랜딩 될 url
	private String posterImgLinkUrl;
	// 동영상 Url
	private String videoLinkUrl;
	// 타이틀 name
	private String text01;
	// 카테고리 name
	private String text02;
	
	/**
	 * Movie details are kept as raw strings. Nothing here enforces a format for openDate or a
	 * value set for ratingName.
	 */
	private String movieIdx;
	private String openDate;
	private String ratingName;
	private String outLinkUrl;
	
	/**
	 * Stored separately from outLinkUrl. Setting one never changes the other.
	 */
	private String outLinkType;
	
	

	public String getLoadUrl() {
		return loadUrl;
	}

	public void setLoadUrl(String loadUrl) {
		this.loadUrl = loadUrl;
	}
	
	/**
	 * 포스터 이미지 url 을 반환한다.
	 *
	 * @return 포스터 이미지 url
	 */
	public String getPosterImgUrl() {
		return posterImgUrl;
	}

	/**
	 * 포스터 이미지 url 을 설정한다.
	 *
	 * @param posterImgUrl
	 *            포스터 이미지 url
	 */
	public void setPosterImgUrl(String posterImgUrl) {
		this.posterImgUrl = posterImgUrl;
	}

	/**
	 * 미션 이미지 url 을 반환한다.
	 *
	 * @return 미션 이미지 url
	 */
	public String getVideoImgUrl() {
		return videoImgUrl;
	}

	/**
	 * 미션 이미지 url 을 설정한다.
	 *
	 * @param videoImgUrl
	 *            미션 이미지 url
	 */
	public void setVideoImgUrl(String videoImgUrl) {
		this.videoImgUrl = videoImgUrl;
	}

	/**
	 * 재생 아이콘 이미지 url 을 반환한다.
	 *
	 * @return 재생 아이콘 이미지 url
	 */
	public String getPlayImgUrl() {
		return playImgUrl;
	}

	/**
	 * 재생 아이콘 이미지 url 을 설정한다.
	 *
	 * @param playImgUrl
	 *            재생 아이콘 이미지 url
	 */
	public void setPlayImgUrl(String playImgUrl) {
		this.playImgUrl = playImgUrl;
	}

	/**
	 * 포스터 이미지 link Url 을 반환한다.
	 *
	 * @return 포스터 이미지 link Url
	 */
	public String getPosterImgLinkUrl() {
		return posterImgLinkUrl;
	}

	/**
	 * 포스터 이미지 link Url 을 설정한다.
	 *
	 * @param imgLinkUrl
	 *            포스터 이미지 link Url
	 */
	public void setPosterImgLinkUrl(String imgLinkUrl) {
		// The parameter is named imgLinkUrl, but it is stored into posterImgLinkUrl.
		this.posterImgLinkUrl = imgLinkUrl;
	}

	/**
	 * 영상 url 을 반환한다.
	 *
	 * @return 영상 Url
	 */
	public String getVideoLinkUrl() {
		return videoLinkUrl;
	}

	/**
	 * 영상 url 을 설정한다.
	 *
	 * @param videoLinkUrl
	 *            영상 url
	 */
	public void setVideoLinkUrl(String videoLinkUrl) {
		this.videoLinkUrl = videoLinkUrl;
	}

	/**
	 * 타이틀 name 을 반환한다.
	 *
	 * @return 타이틀 name
	 */
	public String getText01() {
		return text01;
	}

	/**
	 * 타이틀 name 을 설정한다.
	 *
	 * @param text01
	 *            타이틀 name
	 */
	public void setText01(String text01) {
		this.text01 = text01;
	}

	/**
	 * 카테고리 name 반환한다.
	 *
	 * @return 카테고리 name
	 */
	public String getText02() {
		return text02;
	}

	/**
	 * 카테고리 name 설정한다.
	 *
	 * @param text02
	 *            카테고리 name
	 */
	public void setText02(String text02) {
		this.text02 = text02;
	}


	public String getMovieIdx() {
		return movieIdx;
	}


	public void setMovieIdx(String movieIdx) {
		this.movieIdx = movieIdx;
	}


	public String getOpenDate() {
		return openDate;
	}


	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}


	public String getRatingName() {
		return ratingName;
	}


	public void setRatingName(String ratingName) {
		this.ratingName = ratingName;
	}

	public String getOutLinkUrl() {
		return outLinkUrl;
	}

	public void setOutLinkUrl(String outLinkUrl) {
		this.outLinkUrl = outLinkUrl;
	}

	public String getAdCntUrl() {
		return adCntUrl;
	}

	public void setAdCntUrl(String adCntUrl) {
		this.adCntUrl = adCntUrl;
	}

	public String getOutLinkType() {
		return outLinkType;
	}

	public void setOutLinkType(String outLinkType) {
		this.outLinkType = outLinkType;
	}


}
