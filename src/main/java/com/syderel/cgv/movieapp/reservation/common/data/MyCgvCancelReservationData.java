/*
 * Bean for one cancelled reservation entry: cancel date, movie, play date and start time, theater,
 * screen, member, booking number, thumbnail and related codes. Every one of its fourteen fields is
 * a String, so dates, times and totals stay unparsed here. Each field has a getter and setter
 * named after the field with its underscores kept, and toString prints all fourteen.
 */
package com.syderel.cgv.movieapp.reservation.common.data;

public class MyCgvCancelReservationData {
	/**
	 * Fields have package access, so other classes in this package can read or write them directly
	 * without the setters.
	 */
	String cancel_date;
	String movie_nm;
	String play_date;
	String start_hm;
	/**
	 * The only capitalized field; its accessors are getFavorIdx and setFavorIdx.
	 */
	String FavorIdx;
	String rating_cd;
	String theater_nm;
	String screen_cd;
	String member_id;
	String member_nm;
	/**
	 * Held as a String like every field here; callers must parse it before any arithmetic.
	 */
	String reserve_amt_tot;
	String is_booking_nm;
	String booking_no;
	String thumbnail;
	@Override
	public String toString() {
		return "MyCgvCancelReservationData [cancel_date=" + cancel_date + ", movie_nm=" + movie_nm + ", play_date="
				+ play_date + ", start_hm=" + start_hm + ", FavorIdx=" + FavorIdx + ", rating_cd=" + rating_cd
				+ ", theater_nm=" + theater_nm + ", screen_cd=" + screen_cd + ", member_id=" + member_id
				+ ", member_nm=" + member_nm + ", reserve_amt_tot=" + reserve_amt_tot + ", is_booking_nm="
				+ is_booking_nm + ", booking_no=" + booking_no + ", thumbnail=" + thumbnail + "]";
	}
	public String getBooking_no() {
		return booking_no;
	}
	public String getCancel_date() {
		return cancel_date;
	}
	public String getFavorIdx() {
		return FavorIdx;
	}
	public String getIs_booking_nm() {
		return is_booking_nm;
	}
	public String getMember_id() {
		return member_id;
	}
	public String getMember_nm() {
		return member_nm;
	}
	public String getMovie_nm() {
		return movie_nm;
	}
	public String getPlay_date() {
		return play_date;
	}
	public String getRating_cd() {
		return rating_cd;
	}
	public String getReserve_amt_tot() {
		return reserve_amt_tot;
	}
	public String getScreen_cd() {
		return screen_cd;
	}
	public String getStart_hm() {
		return start_hm;
	}
	public String getTheater_nm() {
		return theater_nm;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	/**
	 * Setters store the argument as given, with no null or format check.
	 */
	public void setBooking_no(String booking_no) {
		this.booking_no = booking_no;
	}
	public void setCancel_date(String cancel_date) {
		this.cancel_date = cancel_date;
	}
	/**
	 * The parameter is lowercase, so this unqualified assignment reaches the capitalized field.
	 */
	public void setFavorIdx(String favorIdx) {
		FavorIdx = favorIdx;
	}
	public void setIs_booking_nm(String is_booking_nm) {
		this.is_booking_nm = is_booking_nm;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public void setMember_nm(String member_nm) {
		this.member_nm = member_nm;
	}
	public void setMovie_nm(String movie_nm) {
		this.movie_nm = movie_nm;
	}
	public void setPlay_date(String play_date) {
		this.play_date = play_date;
	}
	public void setRating_cd(String rating_cd) {
		this.rating_cd = rating_cd;
	}
	public void setReserve_amt_tot(String reserve_amt_tot) {
		this.reserve_amt_tot = reserve_amt_tot;
	}
	public void setScreen_cd(String screen_cd) {
		this.screen_cd = screen_cd;
	}
	public void setStart_hm(String start_hm) {
		this.start_hm = start_hm;
	}
	public void setTheater_nm(String theater_nm) {
		this.theater_nm = theater_nm;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	
}
