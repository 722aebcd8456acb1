/*
 * Mutable model of one movie-diary entry, holding viewing details, the diary's title and content,
 * star points, a poster and attached photos. Every value except photos and the isFirst flag is a
 * String, so counts, dates and points stay unparsed in whatever format the source supplied.
 * LegacyModelConverter fills it field by field from a MovieDiaryList DTO; nothing here checks or
 * derives a value.
 */
package com.syderel.cgv.movieapp.domain.movielog;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

public class MovieDiary extends CGVMovieAppModel {

	private static final long serialVersionUID = 3281801068949876945L;
	private String seq;
	private String movieidx;
	private String regdatetime;
	private String viewdate;
	/**
	 * Filled from the source's view time value and read together with viewdate.
	 */
	private String viewhm;
	private String runningtime;
	private String moviegroupcode;
	private String moviecode;
	private String moviename;
	private String movieengname;
	private String theatername;
	private String screenname;
	private String movietype;
	/**
	 * One string exactly as the source gives it, not a list.
	 */
	private String friends;
	private String title;
	private String content;
	/**
	 * A count kept as text, so it must be parsed before any arithmetic is done on it.
	 */
	private String seatcount;
	/**
	 * Kept as the source's text flag, not turned into a boolean.
	 */
	private String isdisplay;
	/**
	 * Filled from getMyStarPoint, while starpoint below comes from getStarPoint; both stay
	 * strings.
	 */
	private String mystarpoint;
	/**
	 * LegacyModelConverter fills this from the DTO's star-point join count.
	 */
	private String startcountpoint;
	private String poster;
	private String starpoint;
	/**
	 * After conversion by LegacyModelConverter this holds a container, possibly empty but never
	 * null; a MovieDiary created any other way starts with null here.
	 */
	private MovieDiaryPhotos photos;
	/**
	 * The converter leaves this false, so setFirst is the only way it ever becomes true.
	 */
	private boolean isFirst = false;
	/**
	 * Copied as the source gives it; it is not computed from viewdate or viewhm here.
	 */
	private String displayDateTime;

	public String getContent() {
		return content;
	}
	public String getDisplayDateTime() {
		return displayDateTime;
	}
	public String getFriends() {
		return friends;
	}
	public String getIsdisplay() {
		return isdisplay;
	}
	public String getMoviecode() {
		return moviecode;
	}
	public String getMovieengname() {
		return movieengname;
	}
	public String getMoviegroupcode() {
		return moviegroupcode;
	}
	public String getMovieidx() {
		return movieidx;
	}
	public String getMoviename() {
		return moviename;
	}
	public String getMovietype() {
		return movietype;
	}
	public String getMystarpoint() {
		return mystarpoint;
	}
	public MovieDiaryPhotos getPhotos() {
		return photos;
	}
	public String getPoster() {
		return poster;
	}
	public String getRegdatetime() {
		return regdatetime;
	}
	public String getRunningtime() {
		return runningtime;
	}
	public String getScreenname() {
		return screenname;
	}
	public String getSeatcount() {
		return seatcount;
	}
	public String getSeq() {
		return seq;
	}
	public String getStarpoint() {
		return starpoint;
	}
	public String getStartcountpoint() {
		return startcountpoint;
	}
	public String getTheatername() {
		return theatername;
	}
	public String getTitle() {
		return title;
	}
	public String getViewdate() {
		return viewdate;
	}
	public String getViewhm() {
		return viewhm;
	}
	/**
	 * Bean-style boolean accessor over isFirst; its matching setter is setFirst.
	 */
	public boolean isFirst() {
		return isFirst;
	}
	public void setContent(final String content) {
		this.content = content;
	}
	public void setDisplayDateTime(final String displayDateTime) {
		this.displayDateTime = displayDateTime;
	}
	public void setFirst(final boolean isFirst) {
		this.isFirst = isFirst;
	}
	public void setFriends(final String friends) {
		this.friends = friends;
	}
	public void setIsdisplay(final String isdisplay) {
		this.isdisplay = isdisplay;
	}
	public void setMoviecode(final String moviecode) {
		this.moviecode = moviecode;
	}
	public void setMovieengname(final String movieengname) {
		this.movieengname = movieengname;
	}
	public void setMoviegroupcode(final String moviegroupcode) {
		this.moviegroupcode = moviegroupcode;
	}
	public void setMovieidx(final String movieidx) {
		this.movieidx = movieidx;
	}
	public void setMoviename(final String moviename) {
		this.moviename = moviename;
	}
	public void setMovietype(final String movietype) {
		this.movietype = movietype;
	}
	public void setMystarpoint(final String mystarpoint) {
		this.mystarpoint = mystarpoint;
	}
	public void setPhotos(final MovieDiaryPhotos photos) {
		this.photos = photos;
	}
	public void setPoster(final String poster) {
		this.poster = poster;
	}
	public void setRegdatetime(final String regdatetime) {
		this.regdatetime = regdatetime;
	}
	public void setRunningtime(final String runningtime) {
		this.runningtime = runningtime;
	}
	public void setScreenname(final String screenname) {
		this.screenname = screenname;
	}
	public void setSeatcount(final String seatcount) {
		this.seatcount = seatcount;
	}
	public void setSeq(final String seq) {
		this.seq = seq;
	}
	public void setStarpoint(final String starpoint) {
		this.starpoint = starpoint;
	}
	public void setStartcountpoint(final String startcountpoint) {
		this.startcountpoint = startcountpoint;
	}
	public void setTheatername(final String theatername) {
		this.theatername = theatername;
	}
	public void setTitle(final String title) {
		this.title = title;
	}
	public void setViewdate(final String viewdate) {
		this.viewdate = viewdate;
	}
	public void setViewhm(final String viewhm) {
		this.viewhm = viewhm;
	}
}
