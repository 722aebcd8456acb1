/*
 * Holds the loaded WatchMovie records together with the total match count and an optional year
 * filter. Comparing the two counts tells callers whether more items remain to load.
 */
package com.syderel.cgv.movieapp.domain.movielog;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;

public class WatchMovies extends CGVMovieAppModelContainer<WatchMovie> {

	private static final long serialVersionUID = 4282538756864428292L;
	
	private String year; // 연도 필터 (전체 연도일 경우 "0" 또는 null)
	private int totalCount; // 전체 find count
	
	public boolean isAllYear() {
		return year == null || year.equals("0");
	}
	
	public boolean isRemainLoadingItem() {
		// For example, a totalCount of 30 with count() at 20 returns true, while 30 of 30 returns
		// false.
		return totalCount > count();
	}
	
	@Override
	public void remove(WatchMovie item) {
		super.remove(item);
		// Lowers totalCount by one on each call, so the remaining-items check follows removals.
		totalCount--;
	}
	
	public boolean isValidate(int index) {
		return index >= 0 && index < count();
	}
	
	
	public int getTotalCount() {
		return totalCount;
	}
	public String getYearFilter() {
		return year;
	}
	
	
	
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public void setYearFilter(String yearFilter) {
		this.year = yearFilter;
	}
	
	
}
