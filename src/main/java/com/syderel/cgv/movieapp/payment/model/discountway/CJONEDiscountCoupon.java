/*
 * Holds one CJ ONE discount coupon as a ticket-type discount way, mostly as text fields stored as
 * received. Its price is the integer couponDiscMoney. That field and couponDiscQty can be set from
 * text through String overloads that parse the value and delegate to the int setters. Usability is
 * read from the usable text field.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * CJ ONE 할인쿠폰을 저장한다.<br>
 */
public class CJONEDiscountCoupon extends DiscountWay {

    private static final long serialVersionUID = -1680121965071595922L;

    /**
     * Code and value fields stay strings; none of them is parsed or checked in this class.
     */
    private String  changeKindCd;
    private String  changePayValue;
    private String  cjoneCouponCode;
    private String  cjoneCouponNo;
    private String  contraceNm;
    private String  contractNo;
    /**
     * Discount money the coupon reports as its price through convertToPrice.
     */
    private int     couponDiscMoney;
    private int     couponDiscQty;
    private String  couponEDt;
    private String  couponName;
    private String  couponSDt;
    private String  discountCd;
    private String  discountCouponCd;
    private String  discountKindCd;
    private String  discountMinValue;
    private String  discountPayValue;
    private String  discountValue;
    private String  no;
    private String  onlineName;
    private String  usable;

    public CJONEDiscountCoupon() {
        super(PaymentMethodCode.CJONE_DISCOUNT_COUPON, DiscountWayType.TICKET);
    }

    public boolean isUsable() {
        // Usable only when the field is exactly "1"; the field must be set before calling, since
        // it is the receiver of equals.
        return this.usable.equals("1");
    }

    public void setCouponDiscMoney(String couponDiscMoney) {
        // Parses the text with CommonUtil.parseInt and stores the result through the int overload,
        // so both setters end at the same field.
        setCouponDiscMoney(CommonUtil.parseInt(couponDiscMoney));
    }

    public void setCouponDiscQty(String couponDiscQty) {
        // Same parse-and-delegate path as the money setter, ending at the int quantity field.
        setCouponDiscQty(CommonUtil.parseInt(couponDiscQty));
    }

    @Override
    public int convertToPrice() {
        // A fixed money amount is the discount; the quantity field does not enter the price.
        return this.couponDiscMoney;
    }

    public String getChangeKindCd() {
        return changeKindCd;
    }

    public String getChangePayValue() {
        return changePayValue;
    }

    public String getCjoneCouponCode() {
        return cjoneCouponCode;
    }

    public String getCjoneCouponNo() {
        return cjoneCouponNo;
    }

    public String getContraceNm() {
        return contraceNm;
    }

    public String getContractNo() {
        return contractNo;
    }

    public int getCouponDiscMoney() {
        return couponDiscMoney;
    }

    public int getCouponDiscQty() {
        return couponDiscQty;
    }

    public String getCouponEDt() {
        return couponEDt;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponSDt() {
        return couponSDt;
    }

    public String getDiscountCd() {
        return discountCd;
    }

    public String getDiscountCouponCd() {
        return discountCouponCd;
    }

    public String getDiscountKindCd() {
        return discountKindCd;
    }

    public String getDiscountMinValue() {
        return discountMinValue;
    }

    public String getDiscountPayValue() {
        return discountPayValue;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public String getNo() {
        return no;
    }

    public String getOnlineName() {
        return onlineName;
    }

    /**
     * Raw text behind isUsable.
     */
    public String getUsable() {
        return usable;
    }

    public void setChangeKindCd(String changeKindCd) {
        this.changeKindCd = changeKindCd;
    }

    public void setChangePayValue(String changePayValue) {
        this.changePayValue = changePayValue;
    }

    public void setCjoneCouponCode(String cjoneCouponCode) {
        this.cjoneCouponCode = cjoneCouponCode;
    }

    public void setCjoneCouponNo(String cjoneCouponNo) {
        this.cjoneCouponNo = cjoneCouponNo;
    }

    public void setContraceNm(String contraceNm) {
        this.contraceNm = contraceNm;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    /**
     * Reached directly or through the String overload after parsing.
     */
    public void setCouponDiscMoney(int couponDiscMoney) {
        this.couponDiscMoney = couponDiscMoney;
    }

    public void setCouponDiscQty(int couponDiscQty) {
        this.couponDiscQty = couponDiscQty;
    }

    public void setCouponEDt(String couponEDt) {
        this.couponEDt = couponEDt;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponSDt(String couponSDt) {
        this.couponSDt = couponSDt;
    }

    public void setDiscountCd(String discountCd) {
        this.discountCd = discountCd;
    }

    public void setDiscountCouponCd(String discountCouponCd) {
        this.discountCouponCd = discountCouponCd;
    }

    public void setDiscountKindCd(String discountKindCd) {
        this.discountKindCd = discountKindCd;
    }

    public void setDiscountMinValue(String discountMinValue) {
        this.discountMinValue = discountMinValue;
    }

    public void setDiscountPayValue(String discountPayValue) {
        this.discountPayValue = discountPayValue;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setOnlineName(String onlineName) {
        this.onlineName = onlineName;
    }

    /**
     * Stored as given; isUsable compares it to "1".
     */
    public void setUsable(String usable) {
        this.usable = usable;
    }
}
