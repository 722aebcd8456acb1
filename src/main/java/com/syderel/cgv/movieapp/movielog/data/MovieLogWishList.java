/*
 * Serializable holder for one list entry: fifteen String fields plus one boolean and two int
 * fields, each set and read through plain accessors with no checks. isDelete, type and index are
 * primitives that start at false, 0 and 0, so they never read null.
 */
package com.syderel.cgv.movieapp.movielog.data;

import java.io.Serializable;

public class MovieLogWishList implements Serializable {
	
	/**
	 * Fixed at 1 so serialized entries stay readable while the value is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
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
	private String posterShare;

	/**
	 * The explicit defaults, false and 0, match what Java would assign anyway; index has none
	 * written and also starts at 0.
	 */
	private boolean isDelete = false;
	private int type = 0;
	private int index;
	
	/**
	 * Prints only the first thirteen String fields, leaving out movie_rating_cd, posterShare,
	 * isDelete, type and index, so two entries that differ only in those print the same.
	 */
	@Override
	public String toString() {
		return "MovieLogWishList [seq=" + seq + ", movieIdx=" + movieIdx
				+ ", moviegroupcd=" + moviegroupcd + ", name_kor=" + name_kor
				+ ", name_eng=" + name_eng + ", poster=" + poster
				+ ", alamyn=" + alamyn + ", canreserve=" + canreserve
				+ ", opendate=" + opendate + ", watchingyn=" + watchingyn
				+ ", title=" + title + ", contenttext=" + contenttext
				+ ", vodurl=" + vodurl + "]";
	}
	
	public String getAlamyn() {
		return alamyn;
	}
	public String getCanreserve() {
		return canreserve;
	}
	
	public String getContenttext() {
		return contenttext;
	}
	
	/**
	 * index is only stored and returned; nothing here ties it to a list position or keeps it
	 * unique.
	 */
	public int getIndex() {
		return index;
	}
	
	public String getMovieIdx() {
		return movieIdx;
	}
	
	public String getMovie_rating_cd() {
		return movie_rating_cd;
	}
	
	public String getMoviegroupcd() {
		return moviegroupcd;
	}
	
	public String getName_eng() {
		return name_eng;
	}
	
	public String getName_kor() {
		return name_kor;
	}
	
	public String getOpendate() {
		return opendate;
	}
	
	public String getPoster() {
		return poster;
	}
	
	public String getPosterShare() {
		return posterShare;
	}
	
	public String getSeq() {
		return seq;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * type is a plain int with no range check; any value that is set is returned unchanged.
	 */
	public int getType() {
		return type;
	}
	
	public String getVodurl() {
		return vodurl;
	}
	
	public String getWatchingyn() {
		return watchingyn;
	}
	
	/**
	 * Boolean getter with the is prefix, paired with setDelete, so the bean property is delete
	 * rather than isDelete.
	 */
	public boolean isDelete() {
		return isDelete;
	}
	
	public void setAlamyn(String alamyn) {
		this.alamyn = alamyn;
	}
	
	public void setCanreserve(String canreserve) {
		this.canreserve = canreserve;
	}
	
	public void setContenttext(String contenttext) {
		this.contenttext = contenttext;
	}
	
	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public void setMovieIdx(String movieIdx) {
		this.movieIdx = movieIdx;
	}
	
	public void setMovie_rating_cd(String movie_rating_cd) {
		this.movie_rating_cd = movie_rating_cd;
	}
	
	public void setMoviegroupcd(String moviegroupcd) {
		this.moviegroupcd = moviegroupcd;
	}
	
	public void setName_eng(String name_eng) {
		this.name_eng = name_eng;
	}
	
	public void setName_kor(String name_kor) {
		this.name_kor = name_kor;
	}
	
	public void setOpendate(String opendate) {
		this.opendate = opendate;
	}
	
	public void setPoster(String poster) {
		this.poster = poster;
	}
	
	public void setPosterShare(String posterShare) {
		this.posterShare = posterShare;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}
		
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public void setVodurl(String vodurl) {
		this.vodurl = vodurl;
	}
	
	public void setWatchingyn(String watchingyn) {
		this.watchingyn = watchingyn;
	}
	
}
