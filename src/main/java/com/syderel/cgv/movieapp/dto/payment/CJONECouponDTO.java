/*
 * Describes one coupon entry read from a CJONE_COUPON XML element by the Simple XML framework.
 * Every element is optional and sits directly under the root, with no @Path nesting. A partial
 * element therefore still produces an object, with its missing fields left null. strict=false lets
 * the element carry children the class does not declare without failing the read. All values,
 * including dates, codes and discount amounts, are held as Strings and are not parsed or checked
 * here.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * CJ ONE쿠폰 조회 DTO
 */
@Root(name="CJONE_COUPON", strict=false)
public class CJONECouponDTO implements Serializable {
    @Element(name="NO", required=false)
    private String no;
    /**
     * The CHANGE_ fields and the DISCOUNT_ fields are two separate groups, each with a kind code
     * and a pay value. This class neither relates them nor chooses between them.
     */
    @Element(name="CHANGE_KIND_CD", required=false)
    private String changeKindCd;
    @Element(name="CHANGE_PAY_VALUE", required=false)
    private String changePayValue;
    @Element(name="CJONE_COUPON_CODE", required=false)
    private String cjoneCouponCode;
    @Element(name="CJONE_COUPON_NO", required=false)
    private String cjoneCouponNo;
    @Element(name="CONTRACT_NM", required=false)
    private String contractNm;
    @Element(name="CONTRACT_NO", required=false)
    private String contractNo;
    /**
     * Reading matches elements by name, so the order of declarations here need not follow the
     * order in the response. For example, COUPON_EDT can appear after COUPON_SDT in the XML.
     */
    @Element(name="COUPON_EDT", required=false)
    private String couponEdt;
    @Element(name="COUPON_SDT", required=false)
    private String couponSdt;
    @Element(name="COUPON_NAME", required=false)
    private String couponName;
    @Element(name="DISCOUNT_CD", required=false)
    private String discountCd;
    @Element(name="DISCOUNT_COUPON_CD", required=false)
    private String discountCouponCd;
    @Element(name="DISCOUNT_KIND_CD", required=false)
    private String discountKindCd;
    /**
     * DISCOUNT_MIN_VALUE, DISCOUNT_PAY_VALUE and DISCOUNT_VALUE are kept as text. Any comparison,
     * such as checking a price against the minimum, must parse them first. A missing element gives
     * null rather than zero.
     */
    @Element(name="DISCOUNT_MIN_VALUE", required=false)
    private String discountMinValue;
    @Element(name="DISCOUNT_PAY_VALUE", required=false)
    private String discountPayValue;
    @Element(name="DISCOUNT_VALUE", required=false)
    private String discountValue;
    /**
     * USABLE is stored exactly as received and no flag value is interpreted here, so callers
     * compare the raw string.
     */
    @Element(name="USABLE", required=false)
    private String usable;
    @Element(name="ONLINE_NM", required=false)
    private String onlineNm;
    
    /**
     * Getters and setters only store and return references. They do no trimming, defaulting or
     * null checks.
     */
    public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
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
	public String getCjoneCouponCode() {
		return cjoneCouponCode;
	}
	public void setCjoneCouponCode(String cjoneCouponCode) {
		this.cjoneCouponCode = cjoneCouponCode;
	}
	public String getCjoneCouponNo() {
		return cjoneCouponNo;
	}
	public void setCjoneCouponNo(String cjoneCouponNo) {
		this.cjoneCouponNo = cjoneCouponNo;
	}
	public String getContractNm() {
		return contractNm;
	}
	public void setContractNm(String contractNm) {
		this.contractNm = contractNm;
	}
	public String getContractNo() {
		return contractNo;
	}
	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}
	public String getCouponEdt() {
		return couponEdt;
	}
	public void setCouponEdt(String couponEdt) {
		this.couponEdt = couponEdt;
	}
	public String getCouponSdt() {
		return couponSdt;
	}
	public void setCouponSdt(String couponSdt) {
		this.couponSdt = couponSdt;
	}
	public String getCouponName() {
		return couponName;
	}
	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}
	public String getDiscountCd() {
		return discountCd;
	}
	public void setDiscountCd(String discountCd) {
		this.discountCd = discountCd;
	}
	public String getDiscountCouponCd() {
		return discountCouponCd;
	}
	public void setDiscountCouponCd(String discountCouponCd) {
		this.discountCouponCd = discountCouponCd;
	}
	public String getDiscountKindCd() {
		return discountKindCd;
	}
	public void setDiscountKindCd(String discountKindCd) {
		this.discountKindCd = discountKindCd;
	}
	public String getDiscountMinValue() {
		return discountMinValue;
	}
	public void setDiscountMinValue(String discountMinValue) {
		this.discountMinValue = discountMinValue;
	}
	public String getDiscountPayValue() {
		return discountPayValue;
	}
	public void setDiscountPayValue(String discountPayValue) {
		this.discountPayValue = discountPayValue;
	}
	public String getDiscountValue() {
		return discountValue;
	}
	public void setDiscountValue(String discountValue) {
		this.discountValue = discountValue;
	}
	public String getUsable() {
		return usable;
	}
	public void setUsable(String usable) {
		this.usable = usable;
	}
	public String getOnlineNm() {
		return onlineNm;
	}
	public void setOnlineNm(String onlineNm) {
		this.onlineNm = onlineNm;
	}
}
