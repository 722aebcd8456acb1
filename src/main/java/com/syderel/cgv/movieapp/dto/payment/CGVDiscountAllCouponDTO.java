/*
 * Holds one coupon entry parsed by Simple XML from a CGV_COUPON element, with each child element
 * filling the string field named in its annotation. The root is non-strict, so unmapped children
 * are ignored. Every element is optional, so missing values stay null. No field is validated or
 * converted: values such as COUPON_SDT, COUPON_EDT and USABLE stay exactly as the response's text.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "CGV_COUPON", strict = false)
public class CGVDiscountAllCouponDTO implements Serializable {
	
	@Element(name = "COUPONCERT_NO", required = false)
	private String couponCertNo;
	
	@Element(name = "COUPON_EDT", required = false)
	private String couponEdt;
	
	@Element(name = "COUPON_NAME", required = false)
	private String couponName;
	
	@Element(name = "COUPON_NO", required = false)
	private String couponNo;
	
	@Element(name = "COUPON_SDT", required = false)
	private String couponSdt;
	
	/**
	 * The XML element is DISCOUNT_COUPON_CD, while the field and accessors use discountCouponNo.
	 * Search by the element name when tracing a value back to the response.
	 */
	@Element(name = "DISCOUNT_COUPON_CD", required = false)
	private String discountCouponNo;
	
	@Element(name = "NO", required = false)
	private String no;
	
	@Element(name = "USABLE", required = false)
	private String usable;

	public String getCouponCertNo() {
		return couponCertNo;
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

	public String getDiscountCouponNo() {
		return discountCouponNo;
	}

	public String getNo() {
		return no;
	}

	public String getUsable() {
		return usable;
	}

	public void setCouponCertNo(String couponCertNo) {
		this.couponCertNo = couponCertNo;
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

	public void setDiscountCouponNo(String discountCouponNo) {
		this.discountCouponNo = discountCouponNo;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public void setUsable(String usable) {
		this.usable = usable;
	}
	
}
