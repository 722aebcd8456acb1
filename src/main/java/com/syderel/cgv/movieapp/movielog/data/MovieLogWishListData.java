/*
 * Pairs two movie records in one object. The unsuffixed fields and the same names ending in 2 form
 * two parallel sets of raw strings, and leftdata and rightdata can additionally hold two
 * MovieLogWishList objects. Every getter and setter copies its value straight through with no
 * checks, and index and isRight are caller-set values with defaults of 0 and true. Unlike the
 * diary entry, it does not implement Serializable.
 */
package com.syderel.cgv.movieapp.movielog.data;

public class MovieLogWishListData {
	
	/**
	 * Defaults to 0 until setIndex is called. Nothing in this class derives it from the stored
	 * records.
	 */
	private int index;
	
	/**
	 * First record. Each field is kept exactly as set, so any flag or date among them must be
	 * interpreted by the caller, and unset fields are null.
	 */
	private String seq;
	private String movieIdx;
	private String moviegroupcd;
	private String name_kor;
	private String name_eng;
	private String poster;
	private String alamyn;
	private String canreserve;
	private String opendate;
	private String watchingyn;
	private String title;
	private String contenttext;
	private String vodurl;
	private String movie_rating_cd;
	
	/**
	 * Second record, field for field the same as the first, with a 2 suffix. The setters of the
	 * two records are independent, so filling one never clears or changes the other.
	 */
	private String seq2;
	private String movieIdx2;
	private String moviegroupcd2;
	private String name_kor2;
	private String name_eng2;
	private String poster2;
	private String alamyn2;
	private String canreserve2;
	private String opendate2;
	private String watchingyn2;
	private String title2;
	private String contenttext2;
	private String vodurl2;
	private String movie_rating_cd2;
	
	/**
	 * Starts true, so a new object reports isRight() as true until setRight(false) is called. The
	 * class itself never changes it.
	 */
	private boolean isRight = true;
	/**
	 * Two MovieLogWishList references stored as given, with no copying. Both are null until set,
	 * and nothing here keeps them in step with the string fields above.
	 */
	private MovieLogWishList leftdata;
	private MovieLogWishList rightdata;
	
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public String getMovieIdx() {
		return movieIdx;
	}
	public void setMovieIdx(String movieIdx) {
		this.movieIdx = movieIdx;
	}
	public String getMoviegroupcd() {
		return moviegroupcd;
	}
	public void setMoviegroupcd(String moviegroupcd) {
		this.moviegroupcd = moviegroupcd;
	}
	public String getName_kor() {
		return name_kor;
	}
	public void setName_kor(String name_kor) {
		this.name_kor = name_kor;
	}
	public String getName_eng() {
		return name_eng;
	}
	public void setName_eng(String name_eng) {
		this.name_eng = name_eng;
	}
	public String getPoster() {
		return poster;
	}
	public void setPoster(String poster) {
		this.poster = poster;
	}
	public String getAlamyn() {
		return alamyn;
	}
	public void setAlamyn(String alamyn) {
		this.alamyn = alamyn;
	}
	public String getCanreserve() {
		return canreserve;
	}
	public void setCanreserve(String canreserve) {
		this.canreserve = canreserve;
	}
	public String getOpendate() {
		return opendate;
	}
	public void setOpendate(String opendate) {
		this.opendate = opendate;
	}
	public String getWatchingyn() {
		return watchingyn;
	}
	public void setWatchingyn(String watchingyn) {
		this.watchingyn = watchingyn;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContenttext() {
		return contenttext;
	}
	public void setContenttext(String contenttext) {
		this.contenttext = contenttext;
	}
	public String getVodurl() {
		return vodurl;
	}
	public void setVodurl(String vodurl) {
		this.vodurl = vodurl;
	}
	public String getSeq2() {
		return seq2;
	}
	public void setSeq2(String seq2) {
		this.seq2 = seq2;
	}
	public String getMovieIdx2() {
		return movieIdx2;
	}
	public void setMovieIdx2(String movieIdx2) {
		this.movieIdx2 = movieIdx2;
	}
	public String getMoviegroupcd2() {
		return moviegroupcd2;
	}
	public void setMoviegroupcd2(String moviegroupcd2) {
		this.moviegroupcd2 = moviegroupcd2;
	}
	public String getName_kor2() {
		return name_kor2;
	}
	public void setName_kor2(String name_kor2) {
		this.name_kor2 = name_kor2;
	}
	public String getName_eng2() {
		return name_eng2;
	}
	public void setName_eng2(String name_eng2) {
		this.name_eng2 = name_eng2;
	}
	public String getPoster2() {
		return poster2;
	}
	public void setPoster2(String poster2) {
		this.poster2 = poster2;
	}
	public String getAlamyn2() {
		return alamyn2;
	}
	public void setAlamyn2(String alamyn2) {
		this.alamyn2 = alamyn2;
	}
	public String getCanreserve2() {
		return canreserve2;
	}
	public void setCanreserve2(String canreserve2) {
		this.canreserve2 = canreserve2;
	}
	public String getOpendate2() {
		return opendate2;
	}
	public void setOpendate2(String opendate2) {
		this.opendate2 = opendate2;
	}
	public String getWatchingyn2() {
		return watchingyn2;
	}
	public void setWatchingyn2(String watchingyn2) {
		this.watchingyn2 = watchingyn2;
	}
	public String getTitle2() {
		return title2;
	}
	public void setTitle2(String title2) {
		this.title2 = title2;
	}
	public String getContenttext2() {
		return contenttext2;
	}
	public void setContenttext2(String contenttext2) {
		this.contenttext2 = contenttext2;
	}
	public String getVodurl2() {
		return vodurl2;
	}
	public void setVodurl2(String vodurl2) {
		this.vodurl2 = vodurl2;
	}
	public boolean isRight() {
		return isRight;
	}
	public void setRight(boolean b) {
		this.isRight = b;
	}
	public MovieLogWishList getLeftdata() {
		return leftdata;
	}
	public void setLeftdata(MovieLogWishList leftdata) {
		this.leftdata = leftdata;
	}
	public MovieLogWishList getRightdata() {
		return rightdata;
	}
	public void setRightdata(MovieLogWishList rightdata) {
		this.rightdata = rightdata;
	}
	public String getMovie_rating_cd() {
		return movie_rating_cd;
	}
	public void setMovie_rating_cd(String movie_rating_cd) {
		this.movie_rating_cd = movie_rating_cd;
	}
	public String getMovie_rating_cd2() {
		return movie_rating_cd2;
	}
	public void setMovie_rating_cd2(String movie_rating_cd2) {
		this.movie_rating_cd2 = movie_rating_cd2;
	}
}
