/*
 * Serializable holder for one diary record: 25 String fields, each set and read through its own
 * accessor, plus a list of ImageData entries that each carry an order number, type and path. No
 * method parses or checks a value, so dates, counts and times stay exactly as they were set, and
 * any field not set reads back as null. The image list starts empty and is passed by reference
 * through getList and setList, so whoever holds it can change this record's images.
 */
package com.syderel.cgv.movieapp.movielog.data;

import java.io.Serializable;
import java.util.ArrayList;

public class MovieLogDetailDiary implements Serializable {
	
	/**
	 * Kept fixed so serialized records stay readable; changing it makes Java reject data written
	 * under the old value.
	 */
	private static final long serialVersionUID = -6111257863230355597L;
	
	/**
	 * Every field is a String, counts such as seatcount and imagecount included, so nothing in
	 * this class converts or validates them.
	 */
	private String seq;
	private String movieidx;
	private String poster;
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
	private String seatcount;
	private String friends;
	private String title;
	private String content;
	private String isdisplay;
	private String myeggpoint;
	/**
	 * imagecount is stored apart from list and is never updated from it, so the two can differ if
	 * only one is set.
	 */
	private String imagecount;
	/**
	 * Starts as an empty list, so getList returns a non-null list unless setList(null) has been
	 * called.
	 */
	private ArrayList<ImageData> list = new ArrayList<MovieLogDetailDiary.ImageData>();
	/**
	 * The three trailer fields mirror the three ImageData fields but are kept as separate values
	 * outside list.
	 */
	private String trailerOrderno;
	private String trailerimageType;
	private String trailerImagePath;
	private String displayDateTime;
	
	/**
	 * Non-static inner class, so each instance is tied to the MovieLogDetailDiary that created it
	 * and keeps a hidden reference to it; serializing an ImageData therefore also writes that
	 * diary.
	 */
	public class ImageData implements Serializable {
		
		/**
		 * Versions ImageData on its own, apart from the enclosing class's value.
		 */
		private static final long serialVersionUID = 1L;
		
		private String orderno;
		private String imagetype;
		private String imagepath;
		
		public String getImagepath() {
			return imagepath;
		}
		public String getImagetype() {
			return imagetype;
		}
		public String getOrderno() {
			return orderno;
		}
		public void setImagepath(String imagepath) {
			this.imagepath = imagepath;
		}
		public void setImagetype(String imagetype) {
			this.imagetype = imagetype;
		}
		public void setOrderno(String orderno) {
			this.orderno = orderno;
		}
	}
		
	/**
	 * Returns a new, empty ImageData bound to this diary; it is not added to list, so the caller
	 * fills it and adds it through getList().add or setList.
	 */
	public ImageData getImgdata() {
		return new ImageData();
	}
	
	public void setImgdata(ImageData paramImg) {
		
	}
	
	/**
	 * Separates fields with a comma and a newline, so the output spans one line per field; list
	 * prints through ArrayList.toString, and since ImageData defines no toString its entries show
	 * as class name and hash code.
	 */
	@Override
	public String toString() {
		return "MovieLogDetailDiary [seq=" + seq +
				", \n movieidx="+ movieidx + 
				", \n poster="+poster + 
				", \n regdatetime="+regdatetime+
				", \n viewdate="+viewdate + 
				", \n viewhm="+viewhm + 
				", \n runningtime="+ runningtime + 
				", \n moviegroupcode="+moviegroupcode + 
				", \n moviecode="+ moviecode + 
				", \n moviename="+moviename + 
				", \n movieengname="+ movieengname + 
				", \n theatername="+theatername + 
				", \n screenname="+screenname + 
				", \n movietype="+movietype + 
				", \n seatcount="+seatcount + 
				", \n friends="+friends + 
				", \n title="+title + 
				", \n content="+content + 
				", \n isdisplay="+isdisplay+
				", \n myeggpoint="+myeggpoint + 
				", \n imagecount="+imagecount+ 
				", \n list="+list +
				", \n trailerOrderno="+trailerOrderno +
				", \n trailerimageType="+trailerimageType +
				", \n trailerImagePath="+trailerImagePath +			
				", \n displayDateTime="+displayDateTime +
				"]";
	}

	public String getContent() {
		return content;
	}
	public String getDisplayDateTime() {
		return displayDateTime;
	}

	public String getFriends() {
		return friends;
	}
	public String getImagecount() {
		return imagecount;
	}
	public String getIsdisplay() {
		return isdisplay;
	}
	/**
	 * Returns the live list, not a copy: adding or removing through it changes this record
	 * directly.
	 */
	public ArrayList<ImageData> getList() {
		return list;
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
	public String getMyeggpoint() {
		return myeggpoint;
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
	public String getTheatername() {
		return theatername;
	}
	public String getTitle() {
		return title;
	}
	public String getTrailerImagePath() {
		return trailerImagePath;
	}
	public String getTrailerOrderno() {
		return trailerOrderno;
	}
	public String getTrailerimageType() {
		return trailerimageType;
	}
	public String getViewdate() {
		return viewdate;
	}
	public String getViewhm() {
		return viewhm;
	}	
	
	public void setContent(String content) {
		this.content = content;
	}
	public void setDisplayDateTime(String displayDateTime) {
		this.displayDateTime = displayDateTime;
	}
	public void setFriends(String friends) {
		this.friends = friends;
	}
	public void setImagecount(String imagecount) {
		this.imagecount = imagecount;
	}
	public void setIsdisplay(String isdisplay) {
		this.isdisplay = isdisplay;
	}
	/**
	 * Stores the given reference as is; later changes the caller makes to that list show up here,
	 * and passing null makes getList return null.
	 */
	public void setList(ArrayList<ImageData> list) {
		this.list = list;
	}
	public void setMoviecode(String moviecode) {
		this.moviecode = moviecode;
	}
	public void setMovieengname(String movieengname) {
		this.movieengname = movieengname;
	}
	public void setMoviegroupcode(String moviegroupcode) {
		this.moviegroupcode = moviegroupcode;
	}
	public void setMovieidx(String movieidx) {
		this.movieidx = movieidx;
	}
	public void setMoviename(String moviename) {
		this.moviename = moviename;
	}
	public void setMovietype(String movietype) {
		this.movietype = movietype;
	}
	public void setMyeggpoint(String myeggpoint) {
		this.myeggpoint = myeggpoint;
	}
	public void setPoster(String poster) {
		this.poster = poster;
	}
	public void setRegdatetime(String regdatetime) {
		this.regdatetime = regdatetime;
	}
	public void setRunningtime(String runningtime) {
		this.runningtime = runningtime;
	}
	public void setScreenname(String screenname) {
		this.screenname = screenname;
	}
	public void setSeatcount(String seatcount) {
		this.seatcount = seatcount;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public void setTheatername(String theatername) {
		this.theatername = theatername;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTrailerImagePath(String trailerImagePath) {
		this.trailerImagePath = trailerImagePath;
	}
	public void setTrailerOrderno(String trailerOrderno) {
		this.trailerOrderno = trailerOrderno;
	}
	public void setTrailerimageType(String trailerimageType) {
		this.trailerimageType = trailerimageType;
	}
	public void setViewdate(String viewdate) {
		this.viewdate = viewdate;
	}
	public void setViewhm(String viewhm) {
		this.viewhm = viewhm;
	}
}
