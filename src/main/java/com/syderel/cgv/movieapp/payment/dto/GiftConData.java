/*
 * Serializable holder for a gift item's message number, item code and four discount values, all
 * kept as strings, so callers parse amounts themselves; toString prints every field.
 */
package com.syderel.cgv.movieapp.payment.dto;

import java.io.Serializable;

public class GiftConData implements Serializable  {
	
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -2689263894930658575L;
	private String mmsNo;
	private String discqty;
	private String discmoney;
	private String disctotal;
	private String disctotalamt;
	private String itemCd;
	
	public String getMmsNo() {
		return mmsNo;
	}
	public void setMmsNo(String mms_no) {
		this.mmsNo = mms_no;
	}
	
	public String getDiscqty() {
		return discqty;
	}
	public void setDiscqty(String discqty) {
		this.discqty = discqty;
	}
	public String getDiscmoney() {
		return discmoney;
	}
	public void setDiscmoney(String discmoney) {
		this.discmoney = discmoney;
	}
	public String getDisctotal() {
		return disctotal;
	}
	public void setDisctotal(String disctotal) {
		this.disctotal = disctotal;
	}
	public String getDisctotalamt() {
		return disctotalamt;
	}
	public void setDisctotalamt(String disctotalamt) {
		this.disctotalamt = disctotalamt;
	}
	public String getItemCd() {
		return itemCd;
	}
	public void setItemCd(String item_cd) {
		this.itemCd = item_cd;
	}

	/**
	 * Static accessor for the serialization constant, not tied to any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	@Override
	public String toString() {
		// Labels use mms_no and item_cd rather than the field names.
		return "GiftConData [mms_no=" + mmsNo + ", discqty=" + discqty
				+ ", discmoney=" + discmoney + ", disctotal=" + disctotal
				+ ", disctotalamt=" + disctotalamt + ", item_cd=" + itemCd
				+ "]";
	}
}
