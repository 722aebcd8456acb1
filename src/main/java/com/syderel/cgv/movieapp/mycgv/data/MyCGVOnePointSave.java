/*
 * Keeps one point-earning entry as four String fields: purchase date, theater name, purchase
 * amount and point rate. Each starts as null and is stored exactly as set, with no parsing of the
 * date, amount or rate.
 */
package com.syderel.cgv.movieapp.mycgv.data;

/**
 * CJ포인트 통신 파싱 객체.
 */
public class MyCGVOnePointSave {
	private String purchasedate; //구매일
	private String theatername;  //지점명
	private String purchaseprice;//구매금액
	private String point;        //적립률
	
	public String getPurchasedate() {
		return purchasedate;
	}
	public void setPurchasedate(String purchasedate) {
		this.purchasedate = purchasedate;
	}
	public String getTheatername() {
		return theatername;
	}
	public void setTheatername(String theatername) {
		this.theatername = theatername;
	}
	public String getPurchaseprice() {
		return purchaseprice;
	}
	public void setPurchaseprice(String purchaseprice) {
		this.purchaseprice = purchaseprice;
	}
	public String getPoint() {
		return point;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	/**
	 * Prints all four fields on one line, showing null for any that were never set.
	 */
	@Override
	public String toString() {
		return "MyCGVOnePointSave [purchasedate=" + purchasedate
				+ ", theatername=" + theatername + ", purchaseprice="
				+ purchaseprice + ", point=" + point + "]";
	}
}
