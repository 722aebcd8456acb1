/*
 * Maps one CARD_COUPON element of the card coupon list into eight optional String fields using the
 * Simple XML framework. strict=false lets the element carry extra children without failing the
 * read. CardCouponDTO collects these items, and CardCouponListDTOConverter copies each field into
 * a CardCouponData. toString renders every field on one line.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "CARD_COUPON", strict = false)
public class CardCouponItemDTO implements Serializable{

    private static final long serialVersionUID = 3633959365121854866L;

    /**
     * 순서
     */
    @Element(name = "PK_NO", required = false)
    private String pkNO;
    /**
     * 할인코드
     */
    @Element(name = "DISCOUNT_COUPON_CD", required = false)
    private String discountCouponCD;
    /**
     * 쿠폰명
     */
    @Element(name = "COUPON_NAME", required = false)
    private String couponName;
    /**
     * 쿠폰번호
     */
    @Element(name = "COUPON_NO", required = false)
    private String couponNo;
    /**
     * 쿠폰 인증번호
     */
    @Element(name = "COUPON_CERT_NO", required = false)
    private String couponCertNo;
    /**
     * 시작날
     */
    @Element(name = "COUPON_SDT", required = false)
    private String couponSDT;
    /**
     * 끝날
     */
    @Element(name = "COUPON_EDT", required = false)
    private String couponEDT;
    /**
     * 사용여부(Y/N)
     */
    @Element(name = "USABLE", required = false)
    private String usable;

    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null' and an empty one as
     * '', which keeps the two apart. For example, a null couponNo prints as couponNo='null'.
     */
    @Override
    public String toString() {
        return "CardCouponItemDTO{" + "pkNO='" + pkNO + '\'' + ", discountCouponCD='" + discountCouponCD + '\'' + ", couponName='" + couponName + '\'' + ", couponNo='" + couponNo + '\'' + ", couponCertNo='" + couponCertNo + '\'' + ", couponSDT='" + couponSDT + '\'' + ", couponEDT='" + couponEDT + '\'' + ", usable='" + usable + '\''
               + '}';
    }

    /**
     * Accessors are grouped getters first, then setters. None of them alter or check the values.
     */
    public String getCouponCertNo() {
        return couponCertNo;
    }

    public String getCouponEDT() {
        return couponEDT;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getCouponSDT() {
        return couponSDT;
    }

    public String getDiscountCouponCD() {
        return discountCouponCD;
    }

    public String getPkNO() {
        return pkNO;
    }

    public String getUsable() {
        return usable;
    }

    public void setCouponCertNo(String couponCertNo) {
        this.couponCertNo = couponCertNo;
    }

    public void setCouponEDT(String couponEDT) {
        this.couponEDT = couponEDT;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setCouponSDT(String couponSDT) {
        this.couponSDT = couponSDT;
    }

    public void setDiscountCouponCD(String discountCouponCD) {
        this.discountCouponCD = discountCouponCD;
    }

    public void setPkNO(String pkNO) {
        this.pkNO = pkNO;
    }

    public void setUsable(String usable) {
        this.usable = usable;
    }
}
