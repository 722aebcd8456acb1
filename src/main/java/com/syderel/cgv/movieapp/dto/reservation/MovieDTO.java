/*
 * Maps a Movie XML element that carries a movie's group code, Korean and English names, play and
 * rating values, movie code and attribute type data into plain optional strings. The Simple XML
 * parser sets the fields directly from the element names, and the setters allow manual
 * construction. Getters return values as stored, so any element missing from the input reads back
 * as null. MovieExDTO reads the same root name with a wider set of elements; which one is produced
 * depends on the class passed to the parser.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="Movie", strict = false)
public class MovieDTO implements Serializable{
	private static final long serialVersionUID = -8317609004416430642L;
	@Element(name = "MovieGroupCd", required = false)
	private String movieGroupCd;
	@Element(name = "MovieName_KOR", required = false)
	private String movieNameKOR;
	@Element(name = "MovieName_ENG", required = false)
	private String movieNameENG;
	/**
	 * The element names here mix cases (MovieName_KOR, Play_yn, RatingNM). The strings must match
	 * the input exactly, because XML names are case-sensitive.
	 */
	@Element(name = "Play_yn", required = false)
	private String playYn;
	@Element(name = "RatingCd", required = false)
	private String ratingCd;
	@Element(name = "RatingNM", required = false)
	private String ratingNM;
	@Element(name = "MovieCd", required = false)
	private String movieCd;
	@Element(name = "MovieAttrTypeCode", required = false)
	private String movieAttrTypeCode;
	/**
	 * The attribute type list is held as a single text value, not as MovieAttrTypeListDTO objects.
	 */
	@Element(name = "MovieAttrTypeList", required = false)
	private String movieAttrTypeList;
	
	@Override
	public String toString() {
		return "MovieDTO [movieGroupCd=" + movieGroupCd + ", \n movieNameKOR=" + movieNameKOR + ", \n movieNameENG="
				+ movieNameENG + ", \n playYn=" + playYn + ", \n ratingCd=" + ratingCd + ", \n ratingNM=" + ratingNM
				+ ", \n movieCd=" + movieCd + ", \n movieAttrTypeCode=" + movieAttrTypeCode + ", \n movieAttrTypeList="
				+ movieAttrTypeList + "]";
	}
	
	public String getMovieAttrTypeCode() {
		return movieAttrTypeCode;
	}
	public String getMovieAttrTypeList() {
		return movieAttrTypeList;
	}
	public String getMovieCd() {
		return movieCd;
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
	public String getPlayYn() {
		return playYn;
	}
	public String getRatingCd() {
		return ratingCd;
	}
	public String getRatingNM() {
		return ratingNM;
	}
	public void setMovieAttrTypeCode(String movieAttrTypeCode) {
		this.movieAttrTypeCode = movieAttrTypeCode;
	}
	public void setMovieAttrTypeList(String movieAttrTypeList) {
		this.movieAttrTypeList = movieAttrTypeList;
	}
	public void setMovieCd(String movieCd) {
		this.movieCd = movieCd;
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
	public void setPlayYn(String playYn) {
		this.playYn = playYn;
	}
	public void setRatingCd(String ratingCd) {
		this.ratingCd = ratingCd;
	}
	public void setRatingNM(String ratingNM) {
		this.ratingNM = ratingNM;
	}
	

}
