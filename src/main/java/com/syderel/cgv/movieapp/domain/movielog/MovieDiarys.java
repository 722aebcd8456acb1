/*
 * Container of diary entries with a total count and a year filter, used to decide whether more
 * entries remain.
 */
package com.syderel.cgv.movieapp.domain.movielog;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

public class MovieDiarys extends CGVMovieAppModelContainer<MovieDiary> {

	private static final long serialVersionUID = 92265488348337282L;
	private int totalCount;
	private String year;

	public boolean isAllYear() {
		// Null or "0" both mean all years.
		return year == null || (year != null && year.equals("0"));
	}

	public boolean isRemainLoadingItem() {
		// For example, totalCount 35 with 20 held gives true.
		return totalCount > count();
	}

	@Override
	public void remove(final MovieDiary diary) {
		super.remove(diary);
		// Keeps totalCount in step with removals.
		totalCount--;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public String getYearFilter() {
		return year;
	}

	public void setTotalCount(final int totalCount) {
		this.totalCount = totalCount;
	}

	public void setYearFilter(final String year) {
		this.year = year;
	}
}
