/*
 * Holds one reservation record as a serializable set of text fields. Each getter and setter
 * returns or stores the field's reference unchanged, with no parsing, checking or default value,
 * so any field never set stays null. toString joins the fields into one bracketed "name=value,
 * ..." line for logging. Nothing here orders the calls: fields may be set in any order and
 * overwritten any number of times.
 */
package com.syderel.cgv.movieapp.reservation.common.parser;

import java.io.Serializable;

public class MyCgvReservationData implements Serializable {

	/**
	 * A fixed value means Java serialization uses this number rather than computing one from the
	 * class shape. Changing it makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -1839674646920987036L;
	/**
	 * Fields have package access, so classes in this package can read and write them directly and
	 * bypass the setters. Every value is kept as a String, including counts, amounts, times and
	 * seat coordinates, so any caller that needs a number or date must parse it itself and handle
	 * null or empty text.
	 */
	String reserve_id;
	String booking_no;
	String reserve_no;
	String theater_cd;
	String theater_nm;
	String screen_cd;
	String screen_nm;
	String reserve_date;
	String movie_cd;
	String movie_nm;
	String play_date;
	String play_ymd;
	String start_hm;
	String play_num;
	String play_cl;
	String member_id;
	String member_nm;
	String jumin_no;
	String seats;
	String reserve_qty;
	String reserve_cnt;
	String sale_no;
	String reserve_amt_tot;
	String is_booking;
	String is_booking_nm;
	String pay_amt_type;
	String seat_x;
	String seat_y;
	String thumbnail;
	String rating_cd;
	String con_id;

	@Override
	public String toString() {
		// String concatenation prints an unset field as the word "null", for example
		// "movie_nm=null". The fields appear in their own order here, not the declaration order,
		// and sale_no comes last.
		return "MyCgvReservationData [reserve_id=" + reserve_id
				+ ", booking_no=" + booking_no + ", reserve_no=" + reserve_no
				+ ", theater_cd=" + theater_cd + ", theater_nm=" + theater_nm
				+ ", screen_cd=" + screen_cd + ", screen_nm=" + screen_nm
				+ ", reserve_date=" + reserve_date + ", movie_cd=" + movie_cd
				+ ", movie_nm=" + movie_nm + ", play_date=" + play_date
				+ ", play_ymd=" + play_ymd + ", start_hm=" + start_hm
				+ ", play_num=" + play_num + ", play_cl=" + play_cl
				+ ", member_id=" + member_id + ", member_nm=" + member_nm
				+ ", jumin_no=" + jumin_no + ", seats=" + seats
				+ ", reserve_qty=" + reserve_qty + ", reserve_amt_tot="
				+ reserve_amt_tot + ", is_booking=" + is_booking
				+ ", is_booking_nm=" + is_booking_nm + ", pay_amt_type="
				+ pay_amt_type + ", seat_x=" + seat_x + ", seat_y=" + seat_y
				+ ", thumbnail=" + thumbnail + ", rating_cd=" + rating_cd
				+ ", con_id=" + con_id + ", sale_no=" + sale_no + "]";
	}

	/**
	 * Each getter returns the stored reference as it is: null when the field was never set, and an
	 * empty string if one was stored.
	 */
	public String getBooking_no() {
		return booking_no;
	}
	public String getCon_id() {
		return con_id;
	}
	public String getIs_booking() {
		return is_booking;
	}
	public String getIs_booking_nm() {
		return is_booking_nm;
	}
	public String getJumin_no() {
		return jumin_no;
	}
	public String getMember_id() {
		return member_id;
	}
	public String getMember_nm() {
		return member_nm;
	}
	public String getMovie_cd() {
		return movie_cd;
	}
	public String getMovie_nm() {
		return movie_nm;
	}
	public String getPay_amt_type() {
		return pay_amt_type;
	}
	public String getPlay_cl() {
		return play_cl;
	}
	public String getPlay_date() {
		return play_date;
	}
	public String getPlay_num() {
		return play_num;
	}
	public String getPlay_ymd() {
		return play_ymd;
	}
	public String getRating_cd() {
		return rating_cd;
	}
	public String getReserve_amt_tot() {
		return reserve_amt_tot;
	}
	public String getReserve_cnt() {
		return reserve_cnt;
	}
	public String getReserve_date() {
		return reserve_date;
	}
	public String getReserve_id() {
		return reserve_id;
	}
	public String getReserve_no() {
		return reserve_no;
	}
	public String getReserve_qty() {
		return reserve_qty;
	}
	public String getSale_no() {
		return sale_no;
	}
	public String getScreen_cd() {
		return screen_cd;
	}
	public String getScreen_nm() {
		return screen_nm;
	}
	public String getSeat_x() {
		return seat_x;
	}
	public String getSeat_y() {
		return seat_y;
	}
	public String getSeats() {
		return seats;
	}
	public String getStart_hm() {
		return start_hm;
	}
	public String getTheater_cd() {
		return theater_cd;
	}
	public String getTheater_nm() {
		return theater_nm;
	}
	public String getThumbnail() {
		return thumbnail;
	}

	/**
	 * Each setter takes any value, null and empty included, without trimming or checking. A later
	 * call replaces the earlier value outright.
	 */
	public void setBooking_no(String booking_no) {
		this.booking_no = booking_no;
	}
	public void setCon_id(String con_id) {
		this.con_id = con_id;
	}
	public void setIs_booking(String is_booking) {
		this.is_booking = is_booking;
	}
	public void setIs_booking_nm(String is_booking_nm) {
		this.is_booking_nm = is_booking_nm;
	}
	public void setJumin_no(String jumin_no) {
		this.jumin_no = jumin_no;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public void setMember_nm(String member_nm) {
		this.member_nm = member_nm;
	}
	public void setMovie_cd(String movie_cd) {
		this.movie_cd = movie_cd;
	}
	public void setMovie_nm(String movie_nm) {
		this.movie_nm = movie_nm;
	}
	public void setPay_amt_type(String pay_amt_type) {
		this.pay_amt_type = pay_amt_type;
	}
	public void setPlay_cl(String play_cl) {
		this.play_cl = play_cl;
	}
	public void setPlay_date(String play_date) {
		this.play_date = play_date;
	}
	public void setPlay_num(String play_num) {
		this.play_num = play_num;
	}
	public void setPlay_ymd(String play_ymd) {
		this.play_ymd = play_ymd;
	}
	public void setRating_cd(String rating_cd) {
		this.rating_cd = rating_cd;
	}
	public void setReserve_amt_tot(String reserve_amt_tot) {
		this.reserve_amt_tot = reserve_amt_tot;
	}
	public void setReserve_cnt(String reserve_cnt) {
		this.reserve_cnt = reserve_cnt;
	}
	public void setReserve_date(String reserve_date) {
		this.reserve_date = reserve_date;
	}
	public void setReserve_id(String reserve_id) {
		this.reserve_id = reserve_id;
	}
	public void setReserve_no(String reserve_no) {
		this.reserve_no = reserve_no;
	}
	public void setReserve_qty(String reserve_qty) {
		this.reserve_qty = reserve_qty;
	}
	/**
	 * The parameter name differs from the field, but the value goes into sale_no, which getSale_no
	 * and toString read.
	 */
	public void setSale_no(String seatSaleNum) {
		this.sale_no = seatSaleNum;
	}
	public void setScreen_cd(String screen_cd) {
		this.screen_cd = screen_cd;
	}
	public void setScreen_nm(String screen_nm) {
		this.screen_nm = screen_nm;
	}
	public void setSeat_x(String seat_x) {
		this.seat_x = seat_x;
	}
	public void setSeat_y(String seat_y) {
		this.seat_y = seat_y;
	}
	public void setSeats(String seats) {
		this.seats = seats;
	}
	public void setStart_hm(String start_hm) {
		this.start_hm = start_hm;
	}
	public void setTheater_cd(String theater_cd) {
		this.theater_cd = theater_cd;
	}
	public void setTheater_nm(String theater_nm) {
		this.theater_nm = theater_nm;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}


}
