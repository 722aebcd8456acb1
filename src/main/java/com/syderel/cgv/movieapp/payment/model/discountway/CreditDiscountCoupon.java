/*
 * Credit discount coupon model: a DiscountCoupon holding the coupon codes, validity strings,
 * seat-class flags and amounts for one coupon. It also links to the order it references and to the
 * CreditCardOneAndOnePaymentInfo it belongs to. Its price contribution, reported through
 * convertToPrice, is changePayValue, which can be filled from text via setChangePayValueToInt.
 * isUsable combines the usable and isUse flags, and nested lists of the same type can hang off a
 * coupon.
 */
package com.syderel.cgv.movieapp.payment.model.discountway;

import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;

import java.util.ArrayList;

public class CreditDiscountCoupon extends DiscountCoupon{

	private static final long serialVersionUID = -1680121965071595918L;
	private String changeKindCD;
	/**
	 * Value returned by convertToPrice. It stays 0 until set, and setChangePayValueToInt stores 0
	 * for text that does not parse.
	 */
	private int changePayValue;
	private String contractCD;
	private String contractNM;
	private String couponCertNo;
	private String couponEDT;
	private String couponName;
	private String couponNo;
	private String couponSDT;
	/**
	 * Back-reference set from outside. CreditCardOneAndOnePaymentInfo reads couponNo,
	 * couponCertNo, discountCouponCD, ticketPaymentCD, pseClsCD and the int amounts of the coupons
	 * in its map.
	 */
	private CreditCardOneAndOnePaymentInfo creditCardOneAndOnePaymentInfo;
	/**
	 * Lists of the same coupon type nested under this one; this class only stores and returns
	 * them.
	 */
	private ArrayList<CreditDiscountCoupon> creditDiscountCouponList;
	private int discountAmount;	// 할인 금액(한도금액 적용된 변경가치)
	private String discountCD;
	private String discountCouponCD;
	private String discountKindCD;
	private int discountMinimumAmount;	// 할인 한도 금액
	private String discountPayValue;	// 할인 전 금액
	private ArrayList<CreditDiscountCoupon> fakeCouponList;
	/**
	 * Seat-class flags set from outside; nothing in this class reads them.
	 */
	private boolean isAvailableEconomySeat;
	private boolean isAvailablePrimeSeat;
	private boolean isAvailableStandardSeat;
	private boolean isFake;
	/**
	 * String flag compared against "0" by isUsable, paired with usable, which is compared against
	 * "1".
	 */
	private String isUse;
	/**
	 * Starts false and changes only through setChecked.
	 */
	private boolean isChecked = false;
	private String onlinePaymentTitle;
	private String pkNO;
	private String pseClsCD;
	private Order referencedOrder;
	private String ticketPaymentCD;
	private String usable;
	private String viewDt;
	private String viewTheater;

	public CreditDiscountCoupon(PaymentMethodCode paymentMethodCode) {
		super(paymentMethodCode);
	}

	/**
	 * Reports changePayValue, not discountAmount, so sums built from convertToPrice use the
	 * change-pay value.
	 */
	@Override
	public int convertToPrice() {
		return changePayValue;
	}

	/**
	 * Parses text into changePayValue through stringToInteger: "3000" stores 3000, while "3,000",
	 * "" or null store 0.
	 */
	public void setChangePayValueToInt(String changePayValue) {
		setChangePayValue(stringToInteger(changePayValue));
	}


	public String getChangeKindCD() {
		return changeKindCD;
	}

	public int getChangePayValue() {
		return changePayValue;
	}

	public String getContractCD() {
		return contractCD;
	}

	public String getContractNM() {
		return contractNM;
	}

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

	public CreditCardOneAndOnePaymentInfo getCreditCardOneAndOnePaymentInfo() {
		return creditCardOneAndOnePaymentInfo;
	}

	public ArrayList<CreditDiscountCoupon> getCreditDiscountCouponList() {
		return creditDiscountCouponList;
	}

	public int getDiscountAmount() {
		return discountAmount;
	}

	public String getDiscountCD() {
		return discountCD;
	}

	public String getDiscountCouponCD() {
		return discountCouponCD;
	}

	public String getDiscountKindCD() {
		return discountKindCD;
	}

	public int getDiscountMinimumAmount() {
		return discountMinimumAmount;
	}

	public String getDiscountPayValue() {
		return discountPayValue;
	}

	public ArrayList<CreditDiscountCoupon> getFakeCouponList() {
		return fakeCouponList;
	}

	public String getIsUse() {
		return isUse;
	}

	public String getOnlinePaymentTitle() {
		return onlinePaymentTitle;
	}

	public String getPkNO() {
		return pkNO;
	}

	public String getPseClsCD() {
		return pseClsCD;
	}

	public Order getReferencedOrder() {
		return referencedOrder;
	}

	public String getTicketPaymentCD() {
		return ticketPaymentCD;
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

	public boolean isAvailableEconomySeat() {
		return isAvailableEconomySeat;
	}

	public boolean isAvailablePrimeSeat() {
		return isAvailablePrimeSeat;
	}

	public boolean isAvailableStandardSeat() {
		return isAvailableStandardSeat;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public boolean isFake() {
		return isFake;
	}

	/**
	 * True only when usable is "1" and isUse is "0". usable must be non-null; because &&
	 * short-circuits, isUse is read, and must then be non-null, only once usable equals "1".
	 * CreditDiscountCoupons splits its lists on usable alone, so a coupon can be in its available
	 * list yet return false here.
	 */
	public boolean isUsable() {
		if(this.usable.equals("1") && this.isUse.equals("0")){
			return true;
		}
		else{
			return false;
		}
	}

	public void setChangeKindCD(String changeKindCD) {
		this.changeKindCD = changeKindCD;
	}

	public void setChangePayValue(int changePayValue) {
		this.changePayValue = changePayValue;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setContractCD(String contractCD) {
		this.contractCD = contractCD;
	}

	public void setContractNM(String contractNM) {
		this.contractNM = contractNM;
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

	public void setCreditCardOneAndOnePaymentInfo(CreditCardOneAndOnePaymentInfo creditCardOneAndOnePaymentInfo) {
		this.creditCardOneAndOnePaymentInfo = creditCardOneAndOnePaymentInfo;
	}

	public void setCreditDiscountCouponList(ArrayList<CreditDiscountCoupon> creditDiscountCouponList) {
		this.creditDiscountCouponList = creditDiscountCouponList;
	}

	public void setDiscountAmount(int discountAmount) {
		this.discountAmount = discountAmount;
	}

	public void setDiscountCD(String discountCD) {
		this.discountCD = discountCD;
	}

	public void setDiscountCouponCD(String discountCouponCD) {
		this.discountCouponCD = discountCouponCD;
	}

	public void setDiscountKindCD(String discountKindCD) {
		this.discountKindCD = discountKindCD;
	}

	public void setDiscountMinimumAmount(int discountMinimumAmount) {
		this.discountMinimumAmount = discountMinimumAmount;
	}

	public void setDiscountPayValue(String discountPayValue) {
		this.discountPayValue = discountPayValue;
	}

	public void setFake(boolean isFake) {
		this.isFake = isFake;
	}

	public void setFakeCouponList(ArrayList<CreditDiscountCoupon> fakeCouponList) {
		this.fakeCouponList = fakeCouponList;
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

	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}

	public void setOnlinePaymentTitle(String onlinePaymentTitle) {
		this.onlinePaymentTitle = onlinePaymentTitle;
	}

	public void setPkNO(String pkNO) {
		this.pkNO = pkNO;
	}

	public void setPseClsCD(String pseClsCD) {
		this.pseClsCD = pseClsCD;
	}

	public void setReferencedOrder(Order referencedOrder) {
		this.referencedOrder = referencedOrder;
	}

	public void setTicketPaymentCD(String ticketPaymentCD) {
		this.ticketPaymentCD = ticketPaymentCD;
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

	/**
	 * Any exception from Integer.valueOf maps to 0. That covers NumberFormatException for null,
	 * blank, grouped or out-of-int-range text. Callers cannot tell a bad value from a real zero,
	 * and a leading sign such as "+500" still parses.
	 */
	private int stringToInteger(String price) {
		try {
			return Integer.valueOf(price);
		} catch (Exception e) {
			return 0;
		}
	}
}
