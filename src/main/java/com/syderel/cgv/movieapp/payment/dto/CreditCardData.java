/*
 * Carries one entry of the credit card discount list: operating and purchasing company, link type,
 * card identity, point and promotion messages, enabled state and display order, all as strings.
 * There are no XML annotations, so whatever builds the list fills each field through the setters.
 * Several accessors drop the m prefix of their field, for example getCardCode reads mCardCode,
 * which matters when searching for usages or mapping properties by name.
 */
package com.syderel.cgv.movieapp.payment.dto;

/**
 * <pre>
 * 신용카드 할인서비스 Creditcard List Dto Class
 */
public class CreditCardData {
	private String operationCompany;
	
	private String operationCompanyCode;

	private String purchasedCompany;

	private String linkType;

	/**
	 * A Y/N style flag kept as raw text; nothing here checks the value, so comparisons must allow
	 * for null.
	 */
	private String certificateYn;

	private String repersentativeCd;

	private String mCardDigit;

	private String mCardName;

	private String mCardCode;

	/**
	 * Same raw-text flag handling as certificateYn: unset means null, not "N".
	 */
	private String mPointYn;

	private String mPointMsg;

	/**
	 * The order is text, so sorting on it directly compares strings: "10" sorts before "9" unless
	 * it is parsed to a number first.
	 */
	private String mOrder;

	/**
	 * 메시지 타입 정보
	 */
	private String mMsg_type;
	
	/**
	 * 서버에서 내려주는 프로모션 메시지
	 */
	private String promotionMessage;
	
	/**
	 * Stays null until setEnabled is called; there is no default of enabled or disabled.
	 */
	private String mEnabled;

	public String getCardCode() {
		return mCardCode;
	}

	public String getCardDigit() {
		return mCardDigit;
	}

	public String getCardName() {
		return mCardName;
	}

	public String getCertificateYn() {
		return certificateYn;
	}

	public String getEnabled() {
		return mEnabled;
	}

	public String getLinkType() {
		return linkType;
	}

	/**
	 * Returns mMsg_type; the underscore in the accessor names is part of the property name used by
	 * callers.
	 */
	public String getMsg_type() {
		return mMsg_type;
	}

	public String getOperationCompany() {
		return operationCompany;
	}
	public String getOperationCompanyCode() {
		return operationCompanyCode;
	}

	public String getOrder() {
		return mOrder;
	}

	public String getPointMsg() {
		return mPointMsg;
	}

	public String getPointYn() {
		return mPointYn;
	}

	public String getPromotionMessage() {
		return promotionMessage;
	}

	public String getPurchasedCompany() {
		return purchasedCompany;
	}

	public String getRepersentativeCd() {
		return repersentativeCd;
	}

	public void setCardCode(String mCardCode) {
		this.mCardCode = mCardCode;
	}

	public void setCardDigit(String mCardDigit) {
		this.mCardDigit = mCardDigit;
	}

	public void setCardName(String mCardName) {
		this.mCardName = mCardName;
	}

	public void setCertificateYn(String certificateYn) {
		this.certificateYn = certificateYn;
	}

	public void setEnabled(String mEnabled) {
		this.mEnabled = mEnabled;
	}

	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}

	public void setMsg_type(String mMsg_type) {
		this.mMsg_type = mMsg_type;
	}

	public void setOperationCompany(String operationCompany) {
		this.operationCompany = operationCompany;
	}
	
	public void setOperationCompanyCode(String operationCompanyCode) {
		this.operationCompanyCode = operationCompanyCode;
	}

	public void setOrder(String mOrder) {
		this.mOrder = mOrder;
	}

	public void setPointMsg(String mPointMsg) {
		this.mPointMsg = mPointMsg;
	}

	public void setPointYn(String mPointYn) {
		this.mPointYn = mPointYn;
	}

	public void setPromotionMessage(String promotionMessage) {
		this.promotionMessage = promotionMessage;
	}

	public void setPurchasedCompany(String purchasedCompany) {
		this.purchasedCompany = purchasedCompany;
	}

	public void setRepersentativeCd(String repersentativeCd) {
		this.repersentativeCd = repersentativeCd;
	}
}
