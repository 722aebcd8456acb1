/*
 * Holds one entry of a CREDIT_CARD_LIST XML element, keeping card identity, display text, ordering
 * and flags as raw Strings filled by reflection. Its non-strict root lets the entry carry extra
 * elements without failing the read. toString prints all eleven fields on one line, in an order
 * different from their declaration.
 */
package com.syderel.cgv.movieapp.dto.payment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict=false means child elements with no matching field are ignored. The unused warnings are
 * suppressed because only reflection writes these fields.
 */
@SuppressWarnings("unused")
@Root(name = "CREDIT_CARD_LIST", strict=false)
public class CreditCardItemDTO implements Serializable {
	/**
	 * Serialization checks this number per class, so sharing it with CardDTO causes no clash.
	 */
	private static final long serialVersionUID = 3633959365121854866L;

	/**
	 * Several element names here, such as CARD_CODE, CARD_DIGIT, CARD_NAME, CARD_PK, ENABLED and
	 * ORDER, also appear in CardDTO. The two classes are independent, so a mapping change in one
	 * is not reflected in the other. A missing element leaves its field null.
	 */
	@Element(name = "CARD_CODE", required=false)
	private String cardCode;

	@Element(name = "CARD_COUPON", required=false)
	private String cardCoupon;
	
	@Element(name = "CARD_DIGIT", required=false)
	private String cardDigit;
	
	@Element(name = "CARD_GB", required=false)
	private String cardGb;
	
	@Element(name = "CARD_NAME", required=false)
	private String cardName;
	
	@Element(name = "CARD_PK", required=false)
	private String cardPK;

	@Element(name = "CARD_TYPE", required=false)
	private String cardType;
	
	@Element(name = "ENABLED", required=false)
	private String enabled;
	
	@Element(name = "MSG", required=false)
	private String msg;
	
	@Element(name = "MSG_TYPE", required=false)
	private String msgType;
	
	/**
	 * ORDER is text, so sorting on it directly puts "10" before "9" unless a caller parses it
	 * first.
	 */
	@Element(name = "ORDER", required=false)
	private String order;

	/**
	 * Fields are listed starting with cardName rather than in declaration order. Null fields print
	 * as 'null' inside quotes.
	 */
	@Override
	public String toString() {
		return "CreditCardItemDTO{" +
				"cardName='" + cardName + '\'' +
				", cardCode='" + cardCode + '\'' +
				", cardType='" + cardType + '\'' +
				", cardDigit='" + cardDigit + '\'' +
				", order='" + order + '\'' +
				", enabled='" + enabled + '\'' +
				", msgType='" + msgType + '\'' +
				", msg='" + msg + '\'' +
				", cardPK='" + cardPK + '\'' +
				", cardGb='" + cardGb + '\'' +
				", cardCoupon='" + cardCoupon + '\'' +
				'}';
	}

	public String getCardCode() {
		return this.cardCode;
	}

	public String getCardCoupon() {
		return this.cardCoupon;
	}

	public String getCardDigit() {
		return this.cardDigit;
	}

	public String getCardGb() {
		return this.cardGb;
	}

	public String getCardName() {
		return this.cardName;
	}

	public String getCardPK() {
		return this.cardPK;
	}

	public String getCardType() {
		return this.cardType;
	}

	public String getEnabled() {
		return this.enabled;
	}

	public String getMsg() {
		return this.msg;
	}

	public String getMsgType() {
		return this.msgType;
	}

	public String getOrder() {
		return this.order;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public void setCardCoupon(String cardCoupon) {
		this.cardCoupon = cardCoupon;
	}

	public void setCardDigit(String cardDigit) {
		this.cardDigit = cardDigit;
	}

	public void setCardGb(String cardGb) {
		this.cardGb = cardGb;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public void setCardPK(String cardPK) {
		this.cardPK = cardPK;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}
