/*
 * Holds one watched-movie record as a plain data bean: each field is set through its setter and
 * read back through its getter, with no logic between them. Apart from the two booleans
 * isOfflineTicket and isFirst, every value is kept as a String, so counts, dates, times and scores
 * are stored as given and any parsing or checking happens in the callers.
 */
package com.syderel.cgv.movieapp.domain.movielog;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

public class WatchMovie extends CGVMovieAppModel {

	/**
	 * Java serialization compares this value when reading an instance back; changing it makes
	 * instances written with the old value fail to load.
	 */
	private static final long serialVersionUID = -469144938987195822L;
	private String moviename;
	/**
	 * The seat count is kept as text, so callers must parse it before doing arithmetic; a null or
	 * non-numeric value is not rejected here.
	 */
	private String seatcount;
	private String viewdate;
	private String movieidx;
	private String seq;
	/**
	 * This is a String flag rather than a boolean, so checks must compare its text, and it is null
	 * until set.
	 */
	private String isDiaryYN;
	private String posterurl;
	private String viewtime;
	private String movietype;
	/**
	 * It is stored as text like the other numeric-looking fields, and no range or format is
	 * enforced.
	 */
	private String myeggpoint;
	/**
	 * The field name is capitalised, and its setter assigns it without this because the parameter
	 * diarySeq differs only in case.
	 */
	private String DiarySeq;
	private String screenname;
	/**
	 * It is held apart from viewdate and viewtime, and nothing here derives one from the others,
	 * so each must be set by the caller.
	 */
	private String displayDateTime;
	private String theatername;
	private String runningtime;
	private String idx;
	private String moviename_eng;
	private String reservno;
	private String realopendate;
	private String posterShare;
	private String saleNo;
	private String photoTicketActionCode;
	private String photoTicketMessage;
	/**
	 * It is false until setIsOfflineTicket is called and is independent of offlineTicketText.
	 */
	private boolean isOfflineTicket;
	private String offlineTicketText;

	private String moviegroupcd;
	private String moviecd;
	private String genre;
	private String userid;
	
	/**
	 * Every new instance starts false, and only setFirst changes it.
	 */
	private boolean isFirst = false;

	
	public String getPhotoTicketActionCode() {
		return photoTicketActionCode;
	}
	public String getPhotoTicketMessage() {
		return photoTicketMessage;
	}
	public boolean isOfflineTicket() {
		return isOfflineTicket;
	}
	public String getOfflineTicketText() {
		return offlineTicketText;
	}
	public String getPosterShare() {
		return posterShare;
	}
	public String getSaleNo() {
		return saleNo;
	}
	public String getReservno() {
		return reservno;
	}
	public String getMoviecd() {
		return moviecd;
	}
	public String getGenre() {
		return genre;
	}
	public String getUserid() {
		return userid;
	}
	public String getRealopendate() {
		return realopendate;
	}
	public String getMoviegroupcd() {
		return moviegroupcd;
	}
	public boolean isFirst() {
		return isFirst;
	}
	public String getIdx() {
		return idx;
	}
	public String getRunningtime() {
		return runningtime;
	}
	public String getMoviename() {
		return moviename;
	}
	public String getSeatcount() {
		return seatcount;
	}
	public String getViewdate() {
		return viewdate;
	}
	public String getMovieidx() {
		return movieidx;
	}
	public String getSeq() {
		return seq;
	}
	public String getIsDiaryYN() {
		return isDiaryYN;
	}
	public String getPosterurl() {
		return posterurl;
	}
	public String getViewtime() {
		return viewtime;
	}
	public String getMovietype() {
		return movietype;
	}
	public String getMyeggpoint() {
		return myeggpoint;
	}
	public String getDiarySeq() {
		return DiarySeq;
	}
	public String getScreenname() {
		return screenname;
	}
	public String getDisplayDateTime() {
		return displayDateTime;
	}
	public String getTheatername() {
		return theatername;
	}
	public String getMoviename_eng() {
		return moviename_eng;
	}
	
	
	public void setPhotoTicketActionCode(String photoTicketActionCode) {
		this.photoTicketActionCode = photoTicketActionCode;
	}
	public void setPhotoTicketMessage(String photoTicketMessage) {
		this.photoTicketMessage = photoTicketMessage;
	}
	/**
	 * Sets the flag read back by isOfflineTicket(); it does not touch offlineTicketText.
	 */
	public void setIsOfflineTicket(boolean isOfflineTicket) {
		this.isOfflineTicket = isOfflineTicket;
	}
	public void setOfflineTicketText(String offlineTicketText) {
		this.offlineTicketText = offlineTicketText;
	}
	public void setPosterShare(String posterShare) {
		this.posterShare = posterShare;
	}
	public void setSaleNo(String saleNo) {
		this.saleNo = saleNo;
	}
	public void setMoviecd(String moviecd) {
		this.moviecd = moviecd;
	}
	public void setGenre(String genre) {
		this.genre = genre;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setMoviegroupcd(String moviegroupcd) {
		this.moviegroupcd = moviegroupcd;
	}
	public void setRealopendate(String realopendate) {
		this.realopendate = realopendate;
	}
	public void setReservno(String reservno) {
		this.reservno = reservno;
	}
	public void setIdx(String idx) {
		this.idx = idx;
	}
	public void setRunningtime(String runningtime) {
		this.runningtime = runningtime;
	}
	public void setMoviename(String moviename) {
		this.moviename = moviename;
	}
	public void setSeatcount(String seatcount) {
		this.seatcount = seatcount;
	}
	public void setViewdate(String viewdate) {
		this.viewdate = viewdate;
	}
	public void setMovieidx(String movieidx) {
		this.movieidx = movieidx;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public void setIsDiaryYN(String isDiaryYN) {
		this.isDiaryYN = isDiaryYN;
	}
	public void setPosterurl(String posterurl) {
		this.posterurl = posterurl;
	}
	public void setViewtime(String viewtime) {
		this.viewtime = viewtime;
	}
	public void setMovietype(String movietype) {
		this.movietype = movietype;
	}
	public void setMyeggpoint(String myeggpoint) {
		this.myeggpoint = myeggpoint;
	}
	public void setDiarySeq(String diarySeq) {
		DiarySeq = diarySeq;
	}
	public void setScreenname(String screenname) {
		this.screenname = screenname;
	}
	public void setDisplayDateTime(String displayDateTime) {
		this.displayDateTime = displayDateTime;
	}
	public void setTheatername(String theatername) {
		this.theatername = theatername;
	}
	public void setMoviename_eng(String moviename_eng) {
		this.moviename_eng = moviename_eng;
	}
	/**
	 * This is the only setter for isFirst, and the only other member that touches the field is
	 * isFirst().
	 */
	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}
	
}
