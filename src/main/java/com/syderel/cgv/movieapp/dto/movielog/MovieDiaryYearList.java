package com.syderel.cgv.movieapp.dto.movielog;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Strict root named DiaryYearList, so unmapped children fail the read.
 */
@Root(name="DiaryYearList")
public class MovieDiaryYearList implements Serializable {

	private static final long serialVersionUID = -4967487951863100442L;

	/**
	 * Both fields default to "" when absent. Integer.parseInt on that default throws
	 * NumberFormatException.
	 */
	@Element(name = "Count", required=false)
	private String count = "";	// 갯수
	@Element(name = "Year", required=false)
	private String year = "";	// 년도
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "MovieDiaryYearList [count=" + count + ", year=" + year + "]";
	}

	/**
	 * @return the count
	 */
	public String getCount() {
		return count;
	}

	/**
	 * @return the year
	 */
	public String getYear() {
		return year;
	}

	/**
	 * @param count the count to set
	 */
	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * @param year the year to set
	 */
	public void setYear(String year) {
		this.year = year;
	}

	
}
