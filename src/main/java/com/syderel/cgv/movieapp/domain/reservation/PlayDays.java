/*
 * Keeps an ordered run of PlayDay entries, one per consecutive calendar day, for a reservation
 * date strip. The constructors fill a fixed number of days from a start date, or from rebuilds the
 * run from server yyyyMMdd strings, filling gaps and marking which days play. setToday then flags
 * today and tomorrow against a server date. The lookup methods search the run by yyyyMMdd text or
 * by calendar day.
 */
package com.syderel.cgv.movieapp.domain.reservation;

import android.text.TextUtils;

import com.syderel.cgv.movieapp.common.model.CGVMovieAppModelContainer;
import com.syderel.cgv.movieapp.common.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlayDays extends CGVMovieAppModelContainer<PlayDay> {
	private static final long serialVersionUID = 3099249996497231832L;

	public PlayDays() {

	}

	public PlayDays(int count) {
		this(new Date(), count);
	}

	/**
	 * Each entry is the base day plus i days, so count 3 gives base, base+1 and base+2, all
	 * flagged as not playing. A count of 0 or less leaves the list empty.
	 */
	public PlayDays(Date date, int count) {
		PlayDay baseDay = new PlayDay(date);

		for (int i = 0; i < count; i++) {
			PlayDay day = baseDay.nextDay(i);
			add(day);
		}
	}
	
	/**
	 * Replaces the contents. days is expected in ascending order. objects[0], when it is a
	 * non-empty String, is a day to keep visible even if it has no shows.
	 */
	public void from(String[] days, Object... objects) {
		// init data
		clear();
		
		// objects contains exist day 
		String existDay = "";
		List<String> dayString = new ArrayList<>(Arrays.asList(days));
		boolean isAddExistDay = false;
		if (objects.length > 0 && !TextUtils.isEmpty((String)objects[0])) {
			// object is always used for exist day
			existDay = (String)objects[0];
			
			// Comparing yyyyMMdd as integers orders days correctly because every value has eight
			// digits. This needs days to be non-empty and numeric.
			int compareDay = Integer.valueOf(existDay);
			int startDay = Integer.valueOf(dayString.get(0));
			int endDay = Integer.valueOf(dayString.get(dayString.size()-1));

			// A kept day before the first entry or after the last one widens the range and is
			// later shown as not playing. A kept day inside the range keeps the server's play
			// flag.
			if (compareDay < startDay) {
				dayString.add(0, existDay);
				isAddExistDay = true;
			} else if (compareDay > endDay) {
				dayString.add(dayString.size(), existDay);
				isAddExistDay = true;
			}
		}
		
		// Remove Duplicate
		Set<Date> playset = new HashSet<>();
		
		// Parsing each string to a midnight Date makes repeated strings collapse into one set
		// entry.
		for (String day : dayString) {
			playset.add(new PlayDay(day).getDate());
		}
		
		// make playdays
		if (dayString.size() > 0) {
			PlayDay firstDay = new PlayDay(dayString.get(0));
			
			PlayDay lastDay;
			if (dayString.size() == 1) {
				lastDay = new PlayDay(dayString.get(0));
			} else {
				lastDay = new PlayDay(dayString.get(dayString.size()-1));
			}
			
			// The strip covers every day from first to last, and at least seven days. If first and
			// last are two days apart, the count is 2+1 = 3, raised to 7, so four trailing days
			// are added as not playing.
			int count = lastDay.diff(firstDay) + 1;
			if (count < 7)
				count = 7;
			
			for (int i = 0; i < count; i++) {
				PlayDay day = firstDay.nextDay(i);

				// Each generated day plays only if its date appears in the server list. The
				// exception is a kept day that widened the range, which is forced off.
				if (TextUtils.equals(existDay, day.getDateString("yyyyMMdd"))
						&& isAddExistDay)
					day.setPlay(false);
				else
					day.setPlay(playset.contains(day.getDate()));

				add(day);
			}
		}
	}

	public PlayDay getPlayDay(String date) {
		for (PlayDay day : this) {
			if (TextUtils.equals(day.getDateString("yyyyMMdd"), date))
				return day;
		}

		return null;
	}

	public PlayDay getFirstPlayDay() {
		for (PlayDay day : this) {
			if (day.isPlay())
				return day;
		}

		return null;
	}

	/**
	 * Matches by yyyyMMdd text, so time of day and flags are ignored. Returns -1 for a null day or
	 * no match.
	 */
	public int getIndex(PlayDay day) {
		if (day != null) {
			for (int i = 0; i < count(); i++) {
				if (get(i).getDateString("yyyyMMdd").equalsIgnoreCase(day.getDateString("yyyyMMdd")))
					return i;
			}
		}

		return -1;
	}

	public boolean hasPlayDay() {
		for (PlayDay day : this) {
			if (day != null && day.getDate() != null && day.isPlay()) {
				return true;
			}
		}
		return false;
	}

	public boolean hasPlayDay(PlayDay playDay) {
		return hasPlayDay(playDay, true);
	}

	/**
	 * With checkServerData true, only playing days count and playDay must be non-null. With false,
	 * any day in the list matches, with null guards on both sides.
	 */
	public boolean hasPlayDay(PlayDay playDay, boolean checkServerData) {
		for (PlayDay day : this) {
			if (checkServerData) {
				if (day.isPlay() && isEqualDay(day.getDate(), playDay.getDate())) {
					return true;
				}
			} else {
				if (day != null && day.getDate() != null && playDay != null && playDay.getDate() != null && isEqualDay(day.getDate(), playDay.getDate())) {
					return true;
				}
			}

		}
		return false;
	}
	
	/**
	 * Compares calendar days in the default time zone. A null date makes format throw, which is
	 * reported as no match.
	 */
	public boolean isEqualDay(Date date1, Date date2){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		
		String toDate1, toDate2;
		try {
			toDate1 = dateFormat.format(date1);
			toDate2 = dateFormat.format(date2);
		} catch(Exception e) {
			return false;
		}
		
		if (TextUtils.isEmpty(toDate1) || TextUtils.isEmpty(toDate2))
			return false;
		
		return TextUtils.equals(toDate1, toDate2);
	}

	@Override
	public boolean equals(Object object) {
		if (object != null) {
			PlayDays playDays = (PlayDays) object;
			// Compares elements in order with PlayDay.equals, so date and play flag must match
			// while the today and tomorrow flags are ignored.
			return Arrays.equals(getModels().toArray(), playDays.getModels().toArray());
		}

		return false;
	}
	
	/**
	 * Flags are only set here, never cleared. A day 0 days after testToday becomes today, and a
	 * day 1 day after becomes tomorrow.
	 */
	private void calculateTodayAndTomorrow(PlayDay testToday) {
		if (testToday == null) {
			return;
		}

		for (PlayDay day : getModels()) {
			if (day.diff(testToday) == 0) {
				day.setToday(true);
			} else if (day.diff(testToday) == 1) {
				day.setTomorrow(true);
			}
		}
	}
	
	/**
	 * Null or empty input leaves all flags untouched. Otherwise the string is parsed as yyyyMMdd
	 * like any other day.
	 */
	public void setToday(String serverDate) {
		if (StringUtil.isNullOrEmpty(serverDate)) {
			return;
		}

		PlayDay day = new PlayDay(serverDate);
		day.setToday(true);
		calculateTodayAndTomorrow(day);
	}
}
