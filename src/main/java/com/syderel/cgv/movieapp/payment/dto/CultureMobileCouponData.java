/*
 * Holds one coupon entry: a string count and coupon value, a checked flag, and integer amounts
 * starting at zero, of which the remaining amount is derived.
 */
package com.syderel.cgv.movieapp.payment.dto;

public class CultureMobileCouponData {
	private String			mCnt;
	private String 			mCpn;
	private boolean			isChecked;							//사용여부
	private int				mCost = 0;							//컬쳐랜드 상품금액
	private int				mRemainCost = 0;					//사용가능금액
	private int				mApplyCost = 0;						//적용여부금액
	private int				mTotalCost = 0;
	
	public String getCnt() {
		return mCnt;
	}
	public void setCnt(String mCnt) {
		this.mCnt = mCnt;
	}
	public String getCpn() {
		return mCpn;
	}
	public void setCpn(String cpn) {
		mCpn = cpn;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public int getCost() {
		return mCost;
	}
	public void setCost(int mCost) {
		this.mCost = mCost;
	}
	public int getRemainCost() {
		return mRemainCost;
	}
	/**
	 * Takes no argument, so call it after setCost and setApplyCost because it reads both; cost
	 * 10000 and applied 3000 give 7000, and an applied amount above cost goes negative.
	 */
	public void setRemainCost() {
		this.mRemainCost = getCost() - getApplyCost() ;
	}
	public int getApplyCost() {
		return mApplyCost;
	}
	public void setApplyCost(int mApplyCost) {
		this.mApplyCost = mApplyCost;
	}
	public int getTotalCost() {
		return mTotalCost;
	}
	public void setTotalCost(int totalCost) {
		mTotalCost = totalCost;
	}
	
}
