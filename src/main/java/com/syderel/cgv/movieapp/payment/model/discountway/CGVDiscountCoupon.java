/*
 * Holds one product coupon as a discount way of type TICKET. Coupon codes, dates and flags are
 * kept as strings; the money amount and the ticket count are ints that can also be set from text.
 * CGVDiscountCouponAdditionalManager drives the seat-grade flags and referencedOrder:
 * availableAdditional matches an order into referencedOrder, and updateDiscountPrice hands that
 * order on and clears it. convertToPrice reports couponDiscMoney, and isUsable combines the usable
 * and isUse strings.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

/**
 * 씨지브이 상품쿠폰 결제 정보.
 */
public class CGVDiscountCoupon extends DiscountWay {

    /**
     * Fixed serialization version. Changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = -1680121965071595922L;

    /**
     * no 번호.
     */
    private String no;

    /**
     * 제휴사 코드.
     */
    private String pseCd;

    /**
     * ContractNo 계약번호.
     */
    private String contractNo;

    /**
     * ContraceNm 계약명.
     */
    private String contraceNm;

    /**
     * DiscountCD 할인코드. e.g., "DiscountCD":"02"
     */
    private String discountCd;

    /**
     * CouponName 쿠폰명.
     */
    private String couponName;

    /**
     * CouponNo 쿠폰번호.
     */
    private String couponNo;

    /**
     * CouponCertNo 쿠폰인증번호.
     */
    private String couponCertNo;

    /**
     * CouponSdt 쿠폰시작일.
     */
    private String couponSDt;

    /**
     * CouponEdt 쿠폰종료일.
     */
    private String couponEDt;

    /**
     * Usable 쿠폰사용가능여부. e.g., "Usable":"1"
     */
    private String usable;

    /**
     * IsUse 쿠폰사용여부. e.g., "IsUse":"0"
     */
    private String isUse;

    /**
     * DiscountKindCD 할인종류.
     */
    private String discountKindCd;

    /**
     * DiscountPayValue 할인/지불금액.
     */
    private String discountPayValue;

    /**
     * ChangeKindCD 거스름변화.
     */
    private String changeKindCd;

    /**
     * ChangePayValue 거스름금액.
     */
    private String changePayValue;

    /**
     * ViewTheater 사용가능극장.
     */
    private String viewTheater;

    /**
     * ViewDt 적용대상 일.
     */
    private String viewDt;

    /**
     * CouponDesc 설명.
     */
    private String couponDesc;

    /**
     * 씨지브이 금액권 여부.
     */
    private boolean isSetCoupon;

    /**
     * Prime 좌석 사용여부.
     */
    private boolean isAvailablePrimeSeat;

    /**
     * Standard 좌석 사용여부.
     */
    private boolean isAvailableStandardSeat;

    /**
     * Economy 좌석 사용여부.
     */
    private boolean isAvailableEconomySeat;

    /**
     * 금액권 사용시 할인되는 금액.
     */
    private int couponDiscMoney;

    /**
     * 티켓권 사용시 할인되는 횟수.
     */
    private int couponDiscQty;

    /**
     * referenced order 참조된 order.
     */
    private Order referencedOrder;

    /**
     * Constructor for CGVDiscountCoupon.
     */
    public CGVDiscountCoupon() {
        // Every coupon registers under the CGV_DISCOUNT_COUPON payment code and the TICKET
        // discount type. CGVDiscountCoupons passes the same pair for the list that holds these
        // coupons.
        super(PaymentMethodCode.CGV_DISCOUNT_COUPON, DiscountWayType.TICKET);
    }

    /**
     * Prints the string codes, the set-coupon flag and both amounts. The three seat-grade flags
     * and referencedOrder are not included, so a printed coupon does not show which seats it fits
     * or which order it is matched to.
     */
    @Override
    public String toString() {
        return "CGVDiscountCoupon{"
                + "no='" + no + '\''
                + ", contractNo='" + contractNo + '\''
                + ", contraceNm='" + contraceNm + '\''
                + ", discountCd='" + discountCd + '\''
                + ", couponName='" + couponName + '\''
                + ", couponNo='" + couponNo + '\''
                + ", couponCertNo='" + couponCertNo + '\''
                + ", couponSDt='" + couponSDt + '\''
                + ", couponEDt='" + couponEDt + '\''
                + ", usable='" + usable + '\''
                + ", isUse='" + isUse + '\''
                + ", discountKindCd='" + discountKindCd + '\''
                + ", discountPayValue='" + discountPayValue + '\''
                + ", viewTheater='" + viewTheater + '\''
                + ", viewDt='" + viewDt + '\''
                + ", couponDesc='" + couponDesc + '\''
                + ", pseCd='" + pseCd + '\''
                + ", isSetCoupon=" + isSetCoupon
                + ", couponDiscMoney=" + couponDiscMoney
                + ", couponDiscQty=" + couponDiscQty
                + ", changeKindCd='" + changeKindCd + '\''
                + ", changePayValue='" + changePayValue + '\''
                + '}';
    }

    /**
     * Returns couponDiscMoney whatever discountCd is. A coupon whose money amount was never set,
     * or was set from unparsable text, reports 0.
     * CGVDiscountCouponAdditionalManager.getDiscountPrice computes its own amount and does not
     * call this method.
     */
    @Override
    public int convertToPrice() {
        return couponDiscMoney;
    }

    /**
     * 사용 가능 여부 (Usable이 "1"이고 IsUse가 "0").
     */
    public boolean isUsable() {
        // Both strings must match exactly. Usable "1" with isUse "1" is not usable, and neither is
        // usable "0" with isUse "0". equals is called on the fields themselves, so usable and
        // isUse must both be set before this runs.
        return usable.equals("1") && isUse.equals("0");
    }

    public String getChangeKindCd() {
        return changeKindCd;
    }

    public String getChangePayValue() {
        return changePayValue;
    }

    public String getContraceNm() {
        return contraceNm;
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

    /**
     * The manager returns this value as the discount when the coupon's discountCd is "02".
     */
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

    public String getCouponNo() {
        return couponNo;
    }

    public String getCouponSDt() {
        return couponSDt;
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

    public String getPseCd() {
        return pseCd;
    }

    /**
     * Holds the not-yet-applied order chosen by the manager's availableAdditional. It is null
     * before that check runs and null again after updateDiscountPrice.
     */
    public Order getReferencedOrder() {
        return referencedOrder;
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
     * The manager reads the three seat-grade flags to pick an order whose seat rating matches.
     * When all three are false, no rating matches and the manager falls back to any not-applied
     * order.
     */
    public boolean isAvailableEconomySeat() {
        return isAvailableEconomySeat;
    }

    public boolean isAvailablePrimeSeat() {
        return isAvailablePrimeSeat;
    }

    public boolean isAvailableStandardSeat() {
        return isAvailableStandardSeat;
    }

    public boolean isSetCoupon() {
        return isSetCoupon;
    }

    public void setChangeKindCd(String changeKindCd) {
        this.changeKindCd = changeKindCd;
    }

    public void setChangePayValue(String changePayValue) {
        this.changePayValue = changePayValue;
    }

    public void setContraceNm(String contraceNm) {
        this.contraceNm = contraceNm;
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

    /**
     * Overload for amounts that arrive as text. "5000" stores 5000. null, "", "5,000", " 5000" or
     * a number beyond int range each store 0 through stringToInteger, so a malformed value
     * silently leaves the coupon with no money amount.
     */
    public void setCouponDiscMoney(String couponDiscMoney) {
        setCouponDiscMoney(stringToInteger(couponDiscMoney));
    }

    /**
     * The int overload is what both the String overload and direct callers end in, so
     * couponDiscMoney has a single write path.
     */
    public void setCouponDiscMoney(int couponDiscMoney) {
        this.couponDiscMoney = couponDiscMoney;
    }

    /**
     * Uses the same text conversion as setCouponDiscMoney(String): "2" stores 2, and any
     * unparsable text stores 0.
     */
    public void setCouponDiscQty(String couponDiscQty) {
        setCouponDiscQty(stringToInteger(couponDiscQty));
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

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setCouponSDt(String couponSDt) {
        this.couponSDt = couponSDt;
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

    public void setIsAvailableEconomySeat(boolean isAvailableEconomySeat) {
        this.isAvailableEconomySeat = isAvailableEconomySeat;
    }

    public void setIsAvailablePrimeSeat(boolean isAvailablePrimeSeat) {
        this.isAvailablePrimeSeat = isAvailablePrimeSeat;
    }

    public void setIsAvailableStandardSeat(boolean isAvailableStandardSeat) {
        this.isAvailableStandardSeat = isAvailableStandardSeat;
    }

    public void setIsSetCoupon(boolean isSetCoupon) {
        this.isSetCoupon = isSetCoupon;
    }

    /**
     * isUsable compares this with "0" exactly, so the value must arrive without padding or other
     * formatting.
     */
    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setPseCd(String pseCd) {
        this.pseCd = pseCd;
    }

    /**
     * Written by CGVDiscountCouponAdditionalManager, which sets it to null before each match and
     * again after a discount is applied.
     */
    public void setReferencedOrder(Order referencedOrder) {
        this.referencedOrder = referencedOrder;
    }

    /**
     * isUsable compares this with "1" and CGVDiscountCoupons filters on "1", so only that exact
     * string counts as usable.
     */
    public void setUsable(String usable) {
        this.usable = usable;
    }

    public void setViewDt(String viewDt) {
        this.viewDt = viewDt;
    }

    public void setViewTheater(String viewTheater) {
        this.viewTheater = viewTheater;
    }

    /**
     * Integer.valueOf accepts a plain decimal with an optional sign and is auto-unboxed to int.
     * Catching Exception covers NumberFormatException for null, blank, non-numeric and
     * out-of-range text. For example, "-300" gives -300 and "12.5" gives 0.
     */
    private int stringToInteger(String value) {
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            return 0;
        }
    }

}
