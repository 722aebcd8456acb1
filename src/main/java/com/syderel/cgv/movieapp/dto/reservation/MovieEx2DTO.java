/*
 * Maps one MOVIE_LIST XML element into a movie summary: group code, title, poster image, running
 * time, and grade code and name. Each is an optional string left null when its element is absent.
 * Its Java names match MovieExDTO's, so the title arrives in movieNameKOR and the grade in
 * ratingCd and ratingNm even though the XML names differ.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "MOVIE_LIST", strict = false)
public class MovieEx2DTO implements Serializable {
	private static final long serialVersionUID = -8317609004416430642L;
	@Element(name = "MOVIE_GROUP_CD", required = false)
	private String movieGroupCd;
	@Element(name = "MOVIE_GROUP_TITLE", required = false)
	private String movieNameKOR;
	@Element(name = "MOVIE_POSTER_IMAGE", required = false)
	private String posterUrl;
	@Element(name = "MOVIE_RUNNING_TIME", required = false)
	private String runningTime;;
	@Element(name = "MOVIE_GRADE_CD", required = false)
	private String ratingCd;
	@Element(name = "MOVIE_GRADE_NM", required = false)
	private String ratingNm;

	/**
	 * Puts each field after a line break. It reads the raw fields, so absent elements print as
	 * null.
	 */
	@Override
	public String toString() {
		return "MovieEx2DTO [movieGroupCd=" + movieGroupCd + ", \n movieNameKOR=" + movieNameKOR + ", \n posterUrl="
				+ posterUrl + ", \n runningTime=" + runningTime + ", \n ratingCd=" + ratingCd + ", \n ratingNm="
				+ ratingNm;
	}

	/**
	 * Static accessor for the serialization ID, which has the same value that MovieDTO and
	 * MovieExDTO declare.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getMovieGroupCd() {
		return movieGroupCd;
	}

	public String getMovieNameKOR() {
		return movieNameKOR;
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

	public void setMovieGroupCd(String movieGroupCd) {
		this.movieGroupCd = movieGroupCd;
	}

	public void setMovieNameKOR(String movieNameKOR) {
		this.movieNameKOR = movieNameKOR;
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

}
