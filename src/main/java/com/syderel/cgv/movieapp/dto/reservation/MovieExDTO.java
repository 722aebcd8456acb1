/*
 * Maps a Movie XML element into an extended movie record: the group code, names and rating fields
 * that MovieDTO also reads, plus a poster URL, two running time fields, and package and no-show
 * values, all as optional strings. The Simple XML parser fills the fields directly from the
 * element names, and the setters allow manual construction. Getters return stored values, or null
 * for absent elements, except getMovieNoshowYN, which turns null into an empty string. No plain
 * getter exists for the no-show value, so that normalized one is its only read path.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Movie", strict = false)
public class MovieExDTO implements Serializable {
	private static final long serialVersionUID = -8317609004416430642L;
	@Element(name = "MovieGroupCd", required = false)
	private String movieGroupCd;
	@Element(name = "MovieName_KOR", required = false)
	private String movieNameKOR;
	@Element(name = "MovieName_ENG", required = false)
	private String movieNameENG;
	@Element(name = "PosterURL", required = false)
	private String posterUrl;
	/**
	 * RunningTime and RunningTime_KOR are separate elements read independently; nothing here
	 * derives one from the other.
	 */
	@Element(name = "RunningTime", required = false)
	private String runningTime;;
	@Element(name = "RunningTime_KOR", required = false)
	private String runningTimeKOR;
	@Element(name = "RatingCd", required = false)
	private String ratingCd;
	@Element(name = "RatingNM", required = false)
	private String ratingNm;
	@Element(name = "Play_yn", required = false)
	private String playYn;
	@Element(name = "MovieAttrTypeCode", required = false)
	private String movieAttrTypeCode;
	@Element(name = "MovieAttrTypeList", required = false)
	private String movieAttrTypeList;
	/**
	 * The element names MoviePKG_YN and MovieNoshow_YN must keep this exact casing to match the
	 * input; the Java names follow the same spelling with the underscore dropped.
	 */
	@Element(name = "MoviePKG_YN", required = false)
	private String moviePKGYN;
	@Element(name = "MovieNoshow_YN", required = false)
	private String movieNoshowYN;
	
	
	/**
	 * Returns the no-show value with null mapped to "": null gives "", "" gives "", and "N" stays
	 * "N". Unlike getMoviePKGYN, it never returns null, so callers can call equals on the result
	 * directly.
	 */
	public String getMovieNoshowYN() {
		if (null != movieNoshowYN && !"".equals(movieNoshowYN)) {
			return movieNoshowYN;
		}

		return "";
	}
	/**
	 * Prints every field, including the raw no-show value, so a missing one shows as null here
	 * even though its getter returns an empty string.
	 */
	@Override
	public String toString() {
		return "MovieDTO [movieGroupCd=" + movieGroupCd + ", \n movieNameKOR=" + movieNameKOR + ", \n movieNameENG="
				+ movieNameENG + ", \n posterUrl=" + posterUrl + ", \n runningTime=" + runningTime
				+ ", \n runningTimeKOR=" + runningTimeKOR + ", \n ratingCd=" + ratingCd + ", \n ratingNm=" + ratingNm
				+ ", \n playYn=" + playYn + ", \n movieAttrTypeCode=" + movieAttrTypeCode + ", \n movieAttrTypeList="
				+ movieAttrTypeList + ", \n moviePKGYN=" + moviePKGYN + ", \n movieNoshowYN=" + movieNoshowYN + "]";
	}
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getMovieAttrTypeCode() {
		return movieAttrTypeCode;
	}
	public String getMovieAttrTypeList() {
		return movieAttrTypeList;
	}
	public String getMovieGroupCd() {
		return movieGroupCd;
	}
	public String getMovieNameENG() {
		return movieNameENG;
	}
	public String getMovieNameKOR() {
		return movieNameKOR;
	}
	public String getMoviePKGYN() {
		return moviePKGYN;
	}
	public String getPlayYn() {
		return playYn;
	}
	public String getPosterUrl() {
		return posterUrl;
	}
	public String getRatingCd() {
		return ratingCd;
	}
	public String getRatingNm() {
		return ratingNm;
	}
	public String getRunningTime() {
		return runningTime;
	}
	public String getRunningTimeKOR() {
		return runningTimeKOR;
	}
	public void setMovieAttrTypeCode(String movieAttrTypeCode) {
		this.movieAttrTypeCode = movieAttrTypeCode;
	}
	public void setMovieAttrTypeList(String movieAttrTypeList) {
		this.movieAttrTypeList = movieAttrTypeList;
	}
	public void setMovieGroupCd(String movieGroupCd) {
		this.movieGroupCd = movieGroupCd;
	}
	public void setMovieNameENG(String movieNameENG) {
		this.movieNameENG = movieNameENG;
	}
	public void setMovieNameKOR(String movieNameKOR) {
		this.movieNameKOR = movieNameKOR;
	}
	public void setMovieNoshowYN(String movieNoshowYN) {
		this.movieNoshowYN = movieNoshowYN;
	}
	public void setMoviePKGYN(String moviePKGYN) {
		this.moviePKGYN = moviePKGYN;
	}
	public void setPlayYn(String playYn) {
		this.playYn = playYn;
	}
	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}
	public void setRatingCd(String ratingCd) {
		this.ratingCd = ratingCd;
	}
	public void setRatingNm(String ratingNm) {
		this.ratingNm = ratingNm;
	}
	public void setRunningTime(String runningTime) {
		this.runningTime = runningTime;
	}
	public void setRunningTimeKOR(String runningTimeKOR) {
		this.runningTimeKOR = runningTimeKOR;
	}
	

}
