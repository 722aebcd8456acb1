/*
 * Mutable seat record with public string fields plus a selection flag. Its longer constructor
 * fills most fields, copying row into locYName.
 */
package com.syderel.cgv.movieapp.reservation.common.data;

public class CSeat {
	public String Row;
	public String Column;
	public String SeatCd;
	public String seatNm;
	public String CoupleYN;
	public String Available;
	public String CoupleNew;
	public String locYName;
	public String seatNum;
	public String seatAreaCd;
	public String seatRatingCd;
	public String kindCd;
	public String SeatRelationCd;
	public String seatNo;
	
	
	/**
	 * Starts false with either constructor and is printed by toString.
	 */
	public boolean isSelected = false;
	
	public CSeat(){}
	/**
	 * Sets locYName to the same value as row and seatNum to an empty string; kindCd,
	 * SeatRelationCd and seatNo stay null.
	 */
	public CSeat(String row, String column, String seatCd, String seatNm, String coupleYN, String available, String coupleNew,
			String seatRatingCd, String seatAreaCd) {
		Row = row;
		Column = column;
		SeatCd = seatCd;
		this.seatNm = seatNm;
		CoupleYN = coupleYN;
		Available = available;
		CoupleNew = coupleNew;
		this.seatRatingCd = seatRatingCd;
		locYName = row;
		seatNum = "";
		this.seatAreaCd = seatAreaCd;
	}
	@Override
	public String toString() {
		// Lists nine fields plus isSelected; seatAreaCd, seatRatingCd, kindCd, SeatRelationCd and
		// seatNo are not shown.
		return "CSeat [Row=" + Row + ", Column=" + Column + ", SeatCd=" + SeatCd + ", seatNm=" + seatNm
				+ ", CoupleYN=" + CoupleYN + ", Available=" + Available + ", CoupleNew=" + CoupleNew + ", locYName="
				+ locYName + ", seatNum=" + seatNum + ", isSelected=" + isSelected + "]";
	}
	
}
