/*
 * Holds one movie-money entry: identity, certificate, expiry, state and two amounts, plus coupon,
 * price and apply-cost fields, all behind plain getters and setters. setMovieMoney copies eight of
 * those fields from another instance. swapTo uses that copy, through a temporary, to exchange
 * those eight fields between two entries when this one's mvmno sorts after the other's. Calling it
 * over neighbouring pairs can therefore order entries by mvmno ascending while each object keeps
 * its own mvamt, tPosition, isChecked and later-declared fields.
 */
package com.syderel.cgv.movieapp.payment.dto;

import java.io.Serializable;

public class MovieMoney implements Serializable {
	
	
	private static final long serialVersionUID = 37532721565243674L;
	
	private String no;
	private String mvmno;
	private String mvmname;
	private String mvmcertno;
	private String expireDate;
	private String mvnState;
	private String mvnStateNm;
	private Integer mvmamt;
    private Integer mvamt;
	/**
	 * Public and also exposed through gettPosition/settPosition and getIsChecked/setIsChecked;
	 * swapTo leaves both on the original object.
	 */
	public int tPosition;
	public boolean isChecked;
	
	/**
	 * Calls toString on the boxed Integer, so calling it before setMvmamt throws
	 * NullPointerException; the same holds for getMvamtToString and mvamt.
	 */
	public String getMvmamtToString() {return mvmamt.toString();}
	public String getMvamtToString() {return mvamt.toString();}
	public int getApplyCost() {return applyCost;}
	public int getApplyTotalCost() {return applyTotalCost;}
	public String getCnt() {return cnt;}
	public String getCouponNumber() {return couponNumber;}
	public String getExpireDate() {return expireDate;}
	public boolean getIsChecked() {return isChecked;}
	public String getMvType() {return mvType;}
	public Integer getMvamt() {return mvamt;}
	public String getMvmApprovalNo() {return mvmApprovalNo;}
	public String getMvmCd() {return mvmCd;}
	public int getMvmPrice() {return mvmPrice;}
	public Integer getMvmamt() {return mvmamt;}
	public String getMvmcertno() {return mvmcertno;}
	public String getMvmname() {return mvmname;}
	public String getMvmno() {return mvmno;}
	public String getMvnState() {return mvnState;}
	public String getMvnStateNm() {return mvnStateNm;}
	public String getNo() {return no;}
	public int gettPosition() {return tPosition;}
	
	
	public void setApplyCost(int applyCost) {this.applyCost = applyCost;}
	public void setApplyTotalCost(int applyTotalCost) {this.applyTotalCost = applyTotalCost;}
	public void setCnt(String cnt) {this.cnt = cnt;}
	public void setCouponNumber(String couponNumber) {this.couponNumber = couponNumber;}
	public void setExpireDate(String expireDate) {this.expireDate = expireDate;}
	public void setIsChecked(boolean isChecked) {this.isChecked = isChecked;}
	public void setMvType(String mvType) {this.mvType = mvType;}
	public void setMvamt(Integer mvamt) {this.mvamt = mvamt;}
	public void setMvmApprovalNo(String mvmApprovalNo) {this.mvmApprovalNo = mvmApprovalNo;}
	public void setMvmCd(String mvmCd) {this.mvmCd = mvmCd;}
	public void setMvmPrice(int mvmPrice) {this.mvmPrice = mvmPrice;}
	public void setMvmamt(Integer mvmamt) {this.mvmamt = mvmamt;}
	public void setMvmcertno(String mvmcertno) {this.mvmcertno = mvmcertno;}
	public void setMvmname(String mvmname) {this.mvmname = mvmname;}
	public void setMvmno(String mvmno) {this.mvmno = mvmno;}
	public void setMvnState(String mvnState) {this.mvnState = mvnState;}
	public void setMvnStateNm(String mvnStateNm) {this.mvnStateNm = mvnStateNm;}
	public void setNo(String no) {this.no = no;}
	public void settPosition(int tPosition) {this.tPosition = tPosition;}
	
	
	
	// Swaps contents with m when this entry's mvmno sorts after m's
	public void swapTo(MovieMoney m) {
		// String.compareTo is lexicographic, so "10" sorts before "9"; both mvmno values must be
		// non-null or this throws NullPointerException. Example: "B2" against "A1" gives a
		// positive result, so the contents are exchanged.
		if(mvmno.compareTo(m.mvmno) > 0) {
			MovieMoney tmp = new MovieMoney();
			// m's values are saved first because the next line overwrites m with this entry's
			// values; without tmp they would be lost.
			tmp.setMovieMoney(m);
			
			m.setMovieMoney(this);
			this.setMovieMoney(tmp);
		}
	}
	
	/**
	 * Copies only the eight fields assigned below; mvamt, tPosition, isChecked and the fields
	 * declared after this method keep their current values.
	 */
	public void setMovieMoney(MovieMoney m) {
		this.no = m.getNo();
		this.mvmno = m.getMvmno();
		this.mvmname = m.getMvmname();
		this.mvmcertno = m.getMvmcertno();
		this.expireDate = m.getExpireDate();
		this.mvnState = m.getMvnState();
		this.mvnStateNm = m.getMvnStateNm();
		this.mvmamt = m.getMvmamt();
	}
	
	
	/**
	 * Declared after the methods and reached only through their getters and setters; setMovieMoney
	 * and swapTo never touch them.
	 */
	private String cnt;
	private String couponNumber;
	private String mvType;
	private int mvmPrice;
	private String mvmApprovalNo;
	private String mvmCd;
	private int applyCost;
	private int applyTotalCost;
}
