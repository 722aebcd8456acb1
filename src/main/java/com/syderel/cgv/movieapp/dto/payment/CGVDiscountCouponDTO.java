/*
 * Binds one COUPON_LIST XML element to nineteen string fields via Simple XML. Each field takes the
 * child element named in its annotation, and an absent child leaves the field null. The root is
 * non-strict, so additional children in the response are ignored rather than raising an error.
 * Nothing is parsed or checked: codes and pay values are stored exactly as text. The class shares
 * COUPONCERT_NO, COUPON_EDT, COUPON_NAME, COUPON_NO, COUPON_SDT, NO and USABLE with
 * CGVDiscountAllCouponDTO, and adds discount, change, contract, view and use elements.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "COUPON_LIST", strict = false)
public class CGVDiscountCouponDTO implements Serializable {
	
	/**
	 * CHANGE_KIND_CD and CHANGE_PAY_VALUE are kept as separate raw strings, and nothing here links
	 * the kind code to the value. Callers that combine them must parse CHANGE_PAY_VALUE themselves
	 * and handle null.
	 */
	@Element(name = "CHANGE_KIND_CD", required = false)
	private String changeKindCd;
	
	@Element(name = "CHANGE_PAY_VALUE", required = false)
	private String changePayValue;
	
	@Element(name = "CONTRACT_NM", required = false)
	private String contractNm;
	
	@Element(name = "CONTRACT_NO", required = false)
	private String contractNo;
	
	@Element(name = "COUPONCERT_NO", required = false)
	private String couponCertNo;
	
	@Element(name = "COUPON_DESC", required = false)
	private String couponDesc;
	
	@Element(name = "COUPON_EDT", required = false)
	private String couponEdt;
	
	@Element(name = "COUPON_NAME", required = false)
	private String couponName;
	
	@Element(name = "COUPON_NO", required = false)
	private String couponNo;
	
	@Element(name = "COUPON_SDT", required = false)
	private String couponSdt;
	
	/**
	 * Here the element DISCOUNT_CD maps to discountCd. CGVDiscountAllCouponDTO instead maps
	 * DISCOUNT_COUPON_CD to a field named discountCouponNo, so the two classes read different
	 * element names.
	 */
	@Element(name = "DISCOUNT_CD", required = false)
	private String discountCd;
	
	@Element(name = "DISCOUNT_KIND_CD", required = false)
	private String discountKindCd;
	
	@Element(name = "DISCOUNT_PAY_VALUE", required = false)
	private String discountPayValue;
	
	/**
	 * IS_USE and USABLE are two separate elements, each stored as its own string. This class does
	 * not relate or reconcile them.
	 */
	@Element(name = "IS_USE", required = false)
	private String isUse;
	
	@Element(name = "NO", required = false)
	private String no;
	
	@Element(name = "PSE_CLS_CD", required = false)
	private String pseClsCd;
	
	@Element(name = "USABLE", required = false)
	private String usable;
	
	@Element(name = "VIEW_DT", required = false)
	private String viewDt;
	
	@Element(name = "VIEW_THEATER", required = false)
	private String viewTheater;

	public String getChangeKindCd() {
		return changeKindCd;
	}

	public String getChangePayValue() {
		return changePayValue;
	}

	public String getContractNm() {
		return contractNm;
	}

	public String getContractNo() {
		return contractNo;
	}

	public String getCouponCertNo() {
		return couponCertNo;
	}

	public String getCouponDesc() {
		return couponDesc;
	}

	public String getCouponEdt() {
		return couponEdt;
	}

	public String getCouponName() {
		return couponName;
	}

	public String getCouponNo() {
		return couponNo;
	}

	public String getCouponSdt() {
		return couponSdt;
	}

	public String getDiscountCd() {
		return discountCd;
	}

	public String getDiscountKindCd() {
		return discountKindCd;
	}

	public String getDiscountPayValue() {
		return discountPayValue;
	}

	public String getIsUse() {
		return isUse;
	}

	public String getNo() {
		return no;
	}

	public String getPseClsCd() {
		return pseClsCd;
	}

	public String getUsable() {
		return usable;
	}

	public String getViewDt() {
		return viewDt;
	}

	public String getViewTheater() {
		return viewTheater;
	}


	/**
	 * Setters only assign. Simple XML fills the private fields directly through the field
	 * annotations, so these setters serve code that builds or adjusts instances by hand.
	 */
	public void setChangeKindCd(String changeKindCd) {
		this.changeKindCd = changeKindCd;
	}


	public void setChangePayValue(String changePayValue) {
		this.changePayValue = changePayValue;
	}


	public void setContractNm(String contractNm) {
		this.contractNm = contractNm;
	}


	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}


	public void setCouponCertNo(String couponCertNo) {
		this.couponCertNo = couponCertNo;
	}


	public void setCouponDesc(String couponDesc) {
		this.couponDesc = couponDesc;
	}


	public void setCouponEdt(String couponEdt) {
		this.couponEdt = couponEdt;
	}


	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}


	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}


	public void setCouponSdt(String couponSdt) {
		this.couponSdt = couponSdt;
	}


	public void setDiscountCd(String discountCd) {
		this.discountCd = discountCd;
	}


	public void setDiscountKindCd(String discountKindCd) {
		this.discountKindCd = discountKindCd;
	}


	public void setDiscountPayValue(String discountPayValue) {
		this.discountPayValue = discountPayValue;
	}


	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}


	public void setNo(String no) {
		this.no = no;
	}


	public void setPseClsCd(String pseClsCd) {
		this.pseClsCd = pseClsCd;
	}


	public void setUsable(String usable) {
		this.usable = usable;
	}


	public void setViewDt(String viewDt) {
		this.viewDt = viewDt;
	}


	public void setViewTheater(String viewTheater) {
		this.viewTheater = viewTheater;
	}
	
}
