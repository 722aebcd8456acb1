/*
 * Serializable holder for one list row: twenty-six String fields plus one boolean, each read and
 * written through a plain getter and setter with no validation or conversion. Dates, times and
 * counts are kept as the Strings that were set, so nothing here orders or compares rows. isFirst
 * is the only field with a default value, false; every other field reads null until it is set. The
 * class defines no toString, so printing a row shows the default class name and hash code.
 */
package com.syderel.cgv.movieapp.movielog.data;

import java.io.Serializable;

public class MovieLogWatchList implements Serializable {
	
	/**
	 * Fixed at 1; changing it makes Java reject rows serialized under the old value.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Set only through setDisplayDateTime; nothing here derives it from viewdate or viewtime.
	 */
	private String displayDateTime;
	
	private String idx;
	private String seq;
	private String movieidx; //영화 고유번호
	private String moviename;	 //영화 제목
	private String moviegroupcd; //영화 그룹 번호
	private String moviecd;
	private String moviename_eng; //영화 영문 제목
	private String theatername; //영화 상영 극장
	private String posterurl; //영화 포스터 이미지 
	private String screenname; //영화 상영관
	private String viewdate;//상영일자
	private String viewtime;//상영시간 
	/**
	 * Explicitly false, so a new row is not marked first until setFirst(true) runs.
	 */
	private boolean isFirst = false;
	private String userid;
	/**
	 * isDiaryYN and DiarySeq are separate Strings, and nothing here keeps them in step with each
	 * other.
	 */
	private String isDiaryYN;
	private String movietype;
	private String reservno;
	/**
	 * myeggpoint and seatcount are Strings, so this class does no arithmetic on them.
	 */
	private String myeggpoint;
	private String seatcount;
	private String realopendate;
	private String runningtime;
	private String genre;
	private String saleNo;
	private String customerBookingNo;
	/**
	 * Capitalized unlike the other fields, but its accessors are getDiarySeq and setDiarySeq, so
	 * the bean property name is diarySeq.
	 */
	private String DiarySeq;
	private String photoTicketAction;


	public String getCustomerBookingNo() {
		return customerBookingNo;
	}
	public void setCustomerBookingNo(String customerBookingNo) {
		this.customerBookingNo = customerBookingNo;
	}
	public String getPhotoTicketAction() {
		return photoTicketAction;
	}
	public void setPhotoTicketAction(String photoTicketAction) {
		this.photoTicketAction = photoTicketAction;
	}
	public String getGenre() {
		return genre;
	}
	public void setGenre(String genre) {
		this.genre = genre;
	}
	public String getRunningtime() {
		return runningtime;
	}
	public void setRunningtime(String runningtime) {
		this.runningtime = runningtime;
	}
	public String getIsDiaryYN() {
		return isDiaryYN;
	}
	public void setIsDiaryYN(String isDiaryYN) {
		this.isDiaryYN = isDiaryYN;
	}
	public String getMovietype() {
		return movietype;
	}
	public void setMovietype(String movietype) {
		this.movietype = movietype;
	}
	public String getReservno() {
		return reservno;
	}
	public void setReservno(String reservno) {
		this.reservno = reservno;
	}
	public String getMyeggpoint() {
		return myeggpoint;
	}
	public void setMyeggpoint(String myeggpoint) {
		this.myeggpoint = myeggpoint;
	}
	public String getSeatcount() {
		return seatcount;
	}
	public void setSeatcount(String seatcount) {
		this.seatcount = seatcount;
	}
	public String getViewdate() {
		return viewdate;
	}
	public void setViewdate(String viewdate) {
		this.viewdate = viewdate;
	}
	public String getViewtime() {
		return viewtime;
	}
	public void setViewtime(String viewtime) {
		this.viewtime = viewtime;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	/**
	 * Boolean getter with the is prefix, paired with setFirst, so the bean property is first, not
	 * isFirst.
	 */
	public boolean isFirst() {
		return isFirst;
	}
	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}
	public String getTheatername() {
		return theatername;
	}
	public void setTheatername(String theatername) {
		this.theatername = theatername;
	}
	public String getScreenname() {
		return screenname;
	}
	public void setScreenname(String screenname) {
		this.screenname = screenname;
	}
	public String getMoviename_eng() {
		return moviename_eng;
	}
	public void setMoviename_eng(String moviename_eng) {
		this.moviename_eng = moviename_eng;
	}
	public String getMoviename() {
		return moviename;
	}
	public void setMoviename(String moviename) {
		this.moviename = moviename;
	}
	public String getPosterurl() {
		return posterurl;
	}
	public void setPosterurl(String posterurl) {
		this.posterurl = posterurl;
	}
	public String getMovieidx() {
		return movieidx;
	}
	public void setMovieidx(String movieidx) {
		this.movieidx = movieidx;
	}
	public String getMoviegroupcd() {
		return moviegroupcd;
	}
	public void setMoviegroupcd(String moviegroupcd) {
		this.moviegroupcd = moviegroupcd;
	}
	public String getMoviecd() {
		return moviecd;
	}
	public void setMoviecd(String moviecd) {
		this.moviecd = moviecd;
	}
	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public String getRealopendate() {
		return realopendate;
	}
	public void setRealopendate(String realopendate) {
		this.realopendate = realopendate;
	}
	public String getIdx() {
		return idx;
	}
	public void setIdx(String idx) {
		this.idx = idx;
	}
	public String getSaleNo() {
		return saleNo;
	}
	public void setSaleNo(String saleNo) {
		this.saleNo = saleNo;
	}
	public String getDiarySeq() {
		return DiarySeq;
	}
	/**
	 * The parameter is diarySeq and the field is DiarySeq; Java names are case-sensitive, so the
	 * plain assignment below reaches the field without this.
	 */
	public void setDiarySeq(String diarySeq) {
		DiarySeq = diarySeq;
	}
	public String getDisplayDateTime() {
		return displayDateTime;
	}
	public void setDisplayDateTime(String displayDateTime) {
		this.displayDateTime = displayDateTime;
	}
	
}
