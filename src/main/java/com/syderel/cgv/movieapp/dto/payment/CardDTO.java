/*
 * Holds one card entry read from an XML CARD element by the Simple XML framework, keeping every
 * value as a String exactly as it appears in the element text. Reading fills the private fields
 * directly by reflection. The getters and setters only expose those fields to the payment code:
 * none of them converts, validates or defaults a value, so callers see the raw text or null.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The annotated fields are written only by reflection during XML reading, which the compiler
 * cannot see, hence the unused warnings being suppressed. The root is non-strict, so child
 * elements of CARD that match no field are skipped instead of making the read fail.
 */
@SuppressWarnings("unused")
@Root(name = "CARD", strict=false)
public class CardDTO implements Serializable{
	/**
	 * Java serialization checks this number per class, so sharing the same value with
	 * CreditCardItemDTO causes no clash. Keeping it fixed lets serialized instances stay readable
	 * while the fields stay compatible.
	 */
	private static final long serialVersionUID = 3633959365121854866L;

	/**
	 * Every field is optional: when its element is missing, the field stays null, so any getter
	 * here can return null and callers must check before use.
	 */
	@Element(name = "CARD_PK", required=false)
	private String cardPk;
	
	@Element(name = "CERTIFICATE_YN", required=false)
	private String certificateYn;
	
	@Element(name = "CLS_CD", required=false)
	private String clsCd;
	
	@Element(name = "CARD_CODE", required=false)
	private String code;
	
	/**
	 * CARD_DIGIT is kept as text, so leading zeros or non-digit characters survive unchanged, and
	 * nothing here checks its length or format.
	 */
	@Element(name = "CARD_DIGIT", required=false)
	private String digit;
	
	/**
	 * ENABLED, like CERTIFICATE_YN and POINT_YN, is stored as raw text rather than a boolean, so
	 * its meaning depends entirely on how callers compare the string.
	 */
	@Element(name = "ENABLED", required=false)
	private String enabled;
	
	@Element(name = "LINK_TYPE", required=false)
	private String linkType;
	
	@Element(name = "MSG", required=false)
	private String msg;
	
	@Element(name = "MSG_TYPE", required=false)
	private String msgType;
	
	@Element(name = "CARD_NAME", required=false)
	private String name;
	
	@Element(name = "OPERATION_COMPANY", required=false)
	private String operationCompany;
	
	@Element(name = "OPERATION_COMPANY_CD", required=false)
	private String opertationCompanyCd;
	
	/**
	 * ORDER is a string, so sorting cards on it compares text: "10" sorts before "9" unless a
	 * caller parses the value first.
	 */
	@Element(name = "ORDER", required=false)
	private String order;
	
	@Element(name = "PAY_CD", required=false)
	private String payCd;
	
	@Element(name = "POINT_MSG", required=false)
	private String pointMsg;
	
	@Element(name = "POINT_NM", required=false)
	private String pointName;
	
	@Element(name = "POINT_YN", required=false)
	private String pointYn;
	
	@Element(name = "PROMOTION", required=false)
	private String promotion;
	
	@Element(name = "PURCHASED_COMPANY", required=false)
	private String purchasedCompany;
	
	@Element(name = "REPERSENTATIVE_CD", required=false)
	private String repersentativeCd;
	
	@Element(name = "TOP_MSG", required=false)
	private String topMsg;
	
	public String getCardPk() {
		return this.cardPk;
	}

	public String getCertificateYn() {
		return this.certificateYn;
	}

	public String getClsCd() {
		return this.clsCd;
	}

	public String getCode() {
		return code;
	}

	public String getDigit() {
		return digit;
	}

	public String getEnabled() {
		return enabled;
	}

	public String getLinkType() {
		return linkType;
	}

	public String getMsg() {
		return msg;
	}

	public String getMsgType() {
		return msgType;
	}

	public String getName() {
		return name;
	}

	public String getOperationCompany() {
		return operationCompany;
	}

	public String getOpertationCompanyCd() {
		return opertationCompanyCd;
	}

	public String getOrder() {
		return order;
	}

	public String getPayCd() {
		return payCd;
	}

	public String getPointMsg() {
		return pointMsg;
	}

	public String getPointName() {
		return pointName;
	}

	public String getPointYn() {
		return pointYn;
	}

	public String getPromotion() {
		return promotion;
	}

	public String getPurchasedCompany() {
		return purchasedCompany;
	}

	public String getRepersentativeCd() {
		return repersentativeCd;
	}

	public String getTopMsg() {
		return topMsg;
	}

	/**
	 * Setters store the given value without any check, so null or empty input is accepted and
	 * replaces whatever reading produced.
	 */
	public void setCardPk(String cardPk) {
		this.cardPk = cardPk;
	}

	public void setCertificateYn(String certificateYn) {
		this.certificateYn = certificateYn;
	}

	public void setClsCd(String clsCd) {
		this.clsCd = clsCd;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDigit(String digit) {
		this.digit = digit;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOperationCompany(String operationCompany) {
		this.operationCompany = operationCompany;
	}

	public void setOpertationCompanyCd(String opertationCompanyCd) {
		this.opertationCompanyCd = opertationCompanyCd;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setPayCd(String payCd) {
		this.payCd = payCd;
	}

	public void setPointMsg(String pointMsg) {
		this.pointMsg = pointMsg;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}

	public void setPointYn(String pointYn) {
		this.pointYn = pointYn;
	}

	public void setPromotion(String promotion) {
		this.promotion = promotion;
	}

	public void setPurchasedCompany(String purchasedCompany) {
		this.purchasedCompany = purchasedCompany;
	}

	public void setRepersentativeCd(String repersentativeCd) {
		this.repersentativeCd = repersentativeCd;
	}

	public void setTopMsg(String topMsg) {
		this.topMsg = topMsg;
	}
}
