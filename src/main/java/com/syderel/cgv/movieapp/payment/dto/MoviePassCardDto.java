/*
 * Maps one MOVIEPASSCARD element read by the Simple XML framework into six string fields. Every
 * element is optional, so a missing tag leaves its field null. PaymentModelConverter copies these
 * values into a CGVMoviePassCard, parsing only the available count into a number.
 */
package com.syderel.cgv.movieapp.payment.dto;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "MOVIEPASSCARD")
public class MoviePassCardDto implements Serializable {

	private static final long serialVersionUID = -6856010141145747919L;

	@Element(name = "REG_DATE", required = false)
	private String regDate;

	@Element(name = "CARD_NO", required = false)
	private String cardNumber;

	@Element(name = "CARD_TYPE", required = false)
	private String cardType;

	@Element(name = "CARD_KIND", required = false)
	private String cardKind;

	@Element(name = "EXP_DATE", required = false)
	private String expireDate;

	/**
	 * Kept as text; the converter turns it into an int with CommonUtil.parseInt.
	 */
	@Element(name = "AVAIL_CNT", required = false)
	private String availableCount;


	public String getRegDate() {
		return regDate;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}
	
	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	
	public String getCardKind() {
		return cardKind;
	}

	public void setCardKind(String cardKind) {
		this.cardKind = cardKind;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	
	public String getAvailableCount() {
		return availableCount;
	}

	public void setAvailableCount(String availableCount) {
		this.availableCount = availableCount;
	}

	@Override
	public String toString() {
		// Lists every field on its own line, with null printed as "null" for absent elements.
		return "MoviePassCardDto [regDate=" + regDate + ", \n cardNumber=" + cardNumber + ", \n cardType=" + cardType
				+ ", \n cardKind=" + cardKind + ", \n expireDate=" + expireDate + ", \n availableCount=" + availableCount
				+ "]";
	}

	
}
