/*
 * Describes one prepaid card as Strings: image code and URL, a usable flag, card number, a mapped
 * brand code and a balance. The usable flag is a String, so callers must compare its text rather
 * than test a boolean.
 */
package com.syderel.cgv.movieapp.payment.model.prepaid;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

import java.io.Serializable;

public class PrePayCardItemData extends CGVMovieAppModel implements Serializable {

	private String ImageCode; // 이미지 코드

	private String ImageURL; // 이미지 URL

	private String canUse; // 사용가능 여부

	private String cardNo; // 카드번호

	private String IISCD; // 매핑브랜드

	private String conBalanceAmount; // 잔액

	public String getCanUse() {
		return canUse;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getConBalanceAmount() {
		return conBalanceAmount;
	}

	public String getIISCD() {
		return IISCD;
	}

	public String getImageCode() {
		return ImageCode;
	}

	public String getImageURL() {
		return ImageURL;
	}

	public void setCanUse(String canUse) {
		this.canUse = canUse;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setConBalanceAmount(String conBalanceAmount) {
		this.conBalanceAmount = conBalanceAmount;
	}

	/**
	 * Parameter and field differ only in case, so the unqualified assignment sets the field IISCD.
	 */
	public void setIISCD(String iISCD) {
		IISCD = iISCD;
	}

	/**
	 * Same pattern as above: the lowercase parameter is stored into the capitalised field
	 * ImageCode.
	 */
	public void setImageCode(String imageCode) {
		ImageCode = imageCode;
	}

	public void setImageURL(String imageURL) {
		ImageURL = imageURL;
	}

}
