package com.syderel.cgv.movieapp.domain.movielog;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

/**
 * One year and the number of watched movies or diaries in it. Year "0" stands for all years.
 */
public class CountByYear extends CGVMovieAppModel {

	private static final long serialVersionUID = 4406612833102618157L;

	private String year;
	private int count;

	public CountByYear() {
	}

	public CountByYear(String year, int count) {
		this.year = year;
		this.count = count;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
