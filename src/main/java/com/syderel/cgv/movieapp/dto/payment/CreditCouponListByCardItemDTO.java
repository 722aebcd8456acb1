package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Maps one CARD_COUPON element. strict = false lets the parser skip any child element or attribute
 * that has no field here, so new server tags do not break parsing.
 */
@Root(name = "CARD_COUPON" , strict = false)
public class CreditCouponListByCardItemDTO implements Serializable{

	/** serialVersionUID  */
	private static final long serialVersionUID = 3633959365121854866L;
	
	/**
	 * Every element is optional. A tag missing from the response leaves its field null, so callers
	 * must handle null on every getter.
	 */
	@Element(name="PK_NO" , required = false)
	private String pkNO;

	@Element(name="TICKET_PAYMENT_CD" , required = false)
	private String ticketPaymentCD;
	
	/**
	 * The XML tag is CONTRACT_NO, but the field and its accessors are named contractCD. Renaming
	 * the field does not change the tag, which is bound only by the name attribute.
	 */
	@Element(name="CONTRACT_NO" , required = false)
	private String contractCD;
	
	@Element(name="CONTRACT_NM" , required = false)
	private String contractNM;
	
	@Element(name="DISCOUNT_COUPON_CD" , required = false)
	private String discountCouponCD;
	
	@Element(name="DISCOUNT_CD" , required = false)
	private String discountCD;
	
	@Element(name="COUPON_NAME" , required = false)
	private String couponName;
	
	@Element(name="COUPON_NO" , required = false)
	private String couponNo;
	
	@Element(name="COUPONCERT_NO" , required = false)
	private String couponCertNo;
	
	/**
	 * Start and end values are kept as raw text exactly as sent. No date parsing happens here, so
	 * any format check or comparison is up to the caller.
	 */
	@Element(name="COUPON_SDT" , required = false)
	private String couponSDT;
	
	@Element(name="COUPON_EDT" , required = false)
	private String couponEDT;
	
	/**
	 * USABLE and IS_USE are held as strings, not booleans. Their accepted values are decided by
	 * whoever reads them.
	 */
	@Element(name="USABLE" , required = false)
	private String usable;
	
	@Element(name="IS_USE" , required = false)
	private String isUse;
	
	@Element(name="DISCOUNT_KIND_CD" , required = false)
	private String discountKindCD;
	
	/**
	 * Amounts and pay values stay as text. A caller that does arithmetic must parse them and
	 * handle null, empty or non-numeric values itself.
	 */
	@Element(name="DISCOUNT_PAY_VALUE" , required = false)
	private String discountPayValue;
	
	@Element(name="VIEW_THEATER" , required = false)
	private String viewTheater;

	@Element(name="VIEW_DT" , required = false)
	private String viewDt;

	@Element(name="CHANGE_KIND_CD" , required = false)
	private String changeKindCD;

	@Element(name="CHANGE_PAY_VALUE" , required = false)
	private String changePayValue;

	@Element(name="DISCOUNT_AMOUNT" , required = false)
	private String discountAmount;

	/**
	 * Like the other amounts, this is only stored here. Nothing in this class compares it against
	 * a payment total.
	 */
	@Element(name="DISCOUNT_MINIMUM_AMOUNT" , required = false)
	private String discountMinimumAmount;
	
	@Element(name="ONLINE_PAYMENT_TITLE" , required = false)
	private String onlinePaymentTitle;

	@Element(name="PSE_CLS_CD" , required = false)
	private String pseClsCD;

	/**
	 * @return the changeKindCD
	 */
	public String getChangeKindCD() {
		return changeKindCD;
	}

	/**
	 * @return the changePayValue
	 */
	public String getChangePayValue() {
		return changePayValue;
	}


	/**
	 * @return the contractCD
	 */
	public String getContractCD() {
		return contractCD;
	}

	/**
	 * @return the contractNM
	 */
	public String getContractNM() {
		return contractNM;
	}

	/**
	 * @return the couponCertNo
	 */
	public String getCouponCertNo() {
		return couponCertNo;
	}

	/**
	 * @return the couponEDT
	 */
	public String getCouponEDT() {
		return couponEDT;
	}

	/**
	 * @return the couponName
	 */
	public String getCouponName() {
		return couponName;
	}

	/**
	 * @return the couponNo
	 */
	public String getCouponNo() {
		return couponNo;
	}

	/**
	 * @return the couponSDT
	 */
	public String getCouponSDT() {
		return couponSDT;
	}

	/**
	 * @return the discountAmount
	 */
	public String getDiscountAmount() {
		return discountAmount;
	}

	/**
	 * @return the discountCD
	 */
	public String getDiscountCD() {
		return discountCD;
	}

	/**
	 * @return the discountCouponCD
	 */
	public String getDiscountCouponCD() {
		return discountCouponCD;
	}

	/**
	 * @return the discountKindCD
	 */
	public String getDiscountKindCD() {
		return discountKindCD;
	}

	/**
	 * @return the discountMinimumAmount
	 */
	public String getDiscountMinimumAmount() {
		return discountMinimumAmount;
	}

	/**
	 * @return the discountPayValue
	 */
	public String getDiscountPayValue() {
		return discountPayValue;
	}

	/**
	 * @return the isUse
	 */
	public String getIsUse() {
		return isUse;
	}

	/**
	 * @return the onlinePaymentTitle
	 */
	public String getOnlinePaymentTitle() {
		return onlinePaymentTitle;
	}

	/**
	 * @return the pkNO
	 */
	public String getPkNO() {
		return pkNO;
	}

	/**
	 * @return the pseClsCD
	 */
	public String getPseClsCD() {
		return pseClsCD;
	}

	/**
	 * @return the ticketPaymentCD
	 */
	public String getTicketPaymentCD() {
		return ticketPaymentCD;
	}

	/**
	 * @return the usable
	 */
	public String getUsable() {
		return usable;
	}

	/**
	 * @return the viewDt
	 */
	public String getViewDt() {
		return viewDt;
	}

	/**
	 * @return the viewTheater
	 */
	public String getViewTheater() {
		return viewTheater;
	}

	/**
	 * @param changeKindCD the changeKindCD to set
	 */
	public void setChangeKindCD(String changeKindCD) {
		this.changeKindCD = changeKindCD;
	}

	/**
	 * @param changePayValue the changePayValue to set
	 */
	public void setChangePayValue(String changePayValue) {
		this.changePayValue = changePayValue;
	}

	/**
	 * @param contractCD the contractCD to set
	 */
	public void setContractCD(String contractCD) {
		this.contractCD = contractCD;
	}

	/**
	 * @param contractNM the contractNM to set
	 */
	public void setContractNM(String contractNM) {
		this.contractNM = contractNM;
	}

	/**
	 * @param couponCertNo the couponCertNo to set
	 */
	public void setCouponCertNo(String couponCertNo) {
		this.couponCertNo = couponCertNo;
	}

	/**
	 * @param couponEDT the couponEDT to set
	 */
	public void setCouponEDT(String couponEDT) {
		this.couponEDT = couponEDT;
	}

	/**
	 * @param couponName the couponName to set
	 */
	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	/**
	 * @param couponNo the couponNo to set
	 */
	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}

	/**
	 * @param couponSDT the couponSDT to set
	 */
	public void setCouponSDT(String couponSDT) {
		this.couponSDT = couponSDT;
	}

	/**
	 * @param discountAmount the discountAmount to set
	 */
	public void setDiscountAmount(String discountAmount) {
		this.discountAmount = discountAmount;
	}

	/**
	 * @param discountCD the discountCD to set
	 */
	public void setDiscountCD(String discountCD) {
		this.discountCD = discountCD;
	}

	/**
	 * @param discountCouponCD the discountCouponCD to set
	 */
	public void setDiscountCouponCD(String discountCouponCD) {
		this.discountCouponCD = discountCouponCD;
	}

	/**
	 * @param discountKindCD the discountKindCD to set
	 */
	public void setDiscountKindCD(String discountKindCD) {
		this.discountKindCD = discountKindCD;
	}

	/**
	 * @param discountMinimumAmount the discountMinimumAmount to set
	 */
	public void setDiscountMinimumAmount(String discountMinimumAmount) {
		this.discountMinimumAmount = discountMinimumAmount;
	}

	/**
	 * @param discountPayValue the discountPayValue to set
	 */
	public void setDiscountPayValue(String discountPayValue) {
		this.discountPayValue = discountPayValue;
	}

	/**
	 * @param isUse the isUse to set
	 */
	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}

	/**
	 * @param onlinePaymentTitle the onlinePaymentTitle to set
	 */
	public void setOnlinePaymentTitle(String onlinePaymentTitle) {
		this.onlinePaymentTitle = onlinePaymentTitle;
	}

	/**
	 * @param pkNO the pkNO to set
	 */
	public void setPkNO(String pkNO) {
		this.pkNO = pkNO;
	}

	/**
	 * @param pseClsCD the pseClsCD to set
	 */
	public void setPseClsCD(String pseClsCD) {
		this.pseClsCD = pseClsCD;
	}

	/**
	 * @param ticketPaymentCD the ticketPaymentCD to set
	 */
	public void setTicketPaymentCD(String ticketPaymentCD) {
		this.ticketPaymentCD = ticketPaymentCD;
	}

	/**
	 * @param usable the usable to set
	 */
	public void setUsable(String usable) {
		this.usable = usable;
	}

	/**
	 * @param viewDt the viewDt to set
	 */
	public void setViewDt(String viewDt) {
		this.viewDt = viewDt;
	}

	/**
	 * @param viewTheater the viewTheater to set
	 */
	public void setViewTheater(String viewTheater) {
		this.viewTheater = viewTheater;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Prints every field, including coupon number and cert number, so anything that logs this
		// object writes those values out. Null fields print as the word null.
		return "CreditCouponListByCardItemDTO{"
				+ "pkNO='" + pkNO + '\''
				+ ", ticketPaymentCD='" + ticketPaymentCD + '\''
				+ ", contractCD='" + contractCD + '\''
				+ ", contractNM='" + contractNM + '\''
				+ ", discountCouponCD='" + discountCouponCD + '\''
				+ ", discountCD='" + discountCD + '\''
				+ ", couponName='" + couponName + '\''
				+ ", couponNo='" + couponNo + '\''
				+ ", couponCertNo='" + couponCertNo + '\''
				+ ", couponSDT='" + couponSDT + '\''
				+ ", couponEDT='" + couponEDT + '\''
				+ ", usable='" + usable + '\''
				+ ", isUse='" + isUse + '\''
				+ ", discountKindCD='" + discountKindCD + '\''
				+ ", discountPayValue='" + discountPayValue + '\''
				+ ", viewTheater='" + viewTheater + '\''
				+ ", viewDt='" + viewDt + '\''
				+ ", changeKindCD='" + changeKindCD + '\''
				+ ", changePayValue='" + changePayValue + '\''
				+ ", discountAmount='" + discountAmount + '\''
				+ ", discountMinimumAmount='" + discountMinimumAmount + '\''
				+ ", onlinePaymentTitle='" + onlinePaymentTitle + '\''
				+ ", pseClsCD='" + pseClsCD + '\''
				+ '}';
	}

}
