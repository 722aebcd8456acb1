/*
 * Serializable holder for one user's record and a list of BuyMovieList entries, each entry holding
 * fifteen String fields set and read through plain accessors. Outer fields are set one by one, and
 * the list starts empty and is passed by reference through getBuymovielist and setBuymovielist.
 * Nothing here validates or converts a value, so each String field reads null until it is set.
 */
package com.syderel.cgv.movieapp.movielog.data;

import java.io.Serializable;
import java.util.ArrayList;

public class MovieLogGetRealWatch implements Serializable {
	  
	 private static final long serialVersionUID = 1L;
	 
	 private String cgvidyn;
	 
	 private String userid;
	 /**
	  * The field and its accessors share the name usernmae; renaming one without the others breaks
	  * the getter and setter pair.
	  */
	 private String usernmae;
	 
	 /**
	  * Starts empty, so getBuymovielist stays non-null until setBuymovielist(null) is called.
	  */
	 private ArrayList<BuyMovieList> buymovielist = new ArrayList<MovieLogGetRealWatch.BuyMovieList>();
	 /**
	  * Primitive fields default to 0 and false, not null, before any setter runs.
	  */
	 private int usecount;
	 private boolean registYN;
	 
	 /**
	  * Non-static inner class, so each entry holds a hidden reference to its MovieLogGetRealWatch,
	  * and serializing an entry also writes that outer object.
	  */
	 public class BuyMovieList implements Serializable {

	  /**
	   * Versions BuyMovieList on its own, apart from the outer class's value of 1.
	   */
	  private static final long serialVersionUID = 4596493212220751843L;

	  private String salenum;
	  private String moviename;
	  private String screenname;
	  /**
	   * Counts such as availablecnt and totalcnt are Strings, so nothing here compares them or
	   * does arithmetic on them.
	   */
	  private String availablecnt;
	  private String theatername;
	  private String moviecode;
	  private String totalcnt;
	  private String reservationnum;
	  private String viewtime;
	  private String theatercode;
	  private String screencode;
	  private String viewdate;

	  private String movieidx;
	  private String posterUrl;	  
	  private String watchingEndTime;
	  public String getAvailablecnt() {
	   return availablecnt;
	  }
	  
	  public String getMoviecode() {
	   return moviecode;
	  }
	  
	  public String getMovieidx() {
	   return movieidx;
	  }
	  
	  public String getMoviename() {
	   return moviename;
	  }
	  
	  public String getPosterUrl() {
	   return posterUrl;
	  }
	  
	  public String getReservationnum() {
	   return reservationnum;
	  }
	  
	  public String getSalenum() {
	   return salenum;
	  }
	  
	  public String getScreencode() {
	   return screencode;
	  }
	  
	  public String getScreenname() {
	   return screenname;
	  }
	  
	  public String getTheatercode() {
	   return theatercode;
	  }
	  
	  public String getTheatername() {
	   return theatername;
	  }
	  
	  public String getTotalcnt() {
	   return totalcnt;
	  }
	  
	  public String getViewdate() {
	   return viewdate;
	   
	  }
	  
	  public String getViewtime() {
	   return viewtime;
	  }
	  
	  public String getWatchingEndTime() {
	   return watchingEndTime;
	  }
	  
	  public void setAvailablecnt(String availablecnt) {
	   this.availablecnt = availablecnt;
	  }
	  
	  public void setMoviecode(String moviecode) {
	   this.moviecode = moviecode;
	  }
	  
	  public void setMovieidx(String movieidx) {
	   this.movieidx = movieidx;
	  }
	  
	  public void setMoviename(String moviename) {
	   this.moviename = moviename;
	  }
	  
	  public void setPosterUrl(String posterUrl) {
	   this.posterUrl = posterUrl;
	  }
	  
	  public void setReservationnum(String reservationnum) {
	   this.reservationnum = reservationnum;
	  }
	  
	  public void setSalenum(String salenum) {
	   this.salenum = salenum;
	  }
	  
	  public void setScreencode(String screencode) {
	   this.screencode = screencode;
	  }
	  
	  public void setScreenname(String screenname) {
	   this.screenname = screenname;
	  }
	  
	  public void setTheatercode(String theatercode) {
	   this.theatercode = theatercode;
	  }
	  
	  public void setTheatername(String theatername) {
	   this.theatername = theatername;
	  }
	  
	  public void setTotalcnt(String totalcnt) {
	   this.totalcnt = totalcnt;
	  }
	  
	  public void setViewdate(String viewdate) {
	   this.viewdate = viewdate;
	  }
	  
	  public void setViewtime(String viewtime) {
	   this.viewtime = viewtime;
	  }
	  
	  public void setWatchingEndTime(String watchingEndTime) {
	   this.watchingEndTime = watchingEndTime;
	  } 
	  
	 }
	 
	 /**
	  * Returns a fresh, empty BuyMovieList bound to this object; it is not added to buymovielist,
	  * so the caller must add it to the list to keep it.
	  */
	 public BuyMovieList getBuymovie() {
	  return new BuyMovieList();
	 }
	 
	 /**
	  * Static, so it returns the class constant 1 and reads no instance state.
	  */
	 public static long getSerialversionuid() {
	  return serialVersionUID;
	 }
	 
	 public void setBuymovie(BuyMovieList buyMovieList) {
	  
	 }
	 
	 /**
	  * Returns the live list, so changes made through it alter this object directly.
	  */
	 public ArrayList<BuyMovieList> getBuymovielist() {
	  return buymovielist;
	 }
	 
	 public String getCgvidyn() {
	  return cgvidyn;
	 }
	 
	 public boolean getRegistYN() {
	  return registYN;
	 }
	 
	 public int getUsecount() {
	  return usecount;
	 }
	 
	 public String getUserid() {
	  return userid;
	 }
	 
	 public String getUsernmae() {
	  return usernmae;
	 }
	 
	 /**
	  * Keeps the caller's list reference without copying it.
	  */
	 public void setBuymovielist(ArrayList<BuyMovieList> buymovielist) {
	  this.buymovielist = buymovielist;
	 }
	 
	 public void setCgvidyn(String cgvidyn) {
	  this.cgvidyn = cgvidyn;
	 }
	 
	 public void setRegistYN(boolean registYN) {
	  this.registYN = registYN;
	 }
	 
	 public void setUsecount(int usecount) {
	  this.usecount = usecount;
	 }
	 
	 public void setUserid(String userid) {
	  this.userid = userid;
	 }
	 
	 public void setUsernmae(String usernmae) {
	  this.usernmae = usernmae;
	 }
	 
	 /**
	  * Prints only the first three String fields and the list; usecount and registYN are left out,
	  * and each list entry prints as its default class name and hash because BuyMovieList has no
	  * toString.
	  */
	 @Override
	 public String toString() {
	  return "MovieLogGetRealWatch [cgvidyn=" + cgvidyn + ", userid=" + userid + ", usernmae=" + usernmae
	    + ", buymovielist=" + buymovielist + "]";
	 }

	}
