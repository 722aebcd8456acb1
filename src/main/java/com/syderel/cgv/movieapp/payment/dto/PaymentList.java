/*
 * Groups payment menus and credit card entries under one group code and name; both lists start
 * empty and grow through setPaymentData and setCreditCardData, which append rather than replace.
 */
package com.syderel.cgv.movieapp.payment.dto;

import java.util.ArrayList;

public class PaymentList {
	private String                     mGroupCd;
	private String                     mGroupNm;	
	private ArrayList<PaymentMenu>     mMenuList  = new ArrayList<PaymentMenu>();
	private ArrayList<CreditCardData> mCardDatas = new ArrayList<CreditCardData>(); 
	
	public String getGroupCd() {
		return mGroupCd;
	}
	public void setGroupCd(String groupCd) {
		this.mGroupCd = groupCd;
	}
	public String getGroupNm() {
		return mGroupNm;
	}
	public void setGroupNm(String groupNm) {
		this.mGroupNm = groupNm;
	}
	/**
	 * Returns the live list, so changes by the caller alter this object.
	 */
	public ArrayList<PaymentMenu> getMenuList() {
		return mMenuList;
	}
	/**
	 * Replaces the list outright; passing null makes later setPaymentData calls throw
	 * NullPointerException.
	 */
	public void setMenuList(ArrayList<PaymentMenu> menuList) {
		this.mMenuList = menuList;
	}
	public ArrayList<CreditCardData> getCardDatas() {
		return mCardDatas;
	}
	public void setCardDatas(ArrayList<CreditCardData> cardDatas) {
		this.mCardDatas = cardDatas;
	}
	
	public void setPaymentData(PaymentMenu menu) {
		mMenuList.add(menu);
	}
	public void setCreditCardData(CreditCardData data) {
		mCardDatas.add(data);
	}
}
