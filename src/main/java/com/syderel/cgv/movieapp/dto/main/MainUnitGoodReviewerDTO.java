/*
 * Holds one reviewer entry read from XML by Simple XML: each of the ten child elements is bound by
 * an explicit name to a String field, and toString joins all of them into one readable line.
 */
package com.syderel.cgv.movieapp.dto.main;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict=false, child elements not declared here are skipped instead of failing the read.
 */
@Root(strict = false)
public class MainUnitGoodReviewerDTO implements Serializable {

	/**
	 * Every value, including the LIKE_YN flag and the GOOD_CNT count, stays a raw String and
	 * nothing is parsed, so a count such as "12" must be converted by the caller, and a missing
	 * element leaves its field null.
	 */
	@Element(name = "USER_INFO", required = false)
	private String userInfo;
	@Element(name = "USER_IMG", required = false)
	private String userIMG;
	@Element(name = "COMMENT_IDX", required = false)
	private String commentIdx;
	@Element(name = "COMMENT", required = false)
	private String comment;
	@Element(name = "MOVIE_IDX", required = false)
	private String movieIdx;
	@Element(name = "MOVIE_NAME", required = false)
	private String movieName;
	@Element(name = "BG_IMG_URL", required = false)
	private String bgIMGUrl;
	@Element(name = "LIKE_YN", required = false)
	private String likeYN;
	@Element(name = "GOOD_CNT", required = false)
	private String goodCnt;
	@Element(name = "LINK", required = false)
	private String link;
	
	public String getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(String userInfo) {
		this.userInfo = userInfo;
	}

	public String getUserIMG() {
		return userIMG;
	}

	public void setUserIMG(String userIMG) {
		this.userIMG = userIMG;
	}

	public String getCommentIdx() {
		return commentIdx;
	}

	public void setCommentIdx(String commentIdx) {
		this.commentIdx = commentIdx;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getMovieIdx() {
		return movieIdx;
	}

	public void setMovieIdx(String movieIdx) {
		this.movieIdx = movieIdx;
	}

	public String getMovieName() {
		return movieName;
	}

	public void setMovieName(String movieName) {
		this.movieName = movieName;
	}

	public String getBgIMGUrl() {
		return bgIMGUrl;
	}

	public void setBgIMGUrl(String bgIMGUrl) {
		this.bgIMGUrl = bgIMGUrl;
	}

	public String getLikeYN() {
		return likeYN;
	}

	public void setLikeYN(String likeYN) {
		this.likeYN = likeYN;
	}

	public String getGoodCnt() {
		return goodCnt;
	}

	public void setGoodCnt(String goodCnt) {
		this.goodCnt = goodCnt;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * Concatenates every field in declaration order; a missing element shows as the text null, for
	 * example likeYN=null.
	 */
	@Override
	public String toString() {
		return "MainUnitGoodReviewerDTO [userInfo=" + userInfo + ", userIMG=" + userIMG + ", commentIdx=" + commentIdx
				+ ", comment=" + comment + ", movieIdx=" + movieIdx + ", movieName=" + movieName + ", bgIMGUrl="
				+ bgIMGUrl + ", likeYN=" + likeYN + ", goodCnt=" + goodCnt + ", link=" + link + "]";
	}
	
}
