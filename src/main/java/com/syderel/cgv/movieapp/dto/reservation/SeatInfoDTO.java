/*
 * Holds one seat entry that Simple XML reads from a SEAT_INFO element, with its position,
 * classification and state each kept as an optional string. An absent element leaves its field
 * null. Nothing here parses, trims or checks a value, so callers must convert text such as LOC_X
 * or LOC_Y to numbers and handle null themselves. The class only stores values and hands them back
 * through plain getters and setters.
 */
package com.syderel.cgv.movieapp.dto.reservation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict=false makes the parser ignore child elements that have no matching field instead of
 * failing. Unlike SeatBannerDTO, this class does not implement Serializable, so it cannot be put
 * into a Bundle or Intent as a Serializable.
 */
@Root(name="SEAT_INFO", strict=false)
public class SeatInfoDTO {

	@Element(name="FLOOR_NO", required=false)
	private String floorNo;	
	
	@Element(name="KIND_CD", required=false)
	private String kindCode;
	
	@Element(name="KIND_NM", required=false)
	private String kindName;
	
	/**
	 * Location values are kept as text, so a non-numeric or empty value only causes trouble when a
	 * caller parses it.
	 */
	@Element(name="LOC_X", required=false)
	private String locX;
	
	@Element(name="LOC_Y", required=false)
	private String locY;
	
	@Element(name="LOC_Y_NM", required=false)
	private String locYName;
	
	@Element(name="RATING_CD", required=false)
	private String ratingCode;
	
	@Element(name="RATING_NM", required=false)
	private String ratingName;
	
	@Element(name="SEAT_AREA_CD", required=false)
	private String seatAreaCode;
	
	@Element(name="SEAT_LOC_NO", required=false)
	private String seatLocNo;
	
	@Element(name="SEAT_NO", required=false)
	private String seatNo;

	@Element(name="SEAT_ORDER_CD", required=false)
	private String seatOrderCode;
	
	@Element(name="SEAT_PREFERENCE_NM", required=false)
	private String seatPreferenceName;

	/**
	 * The element name ends in CODE rather than the CD used by the other code fields, so the
	 * annotation must keep this exact spelling to match the XML.
	 */
	@Element(name="SEAT_RELATION_CODE", required=false)
	private String seatRelationCode;
	
	@Element(name="SEAT_STATE", required=false)
	private String seatState;
	
	public String getFloorNo() {
		return floorNo;
	}

	public String getKindCode() {
		return kindCode;
	}

	public String getKindName() {
		return kindName;
	}

	public String getLocX() {
		return locX;
	}

	public String getLocY() {
		return locY;
	}

	public String getLocYName() {
		return locYName;
	}

	public String getRatingCode() {
		return ratingCode;
	}

	public String getRatingName() {
		return ratingName;
	}

	public String getSeatAreaCode() {
		return seatAreaCode;
	}

	public String getSeatLocNo() {
		return seatLocNo;
	}

	public String getSeatNo() {
		return seatNo;
	}

	public String getSeatOrderCode() {
		return seatOrderCode;
	}

	public String getSeatPreferenceName() {
		return seatPreferenceName;
	}

	public String getSeatRelationCode() {
		return seatRelationCode;
	}

	public String getSeatState() {
		return seatState;
	}

	public void setFloorNo(String floorNo) {
		this.floorNo = floorNo;
	}

	public void setKindCode(String kindCode) {
		this.kindCode = kindCode;
	}

	public void setKindName(String kindName) {
		this.kindName = kindName;
	}

	public void setLocX(String locX) {
		this.locX = locX;
	}

	public void setLocY(String locY) {
		this.locY = locY;
	}

	public void setLocYName(String locYName) {
		this.locYName = locYName;
	}

	public void setRatingCode(String ratingCode) {
		this.ratingCode = ratingCode;
	}

	public void setRatingName(String ratingName) {
		this.ratingName = ratingName;
	}

	public void setSeatAreaCode(String seatAreaCode) {
		this.seatAreaCode = seatAreaCode;
	}

	public void setSeatLocNo(String seatLocNo) {
		this.seatLocNo = seatLocNo;
	}

	public void setSeatNo(String seatNo) {
		this.seatNo = seatNo;
	}

	public void setSeatOrderCode(String seatOrderCode) {
		this.seatOrderCode = seatOrderCode;
	}

	public void setSeatPreferenceName(String seatPreferenceName) {
		this.seatPreferenceName = seatPreferenceName;
	}

	public void setSeatRelationCode(String seatRelationCode) {
		this.seatRelationCode = seatRelationCode;
	}

	public void setSeatState(String seatState) {
		this.seatState = seatState;
	}
}
