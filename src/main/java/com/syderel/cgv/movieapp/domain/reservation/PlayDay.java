/*
 * Holds one calendar day for the reservation date strip, with flags for whether anything plays
 * that day and whether it is today or tomorrow. Days are built from a Date or from a yyyyMMdd
 * string, which parses to local midnight. nextDay and diff do calendar arithmetic between
 * instances, and the getters turn the date into display text with the Korean locale. Equality and
 * hashing use only the date and the play flag, so the today and tomorrow flags never affect set or
 * list lookups.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PlayDay extends CGVMovieAppModel {
	private static final long serialVersionUID = -4355530244772668834L;

	private Date date;
	private boolean isPlay;
	private boolean isToday;
	private boolean isTomorrow;

	public PlayDay() {
		// Formatting the current time to yyyyMMdd and parsing it back drops the time of day, so
		// the default day is local midnight today with isPlay true.
		this(new SimpleDateFormat("yyyyMMdd").format(new Date()));
	}
	
	public PlayDay(Date date) {
		this(date, false);
	}

	public PlayDay(Date date, boolean isPlay) {
		this(date, isPlay, false);
	}

	public PlayDay(Date date, boolean isPlay,  boolean isToday) {
		setDate(date);
		setPlay(isPlay);
		setToday(isToday);
	}

	public PlayDay(Date date, boolean isPlay,  boolean isToday, boolean isTomorrow) {
		setDate(date);
		setPlay(isPlay);
		setToday(isToday);
		setTomorrow(isTomorrow);
	}

	/**
	 * String constructors leave isToday and isTomorrow false. A string that does not parse gives
	 * the current instant, time of day included, rather than an error.
	 */
	public PlayDay(String date) {
		this(date, true);
	}

	public PlayDay(String date, boolean isPlay) {
		setDate(date);
		setPlay(isPlay);
	}
	
	public void setDate(String date) {
		this.date = stringToDate(date);
	}

	/**
	 * Adds day calendar days through Calendar, so month and year rollover are handled, and day may
	 * be negative. The result keeps the time of day but starts with isPlay, isToday and isTomorrow
	 * all false.
	 */
	public PlayDay nextDay(int day) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DATE, day);

		return new PlayDay(cal.getTime());
	}

	/**
	 * A missing date counts as 0 millis, so diff against a day with no date measures from the
	 * epoch.
	 */
	public long getTimeMillis() {
		if (date == null)
			return 0;

		return date.getTime();
	}
	
	/**
	 * Gives whole days between the two instants, truncated toward zero. This day at midnight minus
	 * the day before at midnight gives 86,400,000 ms / 86,400,000 = 1, while a 23-hour gap gives
	 * 0. The result is positive when this day is the later one.
	 */
	public int diff(PlayDay playDay) {
		return (int)((getTimeMillis() - playDay.getTimeMillis()) / (1000 * 60 * 60 * 24));
	}

	/**
	 * Both weekday checks use the default Calendar in the device time zone and throw if date is
	 * null.
	 */
	public boolean isSunday() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		return cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
	}

	public boolean isSaturday() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		return cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;
	}

	public String getDayOfWeekString() {
		SimpleDateFormat format = new SimpleDateFormat("HH", Locale.KOREA);
		int hour = Integer.parseInt(format.format(new Date()));
		String dayOfWeek = "";
		// Before 06:00 on the device clock the relative labels are skipped, and the weekday name
		// is returned even for today or tomorrow. From 06:00 on, isToday takes precedence over
		// isTomorrow.
		if (hour >= 6) {
			if (isToday) {
				dayOfWeek = "오늘";
				return dayOfWeek;
			} else if (isTomorrow) {
				dayOfWeek = "내일";
				return dayOfWeek;
			}
		}
		
		try {
			SimpleDateFormat dayOfWeekFormat = new SimpleDateFormat("EEE", Locale.KOREA);
			// A null date yields an empty string here and in the other format getters.
			if (date != null)
				dayOfWeek = dayOfWeekFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dayOfWeek;
	}

	public String getDayString() {
		String day = "";
		try {
			SimpleDateFormat dayOfWeekFormat = new SimpleDateFormat("d", Locale.KOREA);
			if (date != null)
				day = dayOfWeekFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return day;
	}
	
	public String getDateString(String format) {
		String dateString = "";
		try {
			SimpleDateFormat dateOfFormat = new SimpleDateFormat(format, Locale.KOREA);
			if (date != null)
				dateString = dateOfFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateString;
	}
	
	public String getDateFull() {
		String date = "";
		try {
			// Uses the device default locale rather than Korean, unlike the other format getters.
			DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.FULL);
			if (this.date != null)
				date = dateFormat.format(this.date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Matches equals, so only date and isPlay take part, using the usual 1231/1237 constants for
	 * the boolean.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((date == null) ? 0 : date.hashCode());
		result = prime * result + (isPlay ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PlayDay other = (PlayDay) obj;
		if (date == null) {
			if (other.date != null)
				return false;
		} else if (!date.equals(other.date))
			return false;
		if (isPlay != other.isPlay)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "PlayDay [date=" + date + ", isPlay=" + isPlay + "]";
	}

	/**
	 * Any parse failure, including a null string, falls back to the current time instead of
	 * throwing.
	 */
	private Date stringToDate(String date) {
		try {
			SimpleDateFormat beforeFormat = new SimpleDateFormat("yyyyMMdd");
			
			return beforeFormat.parse(date); 
		} catch (Exception e) {
			return new Date();
		}
	}

	// Getter, Setter
	public Date getDate() {
		return date;
	}

	public boolean isPlay() {
		return isPlay;
	}

	public boolean isToday() {
		return isToday;
	}

	public boolean isTomorrow() {
		return isTomorrow;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setPlay(boolean isPlay) {
		this.isPlay = isPlay;
	}

	public void setToday(boolean isToday) {
		this.isToday = isToday;
	}

	public void setTomorrow(boolean isTomorrow) {
		this.isTomorrow = isTomorrow;
	}

}
