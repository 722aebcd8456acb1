/*
 * Serializable holder for one online coupon's identifiers, validity dates, usage flags, discount
 * settings and viewing details, filled and read through plain accessors. Every value is a string
 * except the two discount amounts, which are ints, so the string fields start null while the ints
 * start at zero. The class applies no rules of its own; any checks or conversions happen in the
 * code that uses it.
 */
package com.syderel.cgv.movieapp.payment.dto;

import java.io.Serializable;

public class OnlineCoupon implements Serializable {
	/**
	 * Changing this value makes previously serialized coupons fail to deserialize.
	 */
	private static final long serialVersionUID = -2154518405304766962L;
	
	private String                 no; 
	private String 				   contractNo;
	private String 				   contraceNm; 
	private String 				   discountCd; 
	private String                 couponName; 
	private String				   couponNo; 
	private String				   couponCertNo; 
	/**
	 * The start and end dates are held as raw strings; no format is checked or parsed here.
	 */
	private String				   couponSDt; 
	private String				   couponEDt; 
	/**
	 * Both usage flags are strings, not booleans, so comparisons must match the exact text values
	 * the data carries.
	 */
	private String				   usable;
	private String				   isUse;
	
	/**
	 * A kind code paired with a value string; the pair at changeKindCd has the same shape, and
	 * neither is interpreted here.
	 */
	private String  			   discountKindCd;
	private String  			   discountPayValue;
	private String  			   viewTheater;
	private String  			   viewDt; 
	private String				   couponDesc;
	/**
	 * Unlike the other fields these are ints, defaulting to 0 when never set, so a 0 cannot be
	 * told apart from an absent value.
	 */
	private int			           couponDiscMoney;
	private int			           couponDiscQty;
	
	/**
	 * Set and read independently of the discount pair; nothing here keeps the two pairs
	 * consistent.
	 */
	private String				   changeKindCd;
	private String				   changePayValue;
	
	
	
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getContractNo() {
		return contractNo;
	}
	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}
	public String getContraceNm() {
		return contraceNm;
	}
	public void setContraceNm(String contraceNm) {
		this.contraceNm = contraceNm;
	}
	public String getDiscountCd() {
		return discountCd;
	}
	public void setDiscountCd(String discountCd) {
		this.discountCd = discountCd;
	}
	public String getCouponName() {
		return couponName;
	}
	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}
	public String getCouponNo() {
		return couponNo;
	}
	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}
	public String getCouponCertNo() {
		return couponCertNo;
	}
	public void setCouponCertNo(String couponCertNo) {
		this.couponCertNo = couponCertNo;
	}
	public String getCouponSDt() {
		return couponSDt;
	}
	public void setCouponSDt(String couponSDt) {
		this.couponSDt = couponSDt;
	}
	public String getCouponEDt() {
		return couponEDt;
	}
	public void setCouponEDt(String couponEDt) {
		this.couponEDt = couponEDt;
	}
	public String getUsable() {
		return usable;
	}
	public void setUsable(String usable) {
		this.usable = usable;
	}
	public String getIsUse() {
		return isUse;
	}
	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}
	public String getDiscountKindCd() {
		return discountKindCd;
	}
	public void setDiscountKindCd(String discountKindCd) {
		this.discountKindCd = discountKindCd;
	}
	public String getDiscountPayValue() {
		return discountPayValue;
	}
	public void setDiscountPayValue(String discountPayValue) {
		this.discountPayValue = discountPayValue;
	}
	public String getViewTheater() {
		return viewTheater;
	}
	public void setViewTheater(String viewTheater) {
		this.viewTheater = viewTheater;
	}
	public String getViewDt() {
		return viewDt;
	}
	public void setViewDt(String viewDt) {
		this.viewDt = viewDt;
	}
	public String getCouponDesc() {
		return couponDesc;
	}
	public void setCouponDesc(String couponDesc) {
		this.couponDesc = couponDesc;
	}
	
	public String getChangeKindCd() {
		return changeKindCd;
	}
	public void setChangeKindCd(String changeKindCd) {
		this.changeKindCd = changeKindCd;
	}
	
	public String getChangePayValue() {
		return changePayValue;
	}
	public void setChangePayValue(String changePayValue) {
		this.changePayValue = changePayValue;
	}
	
	public int getCouponDiscMoney() {
		return couponDiscMoney;
	}
	public void setCouponDiscMoney(int couponDiscMoney) {
		this.couponDiscMoney = couponDiscMoney;
	}
	public int getCouponDiscQty() {
		return couponDiscQty;
	}
	public void setCouponDiscQty(int couponDiscQty) {
		this.couponDiscQty = couponDiscQty;
	}
	@Override
	public String toString() {
		// Lists all twenty instance fields; a field added to the class must be added here too or
		// it will be missing from the output.
		return "OnlineCoupon [no=" + no + ", contractNo=" + contractNo
				+ ", contraceNm=" + contraceNm + ", discountCd=" + discountCd
				+ ", couponName=" + couponName + ", couponNo=" + couponNo
				+ ", couponCertNo=" + couponCertNo + ", couponSDt=" + couponSDt
				+ ", couponEDt=" + couponEDt + ", usable=" + usable
				+ ", isUse=" + isUse + ", discountKindCd=" + discountKindCd
				+ ", discountPayValue=" + discountPayValue + ", viewTheater="
				+ viewTheater + ", viewDt=" + viewDt + ", couponDesc="
				+ couponDesc + ", couponDiscMoney=" + couponDiscMoney
				+ ", couponDiscQty=" + couponDiscQty + ", changeKindCd="
				+ changeKindCd + ", changePayValue=" + changePayValue + "]";
	}
	
	
}
