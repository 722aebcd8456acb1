/*
 * Bean for one seat in a reservation seat list: seat, rating, kind, relation and area codes, seat
 * number and name, row, column and availability. All ten fields are private Strings behind plain
 * getters and setters, and toString prints all ten.
 */
package com.syderel.cgv.movieapp.reservation.common.data;

public class ReservationListSeatData {
	/**
	 * Private fields, unlike the public ones on CSeat, so values are reached only through the
	 * accessors below.
	 */
	private String seatCd;
	private String seatNo;
	private String seatNm;
	private String ratingCd;
	private String kindCd;
	private String row;
	private String column;
	/**
	 * Kept as a String rather than a boolean; this class applies no meaning to its value.
	 */
	private String available;
	private String seatRelationCd;
	private String seatAreaCd;
	@Override
	public String toString() {
		return "ReservationListSeatData [seatCd=" + seatCd + ", seatNo=" + seatNo + ", seatNm=" + seatNm
				+ ", ratingCd=" + ratingCd + ", kindCd=" + kindCd + ", row=" + row + ", column=" + column
				+ ", available=" + available + ", seatRelationCd=" + seatRelationCd + ", seatAreaCd=" + seatAreaCd
				+ "]";
	}
	public String getAvailable() {
		return available;
	}
	public String getColumn() {
		return column;
	}
	public String getKindCd() {
		return kindCd;
	}
	public String getRatingCd() {
		return ratingCd;
	}
	public String getRow() {
		return row;
	}
	public String getSeatAreaCd() {
		return seatAreaCd;
	}
	public String getSeatCd() {
		return seatCd;
	}
	public String getSeatNm() {
		return seatNm;
	}
	public String getSeatNo() {
		return seatNo;
	}
	public String getSeatRelationCd() {
		return seatRelationCd;
	}
	/**
	 * Setters store the argument unchanged and accept null.
	 */
	public void setAvailable(String available) {
		this.available = available;
	}
	public void setColumn(String column) {
		this.column = column;
	}
	public void setKindCd(String kindCd) {
		this.kindCd = kindCd;
	}
	public void setRatingCd(String ratingCd) {
		this.ratingCd = ratingCd;
	}
	public void setRow(String row) {
		this.row = row;
	}
	public void setSeatAreaCd(String seatAreaCd) {
		this.seatAreaCd = seatAreaCd;
	}
	public void setSeatCd(String seatCd) {
		this.seatCd = seatCd;
	}
	public void setSeatNm(String seatNm) {
		this.seatNm = seatNm;
	}
	public void setSeatNo(String seatNo) {
		this.seatNo = seatNo;
	}
	public void setSeatRelationCd(String seatRelationCd) {
		this.seatRelationCd = seatRelationCd;
	}
	
}
