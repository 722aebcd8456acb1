/*
 * Holds one movie diary entry as a serializable bean. Plain getters and setters copy the string
 * fields in and out unchanged, with no parsing or checks, so every numeric or date-like value
 * (seat count, running time, star points, view date and time) stays a String and any null stays
 * null. Alongside these it carries a list of sub-entries and a first-in-list flag, and toString
 * summarises the string fields and the size of the sub-list for logging.
 */
package com.syderel.cgv.movieapp.movielog.data;

import java.io.Serializable;
import java.util.ArrayList;

public class MovieLogDiaryList  implements Serializable{
	
	/**
	 * Explicit serial version. Java serialization compares it when reading instances back, so
	 * changing it makes previously serialized entries unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * All entry fields are raw strings kept exactly as set. Nothing here converts or validates
	 * them, so callers parse numbers or dates themselves and must handle null.
	 */
	private String seq;
	private String movieidx;
	private String regdatetime;
	private String viewdate;
	private String viewhm;
	private String runningtime;
	private String moviegroupcode;
	private String moviecode;
	private String moviename;
	private String movieengname;
	private String theatername;
	private String screenname;
	private String movietype;
	private String friends;
	private String title;
	private String content;
	private String seatcount;
	private String isdisplay;
	private String mystarpoint;
	private String startcountpoint;
	private String poster;
	private String starpoint;
	/**
	 * Starts as an empty list rather than null, so getSublist and the sublist.size() call in
	 * toString work on a fresh object. setSublist replaces the reference, and passing null there
	 * makes toString throw a NullPointerException.
	 */
	private ArrayList<ListMovieDiarySubList> sublist = new ArrayList<ListMovieDiarySubList>();
	/**
	 * Defaults to false and only changes through setFirst; toString leaves it out.
	 */
	private boolean isFirst = false;
	
	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getMovieidx() {
		return movieidx;
	}

	public void setMovieidx(String movieidx) {
		this.movieidx = movieidx;
	}

	public String getRegdatetime() {
		return regdatetime;
	}

	public void setRegdatetime(String regdatetime) {
		this.regdatetime = regdatetime;
	}

	public String getViewdate() {
		return viewdate;
	}

	public void setViewdate(String viewdate) {
		this.viewdate = viewdate;
	}

	public String getViewhm() {
		return viewhm;
	}

	public void setViewhm(String viewhm) {
		this.viewhm = viewhm;
	}

	public String getRunningtime() {
		return runningtime;
	}

	public void setRunningtime(String runningtime) {
		this.runningtime = runningtime;
	}

	public String getMoviegroupcode() {
		return moviegroupcode;
	}

	public void setMoviegroupcode(String moviegroupcode) {
		this.moviegroupcode = moviegroupcode;
	}

	public String getMoviecode() {
		return moviecode;
	}

	public void setMoviecode(String moviecode) {
		this.moviecode = moviecode;
	}

	public String getMoviename() {
		return moviename;
	}

	public void setMoviename(String moviename) {
		this.moviename = moviename;
	}

	public String getMovieengname() {
		return movieengname;
	}

	public void setMovieengname(String movieengname) {
		this.movieengname = movieengname;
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

	public String getMovietype() {
		return movietype;
	}

	public void setMovietype(String movietype) {
		this.movietype = movietype;
	}

	public String getFriends() {
		return friends;
	}

	public void setFriends(String friends) {
		this.friends = friends;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSeatcount() {
		return seatcount;
	}

	public void setSeatcount(String seatcount) {
		this.seatcount = seatcount;
	}

	public String getIsdisplay() {
		return isdisplay;
	}

	public void setIsdisplay(String isdisplay) {
		this.isdisplay = isdisplay;
	}

	public String getMystarpoint() {
		return mystarpoint;
	}

	public void setMystarpoint(String mystarpoint) {
		this.mystarpoint = mystarpoint;
	}

	public String getStartcountpoint() {
		return startcountpoint;
	}

	public void setStartcountpoint(String startcountpoint) {
		this.startcountpoint = startcountpoint;
	}

	/**
	 * Returns the live list, not a copy, so changes made by the caller show up in this entry.
	 */
	public ArrayList<ListMovieDiarySubList> getSublist() {
		return sublist;
	}

	public void setSublist(ArrayList<ListMovieDiarySubList> sublist) {
		this.sublist = sublist;
	}

	public String getPoster() {
		return poster;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public String getStarpoint() {
		return starpoint;
	}

	public void setStarpoint(String starpoint) {
		this.starpoint = starpoint;
	}

	@Override
	public String toString() {
		// Prints the sub-list as its element count only; for example, an entry with two
		// sub-entries appears as sublist=2.
		return "MovieLogDiaryList [seq=" + seq + ", movieidx=" + movieidx
				+ ", regdatetime=" + regdatetime + ", viewdate=" + viewdate
				+ ", viewhm=" + viewhm + ", runningtime=" + runningtime
				+ ", moviegroupcode=" + moviegroupcode + ", moviecode="
				+ moviecode + ", moviename=" + moviename + ", movieengname="
				+ movieengname + ", theatername=" + theatername
				+ ", screenname=" + screenname + ", movietype=" + movietype
				+ ", friends=" + friends + ", title=" + title + ", content="
				+ content + ", seatcount=" + seatcount + ", isdisplay="
				+ isdisplay + ", mystarpoint=" + mystarpoint
				+ ", startcountpoint=" + startcountpoint + ", poster=" + poster
				+ ", starpoint=" + starpoint + ", sublist="+ sublist.size() + "]";
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}


}
