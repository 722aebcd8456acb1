/*
 * Plain carrier for five String values about adding to a prepaid card: two company codes, a date,
 * a time and an id, each set and read through accessors with no checks.
 */
package com.syderel.cgv.movieapp.payment.model.prepaid;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * renaming a field makes copies serialized earlier unreadable.
 */
public class PrePayCardAddData extends CGVMovieAppModel implements Serializable {
	
	private String totalCompanyCode;
	
	private String conCompanyCode;
	
	private String addDate;
	
	private String addTime;
	
	private String addCaTid;
	
	public String getAddCaTid() {
		return addCaTid;
	}

	public String getAddDate() {
		return addDate;
	}

	public String getAddTime() {
		return addTime;
	}

	public String getConCompanyCode() {
		return conCompanyCode;
	}

	public String getTotalCompanyCode() {
		return totalCompanyCode;
	}

	public void setAddCaTid(String addCaTid) {
		this.addCaTid = addCaTid;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setConCompanyCode(String conCompanyCode) {
		this.conCompanyCode = conCompanyCode;
	}

	public void setTotalCompanyCode(String totalCompanyCode) {
		this.totalCompanyCode = totalCompanyCode;
	}

	
}
