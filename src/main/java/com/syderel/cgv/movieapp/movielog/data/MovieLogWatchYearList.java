package com.syderel.cgv.movieapp.movielog.data;

import java.io.Serializable;

/**
 * One year of the watch or diary year list, with its count as the server sent it.
 */
public class MovieLogWatchYearList implements Serializable {

	private static final long serialVersionUID = 1L;

	private String count;
	private String year;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
