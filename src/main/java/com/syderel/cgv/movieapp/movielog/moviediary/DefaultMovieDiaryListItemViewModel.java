/*
 * Turns one MovieDiary domain object into the display strings, flags and ratings that a diary list
 * row needs. Each getter reads the current diary when called, so replacing it through setModel
 * changes every later result without building a new object. Date and time fields arrive as compact
 * strings and are reformatted through DateUtil. Photo access is delegated to a newly built pager
 * model.
 */
package com.syderel.cgv.movieapp.movielog.moviediary;

import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.NumericConverter;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.movielog.MovieDiary;

public class DefaultMovieDiaryListItemViewModel implements MovieDiaryListItemViewModel {
	private MovieDiary movieDiary;
	
	public DefaultMovieDiaryListItemViewModel(MovieDiary model) {
		this.movieDiary = model;
	}
	
	@Override
	public <T> void setModel(T model) {
		// The cast is unchecked: anything other than a MovieDiary fails here with
		// ClassCastException. Swapping the model lets the list view model reuse this instance for
		// another row.
		movieDiary = (MovieDiary) model;
	}

	@Override
	public String getMovieDate() {

		// A ready-made display string from the diary takes priority; only when it is missing is
		// the text built from the parts below.
		if(!StringUtil.isNullOrEmpty(movieDiary.getDisplayDateTime())) {
			return movieDiary.getDisplayDateTime();
		}

		// View date, view time and running time must all be non-empty, otherwise an empty string
		// is returned. For example, a viewhm of "1930" shows as "19:30", followed by " ~ " and the
		// result of DateUtil.getWatchingTime for that view time and running time.
		if (!StringUtil.NullOrEmptyToString(movieDiary.getViewdate().trim() , "").equals("") && !StringUtil.NullOrEmptyToString(movieDiary.getViewhm().trim() , "").equals("") && !StringUtil.NullOrEmptyToString(movieDiary.getRunningtime().trim() , "").equals("")) {
			return String.format("%s(%s) %s ~ %s", DateUtil.getDateString(movieDiary.getViewdate(), "yyyyMMdd", "yyyy.MM.dd"), DateUtil.getDateDayKor(movieDiary.getViewdate()), DateUtil.getDateString(movieDiary.getViewhm(), "HHmm", "HH:mm"), DateUtil.getWatchingTime(movieDiary.getViewhm(), movieDiary.getRunningtime()));
		}
		return "";
	}

	@Override
	public String getMovieTitle() {
		return movieDiary.getMoviename();
	}

	@Override
	public String getMovieTitleEng() {
		return String.format("%s / %s", movieDiary.getMovieengname(), movieDiary.getMovietype());
	}

	@Override
	public String getTheaterText() {
		// Theater and screen names are joined with no separator. The seat count string is trimmed
		// and passed through NumericConverter.convertInteger before the viewer suffix is added.
		return String.format("%s%s / %s명 관람", movieDiary.getTheatername(), movieDiary.getScreenname(), NumericConverter.convertInteger(movieDiary.getSeatcount().trim()));
	}

	@Override
	public String getFriendText() {
		return hasFriendText() ? movieDiary.getFriends() : "";
	}

	@Override
	public boolean hasFriendText() {
		// Null and empty friend text both count as none, so getFriendText returns "" in either
		// case.
		return !"".equals(StringUtil.NullOrEmptyToString(movieDiary.getFriends(), ""));
	}

	@Override
	public String getContentText() {
		return movieDiary.getContent();
	}

	@Override
	public String getWriteDateText() {
		String writeDateText = "";
		if (!StringUtil.NullOrEmptyToString(movieDiary.getRegdatetime().trim() , "").equals("")) {
			// regdatetime is read as yyyyMMddHHmmss and shown as date, Korean weekday and 12-hour
			// time; e.g. a time part of 143000 becomes "02:30" followed by the locale's afternoon
			// marker.
			writeDateText = DateUtil.getDateString(movieDiary.getRegdatetime(), "yyyyMMddHHmmss", "yyyy.MM.dd") + "(" + DateUtil.getDateDayKor(movieDiary.getRegdatetime()) + ") " + DateUtil.getDateString(movieDiary.getRegdatetime(), "yyyyMMddHHmmss", "hh:mm a");
			// When the locale produces the Korean markers for morning and afternoon, they are
			// replaced with AM and PM.
			writeDateText = writeDateText.replaceAll("오전", "AM").replaceAll("오후", "PM");
		}
		// The suffix is added even when there is no registration time, which leaves just " 작성".
		return writeDateText + " 작성";
	}

	@Override
	public boolean hasMyStartPoint() {
		return !"".equals(StringUtil.NullOrEmptyToString(movieDiary.getMystarpoint().trim(), ""));
	}

	@Override
	public String getStarPointText() {
		return movieDiary.getMystarpoint().trim();
	}

	@Override
	public boolean isEmptyStartPoint() {
		// Unlike hasMyStartPoint, this checks for null before trimming, so a null star point
		// counts as empty.
		return movieDiary.getMystarpoint() == null || "".equals(StringUtil.NullOrEmptyToString(movieDiary.getMystarpoint().trim(), ""));
	}

	@Override
	public float getStarPointRating() {
		// The stored score is halved for the rating widget; e.g. "8" gives 4.0 and "7" gives 3.5,
		// while an empty score gives 0.
		return !isEmptyStartPoint() ? Float.parseFloat(movieDiary.getMystarpoint()) / 2 : 0f;
	}

	@Override
	public int getPhotoCount() {
		return movieDiary.getPhotos().count();
	}
	
	@Override
	public boolean hasImage() {
		return movieDiary.getPhotos().count() > 0;
	}

	@Override
	public MovieDiaryPhotoViewPagerModel getPhotoViewPagerModel() {
		// A new pager model is built on every call, so the photo view models it caches are not
		// kept from one call to the next.
		return new DefaultMovieDiaryPhotoViewPagerModel(movieDiary.getPhotos());
	}
}
