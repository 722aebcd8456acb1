/*
 * Carries three prepaid-card balance amounts as Strings (total, common and brand); no relation
 * between them is enforced, and each getter returns null until set.
 */
package com.syderel.cgv.movieapp.payment.model.prepaid;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

import java.io.Serializable;

/**
 * Relies on a JVM-derived serialVersionUID, so any field change alters it.
 */
public class PrePayCardBalanceData extends CGVMovieAppModel implements Serializable {
	
	private String totalAmount;
	
	private String commonAmount;
	
	private String brandAmount;
	
	public String getBrandAmount() {
		return brandAmount;
	}
	
	public String getCommonAmount() {
		return commonAmount;
	}
	
	public String getTotalAmount() {
		return totalAmount;
	}
	
	public void setBrandAmount(String brandAmount) {
		this.brandAmount = brandAmount;
	}
	
	public void setCommonAmount(String commonAmount) {
		this.commonAmount = commonAmount;
	}
	
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
	
}
