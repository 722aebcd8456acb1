/*
 * Holds three string values for a mobile certification through plain getters and setters with no
 * checks; each stays null until its setter is called.
 */
package com.syderel.cgv.movieapp.payment.model;

public class MobileCertification {
	
	private String phoneId;			// 이동통신사 고유 번호
	private String vanderId;
	private String transferNo;
	
	public String getPhoneId() {
		return phoneId;
	}
	public void setPhoneId(String phoneId) {
		this.phoneId = phoneId;
	}
	public String getVanderId() {
		return vanderId;
	}
	public void setVanderId(String vanderId) {
		this.vanderId = vanderId;
	}
	public String getTransferNo() {
		return transferNo;
	}
	public void setTransferNo(String transferNo) {
		this.transferNo = transferNo;
	}
}
