/*
 * Bean for one theater row in the reservation theater list: codes and names for theater and area,
 * coordinates, special theater group, first day, distance, three notices and two flags. The string
 * fields and the two booleans are read and written only through plain accessors. toString puts
 * each field on its own line for logging.
 */
package com.syderel.cgv.movieapp.reservation.common.data;

public class ReservationTheaterRowData {
	
	/**
	 * These six fields have package access; the rest of the class is private.
	 */
	String theaterCd;
	String theaterName;
	/**
	 * Coordinates and distance are Strings, so callers parse them before any calculation.
	 */
	String lat;
	String lon;
	String areaCd;
	String areaName;
	private String spTheaterGroupCd;
	private String spTheaterGroupNm;
	private String firstDay;
	private String distance;
	/**
	 * Both flags default to false. toString prints isShowTrustsTheater under the label
	 * isShowTrustTheater and leaves isTrustsTheater out.
	 */
	private boolean isTrustsTheater;
	private boolean isShowTrustsTheater;
	
	private String resNoticeTheaterCd;
	private String notice01;
	private String notice02;
	private String notice03;
	
	@Override
	public String toString() {
		// Every separator includes a newline, so one object logs across many lines.
		return "ReservationTheaterRowData [theaterCd=" + theaterCd + ", \n theaterName=" + theaterName
				+ ", \n lat=" + lat + ", \n lon=" + lon + ", \n areaCd=" + areaCd
				+ ", \n areaName=" + areaName + ", \n spTheaterGroupCd=" + spTheaterGroupCd
				+ ", \n spTheaterGroupNm=" + spTheaterGroupNm + ", \n firstDay=" + firstDay
				+ ", \n distance=" + distance + ", \n resNoticeTheaterCd=" + resNoticeTheaterCd
				+ ", \n notice01=" + notice01 + ", \n notice02=" + notice02
				+ ", \n notice03=" + notice03 + ", \n isShowTrustTheater=" + isShowTrustsTheater
				+ "]";
	}
	public String getAreaCd() {
		return areaCd;
	}
	public String getAreaName() {
		return areaName;
	}
	public String getDistance() {
		return distance;
	}
	public String getFirstDay() {
		return firstDay;
	}
	public String getLat() {
		return lat;
	}
	public String getLon() {
		return lon;
	}
	public String getNotice01() {
		return notice01;
	}
	public String getNotice02() {
		return notice02;
	}
	public String getNotice03() {
		return notice03;
	}
	public String getResNoticeTheaterCd() {
		return resNoticeTheaterCd;
	}
	public String getSpTheaterGroupCd() {
		return spTheaterGroupCd;
	}
	public String getSpTheaterGroupNm() {
		return spTheaterGroupNm;
	}
	public String getTheaterCd() {
		return theaterCd;
	}

	public String getTheaterName() {
		return theaterName;
	}
	/**
	 * The accessor drops the s from the field name, as does setShowTrustTheater, while
	 * isTrustsTheater keeps it.
	 */
	public boolean isShowTrustTheater() {
		return isShowTrustsTheater;
	}
	public boolean isTrustsTheater() {
		return isTrustsTheater;
	}
	public void setAreaCd(String areaCd) {
		this.areaCd = areaCd;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setFirstDay(String firstDay) {
		this.firstDay = firstDay;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
	public void setNotice01(String notice01) {
		this.notice01 = notice01;
	}
	public void setNotice02(String notice02) {
		this.notice02 = notice02;
	}
	public void setNotice03(String notice03) {
		this.notice03 = notice03;
	}
	public void setResNoticeTheaterCd(String resNoticeTheaterCd) {
		this.resNoticeTheaterCd = resNoticeTheaterCd;
	}
	public void setShowTrustTheater(boolean isShowTrustTheater) {
		this.isShowTrustsTheater = isShowTrustTheater;
	}
	public void setSpTheaterGroupCd(String spTheaterGroupCd) {
		this.spTheaterGroupCd = spTheaterGroupCd;
	}
	public void setSpTheaterGroupNm(String spTheaterGroupNm) {
		this.spTheaterGroupNm = spTheaterGroupNm;
	}
	public void setTheaterCd(String theaterCd) {
		this.theaterCd = theaterCd;
	}
	
	public void setTheaterName(String theaterName) {
		this.theaterName = theaterName;
	}
	public void setTrustsTheater(boolean isTrustsTheater) {
		this.isTrustsTheater = isTrustsTheater;
	}
	
}
